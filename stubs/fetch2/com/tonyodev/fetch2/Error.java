/*
 * Stand-in for Fetch2's Error: why a download failed.
 */
package com.tonyodev.fetch2;

public enum Error {
    /** The server answered with a status other than 2xx. */
    REQUEST_NOT_SUCCESSFUL,
    /** The URL was malformed, the connection failed or the file couldn't be written. */
    UNKNOWN_IO_ERROR
}
