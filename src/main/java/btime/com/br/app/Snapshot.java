/*
 * Stores one record in Realm, keyed by uuid, holding an annotation, a category, a question title
 * and a list of photos, all read and written through plain getters and setters.
 */
package btime.com.br.app;

import btime.com.br.app.model.Photo;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Snapshot extends RealmObject {

    /**
     * The uuid must be unique among stored Snapshot objects because Realm uses it as the primary
     * key.
     */
    @PrimaryKey
    private String uuid;
    private String annotation;
    private String category;
    private String questionTitle;

    @AutoMigration.MigratedList(listType = Photo.class)
    private RealmList<Photo> photos;

    public String getUuid() { return uuid; }

    public void setUuid(String uuid) { this.uuid = uuid; }

    public String getAnnotation() { return annotation; }

    public void setAnnotation(String annotation) { this.annotation = annotation; }

    public String getCategory() { return category; }

    public void setCategory(String category) { this.category = category; }

    /**
     * When photos is null, this returns a new empty RealmList that is not assigned to the field,
     * so items added to it do not reach this object; attach a list with setPhotos instead.
     */
    public RealmList<Photo> getPhotos() {
        if (photos == null) {
            return new RealmList<>();
        }
        return photos;
    }

    public void setPhotos(RealmList<Photo> photos) { this.photos = photos; }

    public String getQuestionTitle() { return questionTitle; }

    public void setQuestionTitle(String questionTitle) { this.questionTitle = questionTitle; }
}
