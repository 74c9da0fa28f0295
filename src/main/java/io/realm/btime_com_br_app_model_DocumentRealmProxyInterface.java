/*
 * Declares get and set accessor pairs for a document record: a boxed Integer id plus four String
 * fields.
 */
package io.realm;

public interface btime_com_br_app_model_DocumentRealmProxyInterface {
    /**
     * The boxed Integer id can hold null, unlike a primitive int.
     */
    public Integer realmGet$id();
    public String realmGet$name();
    public String realmGet$internalId();
    public String realmGet$uri();
    public String realmGet$localUri();
    public void realmSet$id(Integer id);
    public void realmSet$name(String name);
    public void realmSet$internalId(String internalId);
    public void realmSet$uri(String uri);
    public void realmSet$localUri(String localUri);
}
