/*
 * Wraps the TagResponse read from "tag"; getTag returns null when it is absent.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class ServiceOrderTagResponse {
    @SerializedName("tag")
    private TagResponse tag;

    public TagResponse getTag() {
        return tag;
    }

    public void setTag(TagResponse tag) {
        this.tag = tag;
    }

}
