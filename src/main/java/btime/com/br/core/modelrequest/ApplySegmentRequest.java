/*
 * Request body carrying an entity name and an id.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class ApplySegmentRequest {

    /**
     * The id goes out under the JSON key placeId, not id.
     */
    @SerializedName("placeId")
    private Integer id;

    @SerializedName("entity")
    private String entity;

    public ApplySegmentRequest(String entity, Integer id) {
        this.entity = entity;
        this.id = id;
    }
}
