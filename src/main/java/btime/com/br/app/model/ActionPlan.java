package btime.com.br.app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Realm-stored action plan of a checklist item, keyed by uuid: what is to be done (the offline
 * checklist of an action-plan service), by whom (user) and why (description).
 */
public class ActionPlan extends RealmObject implements Serializable {

    @PrimaryKey
    private String uuid;
    private String name;
    private String description;
    /**
     * The idByServiceOrder of the checklist item this plan was opened from.
     */
    private String parentReference;
    private OfflineChecklist offlineChecklist;
    private User user;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParentReference() {
        return parentReference;
    }

    public void setParentReference(String parentReference) {
        this.parentReference = parentReference;
    }

    public OfflineChecklist getOfflineChecklist() {
        return offlineChecklist;
    }

    public void setOfflineChecklist(OfflineChecklist offlineChecklist) {
        this.offlineChecklist = offlineChecklist;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
