/*
 * Keeps a dynamic QR code as a Realm object keyed by an Integer id, with JSON data, a type held as
 * text and two nullable flags. Each public getter and setter goes through the matching realmGet$
 * or realmSet$ accessor, which here reads or writes the field directly. getType and the is-
 * methods turn a stored null or unknown value into a fixed default, so callers never see the raw
 * text or a null flag.
 */
package btime.com.br.app.model;

import btime.com.br.app.enums.QRCodeType;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.btime_com_br_app_model_DynamicQRCodeRealmProxyInterface;

/**
 * Realm-stored dynamic QR code, keyed by id. data is the JSON the code points to; type says what
 * it points to and is stored as text.
 */
public class DynamicQRCode extends RealmObject implements btime_com_br_app_model_DynamicQRCodeRealmProxyInterface {

    @PrimaryKey
    private Integer id;
    private String data;
    /**
     * Stored as an enum constant's name; getType parses it back.
     */
    private String type;
    /**
     * Boxed so a missing value can be stored; isEnabled and isActivated read null as false.
     */
    private Boolean enabled;
    private Boolean activated;

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getData() {
        return realmGet$data();
    }

    public void setData(String data) {
        realmSet$data(data);
    }

    /**
     * A missing or unknown type reads as QRCodeType.invalid.
     */
    public QRCodeType getType() {
        try {
            // valueOf throws NullPointerException on a null name and IllegalArgumentException on
            // an unknown one, and both are caught below.
            return QRCodeType.valueOf(realmGet$type());
        } catch (RuntimeException e) {
            return QRCodeType.invalid;
        }
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * Missing flags read as false.
     */
    public boolean isEnabled() {
        // Comparing from Boolean.TRUE avoids unboxing, so a null flag gives false instead of a
        // NullPointerException.
        return Boolean.TRUE.equals(realmGet$enabled());
    }

    public void setEnabled(Boolean enabled) {
        realmSet$enabled(enabled);
    }

    public boolean isActivated() {
        return Boolean.TRUE.equals(realmGet$activated());
    }

    public void setActivated(Boolean activated) {
        realmSet$activated(activated);
    }

    /**
     * The public accessors above call these instead of the fields, so any override of them also
     * governs the getters and setters.
     */
    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$data() {
        return data;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public Boolean realmGet$enabled() {
        return enabled;
    }

    @Override
    public Boolean realmGet$activated() {
        return activated;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$enabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void realmSet$activated(Boolean activated) {
        this.activated = activated;
    }
}
