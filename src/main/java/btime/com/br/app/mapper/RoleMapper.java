/*
 * Maps server role responses to Role models, turning known role keys into localized strings from
 * app resources. Unlike the list mappers that start threads, toleRole runs on the caller's thread
 * and calls the listener before it returns. The context field must be set first, as RoleMapper_
 * does when it is created.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import btime.com.br.app.R;
import btime.com.br.app.listerner.MapperListerner;
import btime.com.br.app.model.Role;
import btime.com.br.core.modelresponse.RoleResponse;

import java.util.ArrayList;

public class RoleMapper {

    Context context;

    public void toleRole(ArrayList<RoleResponse> roleResponses, final MapperListerner<ArrayList<Role>> listerner){

        ArrayList<Role> roles = new ArrayList<>();
        for (RoleResponse roleResponse : roleResponses) {
            roles.add(toRole(roleResponse));
        }
        listerner.onComplete(roles);
    }

    /**
     * The id is copied as is. The name is matched exactly and is case-sensitive, so "root" becomes
     * the text of R.string.root, while "Root" or any unlisted key is kept verbatim. A null name
     * makes the string switch throw a NullPointerException.
     */
    private Role toRole(RoleResponse roleResponse) {

        Role role = new Role();
        role.setId(roleResponse.getId());

        switch (roleResponse.getName()){
            case "root":
                role.setName(context.getString(R.string.root));
                break;
            case "owner":
                role.setName(context.getString(R.string.owner));
                break;
            case "administrative":
                role.setName(context.getString(R.string.administrative));
                break;
            case "administrator":
                role.setName(context.getString(R.string.administrator));
                break;
            case "parent_user":
                role.setName(context.getString(R.string.parent_user));
                break;
            case "user":
                role.setName(context.getString(R.string.user));
                break;
            case "child_user":
                role.setName(context.getString(R.string.child_user));
                break;
            case "requester":
                role.setName(context.getString(R.string.requester));
                break;
            default:
                role.setName(roleResponse.getName());
                break;
        }

        return role;
    }

}
