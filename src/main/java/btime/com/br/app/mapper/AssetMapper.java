/*
 * Maps asset responses into view-layer Asset objects, either one at a time or as a whole list.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import btime.com.br.app.model.Asset;
import btime.com.br.core.modelresponse.AssetResponse;

import java.util.ArrayList;

public class AssetMapper {
    /**
     * Assigned from the application context by AssetMapper_'s init_.
     */
    Context context;

    /**
     * A null list yields an empty list instead of null. Each element goes through the single-item
     * overload, and input order is kept.
     */
    ArrayList<Asset> toAsset(ArrayList<AssetResponse> assetResponses) {
        ArrayList<Asset> assets = new ArrayList<>();
        if (assetResponses != null)
            for (AssetResponse assetResponse : assetResponses)
                assets.add(toAsset(assetResponse));
        return assets;
    }

    Asset toAsset(AssetResponse assetResponse) {
        Asset asset = new Asset();
        asset.setId(assetResponse.getId());
        // Factory, model and type are flattened to their names, so each of these nested objects
        // must be non-null.
        asset.setFactory(assetResponse.getFactory().getName());
        asset.setModel(assetResponse.getModel().getName());
        asset.setType(assetResponse.getType().getName());
        asset.setFirstIdentifier(assetResponse.getFirstIdentifier());
        asset.setSecondIdentifier(assetResponse.getSecondIdentifier());
        asset.setThirdIdentifier(assetResponse.getThirdIdentifier());
        return asset;
    }
}
