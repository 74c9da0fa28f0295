/*
 * Realm get/set pairs for a synced order log: an expiry Date and a String yearly id.
 */
package io.realm;

import java.util.Date;

public interface btime_com_br_app_model_SyncedOrderLogRealmProxyInterface {
    public Date realmGet$expiresAt();
    public void realmSet$expiresAt(Date value);
    public String realmGet$yearlyId();
    public void realmSet$yearlyId(String value);
}
