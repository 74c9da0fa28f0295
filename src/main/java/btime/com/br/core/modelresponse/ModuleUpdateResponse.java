/*
 * Wraps the access flags read from the accesses key into an AccessesResponse; the getter returns
 * null when the key was absent.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class ModuleUpdateResponse {

    @SerializedName("accesses")
    private AccessesResponse accessesResponse;

    public AccessesResponse getAccessesResponse() {
        return accessesResponse;
    }

    public void setAccessesResponse(AccessesResponse accessesResponse) {
        this.accessesResponse = accessesResponse;
    }
}
