/*
 * Turns segment service-type responses into SegmentServiceType models, copying only each id and
 * service type id. The list overload maps items one by one, in input order, through the
 * single-item overload. It keeps no state and needs no Realm.
 */
package btime.com.br.app.mapper;

import btime.com.br.app.model.SegmentServiceType;
import btime.com.br.core.modelresponse.SegmentServiceTypeResponse;

import java.util.ArrayList;

public class SegmentServiceTypeMapper {


    public ArrayList<SegmentServiceType> toSegmentServiceType(ArrayList<SegmentServiceTypeResponse> response){
        ArrayList<SegmentServiceType> segmentServiceTypes = new ArrayList<>();
        for (SegmentServiceTypeResponse types : response) {

            segmentServiceTypes.add(toSegmentServiceType(types));
        }
        return segmentServiceTypes;
    }

    public SegmentServiceType toSegmentServiceType(SegmentServiceTypeResponse response){

        SegmentServiceType segmentServiceType = new SegmentServiceType();

        segmentServiceType.setId(response.getId());
        segmentServiceType.setServiceTypeId(response.getServiceTypeId());

        return segmentServiceType;
    }
}
