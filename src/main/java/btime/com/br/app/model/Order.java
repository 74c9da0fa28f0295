/*
 * Realm-persisted service order keyed by a string uuid, holding its schedule, status flags, linked
 * customer, service, address, place and asset, plus lists of checklists, metadata, tags and
 * documents. Enum-valued fields (filter, type, priority) are kept as strings and parsed on each
 * read, and parse failures are logged through Crashlytics. Several getters hide a null by
 * returning a fresh object or a default rather than the stored field. Only getCheckLists keeps the
 * value it creates. Equality and hashing use the numeric id, not the uuid.
 */
package btime.com.br.app.model;

import android.net.Uri;
import android.text.TextUtils;

import btime.com.br.app.AutoMigration;
import btime.com.br.app.Snapshot;
import btime.com.br.app.enums.OrderType;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.enums.PriorityEnum;
import btime.com.br.core.util.Constants;
import btime.com.br.core.wrapper.Crashlytics;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Collections;
import java.util.Date;

public class Order extends RealmObject {

    /**
     * The uuid is the Realm primary key, so each stored order needs a distinct one, while equals
     * and hashCode look at id instead.
     */
    @PrimaryKey
    private String uuid;
    private String description;
    private Date createdAt;
    private Date scheduling;
    private boolean enabled;
    private boolean deleted;
    private Integer id;
    private String type;
    private Service service;
    private String filter;
    private Customer customer;
    private Date dateUploadServer;
    private String descriptionReason;
    private Integer reasonId;
    private Integer evidenceId;
    private String evidenceUri;
    /**
     * Each MigratedList annotation records the list's element type for AutoMigration.
     */
    @AutoMigration.MigratedList(listType = CheckList.class) private RealmList<CheckList> checkLists;
    private Address address;
    private String yearlyId;
    private Integer totalPhotos;
    private Date endDate;
    private Float actualDistance;
    private String companyName;
    private Place place;
    private String serviceId;
    @AutoMigration.MigratedList(listType = MetaData.class) private RealmList<MetaData> metaData;
    private String priority;
    @AutoMigration.MigratedList(listType = String.class) private RealmList<String> tags;
    private String customerCode;
    @AutoMigration.MigratedList(listType = Document.class) private RealmList<Document> documents;
    private Asset asset;
    private boolean offline;
    private Integer companyId;
    private Snapshot snapshot;

    private String search;

