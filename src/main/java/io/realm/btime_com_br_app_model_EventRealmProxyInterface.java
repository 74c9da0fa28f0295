/*
 * Declares get and set accessor pairs for an event record: id, status, description, date, reason
 * id, service order uuid, a sync flag and a latitude and longitude pair.
 */
package io.realm;

import java.util.Date;

public interface btime_com_br_app_model_EventRealmProxyInterface {
    public Integer realmGet$id();
    public String realmGet$status();
    public String realmGet$description();
    public Date realmGet$eventDate();
    public Integer realmGet$reasonId();
    public String realmGet$serviceOrderUuid();
    /**
     * isSynced is the only primitive here, so it can never be null; every other field is a boxed
     * or reference type.
     */
    public boolean realmGet$isSynced();
    public Double realmGet$latitude();
    public Double realmGet$longitude();
    public void realmSet$id(Integer id);
    public void realmSet$status(String status);
    public void realmSet$description(String description);
    public void realmSet$eventDate(Date eventDate);
    public void realmSet$reasonId(Integer reasonId);
    public void realmSet$serviceOrderUuid(String serviceOrderUuid);
    public void realmSet$isSynced(boolean isSynced);
    public void realmSet$latitude(Double latitude);
    public void realmSet$longitude(Double longitude);
}
