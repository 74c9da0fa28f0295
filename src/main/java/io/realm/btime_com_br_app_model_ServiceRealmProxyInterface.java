/*
 * Realm get/set pairs for each field of a service record, covering text, timestamps, linked
 * company ids and flags; each setter takes the type its getter returns.
 */
package io.realm;

import java.util.Date;

public interface btime_com_br_app_model_ServiceRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public Integer realmGet$typeId();
    public void realmSet$typeId(Integer value);
    /**
     * The id is a String, while typeId is a boxed Integer.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * deleted and enabled are primitive booleans, so unlike the boxed Integer typeId they can
     * never be null.
     */
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
    /**
     * Company ids are held as a RealmList of plain Integer values rather than links to objects.
     */
    public RealmList<Integer> realmGet$companyIds();
    public void realmSet$companyIds(RealmList<Integer> value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$search();
    public void realmSet$search(String value);
    public boolean realmGet$enabled();
    public void realmSet$enabled(boolean value);
}
