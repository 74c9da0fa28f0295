/*
 * Turns segment user-group responses into SegmentUserGroup models, copying each id and user group
 * id. The list overload keeps input order and sends every item to the single-item overload. No
 * state is kept between calls.
 */
package btime.com.br.app.mapper;

import btime.com.br.app.model.SegmentUserGroup;
import btime.com.br.core.modelresponse.SegmentUserGroupResponse;

import java.util.ArrayList;

public class SegmentUserGroupMapper {


    public ArrayList<SegmentUserGroup> toSegmentUserGroup(ArrayList<SegmentUserGroupResponse> response){
        ArrayList<SegmentUserGroup> segmentUserGroups = new ArrayList<>();
        for (SegmentUserGroupResponse userGroups : response) {

            segmentUserGroups.add(toSegmentUserGroup(userGroups));
        }
        return segmentUserGroups;
    }

    public SegmentUserGroup toSegmentUserGroup(SegmentUserGroupResponse response){

        SegmentUserGroup segmentUserGroup = new SegmentUserGroup();

        segmentUserGroup.setId(response.getId());
        segmentUserGroup.setUserGroupId(response.getUserGroupId());

        return segmentUserGroup;
    }
}
