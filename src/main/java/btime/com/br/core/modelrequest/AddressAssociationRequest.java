/*
 * Immutable request body pairing an address id with a slug; the constructor sets both values once,
 * and the class has no getters or setters.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class AddressAssociationRequest {

    @SerializedName("addressId")
    private Integer addressId;

    @SerializedName("slug")
    private String slug;

    public AddressAssociationRequest(Integer addressId, String slug) {
        this.addressId = addressId;
        this.slug = slug;
    }
}
