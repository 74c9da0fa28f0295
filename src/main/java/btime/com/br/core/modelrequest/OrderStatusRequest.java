/*
 * Body holding a single status string, fixed by the constructor.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class OrderStatusRequest {

    @SerializedName("status")
    private String status;

    public OrderStatusRequest(String status) {
        this.status = status;
    }
}
