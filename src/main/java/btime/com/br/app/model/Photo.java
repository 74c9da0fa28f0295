/*
 * Realm-persisted photo record keyed by its local URI string, with the bitmap held only in memory
 * because @Ignore keeps Realm from storing it. URIs are stored as strings and parsed into Uri on
 * read. Getters normalise missing values: an empty uploaded URI reads as null, a missing subtitle
 * or URL as an empty string, and a missing gallery flag as false.
 */
package btime.com.br.app.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Photo extends RealmObject implements Serializable  {

    private Integer photoId;

    /**
     * As the primary key, the local URI string must differ between stored photos.
     */
    @PrimaryKey
    private String photoUri;

    @Ignore
    private Bitmap photoBitmap;

    private String uploadedUri;

    private String subtitle;

    private String uploadedSubtitle;

    private Integer serviceOrderId;

    private Boolean photoFromGallery;

    private String photoUrl;

    public Photo() { }

    public Integer getPhotoId() { return photoId; }

    public void setPhotoId(Integer photoId) {
        this.photoId = photoId;
    }

    public Uri getPhotoUri() { return Uri.parse(photoUri); }

    /**
     * imageUri must not be null, since its string form is what gets stored.
     */
    public void setPhotoUri(Uri imageUri) { this.photoUri = imageUri.toString(); }

    public void setPhotoUri(String imageUri) { this.photoUri = imageUri; }

    /**
     * Returns the stored key string as is, without parsing it into a Uri.
     */
    public String getUriString() { return this.photoUri; }

    public Uri getUploadedUri() { return TextUtils.isEmpty(uploadedUri) ? null : Uri.parse(uploadedUri); }

    public void setUploadedUri(String uploadedUri) { this.uploadedUri = uploadedUri; }

    /**
     * Trims only the returned value and leaves the stored one unchanged; for example, " front "
     * reads as "front".
     */
    public String getSubtitle() { return TextUtils.isEmpty(subtitle) ? "" : subtitle.trim(); }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public Bitmap getPhotoBitmap() { return photoBitmap; }

    public void setPhotoBitmap(Bitmap photoBitmap) { this.photoBitmap = photoBitmap; }

    /**
     * A null flag reads as false.
     */
    public Boolean getPhotoFromGallery() { return this.photoFromGallery == null ? false : this.photoFromGallery; }

    public void setPhotoFromGallery(Boolean photoFromGallery) {
        this.photoFromGallery = photoFromGallery;
    }

    public String getPhotoUrl() { return this.photoUrl == null ? "" : this.photoUrl; }

    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }

}
