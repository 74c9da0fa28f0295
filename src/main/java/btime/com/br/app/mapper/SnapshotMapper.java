/*
 * Builds Snapshot models from snapshot responses, fetching each referenced document through
 * documentsApi and turning it into a Photo with photoMapper. Both dependencies are filled in by
 * SnapshotMapper_.
 */
package btime.com.br.app.mapper;

import btime.com.br.app.Snapshot;
import btime.com.br.app.model.Photo;
import btime.com.br.core.api.documents.DocumentsApi;
import btime.com.br.core.modelresponse.DocumentResponse;
import btime.com.br.core.modelresponse.SnapshotResponse;

import io.realm.RealmList;

import java.util.UUID;

class SnapshotMapper {

    DocumentsApi documentsApi;

    PhotoMapper photoMapper;

    /**
     * Returns null for a null response. A fresh random UUID is assigned on each call, so mapping
     * the same response twice gives two different uuids.
     */
    Snapshot fromSnapShotResponse(SnapshotResponse snapshotResponse) {
        if (snapshotResponse != null) {
            Snapshot snapshot = new Snapshot();
            snapshot.setUuid(UUID.randomUUID().toString());
            snapshot.setAnnotation(snapshotResponse.getDescription());
            snapshot.setCategory(snapshotResponse.getCheckListCategoryName());
            snapshot.setQuestionTitle(snapshotResponse.getQuestionTitle());
            snapshot.setPhotos(downloadPhotos(snapshotResponse));
            return snapshot;
        }
        return null;
    }

    private RealmList<Photo> downloadPhotos(SnapshotResponse snapshotResponse) {
        RealmList<Photo> photos = new RealmList<>();

        // Documents without an id are skipped; the others are fetched one at a time in response
        // order, with one getDocument call each.
        for (DocumentResponse document : snapshotResponse.getDocumentResponse()) {
            if (document.getDocumentId() != null) {
                DocumentResponse documentResponse = documentsApi.getDocument(document.getDocumentId());
                photos.add(photoMapper.fromDocumentResponse(documentResponse, false, null));
            }
        }

        return photos;
    }
}
