/*
 * Reset request for an account, named by its email and its workspace, both set through the two
 * setters.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class PasswordRecoveryRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("workspace")
    private String workspace;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWorkspace(String workspace) {
        this.workspace = workspace;
    }
}
