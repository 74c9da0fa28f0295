package btime.com.br.app.model;

import btime.com.br.app.interfaces.ISelectList;

/**
 * Pairs a list item with an int position; the counterpart of UnselectedItem.
 */
public class SelectedItem {
    private ISelectList item;
    private int position;

    public SelectedItem(ISelectList item, int position) {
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
