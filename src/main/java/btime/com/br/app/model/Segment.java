/*
 * Keeps a segment as a Realm object keyed by an Integer id, holding three lists of link objects:
 * place levels, service types and user groups. Each public accessor delegates to a realmGet$ or
 * realmSet$ accessor that reads or writes the field directly. Each MigratedList annotation gives
 * AutoMigration the element class of its list. Place levels and service types have setters only;
 * user groups can also be read back.
 */
package btime.com.br.app.model;

import btime.com.br.app.AutoMigration;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.btime_com_br_app_model_SegmentRealmProxyInterface;

/**
 * Realm-stored segment, keyed by id: the place levels, service types and user groups it ties
 * together.
 */
public class Segment extends RealmObject implements btime_com_br_app_model_SegmentRealmProxyInterface {

    @PrimaryKey
    private Integer id;
    /**
     * Any of the three lists may be null until its setter is called.
     */
    @AutoMigration.MigratedList(listType = SegmentPlaceLevel.class)
    private RealmList<SegmentPlaceLevel> segmentPlaceLevels;
    @AutoMigration.MigratedList(listType = SegmentServiceType.class)
    private RealmList<SegmentServiceType> segmentServiceTypes;
    @AutoMigration.MigratedList(listType = SegmentUserGroup.class)
    private RealmList<SegmentUserGroup> segmentUserGroups;

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    /**
     * Stores the list reference as given; later changes to the caller's list show through the
     * segment, and null is accepted.
     */
    public void setSegmentPlaceLevels(RealmList<SegmentPlaceLevel> segmentPlaceLevels) {
        realmSet$segmentPlaceLevels(segmentPlaceLevels);
    }

    public void setSegmentServiceTypes(RealmList<SegmentServiceType> segmentServiceTypes) {
        realmSet$segmentServiceTypes(segmentServiceTypes);
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this segment's user
     * groups.
     */
    public RealmList<SegmentUserGroup> getSegmentUserGroups() {
        return realmGet$segmentUserGroups();
    }

    public void setSegmentUserGroups(RealmList<SegmentUserGroup> segmentUserGroups) {
        realmSet$segmentUserGroups(segmentUserGroups);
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
    public RealmList<SegmentPlaceLevel> realmGet$segmentPlaceLevels() {
        return segmentPlaceLevels;
    }

    @Override
    public void realmSet$segmentPlaceLevels(RealmList<SegmentPlaceLevel> value) {
        this.segmentPlaceLevels = value;
    }

    @Override
    public RealmList<SegmentServiceType> realmGet$segmentServiceTypes() {
        return segmentServiceTypes;
    }

    @Override
    public void realmSet$segmentServiceTypes(RealmList<SegmentServiceType> value) {
        this.segmentServiceTypes = value;
    }

    @Override
    public RealmList<SegmentUserGroup> realmGet$segmentUserGroups() {
        return segmentUserGroups;
    }

    @Override
    public void realmSet$segmentUserGroups(RealmList<SegmentUserGroup> value) {
        this.segmentUserGroups = value;
    }
}
