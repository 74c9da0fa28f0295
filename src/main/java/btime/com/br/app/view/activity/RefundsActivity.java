/*
 * Shows a paged list of refunds with a running currency total, loading LIMIT items per page from
 * RefundsPresenter. The FilterRefund starts on the current month by creation date. getRefunds
 * sends a request only while hasRequest is false, so one request at most is in flight, and
 * onRefunds or onError clears the flag. Reaching the bottom of the list asks for the next page.
 * Applying the filter dialog clears the list and reloads from page 1, and reloadPending drops any
 * reply that belongs to the old filter. Selections returned under request codes 12 and 13 are
 * forwarded to the filter dialog.
 */
package btime.com.br.app.view.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.RecyclerViewAdapter;
import btime.com.br.app.contract.RefundsContract;
import btime.com.br.app.custom.FilterRefundDialog;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.PeriodTypeEnum;
import btime.com.br.app.model.FilterRefund;
import btime.com.br.app.model.Refund;
import btime.com.br.app.presenter.RefundsPresenter;
import btime.com.br.app.viewholder.RefundViewHolder;
import btime.com.br.core.util.DateUtil;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class RefundsActivity extends BaseBottomNavigationActivity implements RefundsContract.RefundsView {

    /**
     * Page size for every request. page is 1-based and advances only when a reply is accepted.
     */
    private static final int LIMIT = 10;
    private int page = 1;
    /**
     * True from the presenter call until onRefunds or onError arrives. Further calls to getRefunds
     * are no-ops while it is set.
     */
    private boolean hasRequest;
    /**
     * Set when the list is cleared while a request is in flight, so its results are dropped and
     * the new filter is requested once it returns.
     */
    private boolean reloadPending;

    private FilterRefundDialog filterDialog;
    private FilterRefund filterRefund;

    private ArrayList<Refund> listRefund = new ArrayList<>();
    private RecyclerViewAdapter<Refund> adapterRefund = new RecyclerViewAdapter<>(RefundViewHolder.class, listRefund);

    /**
     * Sum of getRefundValue over every loaded page. clearList resets it, so it always matches the
     * rows on screen.
     */
    private float totalValue;
    /**
     * updateList reads this to choose the empty-list message, and getRefunds resets it to false on
     * every request.
     */
    private boolean isSearching;

    @Bean
    RefundsPresenter presenter;

    @ViewById(R.id.home_toolbar)
    Toolbar homeToolbar;

    @ViewById(R.id.pb_loading_refunds)
    ProgressBar pbLoadingRefunds;

    @ViewById(R.id.tv_warning_refunds)
    TextView tvWarningRefunds;

    @ViewById(R.id.rv_refunds)
    RecyclerView rvRefunds;

    @ViewById(R.id.tv_total_value)
    TextView tvTotalValue;

    @Override
    public void init() {
        super.init();
        presenter.setView(this);
        Fresco.initialize(this);
        // Default filter: creation date within the current calendar month.
        filterRefund = new FilterRefund();
        filterRefund.setPeriodType(PeriodTypeEnum.CREATED_AT);
        filterRefund.setStartDate(DateUtil.firstDateOfMonth());
        filterRefund.setEndDate(DateUtil.lastDateOfMonth());
        // Called when a filter is applied. If a request is still running, getRefunds does nothing
        // here and the reload is picked up via reloadPending when that reply arrives.
        filterDialog = new FilterRefundDialog(this, R.style.Theme_Filter, filterRefund, () -> {
            clearList();
            getRefunds();
        });
        // The dialog fields are copied from filterRefund on show and cleared on dismiss, so
        // abandoned edits never carry over.
        filterDialog.setOnShowListener(dialogInterface -> filterDialog.setFilterFieldsValues());
        filterDialog.setOnDismissListener(dialogInterface -> filterDialog.clearFilterFields());
        rvRefunds.setAdapter(adapterRefund);
        setupStatusBar();
        setSupportActionBar(homeToolbar);
        homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getRefunds();
        rvRefunds.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the list can no longer scroll down
                if (!rvRefunds.canScrollVertically(1)) {
                    // canScrollVertically(1) is false at the bottom, and also when the rows do not
                    // fill the screen. Repeated triggers are absorbed by the hasRequest guard.
                    getRefunds();
                }
            }
        });
    }
    
    private void getRefunds() {
        if (!hasRequest) {
            presenter.getRefunds(page, LIMIT, filterRefund);
            hasRequest = true;
            isSearching = false;
        }
    }

    private void clearList() {
        // Marks the reply now in flight as stale. Example: a page 3 request is pending when a
        // filter is applied, so page becomes 1 and the list empties. When the page 3 reply comes
        // back it is discarded, and page 1 is requested with the new filter.
        reloadPending = hasRequest;
        page = 1;
        listRefund.clear();
        adapterRefund.notifyDataSetChanged();
        totalValue = 0;
    }

    @OnActivityResult(12)
    void onResultRefundsType(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            Object refundType = data.getSerializableExtra(SelectListServiceActivity.class.getName());
            filterDialog.onResultRefundType(refundType);
        }
    }

    @OnActivityResult(13)
    void onResultPaymentsType(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            Object refundType = data.getSerializableExtra(SelectListServiceActivity.class.getName());
            filterDialog.onResultPaymentType(refundType);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_filter) {
            filterDialog.show();
            return true;
        }
        return false;
    }

    /**
     * Results for the up arrow or any item other than action_filter are reported as not handled.
     */
    @Override
    public void onRefunds(List<Refund> listRefund) {
        hasRequest = false;
        // The flag is cleared first so the reload below passes the hasRequest guard.
        if (reloadPending) {
            reloadPending = false;
            getRefunds();
            return;
        }
        // The page is advanced only for accepted replies, so a dropped stale reply never skips a
        // page.
        page++;
        updateList(listRefund);
    }

    private void updateList(List<Refund> listRefund) {
        // Worked example: the total is 150.00 and the new page holds 20.00 and 30.00. The total
        // becomes 200.00, formatted as currency in the device locale.
        for (Refund refund : listRefund) totalValue += refund.getRefundValue();
        this.listRefund.addAll(listRefund);
        adapterRefund.notifyDataSetChanged();
        tvTotalValue.setText(NumberFormat.getCurrencyInstance().format(totalValue));
        // The warning shows only while the list is still empty after this page is appended.
        tvWarningRefunds.setVisibility(this.listRefund.isEmpty() ? View.VISIBLE : View.GONE);
        if (this.listRefund.isEmpty() && isSearching)
            tvWarningRefunds.setText(getResources().getString(R.string.no_refunds_found));
        else
            tvWarningRefunds.setText(getResources().getString(R.string.no_refunds_in_the_period));
    }

    @Override
    public void onError(String message) {
        hasRequest = false;
        // An error on a stale request is not shown. Instead the pending reload for the new filter
        // is issued.
        if (reloadPending) {
            reloadPending = false;
            getRefunds();
            return;
        }
        showDialogMessage(message);
    }

    @Override
    public void showSpinner() {
        // The visibility is changed only when it would actually change, so repeated calls are
        // harmless.
        if (pbLoadingRefunds.getVisibility() == View.GONE || pbLoadingRefunds.getVisibility() == View.INVISIBLE) {
            pbLoadingRefunds.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideSpinner() {
        if (pbLoadingRefunds.getVisibility() == View.VISIBLE) {
            pbLoadingRefunds.setVisibility(View.GONE);
        }
    }

    @Override
    public String getScreenName() {
        return EventEnum.REFUND_LIST.toString();
    }

    @Override
    int getBottomNavigationMenuItemId() {
        return R.id.action_more;
    }
}
