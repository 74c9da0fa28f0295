/*
 * Photo view holder callbacks for selecting, replacing, recaptioning and deleting a Photo;
 * selection takes any number of URIs.
 */
package btime.com.br.app.listerner;

import android.net.Uri;

import btime.com.br.app.model.Photo;

public interface PhotoViewHolderListerner extends ViewHolderListerner {
    void onPhotoSelected(Photo photo, Uri... path);

    void onPhotoChanged(Photo photo, Uri path);

    void onPhotoSubtitleChanged(Photo photo);

    void onPhotoDeleted(Photo photo);
}
