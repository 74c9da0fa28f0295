/*
 * Stores a place level in Realm with a uuid primary key, alongside a separate numeric id, a name
 * and a levelId, all reached through plain getters and setters.
 */
package btime.com.br.app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PlaceLevel extends RealmObject {

    @PrimaryKey
    private String uuid;

    private Integer id;
    private String name;
    private Integer levelId;

    public PlaceLevel() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }
}
