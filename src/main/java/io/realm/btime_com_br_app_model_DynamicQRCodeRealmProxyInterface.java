/*
 * Declares get and set accessor pairs for a dynamic QR code: Integer id, String data and type, and
 * two flags.
 */
package io.realm;

public interface btime_com_br_app_model_DynamicQRCodeRealmProxyInterface {
    public Integer realmGet$id();
    public String realmGet$data();
    public String realmGet$type();
    /**
     * Both flags are boxed Boolean, so each may also be null.
     */
    public Boolean realmGet$enabled();
    public Boolean realmGet$activated();
    public void realmSet$id(Integer id);
    public void realmSet$data(String data);
    public void realmSet$type(String type);
    public void realmSet$enabled(Boolean enabled);
    public void realmSet$activated(Boolean activated);
}
