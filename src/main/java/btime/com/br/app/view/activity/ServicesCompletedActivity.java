/*
 * Lists completed, unproductive, pending, approved and disapproved orders page by page, ten per
 * request, with text search, a filter screen and a link to each order's resume. getOrders sends
 * one request at a time for the current page, and onOrders adds its orders and advances the page.
 * Scrolling to the bottom asks for the next page. A new search or filter calls clearList, which
 * resets the page and, if a request is still in flight, marks a reload so that answer is dropped
 * and the first page is requested again. An OpenResume event opens the order's resume URL in a
 * browser.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.RecyclerViewAdapter;
import btime.com.br.app.contract.ServicesCompletedContract;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.model.FilterLocalOrder;
import btime.com.br.app.model.OpenResume;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.presenter.ServicesCompletedPresenter;
import btime.com.br.app.util.Util;
import btime.com.br.app.viewholder.OrderViewHolder;
import btime.com.br.core.enums.Filter;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_services_completed)
public class ServicesCompletedActivity extends BaseBottomNavigationActivity implements ServicesCompletedContract.ServicesCompletedView {

  private static final int LIMIT = 10;

  @ViewById(R.id.home_toolbar)
  Toolbar homeToolbar;
  @ViewById(R.id.rv_services_completed)
  RecyclerView rvServicesCompleted;
  @ViewById(R.id.search_bar)
  SearchView searchBar;
  @ViewById(R.id.pb_loading_services)
  ProgressBar pbLoadingServices;
  @ViewById(R.id.tv_total_services)
  TextView tvTotalServices;
  @ViewById(R.id.tv_warning_refunds)
  TextView tvWarningRefunds;

  @Bean
  ServicesCompletedPresenter presenter;

  /**
   * The adapter holds this same list, so it is only cleared and appended to, each time followed by
   * notifyDataSetChanged.
   */
  private ArrayList<Order> listOrder = new ArrayList<>();
  private RecyclerViewAdapter<Order> adapterOrder = new RecyclerViewAdapter<>(OrderViewHolder.class , listOrder);
  /**
   * Next page to request, starting at 1; it grows only when a response is kept and returns to 1 in
   * clearList.
   */
  private int page = 1;
  /**
   * hasRequest is true while a presenter call is in flight, reloadPending marks that call's answer
   * as stale, and isSearching records whether the last request carried search text.
   */
  private boolean hasRequest;
  private boolean reloadPending;
  private boolean isSearching;
  private FilterLocalOrder filterLocalOrder = new FilterLocalOrder();

  @AfterViews
  @Override
  public void init() {
    super.init();
    presenter.setView(this);

    if (session.getUserSession() != null) {
        session.getUserSession().shouldUsePlaces();
    }

    rvServicesCompleted.setAdapter(adapterOrder);

    setupStatusBar();

    setSupportActionBar(homeToolbar);
    homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    setupSearchBar();

    getOrders();

    rvServicesCompleted.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // load the next page once the list can't scroll further down
        if(!rvServicesCompleted.canScrollVertically(1))
          getOrders();
      }
    });
  }

  private void setupSearchBar(){
    // The SearchView's close button is looked up by its platform id name, so its click clears the
    // text without submitting it and reloads the unfiltered first page.
    int searchPlateId = searchBar.getContext().getResources()
            .getIdentifier("android:id/search_close_btn", null, null);
    ImageView searchPlate = searchBar.findViewById(searchPlateId);
    searchPlate.setOnClickListener(v ->{
      searchBar.setQuery("", false);
      clearList();
      getOrders();
    });

    // Only a submit starts a search; text changes are ignored, so typing alone leaves the list as
    // it is.
    searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String s) {

        clearList();
        getOrders();

        return false;
      }

      @Override
      public boolean onQueryTextChange(String s) {
        return false;
      }
    });
  }

  private void getOrders(){
    // Calls made while a request is pending are ignored; a reload after clearList is sent once the
    // pending request finishes.
    if(!hasRequest) {
      // An empty search field is sent as null, meaning no text filter; isSearching is set true
      // only when this request had text.
      String querySearch = TextUtils.isEmpty(searchBar.getQuery()) ? null : searchBar.getQuery().toString();
      presenter.getOrders(page, LIMIT, querySearch, filterLocalOrder, Filter.COMPLETED, Filter.UNPRODUCTIVE, Filter.PENDING, Filter.APPROVED, Filter.DISAPPROVED);
      hasRequest = true;
      isSearching = querySearch != null;
    }
  }

  private void clearList(){
    // Example: page 3 is loading when the user submits a search, so reloadPending becomes true and
    // page becomes 1. The getOrders call that follows is ignored, and when page 3 arrives onOrders
    // drops it and requests page 1 with the query.
    reloadPending = hasRequest;
    page = 1;
    listOrder.clear();
    adapterOrder.notifyDataSetChanged();
  }

  /**
   * Receives the result of the filter screen started with the same request code from the options
   * menu; on RESULT_OK the chosen filter replaces the current one and the list restarts at page 1.
   */
  @OnActivityResult(28)
  void onResultFilter(int resultCode, Intent data){

    if(resultCode == Activity.RESULT_OK) {
      filterLocalOrder = (FilterLocalOrder) data.getSerializableExtra(FilterOrderActivity.class.getName());

      clearList();
      getOrders();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void openResume(OpenResume openResume){
    Order order = openResume.getOrder();
    UserSession userSession = session.getUserSession();

    // A missing session, workspace name, order or resume token shows the generic error and opens
    // nothing.
    if(userSession == null || TextUtils.isEmpty(userSession.getWorkspace().getName()) || order == null
        || TextUtils.isEmpty(order.getResumeToken())) {
      showLongToast(getString(R.string.error_sth_went_wrong));
      return;
    }

    showLongToast(getString(R.string.msg_opening_resume));
    // The resume_url format takes the workspace name, the order id and the resume token, in that
    // order.
    String urlResume = String.format(getString(R.string.resume_url), userSession.getWorkspace().getName(), order.getId(), order.getResumeToken());

    // ActivityNotFoundException means no installed app handles the view intent, which gets its own
    // message; any other failure gets the generic one.
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlResume)));
    } catch (ActivityNotFoundException e){
      showLongToast(getString(R.string.error_no_browser_found));
    } catch (Exception e){
      showLongToast(getString(R.string.error_sth_went_wrong));
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_filter, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = true;
    switch (item.getItemId()) {
      case R.id.action_filter: {
        // Opens the filter screen with the current filter and the online flag set; its answer
        // comes back through onResultFilter.
        FilterOrderActivity_.intent(this).filterOrder(filterLocalOrder).onlineFilter(true).startForResult(28);
      }break;
      default:{
        handled = false;
      }break;
    }

    return handled;
  }

  @Override
  public void onOrders(List<Order> orders) {
    // hasRequest is cleared before the reload check so the getOrders call there is not ignored; a
    // stale answer is dropped without advancing the page.
    hasRequest = false;
    if(reloadPending) {
      reloadPending = false;
      getOrders();
      return;
    }
    page++;
    updateList(orders);
  }

  private void updateList(List<Order> orders){
    listOrder.addAll(orders);
    adapterOrder.notifyDataSetChanged();

    // The total shows the number of orders loaded so far, not a count from the server.
    tvTotalServices.setText(String.valueOf(listOrder.size()));
    tvWarningRefunds.setVisibility(listOrder.isEmpty() ? View.VISIBLE : View.GONE);

    // The warning shows only for an empty list; its text says no service matched when the last
    // request had search text, and that the period has none otherwise.
    if(listOrder.isEmpty() && isSearching) {
      tvWarningRefunds.setText(getResources().getString(R.string.no_services_found));
    } else {
      tvWarningRefunds.setText(getResources().getString(R.string.no_services_in_the_period));
    }

    // Once there are orders, an intro pointing at the list explains how to open a resume, after a
    // 500 ms delay.
    if(!listOrder.isEmpty()){
      new MaterialIntroView.Builder(this)
          .enableDotAnimation(true)
          .enableIcon(true)
          .setFocusGravity(FocusGravity.CENTER)
          .setFocusType(Focus.MINIMUM)
          .setDelayMillis(500)
          .enableFadeAnimation(true)
          .performClick(true)
          .setInfoText(getString(R.string.msg_open_resume))
          .setShape(ShapeType.CIRCLE)
          .setTarget(rvServicesCompleted)
          .setUsageId("INTRO_RESUME")
          .show();
    }
  }

  @Override
  public void onError(String error) {
    hasRequest = false;
    // As in onOrders, a failure of a stale request is dropped and the first page is requested
    // again instead of showing the error dialog.
    if(reloadPending) {
      reloadPending = false;
      getOrders();
      return;
    }

    showDialogMessage(error);
  }

  @Override
  public void showSpinner() {
    if(pbLoadingServices.getVisibility() == View.GONE || pbLoadingServices.getVisibility() == View.INVISIBLE) pbLoadingServices.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideSpinner() {
    if(pbLoadingServices.getVisibility() == View.VISIBLE) pbLoadingServices.setVisibility(View.GONE);
  }

  @Override
  public void showLoading() {
    super.showLoading(getString(R.string.loading));
  }

  @Override
  public void hiddenLoading() {
    super.hiddenLoading();
  }

  @Override
  int getBottomNavigationMenuItemId() {
    return R.id.action_more;
  }

  @Override
  public String getScreenName() {
    return EventEnum.COMPLETED_SERVICE_ORDER_LIST.toString();
  }

  void closeKeyboard(EditText etSearch){
    Util.closeKeyboardEditText(this, etSearch);
  }
}
