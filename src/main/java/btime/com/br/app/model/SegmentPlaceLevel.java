/*
 * Keeps one link of a segment to a place level as a Realm object, with both the level's id and the
 * PlaceLevel object. Its setters write the fields directly.
 */
package btime.com.br.app.model;

import io.realm.RealmObject;

/**
 * Realm-stored link of a segment to a place level.
 */
public class SegmentPlaceLevel extends RealmObject {

    private Integer id;
    private Integer placeLevelId;
    /**
     * Held alongside placeLevelId; the setters don't keep the two in step.
     */
    private PlaceLevel placeLevel;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPlaceLevelId(Integer placeLevelId) {
        this.placeLevelId = placeLevelId;
    }

    public void setPlaceLevel(PlaceLevel placeLevel) {
        this.placeLevel = placeLevel;
    }
}
