/*
 * Realm get/set pairs for two nullable Integer fields: the record id and a user group id.
 */
package io.realm;

public interface btime_com_br_app_model_SegmentUserGroupRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Integer realmGet$userGroupId();
    public void realmSet$userGroupId(Integer value);
}
