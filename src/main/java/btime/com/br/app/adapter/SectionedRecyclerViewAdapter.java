/*
 * Supplies one section to a sectioned-list library: a single header showing a fixed title and
 * icon, followed by one row per ISelectList item. Items and header views are inflated from fixed
 * layouts. The item list is held by reference and can be swapped with setItems.
 */
package btime.com.br.app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import btime.com.br.app.R;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.viewholder.SectionHeaderViewHolder;
import btime.com.br.app.viewholder.SectionedItemViewHolder;

import com.cruxlab.sectionedrecyclerview.lib.SectionAdapter;

import java.util.ArrayList;

public class SectionedRecyclerViewAdapter extends SectionAdapter<SectionedItemViewHolder, SectionHeaderViewHolder> {

    public static final short SIMPLE_HEADER = 0;
    private String headerTitle;
    private Drawable icon;
    private ArrayList<? extends ISelectList> items;


    /**
     * The header and footer flags go straight to the library's SectionAdapter. The item list is
     * kept by reference, not copied.
     */
    public SectionedRecyclerViewAdapter(boolean showHeaders, boolean showFooters, ArrayList<? extends ISelectList> sectionedItems, String headerTitle, Drawable icon) {
        super(showHeaders, showFooters);
        this.items = sectionedItems;
        this.headerTitle = headerTitle;
        this.icon = icon;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * itemType is ignored, so every item row uses the same item_sectioned_list layout.
     */
    @Override
    public SectionedItemViewHolder onCreateItemViewHolder(ViewGroup parent, short itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false lets the RecyclerView attach the view itself.
        // Attaching it here would add it twice.
        View view = inflater.inflate(R.layout.item_sectioned_list, parent, false);
        return new SectionedItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(SectionedItemViewHolder viewHolder, int position) {
        viewHolder.bindItem(items.get(position));
    }

    @Override
    public SectionHeaderViewHolder onCreateHeaderViewHolder(ViewGroup headerParent) {
        LayoutInflater inflater = LayoutInflater.from(headerParent.getContext());
        View headerView = inflater.inflate(R.layout.sectioned_list_header, headerParent, false);
        return new SectionHeaderViewHolder(headerView);
    }

    @Override
    public void onBindHeaderViewHolder(SectionHeaderViewHolder viewHolder) {

        // Every header binding receives the same title and icon given to the constructor.
        viewHolder.bindItem(headerTitle, icon);
    }


    /**
     * This swaps the reference without notifying, so the caller must refresh the section for the
     * new items to appear.
     */
    public void setItems(ArrayList<ISelectList> items) {
        this.items = items;
    }
}
