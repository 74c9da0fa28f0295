/*
 * Sign-in body: the workspace, the email and the password, as typed. It has no getters, so once
 * built only Gson reads the values.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("workspace")
    private String workspace;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public void setWorkspace(String workspace) {
        this.workspace = workspace;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
