/*
 * Runs the center-button flow that starts a new service order, either from a scanned QR code or
 * from picking company, place or customer, and checklist in turn, under a bottom navigation bar.
 * Each step asks bottomNavigationPresenter for data. Its success callback picks the item itself
 * when exactly one comes back, or else opens a selection list for result, and the matching
 * onResult handler stores the choice and requests the next step. The choices build up in shared
 * fields (company id, place, customer, address, asset) until resetQrCodeFields clears them at the
 * checklist step. The offline Realm path is used only when the offline-synced preference and the
 * session's segment flag are both true. init needs the presenter set and both views in the layout.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;

import btime.com.br.app.R;
import btime.com.br.app.contract.BottomNavigationContract;
import btime.com.br.app.enums.QRCodeType;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.listerner.SocketEventListener;
import btime.com.br.app.model.Address;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.ModulesUpdated;
import btime.com.br.app.model.OfflineChecklist;
import btime.com.br.app.model.OfflinePlaceEvent;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.QRCodeAsset;
import btime.com.br.app.model.QRCodeObjectId;
import btime.com.br.app.model.Service;
import btime.com.br.app.model.UpdateLocalList;
import btime.com.br.app.model.UpdateReceiveds;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.presenter.BottomNavigationPresenter;
import btime.com.br.app.util.SocketUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import io.realm.RealmList;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses say which menu item is checked through getBottomNavigationMenuItemId. All selection
 * state lives in this activity, so a flow is lost if the activity finishes part way through.
 */
public abstract class BaseBottomNavigationActivity extends BaseSubscribeActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationContract.BottomNavigationView {

    /**
     * Only the online checklist list uses this named code; every other selection list is started
     * with a literal request code.
     */
    private static final int CHECKLIST_REQUEST_CODE = 24;
    protected BottomNavigationView bottomNavigation;
    protected FloatingActionButton btnQRCode;
    /**
     * companiesList, placesList, customersList and offlineChecklistsList keep the list last shown
     * in a SelectListActivity, because that activity returns only a position, which is mapped back
     * through the same list.
     */
    private ArrayList<Company> companiesList = new ArrayList<>();
    private ArrayList<Place> placesList = new ArrayList<>();
    private ArrayList<Customer> customersList = new ArrayList<>();
    private ArrayList<OfflineChecklist> offlineChecklistsList = new ArrayList<>();
    private SocketUtil socketUtil;
    /**
     * Company chosen so far. It stays null when the customer or place has no companies, and that
     * null is passed on to the service and checklist queries.
     */
    private Integer qrCodeCompanySelected;
    private QRCodeAsset qrCodeAsset;
    private QRCodeObjectId qrCodeObjectId;
    private Place placeSelected;
    private Customer customerSelected;
    private Address addressSelected;
    /**
     * Companies of the scanned customer, place or dynamic place, indexed by the position returned
     * from the company list.
     */
    private ArrayList<Company> qrCodeCompanies;
    private OfflineChecklist offlineChecklistSelected;

    @Override
    public void onGetDynamicQRCodeSuccess(Place pMroPlace) {
        // Stored first so that onDynamicQRCodeCompanyResult can read this place's service types
        // after the user picks a company.
        placeSelected = pMroPlace;
        // With zero companies the checklists are queried with a null company. With one company it
        // is taken directly. With two or more the user picks from a list.
        if (!pMroPlace.getCompanies().isEmpty()) {
            if (pMroPlace.getCompanies().size() == 1) {
                qrCodeCompanySelected = pMroPlace.getCompanies().get(0).getId();
                bottomNavigationPresenter.getOfflineChecklists(getRealm(), qrCodeCompanySelected, pMroPlace.getSupportedServiceTypes());
            } else {
                qrCodeCompanies = pMroPlace.getCompanies();
                startCompanySelection(qrCodeCompanies, 40);
            }
        } else {
            bottomNavigationPresenter.getOfflineChecklists(getRealm(), null, pMroPlace.getSupportedServiceTypes());
        }
    }

