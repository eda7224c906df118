// Stands for Fetch2's download Status.
package g.a.a;

public enum t_2 {
    NONE, QUEUED, DOWNLOADING, COMPLETED, FAILED, REMOVED
}
