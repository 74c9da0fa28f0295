/*
 * Request body that nests an OrderFilterRequest under the JSON key serviceOrder and sets it after
 * construction through its setter.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class ChecklistMetadataRequest {

    @SerializedName("serviceOrder")
    private OrderFilterRequest orderFilterRequest;

    /**
     * Starts with no filter; the nested object stays null until setOrderFilterRequest is called.
     */
    public ChecklistMetadataRequest(){
    }

    public OrderFilterRequest getOrderFilterRequest() {
        return orderFilterRequest;
    }

    public void setOrderFilterRequest(OrderFilterRequest orderFilterRequest) {
        this.orderFilterRequest = orderFilterRequest;
    }
}
