/*
 * Collects a new refund request (amount, date, expense type, payment type, optional order and
 * company, receipt photos, description) and sends it through NewRefundPresenter, which reports
 * back through the NewRefundView callbacks. init wires the widgets, loads the company list through
 * presenter.getInfos and ends in onLists or onError. Each picker result, photo change or amount
 * edit re-runs verifyOkShow, which shows the send button only when the required fields are filled.
 * The selections live in fields shared by the pickers, the result handlers and sendNewRefund. The
 * request codes 12, 13, 14 and 19 are routed back to the result handlers by the generated
 * subclass.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.RealmRecyclerViewAdapterListerner;
import btime.com.br.app.connection.Connection;
import btime.com.br.app.contract.NewRefundContract;
import btime.com.br.app.controller.PhotoController;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.listerner.PhotoViewHolderListerner;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.OrderSerializable;
import btime.com.br.app.model.PaymentType;
import btime.com.br.app.model.Photo;
import btime.com.br.app.model.RefundsType;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.presenter.NewRefundPresenter;
import btime.com.br.app.textwatcher.ValueTextWatcher;
import btime.com.br.app.util.Util;
import btime.com.br.app.util.ViewUtil;
import btime.com.br.app.viewholder.PhotoViewHolder;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.util.DateUtil;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen for creating a refund; the fields below are bound by the generated subclass before init
 * runs.
 */
public class NewRefundActivity extends BaseBottomNavigationActivity implements NewRefundContract.NewRefundView {

    @Override
    public String getScreenName() {
        return EventEnum.NEW_REFUND.toString();
    }

    @Override
    int getBottomNavigationMenuItemId() {
        return R.id.action_more;
    }

    Toolbar homeToolbar;

    EditText etValue, etDescription;

    TextView tvDate, tvTypeExpense, tvSelectPayment, tvSelectOrder, tvCompany;

    View viewIndicateValid;

    CheckBox checkNa;

    RecyclerView rvPhoto;

    LinearLayout btnCamera;

    ScrollView scroll;

    FloatingActionButton btnSend;

    NewRefundPresenter presenter;

    /**
     * Receipt photos backing the grid adapter; photos.size() > 0 is one of the conditions for
     * showing the send button.
     */
    private RealmList<Photo> photos = new RealmList<>();
    private RealmRecyclerViewAdapterListerner<Photo, PhotoViewHolderListerner> adapter;
    private UserSession userSession;
    private MenuItem checkOk;
    /**
     * Selections returned by the list picker; each starts null and is set only by its result
     * handler.
     */
    private RefundsType refundsTypeSelected;
    private PaymentType paymentTypeSelected;
    private OrderSerializable orderSelected;
    private Company companySelected;

