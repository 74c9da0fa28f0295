/*
 * Select-list item named by a plain string, used as a user session's workspace; a null name reads
 * as empty.
 */
package btime.com.br.app.model;

import btime.com.br.app.interfaces.ISelectList;

public class Workspace implements ISelectList {
    private String name;

    public String getName() {
        if (name == null) {
            return "";
        }

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTextFilter() {
        return getName();
    }

    /**
     * Case-sensitive ordering by name, unlike User, which compares uppercased names.
     */
    @Override
    public int compareTo(ISelectList listItem) {
        return getTextFilter().compareTo(listItem.getTextFilter());
    }
}
