/*
 * Defines a place record that Realm stores under a uuid primary key and that can be passed between
 * Android components as a Parcelable. Parcel reading in the protected constructor mirrors
 * writeToParcel field for field, so both must change together. The place type and the text used
 * for sorting and filtering are computed on read rather than stored. setCompanies keeps the
 * companies list and the pipe-joined companyIds string in step. supportedServiceTypes and
 * companyIds are never written to the parcel, so a place rebuilt from a parcel has them null.
 */
package btime.com.br.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import btime.com.br.app.AutoMigration;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.interfaces.Selectable;
import btime.com.br.core.enums.PlaceType;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.common.base.Joiner;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Collection;

public class Place extends RealmObject implements Selectable, Parcelable {

    /**
     * Realm primary key; the parcel carries it first so a rebuilt place keeps the same identity.
     */
    @PrimaryKey
    private String uuid;

    private Integer id;
    private String name;
    private String resume;
    private String search;
    private String composedName;
    private PlaceLevelValue placeLevelValue;
    private Integer placeLevelId;
    /**
     * Raw type text; getPlaceType turns it into a PlaceType value on each call.
     */
    private String placeType;

    @AutoMigration.MigratedList(listType = Integer.class)
    private RealmList<Integer> supportedServiceTypes;

    @AutoMigration.MigratedList(listType = Company.class)
    private RealmList<Company> companies;

    /**
     * Ids of the companies joined with "|"; it is only filled by setCompanies, not by the parcel
     * constructor.
     */
    private String companyIds;

    @AutoMigration.MigratedList(listType = PlaceFieldValue.class)
    private RealmList<PlaceFieldValue> placeFieldValues;

    public Place() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value.
     */
    protected Place(Parcel in) {
        this.setUuid(in.readString());
        this.setId((Integer) in.readValue(Integer.class.getClassLoader()));
        this.setName(in.readString());
        this.setResume(in.readString());
        this.setSearch(in.readString());
        this.setComposedName(in.readString());
        this.setPlaceLevelValue(in.readParcelable(PlaceLevelValue.class.getClassLoader()));
        this.setPlaceLevelId((Integer) in.readValue(Integer.class.getClassLoader()));

        // Assigned directly rather than through setCompanies, so companyIds is not rebuilt here.
        this.companies = new RealmList<>();
        ArrayList<Company> arrCompany = in.createTypedArrayList(Company.CREATOR);
        if (arrCompany != null && !arrCompany.isEmpty()) {
            this.companies.addAll(arrCompany);
        }

        this.setPlaceType(in.readString());

        // The empty list is set first because getPlaceFieldValues returns a throwaway list while
        // the field is null, and adding to that would lose the values.
        this.setPlaceFieldValues(new RealmList<>());
        ArrayList<PlaceFieldValue> arrPlaceFieldValue = in.createTypedArrayList(PlaceFieldValue.CREATOR);
        if (arrPlaceFieldValue != null && !arrPlaceFieldValue.isEmpty()) {
            this.getPlaceFieldValues().addAll(arrPlaceFieldValue);
        }

    }

    /**
     * Upper-cases the stored text before the enum lookup, so "place" resolves to PLACE. A null
     * value, or text that matches no constant (logged to Crashlytics), falls back to PLACE, so
     * callers never receive null.
     */
    public PlaceType getPlaceType() {
        PlaceType result = null;
        try {
            if (this.placeType != null) {
                result = PlaceType.valueOf(this.placeType.toUpperCase());
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return result == null ? PlaceType.PLACE : result;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    /**
     * When the field is null, each call returns a new empty list that is not stored, so anything
     * added to it is discarded.
     */
    public RealmList<PlaceFieldValue> getPlaceFieldValues() {
        return this.placeFieldValues == null ? new RealmList<>() : this.placeFieldValues;
    }

    public void setPlaceFieldValues(RealmList<PlaceFieldValue> placeFieldValues) {
        this.placeFieldValues = placeFieldValues;
    }

    @Override
    public int compareTo(ISelectList iSelectList) {
        return this.getTextFilter().compareTo(iSelectList.getTextFilter());
    }

    /**
     * Builds the name, plus " - " and the resume when the resume is not empty: name "Centro" with
     * resume "Zona Sul" gives "Centro - Zona Sul", while an empty resume gives just "Centro".
     * compareTo sorts on this same text.
     */
    @Override
    public String getTextFilter() {
        String name = this.getName();
        if (!TextUtils.isEmpty(this.getResume())) {
            name += " - " + this.getResume();
        }
        return name;
    }

    public String getResume() {
        return this.resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getName() {
        // Null becomes "" so getTextFilter and compareTo never start from null.
        return this.name == null ? "" : this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Uses the raw name field, so a null name travels as null and reads back through setName
     * unchanged.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getUuid());
        dest.writeValue(this.getId());
        dest.writeString(this.name);
        dest.writeString(this.getResume());
        dest.writeString(this.search);
        dest.writeString(this.composedName);
        // The level value writes its own nested chain of level values through its writeToParcel.
        dest.writeParcelable(this.getPlaceLevelValue(), 0);
        dest.writeValue(this.getPlaceLevelId());

        dest.writeTypedList(this.companies);

        dest.writeString(this.placeType);

        dest.writeTypedList(this.placeFieldValues);
    }

    /**
     * Returns a copy, so editing the returned list does not change the stored companies.
     */
    public ArrayList<Company> getCompanies() {
        return this.companies != null ? new ArrayList<>(this.companies) : new ArrayList<>();
    }

    /**
     * A null or empty list changes nothing, leaving both companies and companyIds as they were.
     * Removing null ids through the transformed view also removes those companies from the
     * caller's list, so only companies with an id are stored: ids 3, null, 7 give companyIds "3|7"
     * and keep two companies.
     */
    public void setCompanies(ArrayList<Company> companies) {
        if (companies != null && !companies.isEmpty()) {
            Collection<Integer> companyIds = Collections2.transform(companies, Company::getId);
            Iterables.removeIf(companyIds, Predicates.isNull());
            this.setCompanyIds(Joiner.on("|").join(companyIds));

            if (this.companies != null) {
                this.companies.clear();
                this.companies.addAll(companies);
            } else {
                this.companies = new RealmList<>();
                this.companies.addAll(companies);
            }
        }
    }

    public PlaceLevelValue getPlaceLevelValue() {
        return this.placeLevelValue;
    }

    public void setPlaceLevelValue(PlaceLevelValue placeLevelValue) {
        this.placeLevelValue = placeLevelValue;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getComposedName() {
        return this.composedName == null ? "" : this.composedName;
    }

    public void setComposedName(String composedName) {
        this.composedName = composedName;
    }

    /**
     * Returns the numeric id, which may be null, rather than the uuid key.
     */
    @Override
    public Integer getSelectableId() {
        return this.getId();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public RealmList<Integer> getSupportedServiceTypes() {
        return this.supportedServiceTypes;
    }

    /**
     * Always replaces the list with a new RealmList holding the given values.
     */
    public void setSupportedServiceTypes(Collection<Integer> supportedServiceTypes) {
        this.supportedServiceTypes = new RealmList<>();
        this.supportedServiceTypes.addAll(supportedServiceTypes);
    }

    public String getCompanyIds() {
        return companyIds;
    }

    public void setCompanyIds(String companyIds) {
        this.companyIds = companyIds;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getPlaceLevelId() {
        return placeLevelId;
    }

    public void setPlaceLevelId(Integer placeLevelId) {
        this.placeLevelId = placeLevelId;
    }

}
