/*
 * Stand-in for AppUpdater's AppUpdaterError: why the latest version couldn't be told.
 */
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    /** The installed version can't be read, so there is no version to compare. */
    UPDATE_VARIES_BY_DEVICE
}
