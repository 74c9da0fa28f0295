/*
 * Shows a searchable, alphabetically sorted list of items the user can tick, and returns the
 * ticked ones to the caller when back is pressed. init() runs once the view fields are bound. It
 * sorts the list, builds the adapter, wires the search bar and shows the empty warning if needed.
 * Selections arrive as SelectedItem and UnselectedItem events on the main thread. These events
 * update the selectedItems list and refresh the adapter, and onBackPressed sends that list back
 * under this class's name.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.adapter.SearchViewAdapter;
import btime.com.br.app.adapter.SearchViewAdapter.Type;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.interfaces.MultiSelectComponent;
import btime.com.br.app.model.SelectedItem;
import btime.com.br.app.model.UnselectedItem;

import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiSelectActivity extends BaseSubscribeActivity implements MultiSelectComponent {

    private SearchViewAdapter adapter;

    /**
     * Items to display, taken from the intent extras; null when none were passed, which init()
     * replaces with an empty list.
     */
    ArrayList<? extends ISelectList> selectLists;

    /**
     * Lowercased text keys of the ticked items, used both as the returned result and by the
     * adapter through getSelectedItems().
     */
    ArrayList<String> selectedItems;

    Type multiselectType;

    String title;

    Toolbar homeToolbar;

    TextView tvTitle;

    RecyclerView rvMultiselectItems;

    TextView tvWarning;

    SearchView searchBar;

    public void init() {
        setSupportActionBar(homeToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupStatusBar();
        setupSearchBar();

        // An empty list still lets sorting and adapter setup run, and the warning then shows
        // because the size is 0.
        if (selectLists == null) {
            selectLists = new ArrayList<>();
        }

        if (title != null) {
            tvTitle.setText(title);
        }

        // Sorting happens before the adapter is built, so the first display is already in order.
        sortItemsAlphabetically();

        adapter = new SearchViewAdapter(selectLists);
        setAdapterType();
        rvMultiselectItems.setAdapter(adapter);
        showOrHideWarning(selectLists.size());
    }

    private void sortItemsAlphabetically() {
        // Compares getTextFilter() ignoring case, so ["banana", "Apple", "cherry"] sorts to
        // ["Apple", "banana", "cherry"]; a plain compareTo would put every capitalised name first.
        Ordering<ISelectList> fieldOrdering = Ordering.from(String.CASE_INSENSITIVE_ORDER)
                .onResultOf(ISelectList::getTextFilter);

        Collections.sort(selectLists, fieldOrdering);
    }

    private void setAdapterType(){
        if (multiselectType != null) {
            adapter.setType(multiselectType);
        } else {
            // With no type passed in the extras, the adapter falls back to plain multi-select.
            adapter.setType(Type.MULTI_SELECT);
        }
    }

    private void setupSearchBar(){
        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The adapter's filter result is used as the count of visible items, so a query
                // matching nothing brings up the warning; returning false leaves the SearchView's
                // default handling in place.
                showOrHideWarning(adapter.filter(MultiSelectActivity.this, s));
                return false;
            }
        });
    }

    private void showOrHideWarning(int size){
        if(size <= 0){
            tvWarning.setVisibility(View.VISIBLE);
        } else {
            tvWarning.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelected(SelectedItem event) {
        // Keys are lowercased here and in onItemUnselected so the two match; ArrayList allows
        // duplicates, and remove() drops only the first match.
        getSelectedItems().add(event.getItem().getTextFilter().toLowerCase());

        // The customer type redraws every row, while other types redraw only the row at the
        // event's position.
        if (multiselectType == Type.MULTI_SELECT_CUSTOMER) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(event.getPosition());
        }
    }

    @Override
    public ArrayList<String> getSelectedItems() {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        return selectedItems;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUnselected(UnselectedItem event) {
        getSelectedItems().remove(event.getItem().getTextFilter().toLowerCase());

        if (multiselectType == Type.MULTI_SELECT_CUSTOMER) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(event.getPosition());
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result extra's key is this class's name, so the caller must read it with the same
        // key.
        intent.putExtra(MultiSelectActivity.class.getName(), selectedItems);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String getScreenName() {
        return EventEnum.MULTI_SELECT_SEARCH.toString();
    }
}
