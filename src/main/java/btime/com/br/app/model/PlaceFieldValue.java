/*
 * Stores one named field value of a place as a Realm object with an Integer id key, and passes it
 * through parcels. The constructor reads id, name, value and type text in the same order
 * writeToParcel writes them. The field type is kept as raw text and converted to PlaceFieldType on
 * read.
 */
package btime.com.br.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import btime.com.br.core.enums.PlaceFieldType;
import btime.com.br.core.wrapper.Crashlytics;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PlaceFieldValue extends RealmObject implements Parcelable {

    @PrimaryKey
    private Integer id;
    private String name;
    private String value;
    private String placeFieldType;

    public PlaceFieldValue() {

    }

    protected PlaceFieldValue(Parcel in) {
        // The id goes through readInt and writeInt, matching the writer; changing one side to
        // writeValue would break the layout.
        this.setId(in.readInt());
        this.setName(in.readString());
        this.setValue(in.readString());
        this.setPlaceFieldType(in.readString());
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Upper-cases the text before the lookup; null or unmatched text (logged to Crashlytics) falls
     * back to TEXT, so the result is never null.
     */
    public PlaceFieldType getPlaceType() {
        PlaceFieldType result = null;
        try {
            if (this.placeFieldType != null) {
                result = PlaceFieldType.valueOf(this.placeFieldType.toUpperCase());
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return result == null ? PlaceFieldType.TEXT : result;
    }

    public void setPlaceFieldType(String placeFieldType) {
        this.placeFieldType = placeFieldType;
    }

    public static final Creator<PlaceFieldValue> CREATOR = new Creator<PlaceFieldValue>() {
        @Override
        public PlaceFieldValue createFromParcel(Parcel in) {
            return new PlaceFieldValue(in);
        }

        @Override
        public PlaceFieldValue[] newArray(int size) {
            return new PlaceFieldValue[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.getId());
        dest.writeString(this.getName());
        dest.writeString(this.getValue());
        dest.writeString(this.placeFieldType);
    }
}
