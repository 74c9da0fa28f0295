/*
 * Shows a filter dialog for service orders. Pending choices (dates, customer or place, checklist,
 * order, period type) stay in fields until Apply copies them into the shared FilterOrder and
 * notifies the FilterListener. Each picker button loads its list through a Realm-backed DAO, sorts
 * it and starts a selection activity for a result. The matching onResult method then reads the
 * chosen item from that same list by index. setFilterFieldsValues pushes the saved filter back
 * into the views, and verifyClearShow keeps the clear link visible while any saved or pending
 * value is set.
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
import btime.com.br.app.database.CustomerDao_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.database.PlacesDao_;
import btime.com.br.app.database.ServiceDao_;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.PeriodTypeEnum;
import btime.com.br.app.interfaces.FilterDialog;
import btime.com.br.app.listerner.FilterListener;
import btime.com.br.app.mapper.OrderMapper;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.FilterOrder;
import btime.com.br.app.model.OrderSerializable;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.Service;
import btime.com.br.app.view.activity.OfflineSectionedSelectListActivity_;
import btime.com.br.app.view.activity.SelectListActivity_;
import btime.com.br.app.view.activity.ServicesCompletedActivity;
import btime.com.br.core.util.DateUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;

public class FilterOrderDialog extends BaseFilterDialog implements FilterDialog {
    private PeriodTypeEnum periodTypeSelected;
    private FilterOrder filterOrder;
    private FilterListener listener;

    /**
     * Each list is refilled every time its picker opens and keeps that sorted order afterwards, so
     * an index returned by the picker maps back to the item that was shown.
     */
    private ArrayList<Customer> customers = new ArrayList<>();
    private ArrayList<Place> places = new ArrayList<>();
    private ArrayList<Service> services = new ArrayList<>();
    private ArrayList<OrderSerializable> orders = new ArrayList<>();

    /**
     * Pending selections for this session; null means nothing was picked. Apply copies only the
     * non-null ones into filterOrder.
     */
    private Customer customerSelected;
    private Place placeSelected;
    private Service serviceSelected;
    private OrderSerializable orderSelected;

    /**
     * Chooses which single row is shown: true shows the place row and hides the customer row,
     * false does the opposite.
     */
    private boolean shouldUsePlaces;

    private ButtonFilter btnCreatedAt, btnScheduling;
    private TextView tvClear, tvChecklist, tvStartDate, tvEndDate, tvCustomer, tvPlace, tvServiceOrder;
    private ScrollView svFilter;
    private Realm realm;
    private OrderMapper orderMapper;

    /**
     * The layout must be set before initFilterViews, because that method looks up every view with
     * findViewById and would get null views otherwise.
     */
    public FilterOrderDialog(Realm realm,
                             Context context,
                             int theme,
                             FilterOrder filterOrder,
                             FilterListener listener, boolean shouldUsePlaces) {
        super(context, theme);
        this.orderMapper = new OrderMapper();
        this.filterOrder = filterOrder;
        this.listener = listener;
        this.realm = realm;
        this.shouldUsePlaces = shouldUsePlaces;
        setContentView(R.layout.dialog_filter_order);
        getWindow().getAttributes().windowAnimations = R.style.FilterAnimation;
        initFilterViews();
    }

    @Override
    public void initFilterViews() {
        LinearLayout btnStartDate = findViewById(R.id.btn_start_date),
                btnEndDate = findViewById(R.id.btn_end_date),
                btnChecklist = findViewById(R.id.btn_checklist),
                btnCustomer = findViewById(R.id.btn_customer),
                btnPlace = findViewById(R.id.btn_place),
                btnServiceOrder = findViewById(R.id.btn_service_order),
                btnApply = findViewById(R.id.btn_apply);
        ImageView imgClose;
        View llStatus = findViewById(R.id.rl_status);

        // The status row is always hidden in this dialog.
        llStatus.setVisibility(View.GONE);
        findViewById(R.id.rl_customer).setVisibility(shouldUsePlaces ? View.GONE : View.VISIBLE);
        findViewById(R.id.rl_place).setVisibility(shouldUsePlaces ? View.VISIBLE : View.GONE);

        btnCreatedAt = findViewById(R.id.btn_created_at);
        btnScheduling = findViewById(R.id.btn_scheduling);

        tvClear = findViewById(R.id.tv_clear);
        imgClose = findViewById(R.id.img_close);
        tvChecklist = findViewById(R.id.tv_checklist);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvCustomer = findViewById(R.id.tv_customer);
        tvPlace = findViewById(R.id.tv_place);
        tvServiceOrder = findViewById(R.id.tv_service_order);
        svFilter = findViewById(R.id.sv_filter);

        // When hosted by ServicesCompletedActivity, the created-at button is relabelled as end
        // date. setFilterFieldsValues maps END_DATE to this same button.
        if (context instanceof ServicesCompletedActivity)
            btnCreatedAt.setText(getContext().getString(R.string.end_date));

        btnStartDate.setOnClickListener(view -> selectDate(tvStartDate));
        btnEndDate.setOnClickListener(view -> selectDate(tvEndDate));

        btnChecklist.setOnClickListener(view -> {
            services.clear();
            services.addAll(ServiceDao_.getInstance_(context).getAllServices(realm));
            // The comparator is reversed (o2 against o1), so the list is shown in descending
            // natural order.
            Collections.sort(services, (o1, o2) -> o2.compareTo(o1));
            // Request code 16 tags this picker's result. The index it returns is read against
            // services in onResultChecklist, so services must not be refilled between launch and
            // result.
            SelectListActivity_.intent(context)
                    .title(context.getString(R.string.checklists))
                    .selectLists(services)
                    .startForResult(16);
        });

        btnCustomer.setOnClickListener(view -> {
            customers.clear();
            customers.addAll(CustomerDao_.getInstance_(context).getAllCustomers(realm));
            Collections.sort(customers, (o1, o2) -> o2.compareTo(o1));
            SelectListActivity_.intent(context)
                    .title(context.getString(R.string.customers))
                    .selectLists(customers)
                    .startForResult(15);
        });

        btnPlace.setOnClickListener(view -> {
            places.clear();
            places.addAll(PlacesDao_.getInstance_(context).getAllPlaces(realm));

            Collections.sort(places, (o1, o2) -> o2.compareTo(o1));

            OfflineSectionedSelectListActivity_.intent(context)
                    .title(context.getString(R.string.place_or_person))
                    .selectLists(places)
                    .startForResult(30);
        });

        btnServiceOrder.setOnClickListener(view -> {
            // The DAO result is copied into a raw list and mapped to OrderSerializable. The local
            // name shadows the field, which is why the field is reached through this.orders.
            ArrayList orders = new ArrayList<>(OrderDao_.getInstance_(context).getAllOrders(realm));
            this.orders.clear();
            this.orders.addAll(orderMapper.toOrderSerializableList(orders));

            Collections.sort(this.orders, (o1, o2) -> o2.compareTo(o1));

            SelectListActivity_.intent(context)
                    .title(context.getString(R.string.service_orders))
                    .selectLists(this.orders)
                    .startForResult(14);
        });

        // The two period buttons act as a pair: selecting one deselects the other and records its
        // period type. Deselecting a button leaves periodTypeSelected unchanged.
        btnCreatedAt.setButtonListener(selected -> {
            if (selected) {
                btnScheduling.setSelected(false);
                periodTypeSelected = PeriodTypeEnum.CREATED_AT;
            }
        });

        btnScheduling.setButtonListener(selected -> {
            if (selected) {
                btnCreatedAt.setSelected(false);
                periodTypeSelected = PeriodTypeEnum.SCHEDULING;
            }
        });

        // Only non-null pending values are written, so Apply adds or replaces filter values but
        // never removes one already stored. Removing values is left to clearFilter.
        btnApply.setOnClickListener(view -> {
            if (customerSelected != null)
                filterOrder.setCustomer(customerSelected);
            if (placeSelected != null)
                filterOrder.setPlace(placeSelected);
            if (serviceSelected != null)
                filterOrder.setService(serviceSelected);
            if (orderSelected != null)
                filterOrder.setOrder(orderSelected);
            if (periodTypeSelected != null)
                filterOrder.setPeriodType(periodTypeSelected);
            if (startDate != null)
                filterOrder.setStartDate(startDate);
            if (endDate != null)
                filterOrder.setEndDate(endDate);

            // The dialog is dismissed before the listener reruns the filter with the updated
            // filterOrder.
            dismiss();
            listener.filter();
        });

        tvClear.setOnClickListener(view -> clearFilter());

        imgClose.setOnClickListener(view -> dismiss());
    }

    @Override
    public void clearFilter() {
        // With no filterOrder nothing happens at all: the fields stay as they are, the listener is
        // not notified and the clear link stays as it is.
        if (filterOrder != null) {
            // The saved filter is reset with CREATED_AT as the period type argument, the local
            // fields and labels are emptied, and the listener reruns the filter.
            filterOrder.clear(PeriodTypeEnum.CREATED_AT);
            clearFilterFields();
            listener.filter();
            tvClear.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void clearFilterFields() {
        tvStartDate.setText("");
        tvEndDate.setText("");
        tvCustomer.setText("");
        tvPlace.setText("");
        tvChecklist.setText("");
        tvServiceOrder.setText("");

        startDate = null;
        endDate = null;
        customerSelected = null;
        placeSelected = null;
        serviceSelected = null;
        orderSelected = null;
    }

    @Override
    public void setFilterFieldsValues() {
        // Scrolls back to the top so every reopening starts at the first row.
        svFilter.scrollTo(0, 0);
        // Everything below, including the customer, place, checklist and order labels, is restored
        // only when the saved filter has a period type. With none, only verifyClearShow runs.
        if (filterOrder != null && filterOrder.getPeriodType() != null) {
            switch (filterOrder.getPeriodType()) {
                // END_DATE shares the created-at button, matching the end-date label set in
                // initFilterViews.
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

            // Dates are shown only when both are set, formatted in local time as dd/MM/yyyy. The format
            // string goes through Html.fromHtml, so markup in the resource is rendered.
            if (filterOrder.getStartDate() != null && filterOrder.getEndDate() != null) {
                tvStartDate.setText(Html.fromHtml(String.format(context.getString(R.string.start_date_formated),
                        DateUtil.formatDateAsLocal(filterOrder.getStartDate(), "dd/MM/yyyy"))));
                tvEndDate.setText(Html.fromHtml(String.format(context.getString(R.string.end_date_formated),
                        DateUtil.formatDateAsLocal(filterOrder.getEndDate(), "dd/MM/yyyy"))));
            }

            if (filterOrder.getCustomer() != null)
                tvCustomer.setText(filterOrder.getCustomer().getTextFilter());

            if (filterOrder.getPlace() != null)
                tvPlace.setText(filterOrder.getPlace().getTextFilter());

            if (filterOrder.getService() != null)
                tvChecklist.setText(filterOrder.getService().getTextFilter());

            if (filterOrder.getOrder() != null)
                tvServiceOrder.setText((filterOrder.getOrder().getYearlyId()));
        }

        verifyClearShow();
    }

    @Override
    public void verifyClearShow() {
        tvClear.setVisibility(
                ((filterOrder.getStartDate() == null
                        && filterOrder.getEndDate() == null
                        && filterOrder.getCustomer() == null
                        && filterOrder.getPlace() == null
                        && filterOrder.getService() == null
                        && filterOrder.getOrder() == null)
                        && (startDate == null
                        && endDate == null
                        && customerSelected == null
                        && placeSelected == null
                        && serviceSelected == null
                        && orderSelected == null))
                        ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * resultCode is an index into services as last filled by the checklist button. For example,
     * with services sorted as [C, B, A], 0 selects C. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void onResultChecklist(Integer resultCode) {
        serviceSelected = services.get(resultCode);
        tvChecklist.setText(serviceSelected.getTextFilter());
        verifyClearShow();
    }

    public void onResultCustomer(Integer resultCode) {
        customerSelected = customers.get(resultCode);
        tvCustomer.setText(customerSelected.getTextFilter());
        verifyClearShow();
    }

    public void onResultPlace(Integer resultCode) {
        placeSelected = places.get(resultCode);
        tvPlace.setText(placeSelected.getTextFilter());
        verifyClearShow();
    }

    public void onResultOrder(Integer resultCode) {
        // Same index lookup as onResultChecklist, against the mapped and sorted orders list.
        orderSelected = orders.get(resultCode);
        tvServiceOrder.setText((orderSelected.getYearlyId()));
        verifyClearShow();
    }

    @Override
    public String getScreenName() {
        return EventEnum.SERVICE_ORDER_FILTER.toString();
    }
}
