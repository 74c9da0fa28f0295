/*
 * Stand-in for Fetch2's Priority (the app queues every download as HIGH).
 */
package com.tonyodev.fetch2;

public enum Priority {
    HIGH
}
