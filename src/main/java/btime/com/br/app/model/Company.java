/*
 * Realm model of a company that serves three uses: its name is the filter text and sort key in
 * selection lists, its primary key is the selectable id, and id and name travel together in a
 * Parcel.
 */
package btime.com.br.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.interfaces.Selectable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored company of the workspace, keyed by id; it can be picked from a list and passed in
 * a Parcel.
 */
public class Company extends RealmObject implements ISelectList, Selectable, Parcelable {

    /**
     * Primary key, so Realm keeps at most one company per id.
     */
    @PrimaryKey
    private Integer id;
    private String name;

    public Company() {
    }

    private Company(Parcel in) {
        // readValue pairs with writeValue in writeToParcel, so a null id comes back null instead
        // of being forced into a primitive int.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The name, "" when it is missing.
     */
    @Override
    public String getTextFilter() {
        return name == null ? "" : name;
    }

    @Override
    public Integer getSelectableId() {
        // Same value as the primary key; null for a company whose id was never set.
        return id;
    }

    @Override
    public int compareTo(ISelectList o) {
        // A company with no name sorts as "", which places it before every named company.
        return getTextFilter().compareTo(o.getTextFilter());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
    }

    public static final Parcelable.Creator<Company> CREATOR = new Parcelable.Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel source) {
            return new Company(source);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };
}
