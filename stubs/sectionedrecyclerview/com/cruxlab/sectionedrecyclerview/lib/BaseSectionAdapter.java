/*
 * Stand-in for cruxlab's BaseSectionAdapter (com.cruxlab.sectionedrecyclerview.lib): what every
 * section has, whether its header shows as a row and whether it is pinned above the section's
 * items, and the view holders of its rows.
 */
package com.cruxlab.sectionedrecyclerview.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSectionAdapter {

    final boolean isHeaderVisible;
    final boolean isHeaderPinned;

    BaseSectionAdapter(boolean isHeaderVisible, boolean isHeaderPinned) {
        this.isHeaderVisible = isHeaderVisible;
        this.isHeaderPinned = isHeaderPinned;
    }

    public abstract static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
