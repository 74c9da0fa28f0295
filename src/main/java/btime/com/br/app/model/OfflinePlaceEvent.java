package btime.com.br.app.model;

/**
 * Event carrying a place that was created offline.
 */
public class OfflinePlaceEvent {

    private Place place;

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }
}
