/*
 * Builds Photo models from server document responses for a checklist, downloading each image and
 * skipping documents the checklist already holds. The list method runs the single method on each
 * response and keeps only the non-null results. The single method fills in the photo and marks it
 * as uploaded through PhotoController, using the session.
 */
package btime.com.br.app.mapper;

import android.content.Context;
import android.text.TextUtils;

import btime.com.br.app.Session;
import btime.com.br.app.controller.PhotoController;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.Photo;
import btime.com.br.core.modelresponse.DocumentResponse;
import btime.com.br.core.util.ImageUtils;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PhotoMapper {

    Context context;

    Session session;


    /**
     * A null or empty input gives an empty list.
     */
    List<Photo> fromDocumentResponse(List<DocumentResponse> documentResponses, boolean fromGallery, CheckList checkList) {
        List<Photo> photos = new ArrayList<>();
        if (documentResponses != null && !documentResponses.isEmpty()) {
            for (DocumentResponse documentResponse : documentResponses) {
                Photo photo = fromDocumentResponse(documentResponse, fromGallery, checkList);
                if (photo != null) {
                    photos.add(photo);
                }
            }
        }
        return photos;
    }

    Photo fromDocumentResponse(DocumentResponse documentResponse, boolean fromGallery, CheckList checkList) {

        // Ids of photos already in the checklist, rebuilt on each call. A response whose id is
        // among them returns null, as do a null response and one with an empty image URL.
        List<Integer> photosId = new ArrayList<>();
        if (checkList != null) {
            photosId.addAll(Lists.transform(checkList.getPhotos(), Photo::getPhotoId));
        }
        if (documentResponse != null && !TextUtils.isEmpty(documentResponse.getUrlImage()) &&
                !photosId.contains(documentResponse.getId())) {
            Photo photo = new Photo();
            // An IOException from the download is logged through the Crashlytics wrapper, and
            // mapping carries on.
            try {
                photo.setPhotoUri(ImageUtils.downloadPicture(context, documentResponse.getUrlImage()));
            } catch (IOException e) {
                Crashlytics.logException(e);
            } finally {
                // The finally block fills in the photo even after a failed download; when no uri
                // was stored, a random UUID takes its place.
                if (TextUtils.isEmpty(photo.getUriString())) {
                    photo.setPhotoUri(UUID.randomUUID().toString());
                }
                photo.setPhotoId(documentResponse.getId());
                photo.setSubtitle(documentResponse.getCaption());
                PhotoController.getInstance().markPhotoAsUploaded(photo, session);
                photo.setPhotoFromGallery(fromGallery);
                photo.setPhotoUrl(documentResponse.getUrlImage());
            }
            return photo;
        } else {
            return null;
        }
    }

}
