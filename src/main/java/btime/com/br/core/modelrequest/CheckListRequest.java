/*
 * Carries one checklist answer: its type and id, a value of any type T, an optional description,
 * and lists of documents and action plans. Every field is marked @Expose, so each is written even
 * by a Gson that keeps only exposed fields. The setters store values as given, except
 * setDescription, which turns an empty string into null. isEmpty then reports whether the four
 * core fields are all unset.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CheckListRequest<T> {

    @Expose
    @SerializedName("checklistType")
    private String checklistType;
    @Expose
    @SerializedName("checklistId")
    private Integer checklistId;
    @Expose
    @SerializedName("value")
    private T value;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Held as photos in Java but written under the JSON key documents.
     */
    @Expose
    @SerializedName("documents")
    private ArrayList<DocumentCheckList> photos;

    @Expose
    @SerializedName("actionPlans")
    private ArrayList<ActionPlanRequest> actionPlans;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getChecklistType() {
        return checklistType;
    }

    public void setChecklistType(String checklistType) {
        this.checklistType = checklistType;
    }

    public Integer getChecklistId() {
        return checklistId;
    }

    public void setChecklistId(Integer checklistId) {
        this.checklistId = checklistId;
    }

    public String getDescription() {
        return description;
    }

    /**
     * For example, setDescription("") stores null, while setDescription(" ") keeps the single
     * space, because only zero length counts as empty.
     */
    public void setDescription(String description) {
        // The field "description" must received null if is empty
        this.description = description != null && description.isEmpty() ? null : description;
    }

    public ArrayList<DocumentCheckList> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<DocumentCheckList> photos) {
        this.photos = photos;
    }

    /**
     * Ignores photos and actionPlans, so a request that holds only documents or action plans still
     * counts as empty.
     */
    public boolean isEmpty() {
        return checklistId == null && checklistType == null && value == null && description == null;
    }

    public ArrayList<ActionPlanRequest> getActionPlans() {
        return actionPlans;
    }

    public void setActionPlans(ArrayList<ActionPlanRequest> actionPlans) {
        this.actionPlans = actionPlans;
    }
}
