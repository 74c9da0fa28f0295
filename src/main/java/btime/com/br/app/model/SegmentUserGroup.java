/*
 * Keeps one link of a segment to a user group as a Realm object with its own id and the group's
 * id. Each public accessor goes through the matching realmGet$ or realmSet$ accessor, which reads
 * or writes the field directly.
 */
package btime.com.br.app.model;

import io.realm.RealmObject;
import io.realm.btime_com_br_app_model_SegmentUserGroupRealmProxyInterface;

/**
 * Realm-stored link of a segment to a user group.
 */
public class SegmentUserGroup extends RealmObject implements btime_com_br_app_model_SegmentUserGroupRealmProxyInterface {

    private Integer id;
    private Integer userGroupId;

    public void setId(Integer id) {
        realmSet$id(id);
    }

    /**
     * Returns null when no group id has been set.
     */
    public Integer getUserGroupId() {
        return realmGet$userGroupId();
    }

    public void setUserGroupId(Integer userGroupId) {
        realmSet$userGroupId(userGroupId);
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer value) {
        this.id = value;
    }

    @Override
    public Integer realmGet$userGroupId() {
        return userGroupId;
    }

    @Override
    public void realmSet$userGroupId(Integer value) {
        this.userGroupId = value;
    }
}
