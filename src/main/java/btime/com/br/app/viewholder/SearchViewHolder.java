/*
 * Shows one selectable search entry and posts the tapped item itself on the default EventBus,
 * leaving the selection to whichever subscriber is registered.
 */
package btime.com.br.app.viewholder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class SearchViewHolder extends ViewHolderBind<ISelectList> {

    private TextView txtSearch;

    public SearchViewHolder(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_search);
        txtSearch = itemView.findViewById(R.id.txt_search);
    }

    @Override
    public void onBindViewHolder(ISelectList iSelectList, int position) {
        // The text is lowercased first so capitalize always starts from uniform casing, whatever
        // the source casing was.
        txtSearch.setText(StringUtil.capitalize(iSelectList.getTextFilter().toLowerCase()));
        itemView.setOnClickListener(v -> {
            EventBus.getDefault().post(iSelectList);
        });
    }

}
