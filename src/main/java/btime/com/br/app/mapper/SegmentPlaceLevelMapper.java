/*
 * Converts segment place-level responses into SegmentPlaceLevel models, one per response in input
 * order, handing each nested place level to placeMapper together with the caller's Realm.
 */
package btime.com.br.app.mapper;

import btime.com.br.app.model.SegmentPlaceLevel;
import btime.com.br.core.modelresponse.SegmentPlaceLevelResponse;

import io.realm.Realm;

import java.util.ArrayList;

public class SegmentPlaceLevelMapper {


    PlaceMapper placeMapper;

    public ArrayList<SegmentPlaceLevel> toSegmentPlaceLevel(Realm realm, ArrayList<SegmentPlaceLevelResponse> responses){
        ArrayList<SegmentPlaceLevel> segmentPlaceLevels = new ArrayList<>();
        for (SegmentPlaceLevelResponse response : responses) {

            segmentPlaceLevels.add(toSegmentPlaceLevel(realm, response));
        }
        return segmentPlaceLevels;
    }

    /**
     * Copies the id and the place level id. The nested place level is set only when the response
     * includes one; otherwise it stays unset and the id is the only link.
     */
    public SegmentPlaceLevel toSegmentPlaceLevel(Realm realm, SegmentPlaceLevelResponse response){

        SegmentPlaceLevel segmentPlaceLevel = new SegmentPlaceLevel();

        segmentPlaceLevel.setId(response.getId());
        segmentPlaceLevel.setPlaceLevelId(response.getPlaceLevelId());
        if(response.getPlaceLevelResponse() != null) {
            segmentPlaceLevel.setPlaceLevel(placeMapper.toPlaceLevel(realm, response.getPlaceLevelResponse()));
        }

        return segmentPlaceLevel;
    }
}
