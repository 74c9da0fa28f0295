/*
 * Keeps one link of a segment to a service type as a Realm object with its own id and the service
 * type's id. The setters go through the realmSet$ accessors, which write the fields directly.
 */
package btime.com.br.app.model;

import io.realm.RealmObject;
import io.realm.btime_com_br_app_model_SegmentServiceTypeRealmProxyInterface;

/**
 * Realm-stored link of a segment to a service type.
 */
public class SegmentServiceType extends RealmObject implements btime_com_br_app_model_SegmentServiceTypeRealmProxyInterface {

    private Integer id;
    private Integer serviceTypeId;

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public void setServiceTypeId(Integer serviceTypeId) {
        realmSet$serviceTypeId(serviceTypeId);
    }

    /**
     * Only these accessors read the fields; there are no public getters, so reads go through the
     * proxy interface.
     */
    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer value) {
        this.id = value;
    }

    @Override
    public Integer realmGet$serviceTypeId() {
        return serviceTypeId;
    }

    @Override
    public void realmSet$serviceTypeId(Integer value) {
        this.serviceTypeId = value;
    }
}
