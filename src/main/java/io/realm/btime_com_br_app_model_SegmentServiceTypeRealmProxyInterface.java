/*
 * Realm get/set pairs for two nullable Integer fields: the record id and a service type id.
 */
package io.realm;

public interface btime_com_br_app_model_SegmentServiceTypeRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Integer realmGet$serviceTypeId();
    public void realmSet$serviceTypeId(Integer value);
}
