/*
 * Stand-in for MaterialSearchBar (com.mancj.materialsearchbar): a search field with a close
 * button, and under it the earlier searches that contain the typed text. Confirming a search (the
 * keyboard's search key) adds it to those suggestions; closing tells the listener that search is
 * off.
 */
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;

import java.util.List;

/**
 * The library's bar also has a placeholder, a navigation button and optional speech and menu
 * buttons; this stub has only a search icon, the text field and a close button.
 */
public class MaterialSearchBar extends LinearLayout {

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        /**
         * Nothing in this stub calls this method; the library calls it with a button code when its
         * navigation, speech or back button is tapped.
         */
        void onButtonClicked(int buttonCode);
    }

    private final EditText searchEdit;
    private final RecyclerView suggestionsList;
    private final SuggestionsAdapter adapter = new SuggestionsAdapter();
    private OnSearchActionListener onSearchActionListener;
    private boolean searchEnabled;

    public MaterialSearchBar(Context context) {
        this(context, null);
    }

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        // The attrs reach only LinearLayout: this stub reads none of the library's own layout
        // attributes, such as its hint or its suggestion count.
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView searchIcon = new ImageView(context);
        searchIcon.setImageResource(android.R.drawable.ic_menu_search);
        bar.addView(searchIcon);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(searchEdit, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView closeButton = new ImageView(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        bar.addView(closeButton);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        suggestionsList = new RecyclerView(context);
        suggestionsList.setLayoutManager(new LinearLayoutManager(context));
        suggestionsList.setAdapter(adapter);
        suggestionsList.setVisibility(GONE);
        addView(suggestionsList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        closeButton.setOnClickListener(v -> closeSearch());
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            String text = getText();
            if (!text.isEmpty()) {
                adapter.addSuggestion(text);
            }
            hideSuggestionsList();
            if (onSearchActionListener != null) {
                onSearchActionListener.onSearchConfirmed(text);
            }
            return true;
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.filter(s.toString());
                if (searchEnabled && searchEdit.hasFocus() && adapter.getItemCount() > 0) {
                    suggestionsList.setVisibility(VISIBLE);
                } else {
                    hideSuggestionsList();
                }
            }
        });
    }

    public void setSuggestionsClickListener(SuggestionsAdapter.OnItemViewClickListener listener) {
        adapter.setListener(listener);
    }

    public void setOnSearchActionListener(OnSearchActionListener onSearchActionListener) {
        this.onSearchActionListener = onSearchActionListener;
    }

    public EditText getSearchEditText() {
        return searchEdit;
    }

    public List getLastSuggestions() {
        return adapter.getSuggestions();
    }

    public void setText(String text) {
        searchEdit.setText(text);
    }

    public String getText() {
        return searchEdit.getText().toString();
    }

    public void openSearch() {
        searchEnabled = true;
        searchEdit.requestFocus();
        if (onSearchActionListener != null) {
            onSearchActionListener.onSearchStateChanged(true);
        }
    }

    private void closeSearch() {
        searchEnabled = false;
        hideSuggestionsList();
        if (onSearchActionListener != null) {
            onSearchActionListener.onSearchStateChanged(false);
        }
    }

    public void hideSuggestionsList() {
        suggestionsList.setVisibility(GONE);
    }
}
