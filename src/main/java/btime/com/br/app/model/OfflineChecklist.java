/*
 * Keeps the checklists of one service offline as a Realm record keyed by service id, linking the
 * Service and storing the company ids as one pipe-separated string built by setCompanies. In
 * selection lists it is shown and ordered by the service's text capitalised through StringUtil, or
 * by an empty string when no service is linked. Parcelling carries the service id, service and
 * company ids but not the checklist JSON, so an unparcelled copy has a null checklistsJson.
 */
package btime.com.br.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.util.StringUtil;

import com.google.common.base.Joiner;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stores the checklists of a service as JSON, together with the ids of the companies they belong to.
 */
public class OfflineChecklist extends RealmObject implements ISelectList, Parcelable{

    @PrimaryKey
    private String serviceId;
    private Service service;
    private String checklistsJson;
    private String companyIds;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public String getChecklistsJson() {
        return checklistsJson;
    }

    public void setChecklistsJson(String checklistsJson) {
        this.checklistsJson = checklistsJson;
    }

    public void setCompanies(Collection<Company> companies) {
        // A null or empty collection returns early and leaves any earlier companyIds in place
        // rather than clearing them.
        if(companies == null || companies.isEmpty())
            return;

        // Copying the lazily transformed view into an ArrayList lets null ids be dropped without
        // touching the caller's collection.
        Collection<Integer> collection = new ArrayList<>(Collections2.transform(companies, Company::getId));
        // If every id is null the list ends up empty and companyIds becomes an empty string.
        Iterables.removeIf(collection, Predicates.isNull());
        // Example: ids 3, null, 7 give "3|7".
        this.companyIds = Joiner.on("|").join(collection);
    }

    @Override
    public String getTextFilter() {
        if(getService() != null) {
            return StringUtil.capitalize(getService().getTextFilter());
        }
        return "";
    }

    @Override
    public int compareTo(ISelectList o) {
        return getTextFilter().compareTo(o.getTextFilter());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceId);
        dest.writeParcelable(this.service, flags);
        dest.writeString(this.companyIds);
    }

    public OfflineChecklist() {
    }

    private OfflineChecklist(Parcel in) {
        this.serviceId = in.readString();
        this.service = in.readParcelable(Service.class.getClassLoader());
        this.companyIds = in.readString();
    }

    public static final Parcelable.Creator<OfflineChecklist> CREATOR = new Parcelable.Creator<OfflineChecklist>() {
        @Override
        public OfflineChecklist createFromParcel(Parcel source) {
            return new OfflineChecklist(source);
        }

        @Override
        public OfflineChecklist[] newArray(int size) {
            return new OfflineChecklist[size];
        }
    };
}
