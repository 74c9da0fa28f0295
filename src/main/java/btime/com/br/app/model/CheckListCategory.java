/*
 * Realm model of a checklist category: a boxed id, which stays null until set, and a display name,
 * with plain getters and setters.
 */
package btime.com.br.app.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm-stored category that groups checklist items under a header.
 */
public class CheckListCategory extends RealmObject implements Serializable {

    private Integer id;
    private String name;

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
}
