package btime.com.br.app.model;

/**
 * A pair of coordinates, as written into a ForceLoginLog.
 */
public class Location {

    private double latitude;
    private double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
