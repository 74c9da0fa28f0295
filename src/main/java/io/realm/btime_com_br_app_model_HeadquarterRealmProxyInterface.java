/*
 * Declares get and set accessor pairs for a headquarter record: an Integer id, a String name and a
 * linked Avatar object.
 */
package io.realm;

import btime.com.br.app.model.Avatar;

public interface btime_com_br_app_model_HeadquarterRealmProxyInterface {
    public Integer realmGet$id();
    public String realmGet$name();
    public Avatar realmGet$avatar();
    public void realmSet$id(Integer id);
    public void realmSet$name(String name);
    public void realmSet$avatar(Avatar avatar);
}
