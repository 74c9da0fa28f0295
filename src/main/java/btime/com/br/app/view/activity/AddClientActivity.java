/*
 * Collects a new customer's name, email, optional photo, address and, for users allowed to list
 * companies, a company, then asks the presenter to create the customer. init fetches the companies
 * through the presenter behind a loading dialog, and the presenter answers through
 * onGetInfoSuccess or onError. Each edit of name or email and each address or company choice
 * reruns verifyOkShow, which shows the send button only when every required value is present. On
 * success the user can go straight to a new service for that customer, and either answer closes
 * this screen.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.contract.AddClientContract;
import btime.com.br.app.controller.PhotoController;
import btime.com.br.app.controller.PlacePickerController;
import btime.com.br.app.custom.CircleImageView;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.presenter.AddClientPresenter;
import btime.com.br.app.util.Util;
import btime.com.br.app.util.ViewUtil;
import btime.com.br.core.util.ImageUtils;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collections;
import java.util.List;

public class AddClientActivity extends BaseBottomNavigationActivity implements AddClientContract.AddClientView {

    Toolbar homeToolbar;
    TextView tvAddress;
    TextView tvCompany;
    FrameLayout btnDelete;
    EditText name;
    EditText email;
    CircleImageView ivPhoto;
    FloatingActionButton btnSend;

    AddClientPresenter presenter;

    /**
     * Address picked in the places autocomplete. It is null until one is picked and becomes null
     * again after onBtnDeleteLocale. Both the send-button rules and createCustomer require it.
     */
    private Place place;
    private MenuItem checkOk;
    /**
     * Company returned by the company list screen under request code 19. It may stay null, in
     * which case createCustomer passes a null company id.
     */
    private Company companySelected;
    /**
     * Uri of the photo chosen through PhotoController, or null when none was picked. It is handed
     * to the presenter as is.
     */
    private Uri imageSelected;
    private UserSession userSession;

    @Override
    public void init() {
        super.init();
        presenter.setView(this);
        // Read before the first verifyOkShow so the company rule can be chosen from the session; a
        // null session falls back to the simpler rule.
        userSession = session.getUserSession();

        setupStatusBar();
        setSupportActionBar(homeToolbar);
        homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Starts the company request before the listeners are attached; the loading dialog stays
        // until onGetInfoSuccess or onError hides it.
        getInfo();

        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyOkShow();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        };

        // Both fields share one watcher, so any keystroke in either re-evaluates the send button.
        name.addTextChangedListener(watcher);
        email.addTextChangedListener(watcher);

        // The initial check runs with empty fields and hides the button until the form is filled.
        verifyOkShow();

    }

    /**
     * Picks the rule by session permission: users who can list companies must also pick a company.
     * The btnSend null check guards a layout without that button.
     */
    private void verifyOkShow() {
        if (btnSend != null) {
            try {
                if (userSession != null && userSession.canListCompany()) {
                    showOrHideBtnSendBaseOnCompany();
                } else {
                    showOrHideBtnSend();
                }
            } catch (Exception e) {
                checkOk.setVisible(false);
            }
        }
    }

    /**
     * Example: name "Ana", a valid email and an address are set, but no company is chosen, so
     * companySelected is null and the button hides. tvCompany must also have text, so an empty
     * label blocks sending even when a company is held.
     */
    private void showOrHideBtnSendBaseOnCompany() {
        if (!name.getText().toString().isEmpty() && !email.getText().toString().isEmpty()
                && Util.emailIsValid(email.getText().toString()) && !tvCompany.getText().toString().isEmpty() && companySelected != null && place != null) {
            btnSend.show();
        } else {
            btnSend.hide();
        }
    }

    /**
     * Same test without the company: name and email are non-empty, the email passes
     * Util.emailIsValid, and an address is picked.
     */
    private void showOrHideBtnSend() {
        if (!name.getText().toString().isEmpty() && !email.getText().toString().isEmpty()
                && Util.emailIsValid(email.getText().toString()) && place != null) {
            btnSend.show();
        } else {
            btnSend.hide();
        }
    }

    private void getInfo() {
        showLoading(getString(R.string.waiting));
        presenter.getInfo();
    }

    /**
     * onBtnDeleteLocale re-runs verifyOkShow after clearing place, and place is still tested
     * again here.
     */
    private void createCustomer() {
        // Loading is shown first; the presenter's callbacks or onError hide it again.
        showLoading(getString(R.string.waiting));
        if (place != null) {
            // The company is optional here even for users who must pick one, because the button
            // rule enforces that instead.
            if (companySelected != null) {
                presenter.createCustomer(imageSelected, name.getText().toString(), email.getText().toString(),
                        companySelected.getId(), place);
            } else {
                presenter.createCustomer(imageSelected, name.getText().toString(), email.getText().toString(),
                        null, place);
            }
        } else {
            // Reached only if sending happens with no address; onError hides the loading just
            // shown.
            onError(getString(R.string.error_sth_went_wrong));
        }
    }

    @Override
    public void onError(String msg) {
        // A null message falls back to the generic error text.
        hiddenLoading();
        if (msg != null) {
            showDialogMessage(msg);
        } else {
            showDialogMessage(getString(R.string.error_sth_went_wrong));
        }
    }

    void onBtnSendClick() {
        createCustomer();
    }

    void onBtnSelectPhoto() {
        Util.closeKeyboardEditText(this, name, email);

        PhotoController.PhotoListerner mPhotoListener = new PhotoController.PhotoListerner() {
            @Override
            public void onSucess(Uri... uris) {
                try {
                    // An empty result leaves the previous photo and imageSelected unchanged. When
                    // several uris arrive, only the first is used.
                    if (uris.length > 0) {
                        Uri uri = uris[0];
                        imageSelected = uri;
                        Bitmap bitmap = ImageUtils.getBitmap(AddClientActivity.this, uri);
                        ivPhoto.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    // A failure to load the bitmap is logged and the screen carries on;
                    // imageSelected may already hold the new uri.
                    Crashlytics.logException(e);
                }
            }

            @Override
            public void showLoading() {
                AddClientActivity.this.showLoading(AddClientActivity.this.getResources().getString(R.string.waiting));
            }

            @Override
            public void hideLoading() {
                AddClientActivity.this.hiddenLoading();
            }
        };
        PhotoController.getInstance().showDialogOption(this, mPhotoListener, false);
    }

    void onBtnSelectCompany() {
        closeKeyboard();
        // Request code 19 must match the case in onActivityResult that routes back to
        // onResultCompanies.
        SelectListServiceActivity_.intent(this)
                .title(getString(R.string.companies))
                .typeSelectListService(TypeSelectListService.COMPANY)
                .startForResult(19);
    }

    private void closeKeyboard() {
        Util.closeKeyboardEditText(this, name, email);
    }

    void onBtnSelectAddress() {
        closeKeyboard();

        // The callback's place always replaces the field. The address label and the delete control
        // change only when the place carries an address.
        PlacePickerController.getInstance().selectPlace(this, AutocompleteActivityMode.FULLSCREEN, place -> {
            this.place = place;
            CharSequence address = place.getAddress();
            if (address != null) {
                tvAddress.setText(address.toString());
                btnDelete.setVisibility(View.VISIBLE);
            }
            verifyOkShow();
        });
    }

    /**
     * Restores the placeholder label and hides the delete control, then rechecks, which hides the
     * send button because place is now null.
     */
    void onBtnDeleteLocale() {
        place = null;
        tvAddress.setText(getResources().getString(R.string.select_address));
        btnDelete.setVisibility(View.GONE);
        verifyOkShow();
    }

    @Override
    void onResultCompanies(int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            if (data != null) {
                // The chosen company comes back as a Serializable extra keyed by
                // SelectListServiceActivity's class name.
                companySelected = (Company) data.getSerializableExtra(SelectListServiceActivity.class.getName());
                tvCompany.setText(companySelected.getTextFilter());
                verifyOkShow();
            }
        }
    }

    @Override
    public void onCreateCustomerSuccess(Customer customer) {
        hiddenLoading();
        showDialogMessage(getString(R.string.atention), getString(R.string.msg_create_customer_so), (dialog, which) -> {
            // Copies the displayed address text into the customer's address search field, then
            // hands the customer and the selected company to NewServiceActivity.
            customer.getAddress().setSearch(tvAddress.getText().toString());
            NewServiceActivity_.intent(this).customer(customer)
                    .companySelected(companySelected)
                    .start();
            finish();
        }, (d, w) -> finish());
    }

    @Override
    public void onGetInfoSuccess(List<Company> companies) {

        // Sorts in place by the companies' natural order. Only the count is used afterwards, to
        // let ViewUtil decide whether tvCompany is shown.
        Collections.sort(companies);
        ViewUtil.showOrHideCompanyField(userSession, session, companies.size(), tvCompany);
        hiddenLoading();

    }

    @Override
    public String getScreenName() {
        return EventEnum.NEW_CUSTOMER.toString();
    }

    @Override
    int getBottomNavigationMenuItemId() {
        return R.id.action_more;
    }
}
