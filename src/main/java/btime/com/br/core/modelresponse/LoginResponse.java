/*
 * Gson fills this record from the sign-in reply, including two nested objects under "workspace"
 * and "accesses". The getters hand back the stored values with no checks or defaults.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user. token goes into the authorization header of later calls.
 */
public class LoginResponse {

    @SerializedName("id")
    private String id;

    /**
     * The ids arrive as Strings here, while groupId is an Integer, so comparing them with numeric
     * ids needs a conversion.
     */
    @SerializedName("roleId")
    private String roleId;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("workspace")
    private WorkspaceResponse workspaceResponse;

    @SerializedName("groupId")
    private Integer groupId;

    @SerializedName("accesses")
    private AccessesResponse accessesResponse;

    @SerializedName("companies")
    private Integer[] companies;

    @SerializedName("token")
    private String token;

    public String getId() {
        return id;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public WorkspaceResponse getWorkspaceResponse() {
        return workspaceResponse;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public AccessesResponse getAccessesResponse() {
        return accessesResponse;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes what later callers
     * see.
     */
    public Integer[] getCompanies() {
        return companies;
    }

    public String getToken() {
        return token;
    }
}
