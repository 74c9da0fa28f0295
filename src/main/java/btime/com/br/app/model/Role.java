package btime.com.br.app.model;

import btime.com.br.app.interfaces.ISelectList;

/**
 * A user role as a selection-list item; name is the label shown for it.
 */
public class Role implements ISelectList {

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTextFilter() {
        return name == null ? "" : name;
    }

    @Override
    public int compareTo(ISelectList o) {
        return getTextFilter().compareTo(o.getTextFilter());
    }
}
