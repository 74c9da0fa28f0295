/*
 * Multi-select screen whose items come from the presenter instead of the intent. Every search text
 * change or submit clears the list, shows the progress bar and requests a filtered list. The
 * answer arrives through onSucess or onError. Selection events keep lowercased text keys and, for
 * COMPANY, PLACE and CHECKLIST, the items' ids as well. On back, the result goes out under
 * MultiSelectActivity's class name as either a SelectableItem or the bare key list. The list field
 * is handed to the adapter once and afterwards changed in place, with notifyDataSetChanged after
 * each change.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.MultiSelectServiceAdapter;
import btime.com.br.app.adapter.SearchViewAdapter.Type;
import btime.com.br.app.contract.SelectListServiceContract;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.interfaces.MultiSelectComponent;
import btime.com.br.app.interfaces.Selectable;
import btime.com.br.app.model.SelectableItem;
import btime.com.br.app.model.SelectedItem;
import btime.com.br.app.model.UnselectedItem;
import btime.com.br.app.presenter.SelectListServicePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiSelectServiceActivity extends BaseSubscribeActivity implements SelectListServiceContract.SelectListServiceView, MultiSelectComponent {

    private MultiSelectServiceAdapter adapter;
    /**
     * Current search text; null until the first query, and sent as-is to the presenter.
     */
    private String textName;

    Toolbar homeToolbar;

    TextView tvTitle;

    RecyclerView rvMultiselectItems;

    TextView tvWarning;

    SearchView searchBar;

    protected ProgressBar progressBar;

    String title;

    ArrayList<String> selectedItems;

    ArrayList<Integer> selectedItemsId;

    /**
     * These filter values are passed unchanged to the presenter in getFilter.
     */
    protected Integer[] companyId;

    protected Integer placeId;

    protected ArrayList<String> parentsName;

    protected TypeSelectListService typeSelectListService;

    Type multiselectType;

    protected Integer customerId;

    protected Boolean isHeadquarter;

    protected SelectListServicePresenter presenter;
    /**
     * Item list given to the adapter at construction; it is cleared and refilled instead of
     * replaced.
     */
    protected ArrayList<ISelectList> list = new ArrayList<>();

    public void init() {
        // The view must be set before getFilter below, so the presenter's callbacks reach this
        // screen.
        presenter.setView(this);
        setSupportActionBar(homeToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupStatusBar();
        setupSearchBar();

        if (title != null) {
            tvTitle.setText(title);
        }

        adapter = new MultiSelectServiceAdapter(list);
        setAdapterType();
        rvMultiselectItems.setAdapter(adapter);
        // The first load runs with textName still null.
        getFilter();
    }

    protected void getFilter() {
        // Old results are cleared and the warning hidden while loading; onSucess or onError hides
        // the progress bar again.
        list.clear();
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        tvWarning.setVisibility(View.GONE);
        presenter.getListFilter(getRealm(), textName, typeSelectListService, null, companyId, customerId, isHeadquarter, parentsName, placeId, null);
    }

    private void setAdapterType(){
        if (multiselectType != null) {
            adapter.setType(multiselectType);
        } else {
            adapter.setType(Type.MULTI_SELECT);
        }
    }

    private void setupSearchBar(){
        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Both submit and every text change start a new request, so typing one character
                // at a time issues one request per keystroke.
                textName = s;
                getFilter();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                textName = s;
                getFilter();
                return false;
            }
        });
    }

    private void showOrHideWarning(){
        // Both branches refresh the adapter, because the list was changed before this is called.
        if(list.size() <= 0){
            adapter.notifyDataSetChanged();
            tvWarning.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
            tvWarning.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelected(SelectedItem event) {
        getSelectedItems().add(event.getItem().getTextFilter().toLowerCase());

        // Items of these three types must implement Selectable, or the cast throws; only these
        // types record ids.
        if (typeSelectListService == TypeSelectListService.COMPANY
                || typeSelectListService == TypeSelectListService.PLACE
                || typeSelectListService == TypeSelectListService.CHECKLIST){
            Selectable item = (Selectable) event.getItem();
            getSelectedItemsId().add(item.getSelectableId());
        }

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

    public ArrayList<Integer> getSelectedItemsId() {
        if (selectedItemsId == null) {
            selectedItemsId = new ArrayList<>();
        }
        return selectedItemsId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUnselected(UnselectedItem event) {
        getSelectedItems().remove(event.getItem().getTextFilter().toLowerCase());

        if (typeSelectListService == TypeSelectListService.COMPANY
                || typeSelectListService == TypeSelectListService.PLACE
                || typeSelectListService == TypeSelectListService.CHECKLIST){
            Selectable item = (Selectable) event.getItem();
            getSelectedItemsId().remove(item.getSelectableId());
        }

        if (multiselectType == Type.MULTI_SELECT_CUSTOMER) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(event.getPosition());
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Uses the same key as MultiSelectActivity, so a caller reads the result of either screen
        // the same way.
        intent.putExtra(MultiSelectActivity.class.getName(), getData());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public Serializable getData() {
        // The result is a SelectableItem pairing names and ids for the three id-bearing types, and
        // the plain name list for the rest.
        if(typeSelectListService == TypeSelectListService.COMPANY
                || typeSelectListService == TypeSelectListService.PLACE
                || typeSelectListService == TypeSelectListService.CHECKLIST) {
            Serializable list = new SelectableItem(selectedItems, selectedItemsId);
            return list;
        } else {
            return selectedItems;
        }
    }

    @Override
    public String getScreenName() {
        return EventEnum.MULTI_SELECT_ONLINE_SEARCH.toString();
    }

    @Override
    public void onSucess(ArrayList<? extends ISelectList> selectsLists) {
        // Sorts the incoming list in place by its natural order, which requires Comparable
        // elements; the sort below then sets the final order, and being stable it keeps that
        // natural order among items with equal text.
        Collections.sort(selectsLists);

        list.clear();
        list.addAll(selectsLists);

        // This comparison is case-sensitive, so "Zeta" comes before "alpha" because 'Z' (90) is
        // below 'a' (97).
        Collections.sort(list, (ISelectList list1, ISelectList list2) -> list1.getTextFilter().compareTo(list2.getTextFilter()));

        progressBar.setVisibility(View.GONE);
        showOrHideWarning();
    }

    @Override
    public void onError(String error) {
        // Shows the warning if the list is empty, then offers a retry that reruns getFilter;
        // otherwise it finishes without setting a result, so the caller sees RESULT_CANCELED.
        progressBar.setVisibility(View.GONE);
        showOrHideWarning();
        showDialogMessage(getResources().getString(R.string.error_dialog_retry), (dialog, which) -> {
            getFilter();
        }, (dialog, which) -> {
            finish();
        });
    }
}
