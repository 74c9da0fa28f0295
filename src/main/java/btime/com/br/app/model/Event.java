/*
 * Represents one event as a Realm-persisted record: where it happened as optional coordinates, its
 * status, date, reason id and description, the service order it belongs to by uuid, and whether it
 * has been synced. Every field is read and written only through plain accessors that store values
 * as given, with no checks.
 */
package btime.com.br.app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Event extends RealmObject {

    /**
     * Realm uses this id as the unique key of each stored event, so it should be set before the
     * event is saved.
     */
    @PrimaryKey
    private Integer id;
    private Double latitude;
    private Double longitude;
    private String status;
    private Date eventDate;
    private Integer reasonId;
    private String description;
    private String serviceOrderUuid;
    /**
     * Being a primitive, this flag starts false on a new event and stays so until setSynced(true)
     * is called.
     */
    private boolean isSynced;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getEventDate() {
        return eventDate;
    }

    public void setEventDate(Date eventDate) {
        this.eventDate = eventDate;
    }

    public Integer getReasonId() {
        return reasonId;
    }

    public void setReasonId(Integer reasonId) {
        this.reasonId = reasonId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServiceOrderUuid() {
        return serviceOrderUuid;
    }

    public void setServiceOrderUuid(String serviceOrderUuid) {
        this.serviceOrderUuid = serviceOrderUuid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }
}
