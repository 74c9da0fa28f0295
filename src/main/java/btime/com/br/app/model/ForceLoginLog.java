package btime.com.br.app.model;

import java.util.Date;

/**
 * What is logged, as JSON, when a user forces a login that ends another session: the device, the
 * time and, when known, where.
 */
public class ForceLoginLog {

    private String device;
    private Date date;
    private Location location;

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
