// Stands for Fetch2's download Error.
package com.tonyodev.fetch2;

public enum Error {
    REQUEST_NOT_SUCCESSFUL, CONNECTION_FAILED, CLOSED
}
