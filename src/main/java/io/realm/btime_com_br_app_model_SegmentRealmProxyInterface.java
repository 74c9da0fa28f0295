/*
 * Declares paired get and set accessors through which Realm reads and writes a segment record: a
 * boxed Integer id, which may be null, and three RealmList links to place-level, service-type and
 * user-group objects.
 */
package io.realm;

import btime.com.br.app.model.SegmentPlaceLevel;
import btime.com.br.app.model.SegmentServiceType;
import btime.com.br.app.model.SegmentUserGroup;

public interface btime_com_br_app_model_SegmentRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public RealmList<SegmentPlaceLevel> realmGet$segmentPlaceLevels();
    public void realmSet$segmentPlaceLevels(RealmList<SegmentPlaceLevel> value);
    public RealmList<SegmentServiceType> realmGet$segmentServiceTypes();
    public void realmSet$segmentServiceTypes(RealmList<SegmentServiceType> value);
    public RealmList<SegmentUserGroup> realmGet$segmentUserGroups();
    public void realmSet$segmentUserGroups(RealmList<SegmentUserGroup> value);
}
