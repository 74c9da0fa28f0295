/*
 * Body of one order status change with optional location, document, reason and note; every field
 * is boxed or a String, so unset ones can stay null.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

/**
 * A status change of an order. eventDate is "yyyy-MM-dd HH:mm:ss" in UTC.
 */
public class EventRequest {

    @SerializedName("status")
    private String status;

    @SerializedName("eventDate")
    private String eventDate;

    /**
     * Boxed, so an event with no location fix can leave both null instead of sending 0, 0.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    /**
     * Ids of an uploaded document and of a reason; each stays null when the change carries none.
     */
    @SerializedName("documentId")
    private Integer documentId;

    @SerializedName("reasonId")
    private Integer reasonId;

    @SerializedName("description")
    private String description;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }

    public void setReasonId(Integer reasonId) {
        this.reasonId = reasonId;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
