package btime.com.br.app.util;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import btime.com.br.app.model.RequestLocationPermission;
import btime.com.br.core.util.AboutDevice;

import java.util.ArrayList;

public class PermissionsUtil {

    /** Código usado para verificar se o usuário deu permissão a localização do gps */
    static final int REQUEST_PERMISSION_LOCATION = 98;

    /**
     * LocationController also treats this code as a location answer, because callAllPermissions
     * requests both location permissions.
     */
    static final int REQUEST_ALL_PERMISSIONS = 99;

    /** Código usado para verificar se o usuário deu permissão a camera */
    public static final int REQUEST_PERMISSION_CAMERA = 100;

    AboutDevice aboutDevice;

    /**
     * Verifica se o usuário possui permissão de localização
     * */
    boolean isHavePermissionLocation() {
        return aboutDevice.isHavePermissionLocation();
    }

    /**
     * Solicita as permissões de Location
     */
    void callsPermissionLocation(Activity activity) {
        // Asks only for the missing permissions. When fine and coarse are both held, no dialog is
        // shown and no result callback follows.
        try {
            boolean isHavePermissionAccessFineLocation = aboutDevice.isHavePermissionAccessFineLocation();
            boolean isHavePermissionAccessCoarseLocation = aboutDevice.isHavePermissionAccessCoarseLocation();

            ArrayList<String> permissions = new ArrayList<>();

            if (!isHavePermissionAccessFineLocation) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (!isHavePermissionAccessCoarseLocation) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (permissions.size() > 0) {
                // Chama o pedido de permissão
                callsPermission(activity, REQUEST_PERMISSION_LOCATION, permissions.toArray(new String[permissions.size()]));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chama permissões no app
     * @param activity Activity atual
     * @param requestCode Código da requisição
     * @param permissions lisa de permissões
     * */
    public void callsPermission(Activity activity, int requestCode, String... permissions) {
        try {
            // The result returns through the activity's onRequestPermissionsResult with this
            // requestCode. Errors are only printed.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for location, camera and storage under REQUEST_ALL_PERMISSIONS. For example, if
     * only the camera is missing, the request is [CAMERA] alone.
     */
    public void callAllPermissions(Activity activity) {
        try {
            boolean isHavePermissionAccessFineLocation = aboutDevice.isHavePermissionAccessFineLocation();
            boolean isHavePermissionAccessCoarseLocation = aboutDevice.isHavePermissionAccessCoarseLocation();
            boolean isHavePermissionAccessCamera = aboutDevice.isHavePermissionAccessCamera();
            boolean isHavePermissionAccessExternalStorage = aboutDevice.isHavePermissionAccessExternalStorage();

            ArrayList<String> permissions = new ArrayList<>();

            if (!isHavePermissionAccessFineLocation) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (!isHavePermissionAccessCoarseLocation) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (!isHavePermissionAccessCamera) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (!isHavePermissionAccessExternalStorage) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissions.size() > 0) {
                // Chama o pedido de permissão
                callsPermission(activity, REQUEST_ALL_PERMISSIONS, permissions.toArray(new String[permissions.size()]));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método chamado quando o usuário não aceita a autorização de acesso por Location
     * @param activity activity atual
     * @param permissions lista de permissões requisitadas
     * @param model modelo de solicitação de permissão
     * */
    void failureAuthorizePermissions(Activity activity, String[] permissions, RequestLocationPermission model) {
        // The flag ends true as soon as any permission can no longer show a rationale. Otherwise
        // the last one sets it false. Below API 23, or with an empty array, it is never touched.
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(!activity.shouldShowRequestPermissionRationale(permission)){ //it means user has checked never ask again...
                    model.setNeverShowAgain(true);
                    break;
                } else {
                    model.setNeverShowAgain(false);
                }
            }
        }
    }

}
