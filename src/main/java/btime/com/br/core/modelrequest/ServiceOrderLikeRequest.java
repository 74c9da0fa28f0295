/*
 * Like clause for service orders that matches on the yearly id, place name and service name, each
 * under its own JSON key.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class ServiceOrderLikeRequest {

    @SerializedName("yearlyId")
    private String yearlyId;

    @SerializedName("place.name")
    private String placeName;

    @SerializedName("service.name")
    private String serviceName;

    /**
     * getYealyId and setYealyId read and write the same yearlyId field as getYearlyId and
     * setYearlyId, so either pair can be used.
     */
    public String getYealyId() {
        return yearlyId;
    }

    public void setYealyId(String yealyId) {
        this.yearlyId = yealyId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getYearlyId() {
        return yearlyId;
    }

    public void setYearlyId(String yearlyId) {
        this.yearlyId = yearlyId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
