/*
 * Wraps a collection of EventRequest objects so they are sent together under the JSON key events.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;

public class BulkEventsRequest {

    @SerializedName("events")
    private Collection<EventRequest> events;

    /**
     * Stores the given collection reference itself, so later changes to that collection show up in
     * this request.
     */
    public BulkEventsRequest(Collection<EventRequest> events) {
        this.events = events;
    }

    public Collection<EventRequest> getEvents() {
        return events;
    }

    public void setEvents(Collection<EventRequest> events) {
        this.events = events;
    }
}