    @Override
    public void onGetDynamicQRCodeError(Integer codeId) {
        // If the local lookup of a dynamic code fails, it is retried online. The code id is
        // passed as the token.
        bottomNavigationPresenter.getOnlineDynamicQRCode(String.valueOf(codeId));
    }

    BottomNavigationPresenter bottomNavigationPresenter;

    /**
     * The order matters: setView comes first so presenter callbacks reach this view, and the views
     * are found before showOrHideQRCodeButton and the listener use them. The socket opens last.
     */
    public void init() {
        bottomNavigationPresenter.setView(this);
        btnQRCode = findViewById(R.id.btn_qrcode);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        showOrHideQRCodeButton();
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        setupCenterButtonAction();
        startWebSocket();
    }

    /**
     * The button mode is chosen once, here. A later role update changes only the button's
     * visibility, not its action.
     */
    private void setupCenterButtonAction() {
        UserSession userSession = session.getUserSession();
        if (userSession != null && userSession.canOpenSOWithQRCode()) {
            qrCodeAction();
        } else {
            newTaskAction();
        }
    }

    private void qrCodeAction(){
        btnQRCode.setImageResource(R.drawable.ic_qrcode);
        btnQRCode.setOnClickListener(v -> QrCodeActivity_.intent(this).startForResult(23));
    }

    /**
     * A new task begins with companies if the session may list them, else with places, else with
     * customers. Each branch has an offline and an online form.
     */
    private void newTaskAction() {
        btnQRCode.setImageResource(R.drawable.ic_task);
        btnQRCode.setOnClickListener(v -> {
            showLoading(getString(R.string.waiting));
            UserSession userSession = session.getUserSession();
            boolean isUsingSegment = userSession != null && userSession.shouldUseSegment();
            // Both flags must hold for the offline path. With segment on but data not yet synced,
            // the online path is used.
            boolean isOfflineDataSynced = session.getPreferencesBoolean("IS_OFFLINE_DATA_SYNCED");
            if (isOfflineDataSynced && isUsingSegment) {
                newOfflineTask();
            } else {
                newOnlineTask();
            }
        });
    }

    private void newOfflineTask() {
        UserSession userSession = session.getUserSession();
        if (userSession != null && userSession.canListCompany()) {
            bottomNavigationPresenter.getCompanies(getRealm());
        } else if (userSession != null && userSession.shouldUsePlaces()) {
            // No company has been chosen at this point, so null is passed as the company filter.
            bottomNavigationPresenter.getPlaces(getRealm(), null);
        } else {
            bottomNavigationPresenter.getCustomers(getRealm(), null);
        }
    }

    private void newOnlineTask() {
        UserSession userSession = session.getUserSession();
        if (userSession != null && userSession.canListCompany()) {
            bottomNavigationPresenter.getOnlineCompanies();
        } else if (userSession != null && userSession.shouldUsePlaces()) {
            bottomNavigationPresenter.getOnlinePlaces(null);
        } else {
            bottomNavigationPresenter.getOnlineCustomers(null);
        }
    }

    private void startWebSocket() {
        socketUtil = new SocketUtil();
        // The socket connects with the user's token. Both a fresh connect and a workspace update
        // refresh role configurations, so a reconnect picks up changes missed while disconnected.
        socketUtil.init(session.getTokenUser(), new SocketEventListener() {
            @Override
            public void onWorkspaceUpdate() {
                bottomNavigationPresenter.updateRoleConfigurations();
            }

            @Override
            public void onConnect() {
                bottomNavigationPresenter.updateRoleConfigurations();
            }
        });
    }

    private void showOrHideQRCodeButton() {
        UserSession userSession = session.getUserSession();
        // The button and the menu item "empty" are shown or hidden together. They are shown when
        // the session may open orders by QR code or may add service orders.
        if (userSession != null && (userSession.canOpenSOWithQRCode() || userSession.canAddServiceOrder())) {
            bottomNavigation.getMenu().findItem(R.id.empty).setVisible(true);
            btnQRCode.show();
        } else {
            bottomNavigation.getMenu().findItem(R.id.empty).setVisible(false);
            btnQRCode.hide();
        }
    }

