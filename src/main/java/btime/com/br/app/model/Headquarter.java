/*
 * Stores a headquarter as a Realm-persisted record with an id, a name and an avatar, which can
 * also travel between Android components as a Parcelable and appear in selection lists as an
 * ISelectList. Equality and hashing rest on the name alone, with null read as an empty string, so
 * two headquarters with different ids but the same name count as equal.
 */
package btime.com.br.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import btime.com.br.app.interfaces.ISelectList;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Headquarter extends RealmObject implements Parcelable, ISelectList {

    @PrimaryKey
    private Integer id;
    private String name;
    private Avatar avatar;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeParcelable(avatar, 0);

    }

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public Headquarter() {
    }

    /**
     * Reads id, name and avatar in the order writeToParcel writes them; the two must change
     * together or values land in the wrong fields.
     */
    private Headquarter(Parcel in) {

        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());

    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getTextFilter() {
        return name;
    }

    @Override
    public int compareTo(ISelectList o) {
        return getTextFilter().compareTo(o.getTextFilter());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Headquarter) {
            return this.getName().equals(((Headquarter) obj).getName());
        }
        return false;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the private constructor.
     */
    public static final Parcelable.Creator<Headquarter> CREATOR = new Parcelable.Creator<Headquarter>() {
        @Override
        public Headquarter createFromParcel(Parcel source) {
            return new Headquarter(source);
        }

        @Override
        public Headquarter[] newArray(int size) {
            return new Headquarter[size];
        }
    };
}
