// Stands for Fetch2's download Error.
package g.a.a;

public enum e {
    REQUEST_NOT_SUCCESSFUL, CONNECTION_FAILED, CLOSED
}
