/*
 * Service filter that adds an internal flag, a place id and a customer id to the inherited
 * company.id filter.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class ServiceFilterRequest extends CompanyFilterRequest {

    /**
     * A primitive, so it defaults to false and always holds a value, even when setIsInternal is
     * never called.
     */
    @SerializedName("isInternal")
    private boolean isInternal;

    @SerializedName("placeId")
    private Integer placeId;

    @SerializedName("customerId")
    private Integer customerId;

    public void setIsInternal(boolean isInternal){
        this.isInternal = isInternal;
    }

    public void setCustomerId(Integer customerId){
        this.customerId = customerId;
    }

    public Integer getPlaceId() {
        return placeId;
    }

    public void setPlaceId(Integer placeId) {
        this.placeId = placeId;
    }
}
