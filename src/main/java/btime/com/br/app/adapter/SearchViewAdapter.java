/*
 * Shows a list of ISelectList items that can be narrowed by a text search. The full set and the
 * currently shown subset are kept in separate lists. filter rebuilds the shown subset from the
 * full set and redraws. The row style comes from one adapter-wide Type rather than per-row view
 * types.
 */
package btime.com.br.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.util.StringUtil;
import btime.com.br.app.viewholder.MultiSelectCustomerViewHolder;
import btime.com.br.app.viewholder.MultiSelectViewHolder;
import btime.com.br.app.viewholder.SearchViewHolder;
import btime.com.br.app.viewholder.ViewHolderBind;

import java.util.ArrayList;

public class SearchViewAdapter extends RecyclerView.Adapter<ViewHolderBind<ISelectList>> {

    /**
     * This is the full unfiltered set that every filter call searches. The constructor's copy
     * keeps it independent of the caller's list.
     */
    private ArrayList<? extends ISelectList> selectListsAll;
    /**
     * The subset currently displayed; filter replaces it.
     */
    protected ArrayList<? extends ISelectList> selectLists;

    private Type type = Type.SINGLE_SELECT;

    public SearchViewAdapter(ArrayList<? extends ISelectList> selectLists) {
        this.selectListsAll = new ArrayList<>(selectLists);
        this.selectLists = new ArrayList<>(selectLists);
    }

    @Override
    public ViewHolderBind<ISelectList> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder kind, so setType must run before rows are created. The
        // parent is cast to RecyclerView, so this adapter only works when attached to one.
        switch (type) {
            case SINGLE_SELECT:
                return new SearchViewHolder((RecyclerView) parent);
            case MULTI_SELECT:
                return new MultiSelectViewHolder((RecyclerView) parent);
            case MULTI_SELECT_CUSTOMER:
                return new MultiSelectCustomerViewHolder((RecyclerView) parent);
        }
        return new SearchViewHolder((RecyclerView) parent);
    }

    @Override
    public void onBindViewHolder(ViewHolderBind<ISelectList> holder, int position) {
        holder.onBindViewHolder(selectLists.get(position), position);
    }

    @Override
    public int getItemCount() {
        return selectLists.size();
    }

    /**
     * Matching is a case-insensitive substring test on the translated filter text of each item.
     * For example, "Ab" becomes "ab" and keeps an item whose translated text is "Cabo". Empty text
     * restores every item. The method returns the number now shown, and text must not be null.
     */
    public int filter(Context context, String text) {

        ArrayList<ISelectList> filteredList = new ArrayList<>();

        selectLists.clear();
        if (text.isEmpty()) {
            filteredList.addAll((ArrayList<ISelectList>) selectListsAll);
        } else {
            text = text.toLowerCase();
            for (ISelectList item : selectListsAll) {
                if (StringUtil.translateString(context, item.getTextFilter()).toLowerCase().contains(text)) {
                    filteredList.add(item);
                }
            }
        }
        selectLists = filteredList;

        notifyDataSetChanged();
        return selectLists.size();
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        MULTI_SELECT,
        MULTI_SELECT_CUSTOMER,
        SINGLE_SELECT
    }
}
