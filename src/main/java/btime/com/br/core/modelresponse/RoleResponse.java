/*
 * Id and name of a role. Gson fills both, and absent keys read back as null.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class RoleResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