    public Order() { }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Date getCreatedAt() { return createdAt; }
    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }
    public Date getScheduling() { return scheduling; }
    public void setScheduling(Date scheduling) { this.scheduling = scheduling; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    /**
     * A missing customer yields a new empty Customer that is not assigned to the field, so edits
     * made to it are not kept on this order.
     */
    public Customer getCustomer() { return customer != null ? customer : new Customer(); }
    public void setCustomer(Customer customer) { this.customer = customer; }
    /**
     * Same unsaved fallback as getCustomer, with a new Service.
     */
    public Service getService() { return service != null ? service : new Service(); }
    public void setService(Service service) { this.service = service; }

    /**
     * Parses the stored name with Filter.valueOf. A null name or an unknown one throws, is logged,
     * and the order reads as RECEIVED; for example, a stored "FOO" gives RECEIVED.
     */
    public Filter getFilter() {

        Filter ret = null;

        try {

            ret = Filter.valueOf(filter);

        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return ret != null ? ret : Filter.RECEIVED;
    }

    /**
     * filterEnum must not be null; its toString is what getFilter later passes to valueOf.
     */
    public void setFilter(Filter filterEnum) { this.filter = filterEnum.toString(); }

    /**
     * Same parse-and-log steps as getFilter, falling back to OrderType.DEFAULT.
     */
    public OrderType getType() {

        OrderType ret = null;

        try {

            ret = OrderType.valueOf(type);

        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return ret != null ? ret : OrderType.DEFAULT;
    }

    /**
     * Takes a raw string without checking it, so a value that is not an OrderType name reads back
     * as DEFAULT.
     */
    public void setType(String type) { this.type = type; }
    public Date getDateUploadServer() { return dateUploadServer; }
    public void setDateUploadServer(Date dateUploadServer) { this.dateUploadServer = dateUploadServer; }
    /**
     * Null and empty ids both read as an empty string.
     */
    public String getServiceId() { return TextUtils.isEmpty(serviceId) ? "" : serviceId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }
    public Integer getReasonId() { return reasonId; }
    public void setReasonId(Integer reasonId) { this.reasonId = reasonId; }
    public String getDescriptionReason() { return descriptionReason; }
    public void setDescriptionReason(String descriptionReason) { this.descriptionReason = descriptionReason; }
    /**
     * Kept as a string. Null or empty reads as null, and any other value is parsed back into a
     * Uri.
     */
    public Uri getEvidenceUri() { return !TextUtils.isEmpty(evidenceUri) ? Uri.parse(evidenceUri) : null; }
    /**
     * evidenceUri must not be null, since its string form is what gets stored.
     */
    public void setEvidenceUri(Uri evidenceUri) { this.evidenceUri = evidenceUri.toString(); }
    public Integer getEvidenceId() { return evidenceId; }
    public void setEvidenceId(Integer evidenceId) { this.evidenceId = evidenceId; }
    /**
     * Unlike getDocuments and getTags, this creates the list and keeps it in the field, so items
     * added to the result stay on this order.
     */
    public RealmList<CheckList> getCheckLists() {

        if (checkLists == null)
            checkLists = new RealmList<>();

        return checkLists;
    }
    public void setCheckLists(RealmList<CheckList> checkLists) { this.checkLists = checkLists; }
    public String getYearlyId() { return yearlyId; }
    public void setYearlyId(String yearlyId) { this.yearlyId = yearlyId; }
    public Address getAddress() { return address != null ? address : new Address(); }
    public void setAddress(Address address) { this.address = address; }
    public Integer getTotalPhotos() { return totalPhotos; }
    public void setTotalPhotos(Integer totalPhotos) { this.totalPhotos = totalPhotos; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
    /**
     * A null distance reads as Constants.DEFAULT_DISTANCE, so callers never receive null here.
     */
    public Float getActualDistance() { return actualDistance == null ? Constants.DEFAULT_DISTANCE : actualDistance; }
    public void setActualDistance(Float actualDistance) { this.actualDistance = actualDistance; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getResumeToken() { return resumeToken; }
    public void setResumeToken(String resumeToken) { this.resumeToken = resumeToken; }
    /**
     * May return null, unlike getCheckLists and getDocuments.
     */
    public RealmList<MetaData> getMetaData() { return metaData; }
    public void setMetaData(RealmList<MetaData> metaData) { this.metaData = metaData; }

    /**
     * Unlike getFilter and getType there is no fallback: a null or unknown stored name is logged
     * and null is returned.
     */
    public PriorityEnum getPriority() {

        PriorityEnum ret = null;

        try {

            ret = PriorityEnum.valueOf(priority);

        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return ret;
    }
    /**
     * A null enum clears the stored name, which getPriority then reads as null.
     */
    public void setPriority(PriorityEnum priorityEnum) { this.priority = priorityEnum == null ? null : priorityEnum.toString(); }

    public String getCustomerCode() { return customerCode; }
    public void setCustomerCode(String customerCode) { this.customerCode = customerCode; }

    /**
     * Reports the flag as the string "1" for true or "0" for false rather than as a boolean.
     */
    public String isOverrideDistanceSort() { return overrideDistanceSort ? "1" : "0"; }
    public void setOverrideDistanceSort(boolean overrideDistanceSort) { this.overrideDistanceSort = overrideDistanceSort; }

    public Asset getAsset() { return asset != null ? asset : new Asset(); }
    public void setAsset(Asset asset) { this.asset = asset; }

    public boolean isOffline() { return offline; }
    public void setOffline(boolean offline) { this.offline = offline; }

    public Integer getCompanyId() { return companyId; }
    public void setCompanyId(Integer companyId) { this.companyId = companyId; }

    public Snapshot getSnapshot() { return snapshot; }
    public void setSnapshot(Snapshot snapshot) { this.snapshot = snapshot; }

    @Override
    public boolean equals(Object object) {

        // Two orders are equal only when this one has a non-null id and the other has the same id.
        // With a null id the method returns false.
        if (object instanceof Order && this.getId() != null)
        {
            Order that = (Order)object;
            return this.getId().equals(that.getId());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: orders with equal non-null ids share the id's hash, and an order
        // without an id falls back to the inherited hash.
        return this.getId() != null ? this.getId().hashCode() : super.hashCode();
    }

    public Place getPlace() {
        // Same unsaved fallback as getCustomer, with a new Place.
        return place != null ? place : new Place();
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Persisted like the fields above; its getter and setter appear earlier in the class.
     */
    private String resumeToken;

    private boolean overrideDistanceSort;

    /**
     * Returns a sorted copy of the stored list on every read; the stored list is left as is.
     */
    public RealmList<String> getTags() {

        // A null list reads as a new empty list that is not stored.
        if (tags == null)
        {
            return new RealmList<>();
        }

        // Because a copy is sorted, adding to the result does not change the order's tags; for
        // example, stored [b, a] reads as [a, b] while the field stays [b, a].
        RealmList<String> sorted = new RealmList<>();
        sorted.addAll(tags);
        Collections.sort(sorted);

        return sorted;
    }

    public void setTags(RealmList<String> tags) {

        this.tags = tags;
    }

    public void setSearch(String search) {

        this.search = search;
    }

    public RealmList<Document> getDocuments() {
        // A null list reads as a new empty list that is not assigned, so additions to it are not
        // kept. Compare getCheckLists, which stores the list it creates.
        return this.documents == null ? new RealmList<Document>() : this.documents;
    }

    public void setDocuments(RealmList<Document> documents) {
        this.documents = documents;
    }
}
