package btime.com.br.app.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.btime_com_br_app_model_DocumentRealmProxyInterface;

import java.io.File;

/**
 * Realm-stored document attached to an order, keyed by internalId (the server id as text, or a
 * UUID when the server gave none). uri is where it is downloaded from; localUri is the downloaded
 * file, once there is one.
 */
public class Document extends RealmObject implements btime_com_br_app_model_DocumentRealmProxyInterface {

    private Integer id;
    private String name;
    @PrimaryKey
    private String internalId;
    private String uri;
    private String localUri;

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setInternalId(String internalId) {
        realmSet$internalId(internalId);
    }

    public String getUri() {
        return realmGet$uri();
    }

    public void setUri(String uri) {
        realmSet$uri(uri);
    }

    public String getLocalUri() {
        return realmGet$localUri();
    }

    public void setLocalUri(String localUri) {
        realmSet$localUri(localUri);
    }

    /**
     * True when the document was downloaded and its file is still on this device.
     */
    public boolean documentExist(Context context) {
        if (TextUtils.isEmpty(realmGet$localUri())) {
            return false;
        }
        String path = Uri.parse(realmGet$localUri()).getPath();
        return path != null && new File(path).exists();
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$internalId() {
        return internalId;
    }

    @Override
    public String realmGet$uri() {
        return uri;
    }

    @Override
    public String realmGet$localUri() {
        return localUri;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$internalId(String internalId) {
        this.internalId = internalId;
    }

    @Override
    public void realmSet$uri(String uri) {
        this.uri = uri;
    }

    @Override
    public void realmSet$localUri(String localUri) {
        this.localUri = localUri;
    }
}
