// Stands for Fetch2's download Status.
package com.tonyodev.fetch2;

public enum Status {
    NONE, QUEUED, DOWNLOADING, COMPLETED, FAILED, REMOVED
}
