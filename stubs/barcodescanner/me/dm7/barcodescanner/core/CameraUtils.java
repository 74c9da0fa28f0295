/*
 * Stand-in for dm7's CameraUtils (me.dm7.barcodescanner.core): opens a camera of the device, or
 * gives null when there is none or it is in use.
 */
package me.dm7.barcodescanner.core;

import android.hardware.Camera;

public class CameraUtils {

    public static Camera getCameraInstance() {
        try {
            return Camera.open();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Camera getCameraInstance(int cameraId) {
        try {
            return Camera.open(cameraId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
