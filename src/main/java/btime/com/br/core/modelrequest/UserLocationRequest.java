/*
 * Builds the JSON body for reporting a position. The caller fills latitude and longitude, attaches
 * a User made by its constructor and a Data filled field by field, and Gson writes the two nested
 * objects under the keys "user" and "data". Every device reading in Data is a String, so the
 * caller turns numbers and flags into text before setting them. Nothing here checks ranges or
 * requires any field, and a field that is never set stays null.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

/**
 * The user's current position, with a snapshot of the device's state.
 */
public class UserLocationRequest {

    /**
     * Degrees as a boxed Double, so an unset value is null rather than 0.0, which would be a real
     * position.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    /**
     * Serialized as a nested object of the form {"id":..,"name":..}.
     */
    @SerializedName("user")
    private User user;

    @SerializedName("data")
    private Data data;

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Identifies the reporting user. Its fields are set only through the constructor and have no
     * setters, so changing them needs a new User.
     */
    public static class User {

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        public User(Integer id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Snapshot of device state sent under "data". It has only the default no-argument constructor
     * and each value is set separately, so any reading the caller cannot obtain is simply left
     * unset.
     */
    public static class Data {

        @SerializedName("deviceManufacturer")
        private String deviceManufacturer;

        @SerializedName("deviceModel")
        private String deviceModel;

        /**
         * Held as text, so the caller chooses the unit or format, for example "85" or "85%", and
         * the server gets whatever string was set.
         */
        @SerializedName("deviceBattery")
        private String deviceBattery;

        @SerializedName("deviceBatteryHealth")
        private String deviceBatteryHealth;

        @SerializedName("deviceScreenResolution")
        private String deviceScreenResolution;

        @SerializedName("deviceNetworkType")
        private String deviceNetworkType;

        @SerializedName("deviceNetworkWifiSpeed")
        private String deviceNetworkWifiSpeed;

        @SerializedName("deviceMemory")
        private String deviceMemory;

        @SerializedName("deviceInternalDiskSize")
        private String deviceInternalDiskSize;

        @SerializedName("deviceInternalDiskFreeSpace")
        private String deviceInternalDiskFreeSpace;

        @SerializedName("deviceInternalDiskUsedSpace")
        private String deviceInternalDiskUsedSpace;

        @SerializedName("deviceOSName")
        private String deviceOSName;

        @SerializedName("deviceOSVersion")
        private String deviceOSVersion;

        @SerializedName("appVersion")
        private String appVersion;

        /**
         * A String rather than a boolean, so the caller picks the textual form, such as "true". If
         * it is never set it stays null, not false.
         */
        @SerializedName("locationEnabled")
        private String locationEnabled;

        public void setDeviceManufacturer(String deviceManufacturer) {
            this.deviceManufacturer = deviceManufacturer;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceBattery(String deviceBattery) {
            this.deviceBattery = deviceBattery;
        }

        public void setDeviceBatteryHealth(String deviceBatteryHealth) {
            this.deviceBatteryHealth = deviceBatteryHealth;
        }

        public void setDeviceScreenResolution(String deviceScreenResolution) {
            this.deviceScreenResolution = deviceScreenResolution;
        }

        public void setDeviceNetworkType(String deviceNetworkType) {
            this.deviceNetworkType = deviceNetworkType;
        }

        public void setDeviceNetworkWifiSpeed(String deviceNetworkWifiSpeed) {
            this.deviceNetworkWifiSpeed = deviceNetworkWifiSpeed;
        }

        public void setDeviceMemory(String deviceMemory) {
            this.deviceMemory = deviceMemory;
        }

        public void setDeviceInternalDiskSize(String deviceInternalDiskSize) {
            this.deviceInternalDiskSize = deviceInternalDiskSize;
        }

        public void setDeviceInternalDiskFreeSpace(String deviceInternalDiskFreeSpace) {
            this.deviceInternalDiskFreeSpace = deviceInternalDiskFreeSpace;
        }

        public void setDeviceInternalDiskUsedSpace(String deviceInternalDiskUsedSpace) {
            this.deviceInternalDiskUsedSpace = deviceInternalDiskUsedSpace;
        }

        public void setDeviceOSName(String deviceOSName) {
            this.deviceOSName = deviceOSName;
        }

        public void setDeviceOSVersion(String deviceOSVersion) {
            this.deviceOSVersion = deviceOSVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setLocationEnabled(String locationEnabled) {
            this.locationEnabled = locationEnabled;
        }
    }
}
