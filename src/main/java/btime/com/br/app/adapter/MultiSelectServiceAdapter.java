/*
 * Search adapter variant that displays the caller's list itself, with a filter that only defers to
 * the parent and is marked deprecated.
 */
package btime.com.br.app.adapter;

import android.content.Context;

import btime.com.br.app.interfaces.ISelectList;

import java.util.ArrayList;

public class MultiSelectServiceAdapter extends SearchViewAdapter {

    public MultiSelectServiceAdapter(ArrayList<? extends ISelectList> selectLists) {
        super(selectLists);
        // Replaces the copy the superclass made with the caller's own list object, so the adapter
        // and the caller share that list.
        this.selectLists = selectLists;
    }

    @Deprecated
    @Override
    public int filter(Context context, String text) {
        return super.filter(context, text);
    }
}
