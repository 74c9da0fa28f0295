/*
 * Builds a filter dialog for completed service orders that edits a FilterOrder shared with the
 * caller. The constructor sets the layout, builds and sorts the status choices, and then wires the
 * views. Each row starts a picker activity for a result, and the onResult methods store the chosen
 * item as a pending selection and show its text. Pending selections and the period type reach the
 * FilterOrder only when Apply is pressed, which copies each non-null one, dismisses the dialog and
 * notifies the listener. setFilterFieldsValues fills the views from the FilterOrder, and
 * verifyClearShow keeps the Clear link in step with both applied and pending values.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import btime.com.br.app.R;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.PeriodTypeEnum;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.interfaces.FilterDialog;
import btime.com.br.app.listerner.FilterListener;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.FilterOrder;
import btime.com.br.app.model.OrderSerializable;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.Service;
import btime.com.br.app.model.Status;
import btime.com.br.app.view.activity.SectionedSelectListActivity_;
import btime.com.br.app.view.activity.SelectListActivity_;
import btime.com.br.app.view.activity.SelectListServiceActivity_;
import btime.com.br.app.view.activity.ServicesCompletedActivity;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class FilterCompletedOrderDialog extends BaseFilterDialog implements FilterDialog {

    /**
     * Filter state owned by the caller; Apply and clearFilter change this object in place rather
     * than building a new one, so the listener reads the updated object.
     */
    private FilterOrder filterOrder;

    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvCustomer;
    private TextView tvPlace;
    private TextView tvChecklist;
    private TextView tvServiceOrder;
    private TextView tvStatus;
    private TextView tvClear;

    private ButtonFilter btnCreatedAt;
    private ButtonFilter btnScheduling;

    private FilterListener listener;
    /**
     * Status choices in sorted order; onResultStatus indexes into this same list, so it must stay
     * the list handed to the status picker.
     */
    private ArrayList<Status> statuses;
    /**
     * When true the place row is shown and the customer row is hidden; when false it is the
     * reverse.
     */
    private boolean shouldUsePlaces;

    /**
     * Pending picks not yet written to filterOrder; null means no new value has been chosen since
     * the last clear.
     */
    private Customer customerSelected;
    private Place placeSelected;
    private Service serviceSelected;

    private OrderSerializable orderSelected;
    private Status statusSelected;
    /**
     * Records which period button is selected; unlike the other pending values, clearFilterFields
     * does not reset it.
     */
    private PeriodTypeEnum periodTypeSelected;

    private ScrollView svFilter;

    public FilterCompletedOrderDialog(Context context, int themeResId, FilterOrder filterOrder,
                                      FilterListener listener, boolean shouldUsePlaces) {
        super(context, themeResId);
        this.filterOrder = filterOrder;
        this.listener = listener;
        this.statuses = new ArrayList<>();
        this.shouldUsePlaces = shouldUsePlaces;

        // The layout must be set before initFilterViews looks up views, or findViewById returns
        // null.
        setContentView(R.layout.dialog_filter_order);
        getWindow().getAttributes().windowAnimations = R.style.FilterAnimation;

        statuses.add(new Status(context.getString(R.string.completed), Filter.COMPLETED));
        statuses.add(new Status(context.getString(R.string.unproductive), Filter.UNPRODUCTIVE));
        statuses.add(new Status(context.getString(R.string.pending), Filter.PENDING));
        statuses.add(new Status(context.getString(R.string.approved), Filter.APPROVED));
        statuses.add(new Status(context.getString(R.string.disapproved), Filter.DISAPPROVED));
        statuses.add(new Status(context.getString(R.string.resolved), Filter.RESOLVED));
        statuses.add(new Status(context.getString(R.string.unresolved), Filter.UNRESOLVED));
        statuses.add(new Status(context.getString(R.string.actionplan), Filter.ACTIONPLAN));
        // Sorting uses Status's own ordering, so both the order shown in the picker and the
        // indices used by onResultStatus follow it.
        Collections.sort(statuses);

        initFilterViews();
    }

    @Override
    public void initFilterViews() {
        LinearLayout layoutStartDate = findViewById(R.id.btn_start_date);
        LinearLayout layoutEndDate = findViewById(R.id.btn_end_date);
        LinearLayout layoutChecklist = findViewById(R.id.btn_checklist);
        LinearLayout layoutCustomer = findViewById(R.id.btn_customer);
        LinearLayout layoutPlace = findViewById(R.id.btn_place);
        LinearLayout layoutServiceOrder = findViewById(R.id.btn_service_order);
        LinearLayout layoutStatus = findViewById(R.id.btn_status);
        LinearLayout layoutApply = findViewById(R.id.btn_apply);
        // The customer and place rows are mutually exclusive, chosen by shouldUsePlaces.
        findViewById(R.id.rl_customer).setVisibility(shouldUsePlaces ? View.GONE : View.VISIBLE);
        findViewById(R.id.rl_place).setVisibility(shouldUsePlaces ? View.VISIBLE : View.GONE);

        btnCreatedAt = findViewById(R.id.btn_created_at);
        btnScheduling = findViewById(R.id.btn_scheduling);
        tvClear = findViewById(R.id.tv_clear);
        ImageView imgClose = findViewById(R.id.img_close);

        tvChecklist = findViewById(R.id.tv_checklist);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvCustomer = findViewById(R.id.tv_customer);
        tvPlace = findViewById(R.id.tv_place);
        tvServiceOrder = findViewById(R.id.tv_service_order);
        tvStatus = findViewById(R.id.tv_status);

        svFilter = findViewById(R.id.sv_filter);

        // Relabels the first period button when the host is the completed-services screen; in
        // either case the button still maps to END_DATE below.
        if(context instanceof ServicesCompletedActivity){
            btnCreatedAt.setText(getContext().getString(R.string.end_date));
        }
        layoutStartDate.setOnClickListener(view -> selectDate(tvStartDate));
        layoutEndDate.setOnClickListener(view -> selectDate(tvEndDate));
        // Each picker is started with a distinct request code (16, 15, 30, 14, 18), so results
        // from the different rows can be told apart when they return.
        layoutChecklist.setOnClickListener(view -> SelectListServiceActivity_.intent(context).title(context.getString(R.string.checklists))
                .typeSelectListService(TypeSelectListService.CHECKLIST).startForResult(16));
        layoutCustomer.setOnClickListener(view -> SelectListServiceActivity_.intent(context).title(context.getString(R.string.customers))
                .typeSelectListService(TypeSelectListService.CUSTOMER).startForResult(15));
        layoutPlace.setOnClickListener(view -> SectionedSelectListActivity_.intent(context).title(context.getString(R.string.place_or_person))
                .typeSelectListService(TypeSelectListService.PLACE).startForResult(30));
        layoutServiceOrder.setOnClickListener(view -> {
            // The order picker is limited to these five filters; RESOLVED, UNRESOLVED and
            // ACTIONPLAN, which appear in the status list, are left out.
            Filter[] filters = new Filter[]{
                    Filter.COMPLETED,
                    Filter.UNPRODUCTIVE,
                    Filter.PENDING,
                    Filter.APPROVED,
                    Filter.DISAPPROVED,
            };
            SelectListServiceActivity_.intent(context).title(context.getString(R.string.service_orders))
                    .typeSelectListService(TypeSelectListService.ORDER).filters(filters)
                    .startForResult(14);
        });

        layoutStatus.setOnClickListener(view -> SelectListActivity_.intent(context).title(context.getString(R.string.service_orders))
                .selectLists(statuses).startForResult(18));

        // The two period buttons act as a radio pair: selecting one deselects the other and
        // records its period type. Deselecting leaves periodTypeSelected unchanged, so the last
        // selected type stays pending.
        btnCreatedAt.setButtonListener(selected -> {
            if (selected) {
                btnScheduling.setSelected(false);
                periodTypeSelected = PeriodTypeEnum.END_DATE;
            }
        });
        btnScheduling.setButtonListener(selected -> {
            if (selected) {
                btnCreatedAt.setSelected(false);
                periodTypeSelected = PeriodTypeEnum.SCHEDULING;
            }
        });

        // Only non-null pending values overwrite filterOrder, so an untouched row keeps its
        // previously applied value; resetting values goes through clearFilter instead. The dialog
        // is dismissed before listener.filter() runs, after every pending value has been
        // committed.
        layoutApply.setOnClickListener(view -> {
            if (customerSelected != null) {
                filterOrder.setCustomer(customerSelected);
            }
            if (placeSelected != null) {
                filterOrder.setPlace(placeSelected);
            }
            if (serviceSelected != null) {
                filterOrder.setService(serviceSelected);
            }
            if (orderSelected != null) {
                filterOrder.setOrder(orderSelected);
            }
            if (statusSelected != null) {
                filterOrder.setStatus(statusSelected);
            }
            if (periodTypeSelected != null) {
                filterOrder.setPeriodType(periodTypeSelected);
            }
            if (startDate != null) {
                filterOrder.setStartDate(startDate);
            }
            if (endDate != null) {
                filterOrder.setEndDate(endDate);
            }

            dismiss();
            listener.filter();
        });
        tvClear.setOnClickListener(view -> clearFilter());
        imgClose.setOnClickListener(view -> dismiss());
    }

    @Override
    public void clearFilter() {
        // Does nothing if no FilterOrder was given. Otherwise it resets the shared filter with
        // END_DATE as the period argument, wipes the views and pending values, and triggers a
        // refresh at once, without waiting for Apply.
        if (filterOrder != null) {
            filterOrder.clear(PeriodTypeEnum.END_DATE);
            clearFilterFields();
            listener.filter();
            tvClear.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void clearFilterFields() {
        // Clears both the visible texts and the pending selections, including the inherited
        // startDate and endDate; the period buttons and periodTypeSelected are left as they are.
        tvStartDate.setText("");
        tvEndDate.setText("");
        tvCustomer.setText("");
        tvPlace.setText("");
        tvChecklist.setText("");
        tvServiceOrder.setText("");
        tvStatus.setText("");

        startDate = null;
        endDate = null;
        customerSelected = null;
        placeSelected = null;
        serviceSelected = null;
        orderSelected = null;
        statusSelected = null;
    }

    @Override
    public void setFilterFieldsValues() {
        // Refreshes the views from filterOrder, starting scrolled to the top. A view whose
        // filterOrder value is null keeps its current text, since nothing here clears it.
        svFilter.scrollTo(0, 0);
        if (filterOrder != null && filterOrder.getPeriodType() != null) {
            switch (filterOrder.getPeriodType()) {
                // END_DATE and CREATED_AT both map to the first button; the actual type is copied
                // so that applying again keeps it.
                case END_DATE:
                case CREATED_AT:
                    btnCreatedAt.setSelected(true);
                    btnScheduling.setSelected(false);
                    periodTypeSelected = filterOrder.getPeriodType();
                    break;
                case SCHEDULING:
                    btnScheduling.setSelected(true);
                    btnCreatedAt.setSelected(false);
                    periodTypeSelected = filterOrder.getPeriodType();
                    break;
            }

            // Dates are shown only as a pair: if either one is missing, neither text is updated.
            if ((filterOrder.getStartDate() != null) && (filterOrder.getEndDate() != null)) {
                tvStartDate.setText(Html.fromHtml(String.format(context.getString(R.string.start_date_formated),
                        DateUtil.formatDateAsLocal(filterOrder.getStartDate(), "dd/MM/yyyy"))));
                tvEndDate.setText(Html.fromHtml(String.format(context.getString(R.string.end_date_formated),
                        DateUtil.formatDateAsLocal(filterOrder.getEndDate(), "dd/MM/yyyy"))));
            }
            if (filterOrder.getCustomer() != null) {
                tvCustomer.setText(filterOrder.getCustomer().getTextFilter());
            }
            if (filterOrder.getPlace() != null) {
                tvPlace.setText(filterOrder.getPlace().getTextFilter());
            }
            if (filterOrder.getService() != null) {
                tvChecklist.setText(filterOrder.getService().getTextFilter());
            }
            if (filterOrder.getOrder() != null) {
                tvServiceOrder.setText(filterOrder.getOrder().getYearlyId());
            }
            if (filterOrder.getStatus() != null) {
                tvStatus.setText(filterOrder.getStatus().getTextFilter());
            }
        }
        verifyClearShow();
    }

    @Override
    protected void verifyClearShow() {
        // Clear is visible when any applied or pending value is set; the period type is not
        // counted, so a filter with only a period type still hides Clear. For example, with
        // nothing applied, a customerSelected set by onResultCustomer alone makes it visible.
        // filterOrder must be non-null here.
        tvClear.setVisibility((filterOrder.getStartDate() == null &&
                filterOrder.getEndDate() == null &&
                filterOrder.getCustomer() == null &&
                filterOrder.getPlace() == null &&
                filterOrder.getService() == null &&
                filterOrder.getOrder() == null &&
                filterOrder.getStatus() == null &&
                startDate == null &&
                endDate == null &&
                statusSelected == null &&
                customerSelected == null &&
                placeSelected == null &&
                serviceSelected == null &&
                orderSelected == null) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Each result handler casts the returned Serializable to its row's type, shows its filter text
     * and checks Clear again; a result of another type throws ClassCastException, and a null
     * result throws NullPointerException at the text call.
     */
    public void onResultChecklist(Serializable result) {
        serviceSelected = (Service) result;
        tvChecklist.setText(serviceSelected.getTextFilter());
        verifyClearShow();
    }

    public void onResultCustomer(Serializable result) {
        customerSelected = (Customer) result;
        tvCustomer.setText(customerSelected.getTextFilter());
        verifyClearShow();
    }

    public void onResultPlace(Serializable result) {
        placeSelected = (Place) result;
        tvPlace.setText(placeSelected.getTextFilter());
        verifyClearShow();
    }

    public void onResultOrder(Serializable result) {
        orderSelected = (OrderSerializable) result;
        tvServiceOrder.setText(orderSelected.getYearlyId());
        verifyClearShow();
    }

    /**
     * position indexes the sorted statuses list passed to the picker; for example, 0 picks the
     * first status after sorting. A position out of range throws IndexOutOfBoundsException.
     */
    public void onResultStatus(Integer position) {
        statusSelected = statuses.get(position);
        tvStatus.setText(statusSelected.getTextFilter());
        verifyClearShow();
    }

    @Override
    public String getScreenName() {
        return EventEnum.COMPLETED_SERVICE_ORDER_FILTER.toString();
    }
}
