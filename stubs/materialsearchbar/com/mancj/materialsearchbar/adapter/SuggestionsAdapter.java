/*
 * Stand-in for MaterialSearchBar's SuggestionsAdapter (com.mancj.materialsearchbar.adapter): the
 * list under the search bar of the earlier searches that contain the typed text, each with a
 * button that deletes it.
 */
package com.mancj.materialsearchbar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The library's SuggestionsAdapter is abstract and generic, and DefaultSuggestionsAdapter is its
 * string version; this stub is a single concrete adapter over strings.
 */
public class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.SuggestionHolder> {

    public interface OnItemViewClickListener {
        void OnItemClickListener(int position, View v);

        void OnItemDeleteListener(int position, View v);
    }

    private static final int MAX_SUGGESTIONS = 5;

    private final List<String> history = new ArrayList<>();
    private final List<String> suggestions = new ArrayList<>();
    private OnItemViewClickListener listener;
    private String filter = "";

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    /** The suggestions shown now, in the order of the positions given to the listener. */
    public List<String> getSuggestions() {
        return suggestions;
    }

    /** Puts a search first in the history (once), keeping the latest few. */
    public void addSuggestion(String text) {
        history.remove(text);
        history.add(0, text);
        if (history.size() > MAX_SUGGESTIONS) {
            history.remove(MAX_SUGGESTIONS);
        }
        filter(filter);
    }

    public void filter(String text) {
        filter = text;
        String lower = text.toLowerCase(Locale.getDefault());
        suggestions.clear();
        for (String item : history) {
            if (item.toLowerCase(Locale.getDefault()).contains(lower)) {
                suggestions.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public SuggestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuggestionHolder(parent);
    }

    @Override
    public void onBindViewHolder(SuggestionHolder holder, int position) {
        holder.text.setText(suggestions.get(position));
    }

    class SuggestionHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        SuggestionHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(padding, padding, padding, padding);
            text = new TextView(parent.getContext());
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageView delete = new ImageView(parent.getContext());
            delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            row.addView(delete);

            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnItemClickListener(getAdapterPosition(), v);
                }
            });
            delete.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (listener != null) {
                    listener.OnItemDeleteListener(position, v);
                }
                history.remove(suggestions.get(position));
                filter(filter);
            });
        }
    }
}