    /**
     * The scanned text is first read as a JSON QRCodeAsset. When that yields null, the text is
     * treated as a dynamic code instead.
     */
    void onResultAssetQrCode(int pResultCode, Intent pData) {
        if (pResultCode == Activity.RESULT_OK && pData != null) {
            String qrtCode = pData.getStringExtra(QrCodeActivity.class.getName());
            // Kept in a field so that selectCustomer can read the customer id and getAssetId can
            // send the asset id with the order.
            qrCodeAsset = getQrCodeAsset(qrtCode);
            if (qrCodeAsset == null) {
                handleDynamicQRCode(qrtCode);
                return;
            }
            selectCustomer();
        }
    }

    private void handleDynamicQRCode(String scannedResult) {
        // The token is the last slash-separated segment. For example, "x/y/ABC" gives "ABC", and
        // text with no slash is used whole.
        String[] dataArray = scannedResult.split("/");
        String token = dataArray[dataArray.length - 1];

        UserSession userSession = session.getUserSession();
        boolean isUsingSegment = userSession != null && userSession.shouldUseSegment();
        boolean isOfflineDataSynced = session.getPreferencesBoolean("IS_OFFLINE_DATA_SYNCED");
        // The same offline test as the new-task button, so a dynamic code is looked up in Realm
        // only when offline data is synced and segments are in use.
        if (isOfflineDataSynced && isUsingSegment) {
            showLoading(getString(R.string.waiting));
            bottomNavigationPresenter.getDynamicQRCode(getRealm(), token);
        }else{
            showLoading(getString(R.string.waiting));
            bottomNavigationPresenter.getOnlineDynamicQRCode(token);
        }
    }

    private void selectCustomer() {
        showLoading(getString(R.string.waiting));
        bottomNavigationPresenter.getCustomer(qrCodeAsset.getCustomerId());
    }

