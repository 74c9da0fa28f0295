/*
 * Item holder for a sectioned list: it shows the item's filter text unchanged and, on tap, posts
 * the item on the default EventBus, the same event SearchViewHolder posts.
 */
package btime.com.br.app.viewholder;

import android.view.View;
import android.widget.TextView;

import btime.com.br.app.R;
import btime.com.br.app.interfaces.ISelectList;

import com.cruxlab.sectionedrecyclerview.lib.BaseSectionAdapter;

import org.greenrobot.eventbus.EventBus;

public class SectionedItemViewHolder extends BaseSectionAdapter.ItemViewHolder
{
	private TextView txtSearch;

    /**
     * The caller supplies an already inflated view that must contain txt_search; this holder
     * inflates nothing itself.
     */
    public SectionedItemViewHolder(View itemView) {
		super(itemView);
        txtSearch = itemView.findViewById(R.id.txt_search);
	}

	public void bindItem(ISelectList selectList) {
        txtSearch.setText(selectList.getTextFilter());
        itemView.setOnClickListener(v -> EventBus.getDefault().post(selectList));
	}
}
