/*
 * Realm model of a customer that is also listed, sorted and passed between screens. Companies are
 * held twice, as a RealmList and as the companyIds text, and setCompanies keeps the two in step.
 * Display and filter text both come from getComposedName, which puts the parent headquarter's name
 * in front. writeToParcel writes every field in a fixed order, and the private constructor reads
 * them back in that same order, so the two must change together.
 */
package btime.com.br.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import btime.com.br.app.AutoMigration;
import btime.com.br.app.interfaces.ISelectList;

import com.google.common.base.Joiner;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Realm-stored customer, keyed by id. A branch has its headquarter as parent. The companies it
 * belongs to are also kept as their ids joined by "|" in companyIds, which the DAO searches as
 * text, as Place does.
 */
public class Customer extends RealmObject implements ISelectList, Parcelable {

    @PrimaryKey
    private Integer id;
    private String name;
    private String search;
    private String type;
    private String nationalRegistration;
    private String email;
    private String phoneNumber;
    private String contactName;
    private Date createdAt;
    private boolean enabled;
    private boolean deleted;
    private boolean headquarter;
    /**
     * The annotation records Company as the element type, which the RealmList loses at run time.
     */
    @AutoMigration.MigratedList(listType = Company.class)
    private RealmList<Company> companies;
    /**
     * Derived from companies inside setCompanies and the Parcel constructor. It has no setter of
     * its own, so change companies through setCompanies to keep the two matching.
     */
    private String companyIds;
    /**
     * Null for a customer that has no headquarter; getComposedName reads its name.
     */
    private Headquarter parent;
    private Address address;
    private Avatar avatar;
    @AutoMigration.MigratedList(listType = Asset.class)
    private RealmList<Asset> assets;

    public Customer() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    @SuppressWarnings("unchecked")
    private Customer(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.search = in.readString();
        this.type = in.readString();
        this.nationalRegistration = in.readString();
        this.email = in.readString();
        this.phoneNumber = in.readString();
        this.contactName = in.readString();
        // The date travels as a Serializable, so a null createdAt comes back null.
        this.createdAt = (Date) in.readSerializable();
        // The three flags are written as 1 or 0, and any nonzero byte reads back as true.
        this.enabled = in.readByte() != 0;
        this.deleted = in.readByte() != 0;
        this.headquarter = in.readByte() != 0;
        // The companies come back as a fresh RealmList in the order they were written.
        // writeToParcel always writes a list, so an empty one gives an empty RealmList, not null.
        this.companies = new RealmList<>();
        this.companies.addAll(in.createTypedArrayList(Company.CREATOR));
        this.companyIds = in.readString();
        // parent and avatar are read with their own class loaders, as readParcelable needs.
        this.parent = in.readParcelable(Headquarter.class.getClassLoader());
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());
        // address and then assets are read as Serializables, after avatar, matching the tail of
        // writeToParcel.
        this.address = (Address) in.readSerializable();
        this.assets = (RealmList<Asset>) in.readSerializable();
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

    public void setSearch(String search) {
        this.search = search;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNationalRegistration(String nationalRegistration) {
        this.nationalRegistration = nationalRegistration;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setHeadquarter(boolean headquarter) {
        this.headquarter = headquarter;
    }

    /**
     * Returns a copy, never null, so changing it does not change the stored companies.
     */
    public ArrayList<Company> getCompanies() {
        // An empty result means either that no companies were ever set or that the stored list is
        // empty.
        return this.companies != null ? new ArrayList<>(this.companies) : new ArrayList<>();
    }

    /**
     * A null or empty list is ignored. Otherwise the list replaces the companies, and companyIds
     * becomes their non-null ids joined by "|", e.g. "3|7".
     */
    public void setCompanies(ArrayList<Company> companies) {
        if (companies != null && !companies.isEmpty()) {
            // Collections2.transform returns a lazy view that does not support removal, so it is
            // copied into an ArrayList before the null ids are dropped. The ids keep the list's
            // order.
            Collection<Integer> ids = new ArrayList<>(Collections2.transform(companies, Company::getId));
            Iterables.removeIf(ids, Predicates.isNull());
            // For example, companies with ids 5 and null give "5", while the companies list below
            // keeps both entries.
            this.companyIds = Joiner.on("|").join(ids);
            // The RealmList is rebuilt rather than cleared, so a list object fetched earlier from
            // this customer keeps its old contents.
            this.companies = new RealmList<>();
            this.companies.addAll(companies);
        }
    }

    public Headquarter getParent() {
        return parent;
    }

    public void setParent(Headquarter parent) {
        this.parent = parent;
    }

    /**
     * When no address is set, this returns a new Address that is not kept on the customer.
     */
    public Address getAddress() {
        // For example, getAddress().getSearch() on a customer with no address gives "-".
        return address == null ? new Address() : address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public RealmList<Asset> getAssets() {
        return assets;
    }

    public void setAssets(RealmList<Asset> assets) {
        this.assets = assets;
    }

    /**
     * A branch reads as "Headquarter - Branch"; any other customer as its name. Never null.
     */
    public String getComposedName() {
        String ownName = name == null ? "" : name;
        // A parent whose name is null or empty is ignored, so only the customer's own name is
        // used. Parent "Acme" with a null own name gives "Acme - ".
        if (parent != null && !TextUtils.isEmpty(parent.getName())) {
            return parent.getName() + " - " + ownName;
        }
        return ownName;
    }

    @Override
    public String getTextFilter() {
        return getComposedName();
    }

    @Override
    public int compareTo(ISelectList o) {
        // Sorting by the composed name groups each headquarter's branches together under its name.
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
        dest.writeString(this.search);
        dest.writeString(this.type);
        dest.writeString(this.nationalRegistration);
        dest.writeString(this.email);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.contactName);
        dest.writeSerializable(this.createdAt);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeByte((byte) (this.deleted ? 1 : 0));
        dest.writeByte((byte) (this.headquarter ? 1 : 0));
        // Written through getCompanies, so a null list goes out as an empty one and
        // createTypedArrayList in the constructor always finds a list to read.
        dest.writeTypedList(getCompanies());
        dest.writeString(this.companyIds);
        dest.writeParcelable(this.parent, flags);
        dest.writeParcelable(this.avatar, flags);
        dest.writeSerializable(this.address);
        // This must stay last; the constructor casts the final Serializable it reads to
        // RealmList<Asset>.
        dest.writeSerializable(this.assets);
    }

    public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel source) {
            return new Customer(source);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };
}
