/*
 * Realm model of a picture reference that can also travel in a Parcel. The private constructor and
 * writeToParcel must handle the same two strings in the same order.
 */
package btime.com.br.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm-stored picture of a user, customer or headquarter: the uploaded file's id and its URL.
 */
public class Avatar extends RealmObject implements Parcelable, Serializable {

    private String id;
    private String urlImage;

    public Avatar() {
    }

    /**
     * Private, so Parcel reads go only through CREATOR. It reads id first and then urlImage, the
     * order writeToParcel writes them.
     */
    private Avatar(Parcel in) {
        this.id = in.readString();
        this.urlImage = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.urlImage);
    }

    public static final Parcelable.Creator<Avatar> CREATOR = new Parcelable.Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel source) {
            return new Avatar(source);
        }

        @Override
        public Avatar[] newArray(int size) {
            // Slots start null; the Parcel framework fills them.
            return new Avatar[size];
        }
    };
}
