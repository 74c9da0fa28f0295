/*
 * Like clause for refunds that matches on the refund type name, sent under the literal key
 * refundType.name.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class RefundLikeRequest {

    @SerializedName("refundType.name")
    private String refundType;

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }
}
