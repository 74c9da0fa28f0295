/*
 * Shows a searchable list of items of the kind named by the typeSelectListService extra and hands
 * the tapped item back to the caller as the activity result. init binds the presenter and runs the
 * first query, and every query submit or text change runs getFilter again, which clears the shared
 * list and asks the presenter for matches. The presenter answers through onSucess, which sorts and
 * shows the items, or through onError, which for checklist, customer and contributor lists shows
 * every locally stored record instead. A tap arrives as an ISelectList event and finishes the
 * activity with that item.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.RecyclerViewAdapter;
import btime.com.br.app.contract.SelectListServiceContract;
import btime.com.br.app.database.ContributorDao;
import btime.com.br.app.database.CustomerDao;
import btime.com.br.app.database.ServiceDao;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.presenter.SelectListServicePresenter;
import btime.com.br.app.util.StringUtil;
import btime.com.br.app.viewholder.SearchViewHolder;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.enums.PlaceType;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_service_select_list)
public class SelectListServiceActivity extends BaseSubscribeActivity implements SelectListServiceContract.SelectListServiceView {

    /**
     * Request codes of a place picked for a checklist's place question: a new place
     * (ChecklistPlaceViewHolder) or one replacing a listed place (PlaceResumeViewHolder).
     */
    public static final int REQUEST_PLACE = 41;
    public static final int REQUEST_EDIT_PLACE = 42;

    @ViewById(R.id.home_toolbar)
    protected Toolbar homeToolbar;
    @ViewById(R.id.rv_select_itens)
    protected RecyclerView rvSelectItens;
    @ViewById(R.id.progress_bar)
    protected ProgressBar progressBar;
    @ViewById(R.id.tv_warning)
    protected TextView tvWarning;
    @ViewById(R.id.search_bar)
    protected SearchView searchBar;

    @Extra protected String title;
    @Extra protected TypeSelectListService typeSelectListService;
    @Extra protected Filter[] filters;
    @Extra protected Integer[] companyId;
    @Extra protected Integer customerId;
    @Extra protected Integer placeId;
    @Extra protected PlaceType placeType;

    @Bean
    protected SelectListServicePresenter presenter;
    @Bean protected ServiceDao serviceDao;
    @Bean protected CustomerDao customerDado;
    @Bean protected ContributorDao contributorDao;

    /**
     * The adapter keeps a reference to this very list, so it is only cleared and refilled, never
     * reassigned, and each change must be followed by notifyDataSetChanged.
     */
    protected ArrayList<ISelectList> list = new ArrayList<>();
    protected RecyclerViewAdapter<ISelectList> adapter = new RecyclerViewAdapter<>(SearchViewHolder.class , list);

    /**
     * Latest search text, passed to the presenter as the name filter; null until the user types
     * into the search bar.
     */
    private String textName;

    @Override
    public String getScreenName() {
        return EventEnum.ONLINE_SEARCH.toString();
    }

    @AfterViews
    public void init() {
        // The view is set before getFilter at the end of init so the presenter has a view to call
        // back when the first result comes in.
        presenter.setView(this);

        setupStatusBar();

        setSupportActionBar(homeToolbar);
        homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupSearchBar();

        if (title != null) getSupportActionBar().setTitle(StringUtil.capitalize(title));

        rvSelectItens.setAdapter(adapter);

        getFilter();
    }

    /**
     * Empties the list and shows the progress bar before the request, so the previous query's
     * items disappear while the new one loads.
     */
    protected void getFilter(){
        list.clear();
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        tvWarning.setVisibility(View.GONE);
        presenter.getListFilter(getRealm(), textName, typeSelectListService, filters, companyId, customerId, null, null, placeId, placeType);
    }


    protected void setupSearchBar(){
      // Both a submit and each text change re-query with the current text, so typing "ab" sends a
      // query for "a" and then one for "ab"; returning false leaves the SearchView's default
      // handling in place.
      searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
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

    @Override
    public void onSucess(ArrayList<? extends ISelectList> list) {
        // The incoming list is first sorted by its elements' natural order and then copied;
        // because Collections.sort is stable, the re-sort below by getTextFilter keeps that
        // natural order among items with equal filter text.
        Collections.sort(list);
        this.list.clear();
        this.list.addAll(list);
        // ORDER lists are sorted by filter text descending, all others ascending: texts "A", "C",
        // "B" show as C, B, A for ORDER and as A, B, C otherwise.
        switch (typeSelectListService){
            case ORDER:
                Collections.sort(this.list, (o1, o2) -> o2.getTextFilter().compareTo(o1.getTextFilter()));
            break;
            default:
                Collections.sort(this.list, (o1, o2) -> o1.getTextFilter().compareTo(o2.getTextFilter()));
            break;
        }

        progressBar.setVisibility(View.GONE);
        showOrHideWarning(null);
    }

    /**
     * Shows the list or, when it is empty, a warning; a null or empty message falls back to the
     * no_info_found string. Both branches notify the adapter because callers change the list
     * without doing so.
     */
    private void showOrHideWarning(String messageWarning){
        if(list.size() <= 0){
            adapter.notifyDataSetChanged();
            rvSelectItens.setVisibility(View.GONE);
            tvWarning.setText(TextUtils.isEmpty(messageWarning) ? getString(R.string.no_info_found) : messageWarning);
            tvWarning.setVisibility(View.VISIBLE);
        }else {
            adapter.notifyDataSetChanged();
            rvSelectItens.setVisibility(View.VISIBLE);
            tvWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String messageError) {
        progressBar.setVisibility(View.GONE);
        // For the three types backed by a local store, a failed request is replaced by every
        // stored record of that type; any other type keeps the list getFilter already emptied and
        // shows the generic error text.
        switch (typeSelectListService) {
            case CHECKLIST:{
                RealmResults listService = serviceDao.getAllServices(getRealm());
                list.clear();
                // copyFromRealm yields unmanaged copies, so the list holds plain objects rather
                // than live Realm results.
                list.addAll(getRealm().copyFromRealm(listService));
                showOrHideWarning(null);
            }break;
            case CUSTOMER:{
                RealmResults listCustomer = customerDado.getAllCustomers(getRealm());
                list.clear();
                list.addAll(getRealm().copyFromRealm(listCustomer));
                showOrHideWarning(null);
            }break;
            case CONTRIBUTOR:{
                RealmResults listContributor = contributorDao.getAllUsers(getRealm());
                list.clear();
                list.addAll(getRealm().copyFromRealm(listContributor));
                showOrHideWarning(null);
            }break;
            default:{
                showOrHideWarning(getString(R.string.error_sth_went_wrong));
            }break;
        }

    }

    /**
     * Delivered on the main thread; the chosen item goes back under a key equal to this class's
     * fully qualified name, which the caller must use to read it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListSelected(ISelectList iSelectList) {

        hideSoftKeyboard();

        Intent returnIntent = new Intent();
        returnIntent.putExtra(SelectListServiceActivity.class.getName(), iSelectList);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    /**
     * Hides the keyboard only when a view has focus, since its window token is needed; a null
     * InputMethodManager is also skipped.
     */
    private void hideSoftKeyboard() {
        View focus = this.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null)
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
