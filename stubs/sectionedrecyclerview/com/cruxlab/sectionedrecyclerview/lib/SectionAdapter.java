/*
 * Stand-in for cruxlab's SectionAdapter: one section of a sectioned RecyclerView, which makes and
 * binds its header and its items like a RecyclerView.Adapter.
 */
package com.cruxlab.sectionedrecyclerview.lib;

import android.view.ViewGroup;

public abstract class SectionAdapter<IVH extends BaseSectionAdapter.ItemViewHolder, HVH extends BaseSectionAdapter.HeaderViewHolder>
        extends BaseSectionAdapter {

    public SectionAdapter(boolean isHeaderVisible, boolean isHeaderPinned) {
        super(isHeaderVisible, isHeaderPinned);
    }

    public abstract int getItemCount();

    public abstract IVH onCreateItemViewHolder(ViewGroup parent, short type);

    public abstract void onBindItemViewHolder(IVH holder, int position);

    public abstract HVH onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(HVH holder);
}
