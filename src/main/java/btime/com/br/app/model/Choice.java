package btime.com.br.app.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm-stored option of a choice or pendency question. A choice is identified by its id: two
 * choices with the same id are equal, and the views use hashCode as the option's view id.
 */
public class Choice extends RealmObject implements Serializable {

    private String id;
    private String value;

    public Choice() {
    }

    public Choice(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Choice && (id == null ? ((Choice) obj).id == null : id.equals(((Choice) obj).id));
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
