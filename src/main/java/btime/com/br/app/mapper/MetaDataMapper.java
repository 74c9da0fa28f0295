/*
 * Maps metadata responses to an unmanaged RealmList of MetaData label and value pairs, keeping the
 * input order.
 */
package btime.com.br.app.mapper;

import btime.com.br.app.model.MetaData;
import btime.com.br.core.modelresponse.MetaDataResponse;

import io.realm.RealmList;

import java.util.ArrayList;

public class MetaDataMapper {

    public RealmList<MetaData> toMetaDataResponse(ArrayList<MetaDataResponse> metaDataResponseArrayList) {
        RealmList<MetaData> metaDataArrayList = new RealmList<>();
        for (MetaDataResponse metaDataResponse : metaDataResponseArrayList) {
            metaDataArrayList.add(toMetadata(metaDataResponse));
        }
        return metaDataArrayList;
    }

    /**
     * A null response still yields an empty MetaData, so the output always has as many entries as
     * the input.
     */
    private MetaData toMetadata(MetaDataResponse metaDataResponse) {
        MetaData metaData = new MetaData();
        if (metaDataResponse != null) {
            metaData.setLabel(metaDataResponse.getLabel());
            metaData.setValue(metaDataResponse.getValue());
        }
        return metaData;
    }

}
