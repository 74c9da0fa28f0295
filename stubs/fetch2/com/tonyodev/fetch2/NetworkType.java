/*
 * Stand-in for Fetch2's NetworkType: which networks a download may use (ALL: any).
 */
package com.tonyodev.fetch2;

public enum NetworkType {
    ALL
}
