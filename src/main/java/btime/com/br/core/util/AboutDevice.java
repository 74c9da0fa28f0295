/*
 * Reports device facts as strings or booleans: battery, screen, RAM and disk sizes, app and OS
 * details, network type, and location, camera, storage and flash checks. AndroidAnnotations
 * injects the Context and then runs init, which builds one EasyDeviceInfo module per area; the
 * getters that read those modules fail if called before init. The bean is a singleton, so its
 * wifiSpeed field is shared, and getWifiSpeed only reflects the most recent getNetworkType call.
 */
package btime.com.br.core.util;

import static btime.com.br.core.util.Constants.BAD_BATTERY_HEALTH;
import static btime.com.br.core.util.Constants.CELLULAR;
import static btime.com.br.core.util.Constants.CELLULAR_2G;
import static btime.com.br.core.util.Constants.CELLULAR_3G;
import static btime.com.br.core.util.Constants.CELLULAR_4G;
import static btime.com.br.core.util.Constants.GOOD_BATTERY_HEALTH;
import static btime.com.br.core.util.Constants.WIFI;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import github.nisrulz.easydeviceinfo.base.EasyAppMod;
import github.nisrulz.easydeviceinfo.base.EasyBatteryMod;
import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;
import github.nisrulz.easydeviceinfo.base.EasyDisplayMod;
import github.nisrulz.easydeviceinfo.base.EasyMemoryMod;
import github.nisrulz.easydeviceinfo.base.EasyNetworkMod;
import github.nisrulz.easydeviceinfo.common.EasyDeviceInfo;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EBean.Scope;
import org.androidannotations.annotations.RootContext;

import java.text.DecimalFormat;

@EBean(scope = Scope.Singleton)
public class AboutDevice {

    @RootContext
    Context context;

    /**
     * Divides the decimal megabyte figure to get gigabytes: 2,000,000,000 bytes give 2000 MB, then
     * 2000 / 1024 = 1.95GB.
     */
    private static final int RELATIVE_GIGA_BYTE = 1024;
    /**
     * Converts bytes to megabytes at one million bytes each.
     */
    private static final Double RELATIVE_MEGA_BYTE = 0.000001;

    private EasyBatteryMod easyBatteryMod;
    private EasyDisplayMod easyDisplayMod;
    private EasyMemoryMod easyMemoryMod;
    private EasyAppMod easyAppMod;
    private EasyDeviceMod easyDeviceMod;
    private EasyNetworkMod easyNetworkMod;

    /**
     * Written only by getNetworkType, which resets it on each call and sets the link speed only
     * for wifi.
     */
    private String wifiSpeed;

    /**
     * Runs after the context is injected; the modules take that context, so building them in a
     * constructor would hand them null.
     */
    @AfterInject
    public void init() {
        this.easyBatteryMod = new EasyBatteryMod(context);
        this.easyDisplayMod = new EasyDisplayMod(context);
        this.easyMemoryMod = new EasyMemoryMod(context);
        this.easyAppMod = new EasyAppMod(context);
        this.easyDeviceMod = new EasyDeviceMod(context);
        this.easyNetworkMod = new EasyNetworkMod(context);
        this.wifiSpeed = EasyDeviceInfo.notFoundVal;
    }


    public String getBatteryPercentage() {
        return String.valueOf(easyBatteryMod.getBatteryPercentage());
    }

    /**
     * Library code 0 becomes the bad label, 1 the good label, and any other code the library's
     * not-found string.
     */
    public String getBatteryHealth() {
        int batteryHealth = easyBatteryMod.getBatteryHealth();
        String health;

        switch (batteryHealth) {
            case 0:
                health = BAD_BATTERY_HEALTH;
                break;

            case 1:
                health = GOOD_BATTERY_HEALTH;
                break;

            default:
                health = EasyDeviceInfo.notFoundVal;
                break;
        }

        return health;
    }

    public String getScreenResolution() {
        return easyDisplayMod.getResolution();
    }

    public String getTotalRAM() {
        return convertByte(easyMemoryMod.getTotalRAM());
    }

    /**
     * Formats with two decimals, the separator following the default locale. Up to 1000 MB it
     * stays in MB, so 512,000,000 bytes give 512.00MB; 4,000,000,000 bytes give 4000 MB, above the
     * cut, so 4000 / 1024 = 3.90625 shows as 3.91GB.
     */
    private String convertByte(long byteValue) {
        Double megaByte = byteValue * RELATIVE_MEGA_BYTE;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        if (megaByte > 1000) {
            Double gigaByte = megaByte / RELATIVE_GIGA_BYTE;

            return decimalFormat.format(gigaByte) + "GB";
        }

        return decimalFormat.format(megaByte) + "MB";
    }

    public String getInternalDiskSpace() {
        return convertByte(easyMemoryMod.getTotalInternalMemorySize());
    }

    public String getInternalDiskFreeSpace() {
        return convertByte(easyMemoryMod.getAvailableInternalMemorySize());
    }

    public String getInternalDiskUsage() {
        // Subtracts available internal storage from the total in bytes, then formats the
        // difference.
        return convertByte(easyMemoryMod.getTotalInternalMemorySize() - easyMemoryMod.getAvailableInternalMemorySize());
    }

    public String getAppVersion() {
        return easyAppMod.getAppVersion();
    }

    public String getDeviceOSName() {
        return easyDeviceMod.getOSCodename();
    }

    public String getDeviceOSVersion() {
        return easyDeviceMod.getOSVersion();
    }

    public String getDeviceModel() {
        return easyDeviceMod.getModel();
    }

    public String getDeviceManufacturer() {
        return easyDeviceMod.getManufacturer();
    }

    public String getWifiSpeed() {
        return wifiSpeed;
    }

    // Maps the library's network type code to a label; only wifi updates the link speed
    public String getNetworkType() {
        int networkType = easyNetworkMod.getNetworkType();
        String network;
        // Reset first so that a wifi speed from an earlier call does not survive a switch to
        // cellular or to no network.
        wifiSpeed = EasyDeviceInfo.notFoundVal;

        switch (networkType) {

            case 0:
                network = EasyDeviceInfo.notFoundVal;
                break;

            case 1:
                network = WIFI;
                wifiSpeed = easyNetworkMod.getWifiLinkSpeed();
                break;

            // Codes 2 and 6 share the generic cellular label with no generation.
            case 2:
            case 6:
                network = CELLULAR;
                break;

            case 3:
                network = CELLULAR_2G;
                break;

            case 4:
                network = CELLULAR_3G;
                break;

            case 5:
                network = CELLULAR_4G;
                break;

            default:
                network = EasyDeviceInfo.notFoundVal;
                break;
        }

        return network;
    }

    /**
     * True only when the GPS or network provider is on and both location permissions are granted;
     * a null LocationManager gives false.
     */
    public boolean isLocationEnabled() {
        boolean locationEnabled = false;

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {

            locationEnabled = isHavePermissionLocation();
        }

        return locationEnabled;
    }

    /**
     * Needs both coarse and fine permission; either one alone gives false.
     */
    public boolean isHavePermissionLocation() {
        return isHavePermissionAccessCoarseLocation() && isHavePermissionAccessFineLocation();
    }

    public boolean isHavePermissionAccessFineLocation() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isHavePermissionAccessCoarseLocation() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isHavePermissionAccessCamera() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isHavePermissionAccessExternalStorage() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reports whether the hardware declares a camera flash, not whether it is on or permitted.
     */
    public boolean isFlashEnabled() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
