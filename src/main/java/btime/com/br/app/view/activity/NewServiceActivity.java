/*
 * Collects the data for a new service order: company, customer or place/person, checklist, asset,
 * assignee, priority, schedule, address and an observation. Startup links the presenter to this
 * view and asks it for the screen data; onGetInfoSuccess then shows or hides fields according to
 * the session's permissions. Each picker opens a list screen for a result, and the matching result
 * handler stores the choice, clears choices that depend on it and calls verifyOkShow, which shows
 * the send button only when the required fields are set. Sending gathers the ids and hands them to
 * the presenter, which replies through onServiceSendSucess or onServiceSendError.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.contract.NewServiceContract;
import btime.com.br.app.controller.PlacePickerController;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.model.Address;
import btime.com.br.app.model.Asset;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.Priority;
import btime.com.br.app.model.Service;
import btime.com.br.app.model.User;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.presenter.NewServicePresenter;
import btime.com.br.app.util.Util;
import btime.com.br.app.util.ViewUtil;
import btime.com.br.core.enums.PriorityEnum;
import btime.com.br.core.util.DateUtil;

import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@EActivity(R.layout.activity_new_service)
public class NewServiceActivity extends BaseBottomNavigationActivity implements NewServiceContract.NewServiceView {


    /**
     * Request code for the place/person picker; onResultPlace listens on the same constant.
     */
    private static final int REQUEST_SELECT_PLACE = 30;
    /**
     * Must match the code that onResultChecklist listens on (16) and the one onBtnSelectChecklist
     * passes to startForResult.
     */
    final static int REQUEST_CHECKLISTS = 16; //FIXME REMOVER ISSO
    /**
     * Shares its value with the literal 22 on onResultAsset, so both must change together.
     */
    final static int REQUEST_ASSETS = 22; //FIXME REMOVER ISSO
    final static int REQUEST_PRIORITY_LIST = 21; //FIXME REMOVER ISSO
    final static int REQUEST_COMPANIES_LIST = 19; //FIXME REMOVER ISSO

    @ViewById
    TextView tvCompany;

    @ViewById
    TextView tvAddress;

    @ViewById
    FrameLayout btnDelete;

    @Bean
    NewServicePresenter presenter;

    @ViewById
    Toolbar homeToolbar;

    @ViewById
    TextView tvSelectCustomer;


    @ViewById
    TextView tvSelectAsset;

    @ViewById
    TextView tvSelectChecklist;

    @ViewById
    TextView tvSelectUser;

    @ViewById
    TextView tvSelectPriority;

    @ViewById
    FloatingActionButton btnSend;

    @ViewById
    TextView tvScheduling;

    @ViewById
    EditText etObservation;

    @ViewById
    TextView tvSelectPlace;

    /**
     * Chosen asset; reset to null whenever a customer is picked, because assets belong to a
     * customer.
     */
    private Asset asset = null;

    /**
     * Place or person picked from the sectioned list; together with customer, at least one of them
     * is required before sending.
     */
    private Place personPlace;

    /**
     * Checklist picked for the order; sendNewService reads its id without a null check, which
     * relies on the send button being shown only while this is set.
     */
    private Service service = null;
    /**
     * Place returned by the Google Places autocomplete; it is sent alongside addressSelected, and
     * each address action sets one of them and clears or leaves the other.
     */
    private com.google.android.libraries.places.api.model.Place place;

    Customer customer;
    private User user = null;
    private Priority priority = null;

    Company companySelected;

    /**
     * Built in init in the order CRITICAL, HIGH, MEDIUM, LOW; onResultPriority maps the returned
     * list index back through this order.
     */
    private ArrayList<Priority> priorities = new ArrayList<>();
    /**
     * Stays null until a time is chosen in the picker, so an order sent without scheduling passes
     * a null date.
     */
    private Calendar dateSelect;
    private Address addressSelected;

    /**
     * Assignee sent to the server; onGetInfoSuccess sets it to the session user's id, and
     * sendNewService replaces it with the picked user's id when there is one.
     */
    private String userId;

    /**
     * Filled only from the selected customer's assets; the asset picker refuses to open while it
     * is empty.
     */
    private ArrayList<Asset> assets = new ArrayList<>();
    private UserSession userSession;

    private MenuItem checkOk;

    @Override
    @AfterViews
    public void init() {
        super.init();
        // The view must be attached before getInfo runs so that the presenter's success or error
        // callback reaches this activity.
        presenter.setView(this);
        setupStatusBar();
        setSupportActionBar(homeToolbar);
        // The list position is what the picker returns, so reordering these lines changes which
        // priority an index picks.
        priorities.add(new Priority(PriorityEnum.CRITICAL, getString(R.string.critical)));
        priorities.add(new Priority(PriorityEnum.HIGH, getString(R.string.high)));
        priorities.add(new Priority(PriorityEnum.MEDIUM, getString(R.string.medium)));
        priorities.add(new Priority(PriorityEnum.LOW, getString(R.string.low)));


        if (getSupportActionBar() != null) {
            homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Fields that depend on permissions are set only after the presenter answers in
        // onGetInfoSuccess.
        getInfo();

        showPlaceOrCustomer();

        // If there is no connection, confirming the dialog closes this screen.
        setInternetCallback((dialog, which) -> finish(), null);
    }

    private void showPlaceOrCustomer() {
        // Only the customer-based mode changes visibility here; when the session uses places, or
        // there is no session yet, the layout's own visibility is left unchanged.
        if (session.getUserSession() != null && ! session.getUserSession().shouldUsePlaces()) {
            tvSelectCustomer.setVisibility(View.VISIBLE);
            tvSelectPlace.setVisibility(View.GONE);
        }
    }

    private void getInfo() {
        showLoading(getString(R.string.waiting));
        presenter.getInfo();
    }

    /**
     * Metodo Responsavel por Encaminhar as Informacoes ao Servidor e Registrar a Solicitacao
     */
    private void sendNewService() {

        showLoading(getString(R.string.creating_new_service));

        // Without a picked user, userId keeps the session user's id set in onGetInfoSuccess.
        if (user != null) {
            userId = user.getId();
        }

        Integer priorityId = null;
        if (priority != null) {
            // The id sent is the enum's ordinal, not the item's position in the priorities list.
            priorityId = priority.getPriorityEnum().ordinal();
        }

        Integer assetId = null;
        if (asset != null) {
            assetId = asset.getId();
        }

        Integer customerId = null;
        if (customer != null) {
            customerId = customer.getId();
        }

        Integer placeId = null;
        if (personPlace != null) {
            placeId = personPlace.getId();
        }

        // The two calls differ only in the company id, which is null when no company was chosen.
        if (companySelected != null) {
            presenter.sendNewService(dateSelect, customerId, placeId, assetId, service.getId(),
                    userId, priorityId, companySelected.getId(), addressSelected,
                    place, etObservation.getText().toString());

        } else {

            presenter.sendNewService(dateSelect, customerId, placeId, assetId, service.getId(),
                    userId, priorityId, null, addressSelected,
                    place, etObservation.getText().toString());
        }
    }

    /**
     * Responsavel por Selecionar a Data e Hora do Servico
     */
    @Click(R.id.btnSelectScheduling)
    void onBtnSelectScheduling() {
        closeKeyboard();
        // When a date was picked before, calendar is a copy of it, so this.dateSelect changes
        // only once a time is chosen. Otherwise it starts from the current moment.
        Calendar dateSelect = this.dateSelect != null ? this.dateSelect : Calendar.getInstance();
        Calendar calendar = (Calendar) dateSelect.clone();
        DatePickerDialog datePickerDialog = new DatePickerDialog(NewServiceActivity.this,
                (view, year, month, dayOfMonth) -> {

                    calendar.set(year, month, dayOfMonth);

                    TimePickerDialog mTimePicker = new TimePickerDialog(NewServiceActivity.this,
                            (view1, hourOfDay, minute) -> {
                                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                calendar.set(Calendar.MINUTE, minute);
                                this.dateSelect = calendar;
                                tvScheduling.setText(DateUtil.formatDateAsLocal(this.dateSelect.getTime(), "dd/MM/yyyy HH:mm"));

                                verifyOkShow();
                            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                            true);
                    mTimePicker.show();

                }, dateSelect.get(Calendar.YEAR), dateSelect.get(Calendar.MONTH),
                dateSelect.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Responsavel Por Enviar o Servico Criado
     */
    @Click(R.id.btnSend)
    void onBtnSendClick() {
        // Reached only while the button is visible, so verifyOkShow has already checked the
        // required fields.
        sendNewService();

    }

    private void closeKeyboard() {
        Util.closeKeyboardEditText(this, etObservation);
    }


    /**
     * Verifica os campos Obrigatorios se todos estao Preenchidos
     * Se Preenchidos, mostra o Botao Enviar
     */
    private void verifyOkShow() {
        // Result handlers can run before the views are bound, so the button reference is checked
        // first.
        if (btnSend != null) {
            // userSession stays null until onGetInfoSuccess, so before that the rule without a
            // company applies.
            if (userSession != null && userSession.canListCompany()) {
                showOrHideBtnSendBasedOnCompany();
            } else {
                showOrHideBtnSend();
            }
        }
    }

    /**
     * Show Or Hide Send Button Based On Company And User
     */
    private void showOrHideBtnSendBasedOnCompany() {
        // Example: a company, service and userId are set, but neither customer nor personPlace is;
        // the button stays hidden until one of the two is picked.
        if (((customer != null) || personPlace != null) && service != null && userId != null && companySelected != null) {
            btnSend.show();
        } else {
            btnSend.hide();
        }
    }

    /**
     * Show Or Hide Send Button Based On  User
     */
    private void showOrHideBtnSend() {
        if (((customer != null) || personPlace != null) && service != null && userId != null) {
            btnSend.show();
        } else {
            btnSend.hide();
        }
    }

    /**
     * Responsavel por Selecionar o Cliente
     */
    @Click(R.id.btnSelectCustomer)
    void onBtnSelectCustomer() {
        closeKeyboard();
        // The rule for opening a list depends on the chosen company and the session; when it
        // fails, the user is asked to pick a company first.
        if (ViewUtil.canOpenSelectList(companySelected, userSession)) {
            SelectListServiceActivity_
                    .intent(this)
                    .title(getString(R.string.customers))
                    .typeSelectListService(TypeSelectListService.CUSTOMER)
                    .companyId(companySelected != null ? new Integer[]{companySelected.getId()} : null)
                    .startForResult(15);
        } else {
            showLongToast(getString(R.string.please_select_a_company));
        }
    }


    @Click(R.id.btnSelectPlace)
    void onBtnSelectPlace() {
        closeKeyboard();
        if (ViewUtil.canOpenSelectList(companySelected, userSession)) {
                SectionedSelectListActivity_
                        .intent(this)
                        .title(getString(R.string.place_or_person))
                        .typeSelectListService(TypeSelectListService.PLACE)
                        .companyId(companySelected != null ? new Integer[]{companySelected.getId()} : null)
                        .startForResult(REQUEST_SELECT_PLACE);
        } else {
            showLongToast(getString(R.string.please_select_a_company));
        }
    }

    /**
     * Responsavel por Selecionar o Asset Dependente do Cliente
     */
    @Click(R.id.btnSelectAsset)
    void onBtnSelectAsset() {
        closeKeyboard();
        if (ViewUtil.canOpenSelectList(companySelected, userSession)) {
            // The list is empty until a customer with assets is chosen, so the prompt asks for a
            // customer.
            if (!assets.isEmpty()) {
                SelectListActivity_
                        .intent(this)
                        .title(getString(R.string.asset))
                        .selectLists(assets)
                        .startForResult(REQUEST_ASSETS);
            } else {
                showLongToast(getString(R.string.please_select_a_customer));
            }
        } else {
            showLongToast(getString(R.string.please_select_a_company));
        }
    }

    /**
     * Responsavel por Selecionar o Checklist Dependente da Empresa e Cliente Selecionado
     */
    @Click(R.id.btnSelectChecklist)
    void onBtnSelectChecklist() {
        closeKeyboard();
        // No company check is made here; a checklist needs a customer or a place/person, and
        // either id narrows the list.
        Integer customerId = null;
        if (customer != null) {
            customerId = customer.getId();
        }
        Integer placeId = null;
        if (personPlace != null) {
            placeId = personPlace.getId();
        }
        if (customerId == null && placeId == null) {
            showChecklistDependencyWarning();
        }
        else {
            SelectListServiceActivity_
                    .intent(this)
                    .title(getString(R.string.checklists))
                    .typeSelectListService(TypeSelectListService.CHECKLIST)
                    .companyId(companySelected != null ? new Integer[]{companySelected.getId()} : null)
                    .customerId(customerId)
                    .placeId(placeId)
                    .startForResult(REQUEST_CHECKLISTS);
        }
    }

    private void showChecklistDependencyWarning() {
        String warningMessage;
        // The warning names whichever field the session mode shows: place/person or customer.
        boolean userSessionPlaces = session.getUserSession() != null && session.getUserSession().shouldUsePlaces();
        if (userSessionPlaces) {
            warningMessage = getString(R.string.please_select_a_place_or_person);
        } else {
            warningMessage = getString(R.string.please_select_a_customer);
        }
        showLongToast(warningMessage);
    }

    /**
     * Responsavel por Selecionar o Usuario
     */
    @Click(R.id.btnSelectUser)
    void onBtnSelectUser() {
        closeKeyboard();
        if (ViewUtil.canOpenSelectList(companySelected, userSession)) {
            SelectListServiceActivity_
                    .intent(this)
                    .title(getString(R.string.users))
                    .typeSelectListService(TypeSelectListService.CONTRIBUTOR)
                    .companyId(companySelected != null ? new Integer[]{companySelected.getId()} : null)
                    .startForResult(17);
        } else {
            showLongToast(getString(R.string.please_select_a_company));
        }
    }

    /**
     * Responsavel por Selecionar a Prioridade do Servico
     */
    @Click(R.id.btnSelectPriority)
    void onBtnSelectPriority() {
        closeKeyboard();
        if (ViewUtil.canOpenSelectList(companySelected, userSession)) {
            SelectListActivity_.intent(this)
                    .title(getString(R.string.priority))
                    .selectLists(priorities)
                    .startForResult(REQUEST_PRIORITY_LIST);
        } else {
            showLongToast(getString(R.string.please_select_a_company));
        }
    }

    /**
     * Responsavel por Selecionar a Empresa do Servico
     */
    @Click(R.id.btnSelectCompany)
    void onBtnSelectCompany() {
        closeKeyboard();

        // Unlike the other pickers, this one opens with no precondition, since the other lists
        // depend on the company.
        SelectListServiceActivity_
                .intent(this)
                .title(getString(R.string.companies))
                .typeSelectListService(TypeSelectListService.COMPANY)
                .startForResult(REQUEST_COMPANIES_LIST);
    }


    @OnActivityResult(15)
    void onResultCustomer(int result, Intent resultIntent) {
        if (result == Activity.RESULT_OK && resultIntent != null) {
            // The previous customer is kept so that clearCustomerDependencies can tell whether the
            // customer really changed.
            Customer oldCustomer = customer;
            customer = (Customer) resultIntent.getSerializableExtra(SelectListServiceActivity.class.getName());
            tvSelectCustomer.setText(customer.getTextFilter());
            asset = null;
            tvSelectAsset.setText("");

            // The address field is overwritten only when the customer's address has an id;
            // otherwise the address shown before stays.
            if (customer.getAddress().getId() != null) {
                tvAddress.setText(customer.getAddress().getSearch());
                btnDelete.setVisibility(View.VISIBLE);
                addressSelected = customer.getAddress();
            }

            if (customer.getAssets() != null && !customer.getAssets().isEmpty()) {
                // The list is replaced only when the new customer has assets; otherwise the asset
                // field is just hidden.
                assets.clear();
                assets.addAll(customer.getAssets());
                tvSelectAsset.setVisibility(View.VISIBLE);
            } else {
                tvSelectAsset.setVisibility(View.GONE);
            }
            clearCustomerDependencies(oldCustomer);
            verifyOkShow();
        }
    }

    @OnActivityResult(REQUEST_SELECT_PLACE)
    void onResultPlace(int result, Intent resultIntent) {
        if (result == Activity.RESULT_OK && resultIntent != null) {
            personPlace = (Place) resultIntent.getSerializableExtra(SelectListServiceActivity.class.getName());
            // The same extra key as the other single-item pickers is read here.
            tvSelectPlace.setText(personPlace.getTextFilter().toUpperCase());
            verifyOkShow();
        }
    }

    private void clearCustomerDependencies(Customer oldCustomer) {
        // The checklist is cleared only when an earlier customer existed and the id differs.
        // Example: customer 5 then 7 clears it; 5 then 5 keeps it, and the first pick never clears
        // it.
        if (oldCustomer != null && ! customer.getId().equals(oldCustomer.getId())) {
            service = null;
            tvSelectChecklist.setText("");
        }
    }

    @OnActivityResult(22)
    void onResultAsset(int result, Intent resultIntent) {
        if (result == Activity.RESULT_OK && resultIntent != null) {
            // The extra holds the selected list position; if it is missing, the default 0 picks
            // the first asset.
            int btnId = resultIntent.getIntExtra(SelectListActivity.class.getName(), 0);
            asset = assets.get(btnId);
            tvSelectAsset.setText(asset.getTextFilter());
        }
    }

    @OnActivityResult(16)
    void onResultChecklist(int result, Intent resultIntent) {
        if (result == Activity.RESULT_OK && resultIntent != null) {
            service = (Service) resultIntent.getSerializableExtra(SelectListServiceActivity.class.getName());
            tvSelectChecklist.setText(service.getTextFilter());
            verifyOkShow();
        }
    }

    @OnActivityResult(17)
    void onResultContributor(int result, Intent resultIntent) {
        if (result == Activity.RESULT_OK && resultIntent != null) {
            user = (User) resultIntent.getSerializableExtra(SelectListServiceActivity.class.getName());
            tvSelectUser.setText(user.getTextFilter());
            verifyOkShow();
        }
    }

    @OnActivityResult(REQUEST_PRIORITY_LIST)
    void onResultPriority(int result, Intent resultIntent) {
        if (result == Activity.RESULT_OK && resultIntent != null) {
            int btnId = resultIntent.getIntExtra(SelectListActivity.class.getName(), 0);
            // Example: index 0 gives CRITICAL and index 3 gives LOW, following the order set in
            // init.
            priority = priorities.get(btnId);
            tvSelectPriority.setText(priority.getTextFilter());
            verifyOkShow();
        }
    }

    @Override
    @OnActivityResult(REQUEST_COMPANIES_LIST)
    void onResultCompanies(int result, Intent resultIntent) {
        if (result == Activity.RESULT_OK && resultIntent != null) {
            Company oldCompany = companySelected;
            Company selectedCompany = (Company) resultIntent.getSerializableExtra(SelectListServiceActivity.class.getName());
            // Choosing the same company again keeps every dependent selection and only checks the
            // send button again.
            if (oldCompany != null && selectedCompany.getId().equals(oldCompany.getId())) {
                verifyOkShow();
                return;
            }
            companySelected = selectedCompany;
            tvCompany.setText(companySelected.getTextFilter());
            // A new company voids the customer, checklist, user and priority picked under the
            // previous one.
            clearFields();
            verifyOkShow();
        }
    }

    /**
     * Place/person, asset and address are not reset here, and userId keeps its last value, so the
     * send rule still sees an assignee.
     */
    private void clearFields() {
        tvSelectCustomer.setText("");
        tvSelectChecklist.setText("");
        tvSelectUser.setText("");
        tvSelectPriority.setText("");
        customer = null;
        user = null;
        service = null;
        priority = null;
    }

    @Override
    public void onServiceSendError() {
        hiddenLoading();
        showDialogMessage(getResources().getString(R.string.msg_so_already_exist));
    }

    @Override
    public void onServiceSendSucess() {
        hiddenLoading();
        // Finishing after starting the main screen keeps Back from returning to the form that was
        // just sent.
        MainActivity_.intent(this).start();
        finish();
    }

    @Override
    public void onGetInfoSuccess(List<Company> companyList) {

        // userId defaults to the logged-in user, so the order has an assignee even when the user
        // picker is hidden.
        userSession = session.getUserSession();
        userId = userSession.getId();

        // Sorting relies on Company's own natural ordering; the list size helps decide whether the
        // company field is shown.
        Collections.sort(companyList);
        ViewUtil.showOrHideCompanyField(userSession, session, companyList.size(), tvCompany);

        tvSelectPriority.setVisibility(userSession.canListPriority() ? View.VISIBLE : View.GONE);

        if (!userSession.canAddSOWithUser()) {
            tvSelectUser.setVisibility(View.GONE);
        }

        // Restores selections made before this answer arrived, for example when getInfo is retried
        // after an error.
        if (customer != null) {
            tvSelectCustomer.setText(customer.getTextFilter());
            addressSelected = customer.getAddress();
        }

        if (companySelected != null) {
            tvCompany.setText(companySelected.getTextFilter());
        }

        if (addressSelected != null) {
            tvAddress.setText(addressSelected.getSearch());
        }

        hiddenLoading();
    }

    @Override
    public void onGetInfoError() {
        hiddenLoading();
        // Retrying calls getInfo again, which shows the loading dialog once more.
        showDialogMessage(getResources().getString(R.string.error_dialog_retry),
                (dialog, which) -> getInfo());
    }

    @Click(R.id.btnSelectAddress)
    void onBtnSelectAddress() {
        // Picking from the autocomplete stores the Google place and clears addressSelected, so the
        // customer's saved address is not sent along with it.
        PlacePickerController.getInstance().selectPlace(this, AutocompleteActivityMode.FULLSCREEN, place -> {
            this.place = place;
            CharSequence address = place.getAddress();
            // A place with no address is still stored, but the shown text and the delete button
            // stay as they were.
            if (address != null) {
                tvAddress.setText(address.toString());
                btnDelete.setVisibility(View.VISIBLE);
                addressSelected = null;
            }
            verifyOkShow();
        });
    }

    @Click(R.id.btnDeleteLocale)
    void onBtnDeleteLocale() {
        // Clears both address sources and restores the prompt text, so the order is sent with no
        // address.
        place = null;
        addressSelected = null;
        tvAddress.setText(getResources().getString(R.string.select_address));
        btnDelete.setVisibility(View.GONE);
        verifyOkShow();
    }

    @Override
    public String getScreenName() {
        // Name this screen reports, taken from the event enum.
        return EventEnum.NEW_SERVICE_ORDER.toString();
    }

    @Override
    int getBottomNavigationMenuItemId() {
        // Bottom navigation item this screen belongs to.
        return R.id.action_more;
    }
}
