/*
 * Reads Segment rows by their links to place levels, service types and user groups. It also prunes
 * segments whose ids are not kept. Each list condition matches when any linked element satisfies
 * it.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.Segment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;

public class SegmentDao extends BaseDao {

    public void deleteAllWithoutIds(Realm realm, Collection<Integer> ids) {
        // Null or empty ids delete nothing; otherwise every segment with an id outside the set
        // goes to deleteAll.
        if (ids != null && !ids.isEmpty()) {
            RealmResults<Segment> results = realm.where(Segment.class)
                    .not().in("id", ids.toArray(new Integer[0]))
                    .findAll();

            deleteAll(realm, results);
        }
    }

    public RealmResults<Segment> getCommonSegments(Realm realm, Collection<Integer> segmentLevelsIds, Integer serviceTypeId, Integer userGroupId) {
        // A segment matches when any of its place levels is in the set, any of its service types
        // equals serviceTypeId, and any of its user groups equals userGroupId.
        return realm.where(Segment.class)
                .in("segmentPlaceLevels.placeLevelId", segmentLevelsIds.toArray(new Integer[0]))
                .and()
                .equalTo("segmentServiceTypes.serviceTypeId", serviceTypeId)
                .and()
                .equalTo("segmentUserGroups.userGroupId", userGroupId)
                .findAll();
    }

    public RealmResults<Segment> getExclusivePlaceLevelSegments(Realm realm, Collection<Integer> segmentLevelsIds, Integer userGroupId) {
        // Same place-level and user-group test, but only segments with no service types at all
        // qualify.
        return realm.where(Segment.class)
                .in("segmentPlaceLevels.placeLevelId", segmentLevelsIds.toArray(new Integer[0]))
                .and()
                .isEmpty("segmentServiceTypes")
                .and()
                .equalTo("segmentUserGroups.userGroupId", userGroupId)
                .findAll();
    }

    public RealmResults<Segment> getExclusiveServiceTypeSegments(Realm realm, Integer serviceTypeId, Integer userGroupId) {
        // The mirror case: the service type and user group must match, and the segment must have
        // no place levels.
        return realm.where(Segment.class)
                .equalTo("segmentServiceTypes.serviceTypeId", serviceTypeId)
                .and()
                .isEmpty("segmentPlaceLevels")
                .and()
                .equalTo("segmentUserGroups.userGroupId", userGroupId)
                .findAll();
    }
}
