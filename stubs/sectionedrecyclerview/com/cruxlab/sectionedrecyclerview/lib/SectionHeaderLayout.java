/*
 * Stand-in for cruxlab's SectionHeaderLayout: laid over a RecyclerView, it shows the pinned header
 * of the section at the top of the list, pushed up by the next section's header as that one comes
 * near. Header views are made once per header type and bound again when the section changes.
 */
package com.cruxlab.sectionedrecyclerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class SectionHeaderLayout extends FrameLayout {

    private final Map<Short, BaseSectionAdapter.HeaderViewHolder> headers = new HashMap<>();
    private RecyclerView recyclerView;
    private SectionDataManager dataManager;
    private int shownSection = -1;

    public SectionHeaderLayout(Context context) {
        super(context);
    }

    public SectionHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(RecyclerView recyclerView, SectionDataManager dataManager) {
        this.recyclerView = recyclerView;
        this.dataManager = dataManager;
        hide();
        // Posted: the list reports scrolls while it lays out, when a header added here would not
        // be laid out.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                post(SectionHeaderLayout.this::update);
            }
        });
        dataManager.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shownSection = -1;
                post(SectionHeaderLayout.this::update);
            }
        });
        update();
    }

    @SuppressWarnings("unchecked")
    private void update() {
        View first = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        int position = first == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION || dataManager.getSectionCount() == 0) {
            hide();
            return;
        }
        int index = dataManager.getSectionIndex(position);
        SectionAdapter section = dataManager.getSection(index);
        if (!section.isHeaderPinned) {
            hide();
            return;
        }
        if (index != shownSection) {
            BaseSectionAdapter.HeaderViewHolder holder = headers.get(dataManager.getHeaderType(index));
            if (holder == null) {
                holder = section.onCreateHeaderViewHolder(this);
                headers.put(dataManager.getHeaderType(index), holder);
            }
            section.onBindHeaderViewHolder(holder);
            removeAllViews();
            addView(holder.itemView);
            shownSection = index;
        }
        // The next section's first row pushes this header up as it reaches it.
        float offset = 0;
        if (index + 1 < dataManager.getSectionCount()) {
            RecyclerView.ViewHolder next = recyclerView.findViewHolderForAdapterPosition(dataManager.getSectionStart(index + 1));
            View header = getChildAt(0);
            if (next != null && header != null && next.itemView.getTop() < header.getHeight()) {
                offset = next.itemView.getTop() - header.getHeight();
            }
        }
        setTranslationY(offset);
    }

    private void hide() {
        shownSection = -1;
        removeAllViews();
    }
}
