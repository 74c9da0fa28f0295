/*
 * Stores a place level value in Realm under a uuid key and passes it through parcels. Each value
 * can point to another PlaceLevelValue, forming a chain. writeToParcel writes that chain
 * recursively and the protected constructor rebuilds it in the same field order.
 */
package btime.com.br.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PlaceLevelValue extends RealmObject implements Parcelable {

    @PrimaryKey
    private String uuid;

    private Integer id;
    private Integer levelId;
    private String name;
    private String value;
    /**
     * Next value in the chain; null ends it and is written and read back as null.
     */
    private PlaceLevelValue placeLevelValue;

    public PlaceLevelValue() {
    }

    /**
     * Reads in the order writeToParcel writes; ids are read through readValue so a null Integer
     * survives the round trip.
     */
    protected PlaceLevelValue(Parcel in) {
        this.setUuid(in.readString());
        this.setId((Integer) in.readValue(Integer.class.getClassLoader()));
        this.setLevelId((Integer) in.readValue(Integer.class.getClassLoader()));
        this.setName(in.readString());
        this.setValue(in.readString());
        // Recurses into the CREATOR for each nested value, so a chain three deep triggers three
        // nested reads.
        this.setPlaceLevelValue(in.readParcelable(PlaceLevelValue.class.getClassLoader()));
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PlaceLevelValue getPlaceLevelValue() {
        return this.placeLevelValue;
    }

    public void setPlaceLevelValue(PlaceLevelValue placeLevelValue) {
        this.placeLevelValue = placeLevelValue;
    }

    public static final Creator<PlaceLevelValue> CREATOR = new Creator<PlaceLevelValue>() {
        @Override
        public PlaceLevelValue createFromParcel(Parcel in) {
            return new PlaceLevelValue(in);
        }

        @Override
        public PlaceLevelValue[] newArray(int size) {
            return new PlaceLevelValue[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Flags 0 are passed to the nested value, so the whole chain is written in full.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getUuid());
        dest.writeValue(this.getId());
        dest.writeValue(this.getLevelId());
        dest.writeString(this.getName());
        dest.writeString(this.getValue());
        dest.writeParcelable(this.getPlaceLevelValue(), 0);
    }


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }
}
