/*
 * Groups a segment's id with three lists, of user groups, service types and place levels, read
 * from "segmentUserGroup", "segmentServiceType" and "segmentPlaceLevel". Unlike PlaceResponse,
 * these getters return the fields unchanged, so a list whose key was absent comes back null rather
 * than empty and must be checked before iterating. The place-level list is stored as
 * placeLevelResponse even though its key is "segmentPlaceLevel".
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SegmentResponse {
    @SerializedName("id")
    private Integer id;
    @SerializedName("segmentUserGroup")
    private ArrayList<SegmentUserGroupResponse> segmentUserGroup;
    @SerializedName("segmentServiceType")
    private ArrayList<SegmentServiceTypeResponse> segmentServiceType;
    @SerializedName("segmentPlaceLevel")
    private ArrayList<SegmentPlaceLevelResponse> placeLevelResponse;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ArrayList<SegmentUserGroupResponse> getSegmentUserGroup() {
        return segmentUserGroup;
    }

    public void setSegmentUserGroup(ArrayList<SegmentUserGroupResponse> segmentUserGroup) {
        this.segmentUserGroup = segmentUserGroup;
    }

    public ArrayList<SegmentServiceTypeResponse> getSegmentServiceType() {
        return segmentServiceType;
    }

    public void setSegmentServiceType(ArrayList<SegmentServiceTypeResponse> segmentServiceType) {
        this.segmentServiceType = segmentServiceType;
    }

    public ArrayList<SegmentPlaceLevelResponse> getPlaceLevelResponse() {
        return placeLevelResponse;
    }

    public void setPlaceLevelResponse(ArrayList<SegmentPlaceLevelResponse> placeLevelResponse) {
        this.placeLevelResponse = placeLevelResponse;
    }

}
