/*
 * Stand-in for cruxlab's SectionDataManager: joins the sections, in the order added, into one
 * RecyclerView adapter, each section's header row (when visible) followed by its items.
 */
package com.cruxlab.sectionedrecyclerview.lib;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionDataManager {

    private final List<SectionAdapter> sections = new ArrayList<>();
    private final List<Short> headerTypes = new ArrayList<>();

    /** View types: 2 * section index for its items, plus 1 for its header. */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            int count = 0;
            for (SectionAdapter section : sections) {
                count += sectionSize(section);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int index = getSectionIndex(position);
            return 2 * index + (isHeader(index, position) ? 1 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SectionAdapter section = sections.get(viewType / 2);
            // Every item holder is made with item type 0, so a section gets one kind of item view.
            // The library passes the item type that the section reports for that position, and
            // headerTypes goes unused in this adapter.
            return viewType % 2 == 1 ? section.onCreateHeaderViewHolder(parent) : section.onCreateItemViewHolder(parent, (short) 0);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int index = getSectionIndex(position);
            SectionAdapter section = sections.get(index);
            if (isHeader(index, position)) {
                section.onBindHeaderViewHolder((BaseSectionAdapter.HeaderViewHolder) holder);
            } else {
                int itemPosition = position - getSectionStart(index) - (section.isHeaderVisible ? 1 : 0);
                section.onBindItemViewHolder((BaseSectionAdapter.ItemViewHolder) holder, itemPosition);
            }
        }
    };

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void addSection(SectionAdapter section, short headerType) {
        sections.add(section);
        headerTypes.add(headerType);
        adapter.notifyDataSetChanged();
    }

    private static int sectionSize(SectionAdapter section) {
        return section.getItemCount() + (section.isHeaderVisible ? 1 : 0);
    }

    SectionAdapter getSection(int index) {
        return sections.get(index);
    }

    short getHeaderType(int index) {
        return headerTypes.get(index);
    }

    int getSectionCount() {
        return sections.size();
    }

    /** The section that holds this adapter position. */
    int getSectionIndex(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            start += sectionSize(sections.get(i));
            if (position < start) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }

    /** The adapter position of the section's first row. */
    int getSectionStart(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) {
            start += sectionSize(sections.get(i));
        }
        return start;
    }

    private boolean isHeader(int index, int position) {
        return sections.get(index).isHeaderVisible && position == getSectionStart(index);
    }
}
