/*
 * Keeps a service as a Realm object keyed by a String id. It appears in selection lists by name,
 * and multiple selections send its id as a number. It can also be passed between screens as a
 * Parcelable. setCompanies keeps the Company objects on the instance and copies their ids into the
 * stored companyIds list. writeToParcel and the private Parcel constructor must list fields in the
 * same order. Public accessors go through the realmGet$ and realmSet$ accessors, which read or
 * write the fields directly.
 */
package btime.com.br.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import btime.com.br.app.AutoMigration;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.interfaces.Selectable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.btime_com_br_app_model_ServiceRealmProxyInterface;

import java.util.ArrayList;
import java.util.Date;

/**
 * Realm-stored service (the kind of work an order asks for, with its checklist), keyed by id. Its
 * companies are stored as their ids only; the Company objects set by the mapper live on this
 * instance and are not stored.
 */
public class Service extends RealmObject implements ISelectList, Selectable, Parcelable, btime_com_br_app_model_ServiceRealmProxyInterface {

    private String name;
    private String description;
    private Integer typeId;
    @PrimaryKey
    private String id;
    private boolean deleted;
    private Date createdAt;
    private Date updatedAt;
    /**
     * Element class given to AutoMigration for this list; it holds only what setCompanies derives
     * from companies.
     */
    @AutoMigration.MigratedList(listType = Integer.class)
    private RealmList<Integer> companyIds;
    private String type;
    private String search;
    private boolean enabled;
    /**
     * Ignore keeps this list out of Realm storage; it exists only on the instance where
     * setCompanies was called.
     */
    @Ignore
    private ArrayList<Company> companies;

    /**
     * Realm needs a public no-argument constructor to build objects.
     */
    public Service() {
    }

    /**
     * Reads in the order writeToParcel writes; the companies themselves are not parcelled.
     */
    private Service(Parcel in) {
        // Each read must match the write at the same place in writeToParcel; moving one line on
        // either side shifts every later field into the wrong slot.
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        // readValue pairs with writeValue, so a null typeId comes back as null instead of 0.
        this.typeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = in.readString();
        this.search = in.readString();
        // Booleans travel as bytes: 1 for true, 0 for false; any non-zero byte reads as true.
        this.deleted = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
        // Dates travel as Serializable, so a null date stays null.
        this.createdAt = (Date) in.readSerializable();
        this.updatedAt = (Date) in.readSerializable();
        // readList fills an existing list, so one is created first; companies itself stays null
        // after unparcelling.
        this.companyIds = new RealmList<>();
        in.readList(this.companyIds, Integer.class.getClassLoader());
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public Integer getTypeId() {
        return realmGet$typeId();
    }

    public void setTypeId(Integer typeId) {
        realmSet$typeId(typeId);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setSearch(String search) {
        realmSet$search(search);
    }

    public void setDeleted(boolean deleted) {
        realmSet$deleted(deleted);
    }

    public void setEnabled(boolean enabled) {
        realmSet$enabled(enabled);
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setUpdatedAt(Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    /**
     * The companies set on this instance; null on a service read back from Realm.
     */
    public ArrayList<Company> getCompanies() {
        return companies;
    }

    /**
     * Keeps the companies and stores their non-null ids in companyIds. Null clears both.
     */
    public void setCompanies(ArrayList<Company> companies) {
        this.companies = companies;
        // Stays null when companies is null, so the stored ids are cleared too; an empty companies
        // list gives an empty id list.
        RealmList<Integer> ids = null;
        if (companies != null) {
            ids = new RealmList<>();
            for (Company company : companies) {
                // Companies without an id are skipped: companies with ids 4, null and 7 store [4,
                // 7]. A null element in the list itself throws NullPointerException here.
                if (company.getId() != null) {
                    ids.add(company.getId());
                }
            }
        }
        realmSet$companyIds(ids);
    }

    /**
     * The name, "" when it is missing.
     */
    @Override
    public String getTextFilter() {
        return realmGet$name() == null ? "" : realmGet$name();
    }

    /**
     * The id a multiple selection of checklists sends (ids are numeric).
     */
    @Override
    public Integer getSelectableId() {
        // Parses the String key: id "12" gives 12. A null or non-numeric id throws
        // NumberFormatException.
        return Integer.valueOf(realmGet$id());
    }

    @Override
    public int compareTo(ISelectList o) {
        // Plain String ordering, case-sensitive: "Zeta" sorts before "alpha" because uppercase
        // letters come first.
        return getTextFilter().compareTo(o.getTextFilter());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$id());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$description());
        // writeValue, unlike writeInt, can carry a null typeId.
        dest.writeValue(realmGet$typeId());
        dest.writeString(realmGet$type());
        dest.writeString(realmGet$search());
        dest.writeByte((byte) (realmGet$deleted() ? 1 : 0));
        dest.writeByte((byte) (realmGet$enabled() ? 1 : 0));
        dest.writeSerializable(realmGet$createdAt());
        dest.writeSerializable(realmGet$updatedAt());
        // Only the ids are written; the Company objects are not parcelled.
        dest.writeList(realmGet$companyIds());
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild a Service from a Parcel, through
     * the private constructor.
     */
    public static final Parcelable.Creator<Service> CREATOR = new Parcelable.Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel source) {
            return new Service(source);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public Integer realmGet$typeId() {
        return typeId;
    }

    @Override
    public void realmSet$typeId(Integer value) {
        this.typeId = value;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public boolean realmGet$deleted() {
        return deleted;
    }

    @Override
    public void realmSet$deleted(boolean value) {
        this.deleted = value;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(Date value) {
        this.createdAt = value;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$updatedAt(Date value) {
        this.updatedAt = value;
    }

    @Override
    public RealmList<Integer> realmGet$companyIds() {
        return companyIds;
    }

    @Override
    public void realmSet$companyIds(RealmList<Integer> value) {
        this.companyIds = value;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }

    @Override
    public String realmGet$search() {
        return search;
    }

    @Override
    public void realmSet$search(String value) {
        this.search = value;
    }

    @Override
    public boolean realmGet$enabled() {
        return enabled;
    }

    @Override
    public void realmSet$enabled(boolean value) {
        this.enabled = value;
    }
}
