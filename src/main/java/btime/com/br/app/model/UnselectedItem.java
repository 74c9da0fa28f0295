/*
 * Immutable pair of a select-list item and an int position, both set only by the constructor since
 * no setters exist.
 */
package btime.com.br.app.model;

import btime.com.br.app.interfaces.ISelectList;

public class UnselectedItem {
    private ISelectList item;
    private int position;

    public UnselectedItem(ISelectList item, int position) {
        this.item = item;
        this.position = position;
    }

    public ISelectList getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }
}
