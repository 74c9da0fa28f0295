/*
 * Shows a filter dialog for refunds covering a date range, a period type, a refund type and a
 * payment type. Choices stay in fields until Apply copies the non-null ones into the shared
 * FilterRefund and calls the FilterListener. The type pickers run as activities for a result, and
 * the chosen object comes back through onResultRefundType or onResultPaymentType. Each row has a
 * title with a value line beneath it: showSelectedItem shrinks the title and reveals the value,
 * while hideSelectedItem restores the large title and hides it. verifyClearShow keeps the clear
 * link visible while any saved or pending value exists.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import btime.com.br.app.R;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.PeriodTypeEnum;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.interfaces.FilterDialog;
import btime.com.br.app.listerner.FilterListener;
import btime.com.br.app.model.FilterRefund;
import btime.com.br.app.model.PaymentType;
import btime.com.br.app.model.RefundsType;
import btime.com.br.app.util.StringUtil;
import btime.com.br.app.view.activity.SelectListServiceActivity_;
import btime.com.br.core.util.DateUtil;

public class FilterRefundDialog extends BaseFilterDialog implements FilterDialog {

    /**
     * Title text sizes, applied through TextView.setTextSize and therefore in sp. The title drops
     * to 13 when a value is shown beneath it and returns to 21 when none is.
     */
    private static final int SELECTED_ITEM_TITLE_SIZE = 13, UNSELECTED_ITEM_TITLE_SIZE = 21;
    private PeriodTypeEnum periodTypeSelected;
    private FilterRefund filterRefund;
    private FilterListener listener;
    private RefundsType refundTypeSelected;
    private PaymentType paymentTypeSelected;

    private ButtonFilter btnCreatedAt;
    private ButtonFilter btnPayment;
    private TextView tvClear;
    private TextView tvPeriod;
    private TextView tvRefundType;
    private TextView tvPaymentType;
    private TextView tvSelectedPeriod;
    private TextView tvSelectedRefundType;
    private TextView tvSelectedPaymentType;
    private ScrollView svFilter;

    public FilterRefundDialog(Context context, int theme, FilterRefund filterRefund, FilterListener listener) {
        super(context, theme);
        this.filterRefund = filterRefund;
        this.listener = listener;
        setContentView(R.layout.dialog_filter_refund);
        getWindow().getAttributes().windowAnimations = R.style.FilterAnimation;
        setupStatusBar();
        initFilterViews();
    }

    @Override
    public void initFilterViews() {
        LinearLayout btnPeriod = findViewById(R.id.btn_period);
        LinearLayout btnRefundType = findViewById(R.id.btn_refund_type);
        LinearLayout btnPaymentType = findViewById(R.id.btn_payment_type);
        CardView btnApply = findViewById(R.id.btn_apply);

        btnCreatedAt = findViewById(R.id.btn_created_at);
        btnPayment = findViewById(R.id.btn_payment);
        tvPeriod = findViewById(R.id.tv_period);
        tvSelectedPeriod = findViewById(R.id.tv_selected_period);
        tvRefundType = findViewById(R.id.tv_refund_type);
        tvSelectedRefundType = findViewById(R.id.tv_selected_refund_type);
        tvPaymentType = findViewById(R.id.tv_payment_type);
        tvSelectedPaymentType = findViewById(R.id.tv_selected_payment_type);
        tvClear = findViewById(R.id.tv_clear);
        svFilter = findViewById(R.id.sv_filter);

        ImageView imgClose = findViewById(R.id.img_close);

        // showPeriodSelected is handed to selectDate as a callback so the range label is rebuilt
        // from startDate and endDate.
        btnPeriod.setOnClickListener(view -> selectDate(() -> showPeriodSelected()));

        // Request codes 12 and 13 tag the refund-type and payment-type pickers. Their results
        // arrive as objects in the onResult methods below.
        btnRefundType.setOnClickListener(view ->
                SelectListServiceActivity_.intent(context)
                        .title(context.getString(R.string.type_expense))
                        .typeSelectListService(TypeSelectListService.REFUND_TYPE)
                        .startForResult(12));

        btnPaymentType.setOnClickListener(view ->
                SelectListServiceActivity_.intent(context)
                        .title(context.getString(R.string.type_payment))
                        .typeSelectListService(TypeSelectListService.PAYMENT_TYPE)
                        .startForResult(13));

        btnCreatedAt.setButtonListener(selected -> {
            if (selected) {
                btnPayment.setSelected(false);
                periodTypeSelected = PeriodTypeEnum.CREATED_AT;
            }
        });

        // Mirrors the created-at button: selecting one deselects the other, and deselecting leaves
        // periodTypeSelected unchanged.
        btnPayment.setButtonListener(selected -> {
            if (selected) {
                btnCreatedAt.setSelected(false);
                periodTypeSelected = PeriodTypeEnum.PAYMENT_DATE;
            }
        });

        // Only non-null pending values are written, so Apply never removes a stored value. The
        // dialog closes before the listener reruns the filter.
        btnApply.setOnClickListener(view -> {
            if (paymentTypeSelected != null)
                filterRefund.setPaymentType(paymentTypeSelected);
            if (refundTypeSelected != null)
                filterRefund.setRefundsType(refundTypeSelected);
            if (periodTypeSelected != null)
                filterRefund.setPeriodType(periodTypeSelected);
            if (startDate != null)
                filterRefund.setStartDate(startDate);
            if (endDate != null)
                filterRefund.setEndDate(endDate);

            dismiss();
            listener.filter();
        });

        tvClear.setOnClickListener(view -> clearFilter());

        imgClose.setOnClickListener(view -> dismiss());
    }

    /**
     * The label is updated only when both dates are set, as "dd/MM/yyyy - dd/MM/yyyy" in local
     * time. If either date is missing, the previous label stays as it is.
     */
    private void showPeriodSelected() {
        if (startDate != null && endDate != null) {
            tvPeriod.setTextSize(SELECTED_ITEM_TITLE_SIZE);
            String period = String.format("%s - %s", DateUtil.formatDateAsLocal(startDate, "dd/MM/yyyy"), DateUtil.formatDateAsLocal(endDate, "dd/MM/yyyy"));
            tvSelectedPeriod.setText(period);
            tvSelectedPeriod.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearFilter() {
        // Unlike clearFilterFields, this also resets the saved filter (passing CREATED_AT),
        // notifies the listener and hides the clear link. Nothing happens when filterRefund is
        // null.
        if (filterRefund != null) {
            filterRefund.clear(PeriodTypeEnum.CREATED_AT);
            startDate = null;
            endDate = null;
            paymentTypeSelected = null;
            refundTypeSelected = null;

            listener.filter();
            tvClear.setVisibility(View.INVISIBLE);
            clearAllSelectedItems();
        }
    }

    private void clearAllSelectedItems() {
        hideSelectedItem(tvPeriod, tvSelectedPeriod);
        hideSelectedItem(tvRefundType, tvSelectedRefundType);
        hideSelectedItem(tvPaymentType, tvSelectedPaymentType);
    }

    /**
     * Restores the large title and empties and collapses the value line. GONE removes the line
     * from layout entirely.
     */
    private void hideSelectedItem(TextView mTitle, TextView mSelectedItem) {
        mTitle.setTextSize(UNSELECTED_ITEM_TITLE_SIZE);
        mSelectedItem.setText("");
        mSelectedItem.setVisibility(View.GONE);
    }

    @Override
    public void setFilterFieldsValues() {
        // Scrolls back to the top so every reopening starts at the first row.
        svFilter.scrollTo(0, 0);
        // Restoring happens only when the saved filter has a period type. Otherwise only
        // verifyClearShow runs.
        if (filterRefund != null && filterRefund.getPeriodType() != null) {
            switch (filterRefund.getPeriodType()) {
                case CREATED_AT:
                    btnCreatedAt.setSelected(true);
                    btnPayment.setSelected(false);
                    periodTypeSelected = filterRefund.getPeriodType();
                    break;
                case PAYMENT_DATE:
                    btnCreatedAt.setSelected(false);
                    btnPayment.setSelected(true);
                    periodTypeSelected = filterRefund.getPeriodType();
                    break;
            }

            // The saved dates are copied into the pending fields, so showPeriodSelected can format
            // them and a later Apply writes the same range back.
            if (filterRefund.getStartDate() != null && filterRefund.getEndDate() != null) {
                this.startDate = filterRefund.getStartDate();
                this.endDate =  filterRefund.getEndDate();
                showPeriodSelected();
            }

            if (filterRefund.getPaymentType() != null) {
                showSelectedItem(tvPaymentType, tvSelectedPaymentType, filterRefund.getPaymentType().getTextFilter());
            }

            if (filterRefund.getRefundsType() != null) {
                showSelectedItem(tvRefundType, tvSelectedRefundType, filterRefund.getRefundsType().getTextFilter());
            }
        }

        verifyClearShow();
    }

    /**
     * A null or empty value takes the hide path, so an item without filter text looks unselected.
     * Shown values are capitalized.
     */
    private void showSelectedItem(TextView mTitle, TextView mSelectedItem, String value) {
        if (value != null && !value.isEmpty()) {
            mTitle.setTextSize(SELECTED_ITEM_TITLE_SIZE);
            mSelectedItem.setVisibility(View.VISIBLE);
            mSelectedItem.setText(StringUtil.capitalize(value));
        } else {
            hideSelectedItem(mTitle, mSelectedItem);
        }
    }

    @Override
    public void verifyClearShow() {
        tvClear.setVisibility(
                ((filterRefund.getStartDate() == null
                        && filterRefund.getEndDate() == null
                        && filterRefund.getPaymentType() == null
                        && filterRefund.getRefundsType() == null)
                        && (startDate == null
                        && endDate == null
                        && paymentTypeSelected == null
                        && refundTypeSelected == null))
                        ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void clearFilterFields() {
        startDate = null;
        endDate = null;
        paymentTypeSelected = null;
        refundTypeSelected = null;
        clearAllSelectedItems();
    }

    /**
     * The result object is cast to RefundsType. Any other type throws ClassCastException, and null
     * fails when getTextFilter is called.
     */
    public void onResultRefundType(Object resultCode) {
        refundTypeSelected = ((RefundsType) resultCode);
        showSelectedItem(tvRefundType, tvSelectedRefundType, refundTypeSelected.getTextFilter());
        verifyClearShow();
    }

    /**
     * Same pattern as onResultRefundType, with PaymentType and the payment row.
     */
    public void onResultPaymentType(Object resultCode) {
        paymentTypeSelected = ((PaymentType) resultCode);
        showSelectedItem(tvPaymentType, tvSelectedPaymentType, paymentTypeSelected.getTextFilter());
        verifyClearShow();
    }

    @Override
    public String getScreenName() {
        return EventEnum.REFUND_FILTER.toString();
    }
}
