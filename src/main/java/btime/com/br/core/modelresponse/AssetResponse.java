/*
 * Holds an asset parsed by Gson from JSON, with an id, three nested subitems (type, model,
 * factory) and three identifier strings. The subitem getters never return null: a missing object
 * yields an empty AssetSubitemResponse. The id and identifier getters pass null through unchanged.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class AssetResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("type")
    private AssetSubitemResponse type;

    @SerializedName("model")
    private AssetSubitemResponse model;

    @SerializedName("factory")
    private AssetSubitemResponse factory;

    /**
     * The JSON keys identifier, identifier1 and identifier2 map to the first, second and third
     * identifier, so each key's suffix is one less than its position.
     */
    @SerializedName("identifier")
    private String firstIdentifier;

    @SerializedName("identifier1")
    private String secondIdentifier;

    @SerializedName("identifier2")
    private String thirdIdentifier;

    /**
     * The fallback object is created anew on every call and never stored, so changes made to it
     * are lost; call setType to keep a value.
     */
    public AssetSubitemResponse getType() {
        return type == null ? new AssetSubitemResponse() : type;
    }

    public void setType(AssetSubitemResponse type) {
        this.type = type;
    }

    public AssetSubitemResponse getModel() {
        return model == null ? new AssetSubitemResponse() : model;
    }

    public void setModel(AssetSubitemResponse model) {
        this.model = model;
    }

    public AssetSubitemResponse getFactory() {
        return factory == null ? new AssetSubitemResponse() : factory;
    }

    public void setFactory(AssetSubitemResponse factory) {
        this.factory = factory;
    }

    public String getFirstIdentifier() {
        return firstIdentifier;
    }

    public void setFirstIdentifier(String firstIdentifier) {
        this.firstIdentifier = firstIdentifier;
    }

    public String getSecondIdentifier() {
        return secondIdentifier;
    }

    public void setSecondIdentifier(String secondIdentifier) {
        this.secondIdentifier = secondIdentifier;
    }

    public String getThirdIdentifier() {
        return thirdIdentifier;
    }

    public void setThirdIdentifier(String thirdIdentifier) {
        this.thirdIdentifier = thirdIdentifier;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
