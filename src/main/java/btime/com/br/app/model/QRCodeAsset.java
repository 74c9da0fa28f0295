/*
 * Holds a customer id and an asset id, exposed read-only through getters.
 */
package btime.com.br.app.model;

public class QRCodeAsset {

    private Integer customerId;
    private Integer assetId;

    public Integer getCustomerId() {
        return customerId;
    }

    public Integer getAssetId() {
        return assetId;
    }

}
