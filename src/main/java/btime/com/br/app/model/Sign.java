/*
 * Keeps the signature of a checklist item as a Realm object and can also be passed as a
 * Parcelable. The image is held as URI text: setSignUri converts a Uri to text, and getSignUri
 * parses it back, or returns null. writeToParcel and the private Parcel constructor must list all
 * six fields in the same order. Public accessors go through the realmGet$ and realmSet$ accessors,
 * which read or write the fields directly.
 */
package btime.com.br.app.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.btime_com_br_app_model_SignRealmProxyInterface;

/**
 * Realm-stored signature of a checklist item: the signer's name and document, the local image
 * (kept as URI text) and, once uploaded, the server's id for it. The signature screen hands it back
 * as a Parcelable, which SignController reads.
 */
public class Sign extends RealmObject implements Parcelable, btime_com_br_app_model_SignRealmProxyInterface {

    private Integer signId;
    /**
     * Realm stores text, not android.net.Uri, so the URI is kept as its string form.
     */
    private String signUri;
    private String name;
    private String document;
    private String uuid;
    /**
     * No public getter or setter; only the realmGet$ and realmSet$ accessors reach it.
     */
    private String uploadedUri;

    public Sign() {
    }

    private Sign(Parcel in) {
        // readValue pairs with writeValue, so a missing signId stays null.
        signId = (Integer) in.readValue(Integer.class.getClassLoader());
        signUri = in.readString();
        name = in.readString();
        document = in.readString();
        uuid = in.readString();
        uploadedUri = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is id, image, name, document, uuid, uploaded URI, and the Parcel
        // constructor reads them back in that order.
        dest.writeValue(signId);
        dest.writeString(signUri);
        dest.writeString(name);
        dest.writeString(document);
        dest.writeString(uuid);
        dest.writeString(uploadedUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds a Sign from a Parcel through this field, which must be named CREATOR.
     */
    public static final Creator<Sign> CREATOR = new Creator<Sign>() {
        @Override
        public Sign createFromParcel(Parcel in) {
            return new Sign(in);
        }

        @Override
        public Sign[] newArray(int size) {
            return new Sign[size];
        }
    };

    public Integer getSignId() {
        return realmGet$signId();
    }

    public void setSignId(Integer signId) {
        realmSet$signId(signId);
    }

    /**
     * Null when no image is set.
     */
    public Uri getSignUri() {
        // TextUtils.isEmpty treats both null and "" as no image, so a stored "" also gives null.
        return TextUtils.isEmpty(realmGet$signUri()) ? null : Uri.parse(realmGet$signUri());
    }

    /**
     * Null clears the image.
     */
    public void setSignUri(Uri signUri) {
        realmSet$signUri(signUri == null ? null : signUri.toString());
    }

    /**
     * The image's URI as stored.
     */
    public String getUriString() {
        // Unlike getSignUri, this returns "" unchanged instead of null.
        return realmGet$signUri();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getDocument() {
        return realmGet$document();
    }

    public void setDocument(String document) {
        realmSet$document(document);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    @Override
    public Integer realmGet$signId() {
        return signId;
    }

    @Override
    public void realmSet$signId(Integer value) {
        this.signId = value;
    }

    @Override
    public String realmGet$signUri() {
        return signUri;
    }

    @Override
    public void realmSet$signUri(String value) {
        this.signUri = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$document() {
        return document;
    }

    @Override
    public void realmSet$document(String value) {
        this.document = value;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String value) {
        this.uuid = value;
    }

    @Override
    public String realmGet$uploadedUri() {
        return uploadedUri;
    }

    @Override
    public void realmSet$uploadedUri(String value) {
        this.uploadedUri = value;
    }
}
