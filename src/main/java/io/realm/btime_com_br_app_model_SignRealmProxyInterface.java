/*
 * Realm get/set pairs for a signature record: a nullable Integer signId plus five String fields
 * holding two URIs, a name, a document and a uuid.
 */
package io.realm;

public interface btime_com_br_app_model_SignRealmProxyInterface {
    public Integer realmGet$signId();
    public void realmSet$signId(Integer value);
    public String realmGet$signUri();
    public void realmSet$signUri(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$document();
    public void realmSet$document(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$uploadedUri();
    public void realmSet$uploadedUri(String value);
}