    @Override
    public void init() {
        super.init();
        // The presenter must know its view before getInfo below calls getInfos, or its callbacks
        // have nowhere to go.
        presenter.setView(this);
        userSession = session.getUserSession();

        viewIndicateValid.setVisibility(View.GONE);
        checkNa.setVisibility(View.INVISIBLE);


        // Three photo thumbnails per row.
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RealmRecyclerViewAdapterListerner<Photo, PhotoViewHolderListerner>(PhotoViewHolder.class, photos);
        adapter.setListerner(new PhotoViewHolderListerner() {
            @Override
            public void onPhotoChanged(Photo photo, Uri uri) {
                photo.setPhotoUri(uri);
                adapter.notifyDataSetChanged();
                scroll.smoothScrollTo(0, btnCamera.getBottom());
            }

            @Override
            public void onPhotoSelected(Photo photo, Uri... uri) {

            }

            @Override
            public void onPhotoDeleted(Photo photo) {
                // Removing a photo can drop the count to zero, so the send button is re-evaluated
                // afterwards.
                photos.remove(photo);
                adapter.notifyDataSetChanged();

                verifyOkShow();
            }

            @Override
            public void onPhotoSubtitleChanged(Photo photo) {

            }
        });
        rvPhoto.setAdapter(adapter);

        setupStatusBar();
        setSupportActionBar(homeToolbar);

        ActionBar action = getSupportActionBar();
        if (action != null) {
            homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
            action.setDisplayHomeAsUpEnabled(true);
        }

        // When the internet dialog's button is pressed, the screen is closed.
        setInternetCallback((dialog, which) -> finish(), null);

        // One shared listener hides the keyboard when either text field loses focus.
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    closeKeyboard();
                }
            }
        };

        etValue.setOnFocusChangeListener(focusChangeListener);
        etDescription.setOnFocusChangeListener(focusChangeListener);

        // The formatting watcher is added before the validation watcher, with Integer.MAX_VALUE as
        // its limit argument.
        etValue.addTextChangedListener(new ValueTextWatcher(etValue, Integer.MAX_VALUE));
        // Re-checks the send button on every edit, so clearing the amount hides it at once.
        etValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                verifyOkShow();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The date is shown only if one was already chosen; otherwise the label keeps its layout
        // text.
        if (dateSelect != null) {
            tvDate.setText(DateUtil.formatDateAsLocal(dateSelect.getTime(), "dd/MM/yyyy"));
        }

        getInfo();
    }

    /**
     * Shows a loading dialog that onLists or onError later hides; onError's retry calls this
     * method again.
     */
    private void getInfo() {
        showLoading(getString(R.string.waiting));
        presenter.getInfos();
    }

    /**
     * Parses the amount as cents. For example, "R$ 1.234,56" has every character but the digits
     * removed, giving "123456", which becomes 1234.56. Text that is empty or unparsable throws,
     * and that hides the button.
     */
    private void verifyOkShow(){
        // Guards against a layout without the send button, so later calls never touch a null view.
        if (btnSend == null) {
            return;
        }

        try {
            String valueSTR = etValue.getText().toString();
            valueSTR = valueSTR.replaceAll("[^0-9]", "");
            double value = Double.parseDouble(valueSTR) / 100;
            // Users allowed to list companies must also pick a company; everyone else uses the
            // shorter check.
            if(userSession != null && userSession.canListCompany()) {
                showOrHideBtnSendBasedOnCompany(value);
                return;
            }

            showOrHideBtnSend(value);

        } catch (Exception e) {
            btnSend.hide();
        }
    }

    /**
     * Same conditions as showOrHideBtnSend, plus a chosen company. Example: with a date, both
     * types, one photo and 12.50 entered but no company, the button stays hidden.
     */
    private void showOrHideBtnSendBasedOnCompany(double value) {
        if(
                dateSelect != null
                        && refundsTypeSelected != null
                        && paymentTypeSelected != null
                        && companySelected != null
                        && photos.size() > 0
                        && value > 0) {
            btnSend.show();
            return;
        }

        btnSend.hide();
    }

    /**
     * Order and description are not required. The amount must be positive, so "R$ 0,00", parsed as
     * 0.0, hides the button.
     */
    private void showOrHideBtnSend(double value) {
        if(
                dateSelect != null
                        && refundsTypeSelected != null
                        && paymentTypeSelected != null
                        && photos.size() > 0
                        && value > 0) {
            btnSend.show();
            return;
        }

        btnSend.hide();
    }

    private void closeKeyboard() {
        Util.closeKeyboardEditText(this, etValue, etDescription);
    }

    void onBtnSendClick() {
        sendNewRefund();
    }

    /**
     * Chosen date; null until the user confirms the date dialog.
     */
    private Calendar dateSelect;

    void onBtnSelectDate() {
        closeKeyboard();

        // Reuses the already chosen Calendar, so the dialog opens on that date; otherwise it opens
        // on today. Only year, month and day are changed, and the time of day is kept.
        Calendar calendar = dateSelect != null ? dateSelect : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this,
                (datePicker, year, monthOfYear, dayOfMonth) -> {
                    calendar.set(year, monthOfYear, dayOfMonth);
                    dateSelect = calendar;
                    tvDate.setText(DateUtil.formatDateAsLocal(dateSelect.getTime(), "dd/MM/yyyy"));
                    verifyOkShow();
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        dialog.show();
    }

    /**
     * Opens the list picker for expense types; request code 12 returns to onResultRefundsType.
     */
    void onBtnSelectTypeExpense() {
        closeKeyboard();

        SelectListServiceActivity_
                .intent(this)
                .title(getString(R.string.type_expense))
                .typeSelectListService(TypeSelectListService.REFUND_TYPE)
                .startForResult(12);
    }

    /**
     * Request code 13 returns to onResultPaymentsType.
     */
    void onBtnSelectPayment() {
        closeKeyboard();

        SelectListServiceActivity_
                .intent(this)
                .title(getString(R.string.type_payment))
                .typeSelectListService(TypeSelectListService.PAYMENT_TYPE)
                .startForResult(13);
    }

    void onBtnSelectOrder() {
        closeKeyboard();
        // ViewUtil decides whether a company must be picked first; if so, a toast is shown and no
        // list opens.
        if(!ViewUtil.canOpenSelectList(companySelected, userSession)) {
            showLongToast(getString(R.string.please_select_a_company));
            return;
        }

        // Only orders in these four states are offered for a refund.
        Filter[] filters = new Filter[4];
        filters[0] = Filter.COMPLETED;
        filters[1] = Filter.UNPRODUCTIVE;
        filters[2] = Filter.APPROVED;
        filters[3] = Filter.DISAPPROVED;

        // Request code 14 returns to onResultOrder; the list is limited to the chosen company's id
        // when there is one.
        SelectListServiceActivity_
                .intent(this)
                .title(getString(R.string.service_orders))
                .typeSelectListService(TypeSelectListService.ORDER)
                .filters(filters)
                .companyId(companySelected != null ? new Integer[]{companySelected.getId()} : null)
                .startForResult(14);
    }

    /**
     * Request code 19 returns to onResultCompanies.
     */
    void onBtnSelectCompany() {
        closeKeyboard();

        SelectListServiceActivity_
                .intent(this)
                .title(getString(R.string.companies))
                .typeSelectListService(TypeSelectListService.COMPANY)
                .startForResult(19);
    }

    /**
     * A cancelled pick or missing data leaves the previous selection untouched.
     */
    void onResultRefundsType(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            RefundsType response = (RefundsType) data.getSerializableExtra(SelectListServiceActivity.class.getName());
            refundsTypeSelected = response;
            tvTypeExpense.setText(refundsTypeSelected.getTextFilter());
            verifyOkShow();
        }
    }

    void onResultPaymentsType(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            PaymentType response = (PaymentType) data.getSerializableExtra(SelectListServiceActivity.class.getName());
            paymentTypeSelected = response;
            tvSelectPayment.setText(paymentTypeSelected.getTextFilter());
            verifyOkShow();
        }
    }

    void onResultOrder(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            OrderSerializable response = (OrderSerializable) data.getSerializableExtra(SelectListServiceActivity.class.getName());
            orderSelected = response;
            tvSelectOrder.setText(orderSelected.getTextFilter());
            verifyOkShow();
        }
    }

    @Override
    void onResultCompanies(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            Company response = (Company) data.getSerializableExtra(SelectListServiceActivity.class.getName());
            // Picking the same company again keeps the current order.
            if(companySelected != null && response.getId().equals(companySelected.getId())) {
                verifyOkShow();
                return;
            }

            companySelected = response;
            tvCompany.setText(companySelected.getTextFilter());

            // A new company clears the order, since the order list is filtered by company id.
            tvSelectOrder.setText("");
            orderSelected = null;

            verifyOkShow();
        }
    }

    void onBtnSelectReceipt() {
        closeKeyboard();

        // The passed true flag is forwarded to PhotoController; each returned Uri becomes a new
        // Photo appended to the list.
        PhotoController.getInstance().showDialogOption(this, new PhotoController.PhotoListerner() {
            @Override
            public void onSucess(Uri... uris) {
                try {
                    if (uris.length > 0) {
                        for (Uri uri : uris) {
                            Photo photo = new Photo();
                            photo.setPhotoUri(uri);
                            photos.add(photo);
                        }
                        adapter.notifyDataSetChanged();
                        // Scrolls down to the bottom edge of the camera button so the newly added
                        // thumbnails come into view.
                        scroll.smoothScrollTo(0, btnCamera.getBottom());

                        verifyOkShow();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showLoading() {
                NewRefundActivity.this.showLoading(getResources().getString(R.string.waiting));
            }

            @Override
            public void hideLoading() {
                NewRefundActivity.this.hiddenLoading();
            }
        }, true);
    }


    @Override
    public void onLists(ArrayList<Company> companies) {
        // Shows or hides the company field according to the user session and the number of
        // companies received.
        ViewUtil.showOrHideCompanyField(userSession, session, companies.size(), tvCompany);
        hiddenLoading();
    }

    @Override
    public void onError(String msg) {
        // When offline, only the loading dialog is closed and no retry dialog is shown.
        if (!Connection.isConnected(this)) {
            hiddenLoading();
            return;
        }

        hiddenLoading();
        // Retry reloads the company list; the other choice closes the screen.
        showDialogMessage(getResources().getString(R.string.error_dialog_retry), (dialog, which) -> getInfo(), (dialog, which) -> finish());
    }

    /**
     * Re-parses the amount the same way verifyOkShow does; empty or unparsable text throws and
     * lands in onErrorNewRefund, so the retry dialog appears without a request being sent.
     */
    private void sendNewRefund() {
        try {
            String valueSTR = etValue.getText().toString();
            valueSTR = valueSTR.replaceAll("[^0-9]", "");
            double value = Double.parseDouble(valueSTR) / 100;
            showLoading(getString(R.string.creating_new_refund));

            // The company id is passed only when a company was picked; otherwise null goes in its
            // place.
            if(companySelected != null) {
                presenter.sendNewRefund(orderSelected, dateSelect, photos, companySelected.getId(),refundsTypeSelected, paymentTypeSelected, value, etDescription.getText().toString());
                return;
            }

            presenter.sendNewRefund(orderSelected, dateSelect, photos, null,refundsTypeSelected, paymentTypeSelected, value, etDescription.getText().toString());
        } catch (Exception e) {
            onErrorNewRefund();
        }
    }

    @Override
    public void onErrorNewRefund() {
        hiddenLoading();
        // Retry calls sendNewRefund again, which reads the fields as they are at that moment; the
        // other choice only dismisses the dialog.
        showDialogMessage(getResources().getString(R.string.error_dialog_retry), (dialog, which) -> sendNewRefund(), (dialogInterface, i) -> dialogInterface.dismiss());
    }

    @Override
    public void onSuccessNewRefund() {
        finish();
    }
}