    /**
     * Any RuntimeException from Gson, such as a syntax error on plain text, becomes null, which
     * callers read as "not an asset code".
     */
    private QRCodeAsset getQrCodeAsset(String pJson) {
        try {
            return new Gson().fromJson(pJson, QRCodeAsset.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Company pick for the customer or place path: the position indexes qrCodeCompanies, so that
     * list must still hold the companies that were shown. A missing extra defaults to position 0.
     */
    void onActivityResult(int pResultCode, Intent pData) {
        if (pResultCode == Activity.RESULT_OK && pData != null) {
            int position = pData.getIntExtra(SelectListActivity.class.getName(), 0);
            qrCodeCompanySelected = qrCodeCompanies.get(position).getId();
            startChecklistSelection(qrCodeCompanySelected);
        } else {
            hiddenLoading();
        }
    }

    /**
     * Company pick for the dynamic-code path. Unlike the result above, it continues offline and
     * uses the service types of placeSelected, set in onGetDynamicQRCodeSuccess.
     */
    void onDynamicQRCodeCompanyResult(int pResultCode, Intent pData) {
        if (pResultCode == Activity.RESULT_OK && pData != null) {
            int position = pData.getIntExtra(SelectListActivity.class.getName(), 0);
            qrCodeCompanySelected = qrCodeCompanies.get(position).getId();
            bottomNavigationPresenter.getOfflineChecklists(getRealm(), qrCodeCompanySelected, placeSelected.getSupportedServiceTypes());
        } else {
            hiddenLoading();
        }
    }

    private void startChecklistSelection(Integer pCompanyId) {
        showLoading(getString(R.string.waiting));
        // Any of company, customer and place may be null. Customer and place come from whatever
        // the current flow has selected.
        bottomNavigationPresenter.getServices(pCompanyId, getCustomerId(), getPlaceId());
    }

    /**
     * Offline company pick: the position maps into companiesList. Places or customers are then
     * filtered by that company, as in onGetCompaniesSuccess.
     */
    void onResultCompanies(int pResultCode, Intent pData) {
        if (pResultCode == Activity.RESULT_OK && pData != null) {
            int position = pData.getIntExtra(SelectListActivity.class.getName(), 0);
            qrCodeCompanySelected = companiesList.get(position).getId();
            UserSession userSession = session.getUserSession();
            if (userSession != null && userSession.shouldUsePlaces()) {
                bottomNavigationPresenter.getPlaces(getRealm(), qrCodeCompanySelected);
            } else {
                bottomNavigationPresenter.getCustomers(getRealm(), qrCodeCompanySelected);
            }
        } else {
            hiddenLoading();
        }
    }

    /**
     * Online company pick: the selection activity returns the Company object itself, so no local
     * list is indexed.
     */
    void onResultOnlineCompanies(int pResultCode, Intent pData) {
        if (pResultCode == Activity.RESULT_OK && pData != null) {
            Company company = (Company) pData.getSerializableExtra(SelectListServiceActivity.class.getName());
            qrCodeCompanySelected = company.getId();
            UserSession userSession = session.getUserSession();
            if (userSession != null && userSession.shouldUsePlaces()) {
                bottomNavigationPresenter.getOnlinePlaces(qrCodeCompanySelected);
            } else {
                bottomNavigationPresenter.getOnlineCustomers(qrCodeCompanySelected);
            }
        } else {
            hiddenLoading();
        }
    }

    /**
     * The chosen place's supported service types narrow the offline checklist query.
     */
    void onResultPlaces(int pResultCode, Intent pData) {
        if (pResultCode == Activity.RESULT_OK && pData != null) {
            int position = pData.getIntExtra(SelectListActivity.class.getName(), 0);
            placeSelected = placesList.get(position);
            RealmList<Integer> supportedServiceTypes = placeSelected.getSupportedServiceTypes();
            bottomNavigationPresenter.getOfflineChecklists(getRealm(), qrCodeCompanySelected, supportedServiceTypes);
        } else {
            hiddenLoading();
        }
    }

    /**
     * The online place path asks for services with a null customer.
     */
    void onResultOnlinePlaces(int pResultCode, Intent pData) {
        if (pResultCode == Activity.RESULT_OK && pData != null) {
            placeSelected = (Place) pData.getSerializableExtra(SelectListServiceActivity.class.getName());
            bottomNavigationPresenter.getServices(qrCodeCompanySelected, null, getPlaceId());
        } else {
            hiddenLoading();
        }
    }

    /**
     * The customer path has no place, so the offline checklist query gets null service types.
     */
    void onResultCustomers(int pResultCode, Intent pData) {
        if (pResultCode == Activity.RESULT_OK && pData != null) {
            int positon = pData.getIntExtra(SelectListActivity.class.getName(), 0);
            customerSelected = customersList.get(positon);
            bottomNavigationPresenter.getOfflineChecklists(getRealm(), qrCodeCompanySelected, null);
        } else {
            hiddenLoading();
        }
    }

    void onResultOnlineCustomers(int pResultCode, Intent pData) {
        if (pResultCode == Activity.RESULT_OK && pData != null) {
            customerSelected = (Customer) pData.getSerializableExtra(SelectListServiceActivity.class.getName());
            bottomNavigationPresenter.getServices(qrCodeCompanySelected, getCustomerId(), null);
        } else {
            hiddenLoading();
        }
    }

    /** QRCODE */
    void onResultChecklistQrCode(int pResultCode, Intent pData) {
        // Sends the order with every accumulated field and the chosen service. The fields are
        // reset on both branches so that a cancelled flow does not leak its choices into the next
        // one.
        UserSession userSession = session.getUserSession();
        if (pResultCode == Activity.RESULT_OK && pData != null && userSession != null) {
            Service service = (Service) pData.getSerializableExtra(SelectListServiceActivity.class.getName());
            String serviceId = service != null ? service.getId() : "";
            // The arguments are read before the reset, so clearing the fields afterward does not
            // change what was sent.
            bottomNavigationPresenter.sendNewService(qrCodeCompanySelected, getCustomerId(), getPlaceId(), getAddressSelected(), getAssetId(), serviceId, userSession.getId());
            resetQrCodeFields();
        } else {
            hiddenLoading();
            resetQrCodeFields();
        }
    }

    private Address getAddressSelected() {
        // An address counts only if its search text is not "-" and both coordinates are non-zero.
        // For example, latitude 0 with longitude -46.6 gives null.
        if (addressSelected != null && !addressSelected.getSearch().equals("-") && (addressSelected.getLongitude() != 0 && addressSelected.getLatitude() != 0)) {
            return addressSelected;
        }
        return null;
    }

    private Integer getCustomerId() {
        return customerSelected != null ? customerSelected.getId() : null;
    }

    private Integer getPlaceId() {
        return placeSelected != null ? placeSelected.getId() : null;
    }

    private Integer getAssetId() {
        return qrCodeAsset != null ? qrCodeAsset.getAssetId() : null;
    }

    /**
     * The list fields are not cleared here, because each success callback replaces them before
     * showing a new selection.
     */
    private void resetQrCodeFields() {
        qrCodeAsset = null;
        qrCodeCompanySelected = null;
        qrCodeCompanies = null;
        addressSelected = null;
        qrCodeObjectId = null;
        placeSelected = null;
        customerSelected = null;
        offlineChecklistSelected = null;
    }

    /**
     * The position maps into offlineChecklistsList, which onGetOfflineChecklistsSuccess filled
     * before opening the list.
     */
    void onResultChecklistOfflineChecklist(int pResultCode, Intent pData) {
        UserSession userSession = session.getUserSession();
        if (pResultCode == Activity.RESULT_OK && pData != null && userSession != null) {
            int position = pData.getIntExtra(SelectListActivity.class.getName(), 0);
            OfflineChecklist offlineChecklist = offlineChecklistsList.get(position);
            bottomNavigationPresenter.createOfflineOrder(customerSelected, placeSelected, qrCodeCompanySelected, offlineChecklist, getRealm());
            resetQrCodeFields();
        } else {
            hiddenLoading();
            resetQrCodeFields();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so the checked item matches this screen even after the bar was
        // used elsewhere.
        updateNavigationBarState();
    }

    private void updateNavigationBarState(){
        int actionId = getBottomNavigationMenuItemId();
        selectBottomNavigationBarItem(actionId);
    }

    abstract int getBottomNavigationMenuItemId();

    /**
     * findItem must find the id in the menu, so the id from a subclass must belong to this menu.
     */
    void selectBottomNavigationBarItem(int itemId) {
        MenuItem item = bottomNavigation.getMenu().findItem(itemId);
        item.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // socketUtil is null if init never ran.
        if (socketUtil != null){
            socketUtil.disconnect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero animations make switching tabs look instant.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onUpdateRoleConfiguration(int pRoleId) {
        // Posts ModulesUpdated and re-checks the button, since a role change can grant or remove
        // the QR and add-order permissions.
        post(new ModulesUpdated());
        showOrHideQRCodeButton();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // "More" opens MenuMoreActivity and any other item opens MainActivity. This activity
        // finishes in both cases, so tab screens do not pile up on the back stack.
        if(item.getItemId() == R.id.action_more) {
            MenuMoreActivity_.intent(this)
                    .start();
            finish();
            return true;
        }
        
        MainActivity_.intent(this).start();
        finish();
        return true;
    }

    /** QRCODE */
    @Override
    public void onGetCustomerSuccess(Customer pCustomer) {
        // The customer's address is kept for the order. Its company count decides between no
        // company, an automatic pick, or a list with request 31.
        addressSelected = pCustomer.getAddress();
        customerSelected = pCustomer;

        if (pCustomer.getCompanies().isEmpty()) {
            startChecklistSelection(null);
        } else if (pCustomer.getCompanies().size() == 1) {
            qrCodeCompanySelected = pCustomer.getCompanies().get(0).getId();
            startChecklistSelection(qrCodeCompanySelected);
        } else {
            qrCodeCompanies = pCustomer.getCompanies();
            startCompanySelection(qrCodeCompanies, 31);
        }
    }

    /**
     * Shared by the customer, place and dynamic-code flows, which tell their results apart only by
     * the request code (31 or 40).
     */
    private void startCompanySelection(ArrayList<Company> customerCompanies, int pRequestCode) {
        SelectListActivity_.intent(BaseBottomNavigationActivity.this)
                .title(getString(R.string.companies))
                .selectLists(customerCompanies)
                .startForResult(pRequestCode);
    }

    @Override
    public void onGetPlacesSuccess(ArrayList<Place> pPlaces) {
        // Any count other than one, including zero, opens the list.
        if (pPlaces.size() == 1) {
            placeSelected = pPlaces.get(0);
            RealmList<Integer> supportedServiceTypes = pPlaces.get(0).getSupportedServiceTypes();
            bottomNavigationPresenter.getOfflineChecklists(getRealm(), qrCodeCompanySelected, supportedServiceTypes);
        } else {
            placesList = pPlaces;
            startPlaceSelection();
        }
    }

    private void startPlaceSelection() {
        SelectListActivity_.intent(this)
                .title(getString(R.string.place_or_person))
                .selectLists(placesList)
                .typeSelectListService(TypeSelectListService.PLACE)
                .companyId(qrCodeCompanySelected)
                .startForResult(34);
    }

    private void startOnlinePlaceSelection() {
        // The online place list loads its own data, so only the company filter is passed, wrapped
        // in an array or left null.
        SectionedSelectListActivity_.intent(this)
                .title(getString(R.string.place_or_person))
                .typeSelectListService(TypeSelectListService.PLACE)
                .companyId(qrCodeCompanySelected != null ? new Integer[]{qrCodeCompanySelected} : null)
                .startForResult(38);
    }

    @Override
    public void onGetPlacesError() {
        hiddenLoading();
        showDialogMessage(getString(R.string.oops), getString(R.string.msg_places_not_found));
    }

    @Override
    public void onGetCustomersSuccess(ArrayList<Customer> pCustomers) {
        // A single customer goes straight to the offline checklist query. Any other count opens a
        // list backed by customersList.
        if (pCustomers.size() == 1) {
            customerSelected = pCustomers.get(0);
            bottomNavigationPresenter.getOfflineChecklists(getRealm(), qrCodeCompanySelected, null);
        } else {
            customersList = pCustomers;
            startCustomerSelection();
        }
    }

    @Override
    public void onGetOnlineCustomersSuccess(ArrayList<Customer> pCustomers) {
        // The online list is not stored here. The selection activity fetches customers filtered by
        // the current company.
        if (pCustomers.size() == 1) {
            customerSelected = pCustomers.get(0);
            bottomNavigationPresenter.getServices(qrCodeCompanySelected, getCustomerId(), null);
        } else {
            startOnlineCustomerSelection();
        }
    }

    private void startCustomerSelection() {
        SelectListActivity_.intent(this)
                .title(getString(R.string.customers))
                .selectLists(customersList)
                .startForResult(35);
    }

    private void startOnlineCustomerSelection() {
        SelectListServiceActivity_.intent(this)
                .title(getString(R.string.customers))
                .typeSelectListService(TypeSelectListService.CUSTOMER)
                .companyId(qrCodeCompanySelected != null ? new Integer[]{qrCodeCompanySelected} : null)
                .startForResult(39);
    }

    @Override
    public void onGetCustomersError() {
        hiddenLoading();
        showDialogMessage(getString(R.string.oops), getString(R.string.msg_customers_not_found));
    }

    @Override
    public void onGetCustomerError() {
        // Unlike the list-query errors, this uses showDialog with a dismiss action, and then hides
        // the loading indicator.
        showDialog(getString(R.string.oops), getString(R.string.dialog_msg_customer_not_found),
                DialogInterface::dismiss);
        hiddenLoading();
    }

    @Override
    public void onGetPlaceSuccess(Place pPlace) {
        // No address is set here, so getAddressSelected returns null unless an earlier step filled
        // addressSelected.
        placeSelected = pPlace;
        if (placeSelected.getCompanies().isEmpty()) {
            startChecklistSelection(null);
        } else if (placeSelected.getCompanies().size() == 1) {
            qrCodeCompanySelected = placeSelected.getCompanies().get(0).getId();
            startChecklistSelection(qrCodeCompanySelected);
        } else {
            qrCodeCompanies = pPlace.getCompanies();
            startCompanySelection(qrCodeCompanies, 31);
        }
    }

    @Override
    public void onGetPLaceError() {
        showDialog(getString(R.string.oops), getString(R.string.dialog_msg_place_not_found),
                DialogInterface::dismiss);
        hiddenLoading();
    }

    @Override
    public void onOnlineDynamicQRCodeSuccess(String pQrCode, QRCodeType pType) {
        // The server reply is read as JSON holding an object id. Any type other than customer is
        // looked up as a place.
        qrCodeObjectId = getQRCodeObjectId(pQrCode);

        if (qrCodeObjectId == null) {
            hiddenLoading();
            showDialog(getString(R.string.oops), getString(R.string.msg_invalid_qr_code), DialogInterface::dismiss);
        } else if (pType == QRCodeType.customer) {
            selectCustomer(qrCodeObjectId.getId());
        } else {
            selectPlace(qrCodeObjectId.getId());
        }
    }

    private void selectCustomer(Integer pCustomerId) {
        showLoading(getString(R.string.waiting));
        bottomNavigationPresenter.getCustomer(pCustomerId);
    }

    private void selectPlace(Integer pPlaceId) {
        showLoading(getString(R.string.waiting));
        bottomNavigationPresenter.getPlace(pPlaceId);
    }

    private QRCodeObjectId getQRCodeObjectId(String pQrCode) {
        try {
            return new Gson().fromJson(pQrCode, QRCodeObjectId.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onQRCodeError() {
        hiddenLoading();
        showDialog(getString(R.string.oops), getString(R.string.msg_qrcode_not_found),
                DialogInterface::dismiss);
    }

    @Override
    public void onInvalidQRCode() {
        hiddenLoading();
        showDialog(getString(R.string.oops), getString(R.string.msg_invalid_qr_code),
                DialogInterface::dismiss);
    }

    @Override
    public void onInactiveQRCode() {
        hiddenLoading();
        showDialog(getString(R.string.oops), getString(R.string.msg_inactive_qrcode),
                DialogInterface::dismiss);
    }

    @Override
    public void onGetServiceSuccess(ArrayList<Service> pServices) {
        // A single service with a live session is sent directly. Any other count, or no session,
        // opens the online checklist list with CHECKLIST_REQUEST_CODE.
        if (pServices.size() == 1 && session.getUserSession() != null) {
            bottomNavigationPresenter.sendNewService(qrCodeCompanySelected, getCustomerId(), getPlaceId(), getAddressSelected(), getAssetId(), pServices.get(0).getId(), session.getUserSession().getId());
            resetQrCodeFields();
        } else {
            SelectListServiceActivity_.intent(this)
                    .title(getString(R.string.checklists))
                    .companyId(qrCodeCompanySelected != null ? new Integer[]{qrCodeCompanySelected} : null)
                    .customerId(getCustomerId())
                    .placeId(getPlaceId())
                    .typeSelectListService(TypeSelectListService.CHECKLIST)
                    .startForResult(CHECKLIST_REQUEST_CODE);
        }
    }

    @Override
    public void onGetOfflineChecklistsSuccess(ArrayList<OfflineChecklist> pOfflineChecklist) {
        // A single checklist creates the offline order at once and clears the selection. Otherwise
        // the list is kept so its returned position can be mapped.
        if (pOfflineChecklist.size() == 1) {
            offlineChecklistSelected = pOfflineChecklist.get(0);
            bottomNavigationPresenter.createOfflineOrder(customerSelected, placeSelected, qrCodeCompanySelected, offlineChecklistSelected, getRealm());
            resetQrCodeFields();
        } else {
            offlineChecklistsList = pOfflineChecklist;
            SelectListActivity_.intent(this)
                    .title(getString(R.string.checklists))
                    .selectLists(offlineChecklistsList)
                    .startForResult(36);
        }
    }

    @Override
    public void onGetOfflineChecklistsError() {
        hiddenLoading();
        showDialogMessage(getString(R.string.oops), getString(R.string.msg_checklist_not_found));
    }

    @Override
    public void onGetServiceError() {
        hiddenLoading();
        showDialogMessage(getString(R.string.oops), getString(R.string.msg_qrcode_checklist_not_found));
    }

    @Override
    public void onGetCompaniesSuccess(ArrayList<Company> pCompanies) {
        // Same branching as onResultCompanies once one company is fixed. With several companies,
        // the list is stored for position lookup.
        if (pCompanies.size() == 1) {
            qrCodeCompanySelected = pCompanies.get(0).getId();
            UserSession userSession = session.getUserSession();
            if (userSession != null && userSession.shouldUsePlaces()) {
                bottomNavigationPresenter.getPlaces(getRealm(), qrCodeCompanySelected);
            } else {
                bottomNavigationPresenter.getCustomers(getRealm(), qrCodeCompanySelected);
            }
        } else {
            companiesList = pCompanies;
            startCompanySelection();
        }
    }

    private void startCompanySelection() {
        SelectListActivity_.intent(this)
                .title(getString(R.string.companies))
                .selectLists(companiesList)
                .startForResult(33);
    }

    @Override
    public void onGetOnlineCompaniesSuccess(ArrayList<Company> pCompanies) {
        // With several companies, the online list activity loads them itself, so pCompanies is not
        // stored.
        if (pCompanies.size() == 1) {
            qrCodeCompanySelected = pCompanies.get(0).getId();
            UserSession userSession = session.getUserSession();
            if (userSession != null && userSession.shouldUsePlaces()) {
                bottomNavigationPresenter.getOnlinePlaces(qrCodeCompanySelected);
            } else {
                bottomNavigationPresenter.getOnlineCustomers(qrCodeCompanySelected);
            }
        } else {
            startOnlineCompanySelection();
        }
    }

    private void startOnlineCompanySelection() {
        SelectListServiceActivity_.intent(this)
                .title(getString(R.string.companies))
                .typeSelectListService(TypeSelectListService.COMPANY)
                .startForResult(37);
    }

    @Override
    public void onGetCompaniesError() {
        hiddenLoading();
        showDialogMessage(getString(R.string.oops), getString(R.string.msg_project_not_found));
    }

    @Override
    public void onServiceSendSuccess() {
        // If this is already the main screen, it posts UpdateReceiveds to refresh its lists.
        // Otherwise it opens the main screen and finishes this one.
        hiddenLoading();
        showLongToast(getString(R.string.msg_service_order_success));
        if (this instanceof MainActivity_) {
            post(new UpdateReceiveds());
        } else {
            MainActivity_.intent(this).start();
            finish();
        }
    }

    @Override
    public void onServiceSendError() {
        hiddenLoading();
        showDialogMessage(getString(R.string.atention), getString(R.string.msg_error_server));
    }

    @Override
    public void onCreateOfflineServiceOrderSuccess() {
        hiddenLoading();
        // Posts UpdateLocalList so that subscribers showing local orders can reload.
        post(new UpdateLocalList());
    }

    @Override
    public void onGetOnlinePlacesSuccess(ArrayList<Place> pPlaces) {
        // A single place is taken directly. Any other count opens the sectioned online list with
        // the current company filter.
        if (pPlaces.size() == 1) {
            placeSelected = pPlaces.get(0);
            bottomNavigationPresenter.getServices(qrCodeCompanySelected, null, getPlaceId());
        } else {
            startOnlinePlaceSelection();
        }
    }

    @Override
    public void onCreateOfflineServiceOrderError() {
        hiddenLoading();
        showLongToast(getString(R.string.error_sth_went_wrong));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaceCreated(OfflinePlaceEvent event) {
        placeSelected = event.getPlace();
        RealmList<Integer> supportedServiceTypes = placeSelected.getSupportedServiceTypes();
        bottomNavigationPresenter.getOfflineChecklists(getRealm(), qrCodeCompanySelected, supportedServiceTypes);
    }
}
