/*
 * Realm record, keyed by an integer id, whose name feeds the select-list filter text and ordering.
 */
package btime.com.br.app.model;

import btime.com.br.app.interfaces.ISelectList;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UnproductiveType extends RealmObject implements ISelectList {
    @PrimaryKey
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Orders by uppercased name, so case does not affect the sort; a null name throws in
     * getTextFilter, unlike User, which maps null to empty.
     */
    @Override
    public int compareTo(ISelectList listItem) {
        return getTextFilter().compareTo(listItem.getTextFilter());
    }

    @Override
    public String getTextFilter() {
        return getName().toUpperCase();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
