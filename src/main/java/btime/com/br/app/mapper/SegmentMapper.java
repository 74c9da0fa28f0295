/*
 * Builds Segment models from segment responses, together with their place-level, service-type and
 * user-group children. toSegments opens one Realm from baseDao and passes it to every toSegment
 * call, where only the place-level mapper uses it, then closes it after the loop. The three child
 * mappers and baseDao are injected by SegmentMapper_.
 */
package btime.com.br.app.mapper;

import btime.com.br.app.database.BaseDao;
import btime.com.br.app.model.Segment;
import btime.com.br.app.model.SegmentPlaceLevel;
import btime.com.br.app.model.SegmentServiceType;
import btime.com.br.app.model.SegmentUserGroup;
import btime.com.br.core.modelresponse.SegmentResponse;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public class SegmentMapper {


    SegmentPlaceLevelMapper segmentPlaceLevelMapper;

    SegmentServiceTypeMapper segmentServiceTypeMapper;

    SegmentUserGroupMapper segmentUserGroupMapper;

    BaseDao baseDao;

    public ArrayList<Segment> toSegments(ArrayList<SegmentResponse> response) {
        ArrayList<Segment> segments = new ArrayList<>();
        // The Realm is shared across all items and is closed only after the last one is mapped.
        Realm mRealm = baseDao.getInstance();
        for (SegmentResponse segemntResponse: response) {
            segments.add(toSegment(mRealm, segemntResponse));
        }
        mRealm.close();
        return segments;
    }

    /**
     * Each child list is filled only when its response list is non-null. A null list leaves that
     * Segment field unset, while an empty list sets an empty RealmList. Children keep the response
     * order.
     */
    private Segment toSegment(Realm realm, SegmentResponse response){
        Segment segment = new Segment();

        segment.setId(response.getId());

        if(response.getPlaceLevelResponse() != null) {
            RealmList<SegmentPlaceLevel> segmentPlaceLevels = new RealmList<>();
            segmentPlaceLevels.addAll(segmentPlaceLevelMapper.toSegmentPlaceLevel(realm, response.getPlaceLevelResponse()));
            segment.setSegmentPlaceLevels(segmentPlaceLevels);
        }

        if(response.getSegmentServiceType() != null) {
            RealmList<SegmentServiceType> segmentServiceTypes = new RealmList<>();
            segmentServiceTypes.addAll(segmentServiceTypeMapper.toSegmentServiceType(response.getSegmentServiceType()));
            segment.setSegmentServiceTypes(segmentServiceTypes);
        }

        if(response.getSegmentUserGroup() != null) {
            RealmList<SegmentUserGroup> segmentUserGroups = new RealmList<>();
            segmentUserGroups.addAll(segmentUserGroupMapper.toSegmentUserGroup(response.getSegmentUserGroup()));
            segment.setSegmentUserGroups(segmentUserGroups);
        }

        return segment;
    }
}
