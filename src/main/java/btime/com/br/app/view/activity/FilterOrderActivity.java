/*
 * Lets the user build an order filter. It starts from the FilterLocalOrder passed in and copies
 * each of its selection lists into fields. It shows those selections as labels or colored status
 * tags. For offline picking it builds candidate lists of statuses, companies, customers, branches,
 * places and services from the orders OrderDao reads from Realm. Each list button opens a
 * multi-select screen under its own request code, and the matching result handler replaces the
 * selection, redraws its label and rechecks the Clear button. Changing companies clears the
 * selections that depend on them and rebuilds the lists from a company-filtered query, and
 * changing headquarters clears branches. Apply copies every selection back into the filter and
 * returns it as the activity result.
 */
package btime.com.br.app.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.adapter.SearchViewAdapter;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.interfaces.FilterDialog;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.FilterLocalOrder;
import btime.com.br.app.model.Headquarter;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.OrderSerializable;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.SelectableItem;
import btime.com.br.app.model.Service;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.util.ResourceUtil;
import btime.com.br.app.util.StringUtil;
import btime.com.br.app.wrapper.FilterWrapper;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.util.DateUtil;

import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

@EActivity(R.layout.activity_order_filter_list)
public class FilterOrderActivity extends BaseFilterActivity implements FilterDialog {

    /**
     * The two title sizes and the tag text size go to TextView.setTextSize(float), which reads
     * them as sp. The tag width, padding and margin are passed as raw pixels.
     */
    private static final int UNSELECTED_ITEM_TITLE_SIZE = 21;
    private static final int STATUS_TAG_WIDTH = 213;
    private static final int STATUS_TAG_PADDING = 14;
    private static final int SELECTED_ITEM_TITLE_SIZE = 13;
    private static final int STATUS_TAG_MARGIN = 10;
    private static final int STATUS_TAG_TEXT_SIZE = 9;

    @ViewById
    LinearLayout btnStatus;
    @ViewById
    LinearLayout btnCompany;
    @ViewById
    LinearLayout btnHeadquarter;
    @ViewById
    LinearLayout btnBranch;
    @ViewById
    LinearLayout btnPlace;

    @ViewById
    TextView tvChecklist;
    @ViewById
    TextView tvCompany;
    @ViewById
    TextView tvStatus;
    @ViewById
    TextView tvCustomer;
    @ViewById
    TextView tvBranch;
    @ViewById
    TextView tvPlace;
    @ViewById
    TextView tvScheduling;
    @ViewById
    TextView tvSelectedChecklists;
    @ViewById
    TextView tvSelectedCompanies;
    @ViewById
    TextView tvSelectedPlaces;

    @ViewById
    LinearLayout llStatus;

    @ViewById
    TextView tvSelectedCustomers;

    @ViewById
    TextView tvSelectedBranches;

    @ViewById
    TextView tvPeriodSelected;

    @ViewById
    TextView tvSelectedStatus;

    @ViewById
    TextView tvClear;

    /**
     * Candidate lists for the offline pickers. Except for status, each is derived from the orders
     * list, so each must be rebuilt whenever orders is reloaded.
     */
    private ArrayList<Headquarter> headquarters = new ArrayList<>();
    private ArrayList<Customer> branches = new ArrayList<>();
    private ArrayList<Place> places = new ArrayList<>();
    private ArrayList<Service> services = new ArrayList<>();
    private ArrayList<Company> companies = new ArrayList<>();
    private ArrayList<FilterWrapper> status = new ArrayList<>();
    private ArrayList<Order> orders = new ArrayList<>();

    @Bean
    OrderDao orderDao;

    @Bean
    Session session;

    /**
     * Names shown in the labels and handed to the pickers. The id lists change only through the
     * online picker results and when a clear empties them.
     */
    private ArrayList<String> headquartersSelected;
    private ArrayList<String> servicesSelected;
    private ArrayList<String> statusSelected;
    private ArrayList<String> companiesSelected;
    private ArrayList<String> branchSelected;
    private ArrayList<String> placeSelected;
    private ArrayList<Integer> placesIdSelected;
    private ArrayList<Integer> servicesIdSelected;
    private ArrayList<Integer> companiesIdSelected;
    private OrderSerializable orderSelected;

    /**
     * Dereferenced right away in init, so it must be non-null. Apply writes into this same object
     * and sends it back as the result.
     */
    @Extra
    FilterLocalOrder filterOrder;

    /**
     * Chooses, for every list button except status, between the service-backed picker and the
     * locally built lists. It also keeps the branch button visible even when there are no local
     * branches.
     */
    @Extra
    boolean onlineFilter;

    @Extra
    boolean hideStatusField;

    /**
     * The selection fields are assigned before anything else because rendering reads them and
     * setupBranchesListFromOrders filters by headquartersSelected. showOrHidePlaceCustomerFields
     * runs after setupLists, so its hiding of btnBranch overrides the visibility that
     * showOrHideBranchButton just set.
     */
    @Override
    public void init() {
        setupStatusBar();
        headquartersSelected = filterOrder.getHeadquarterNames();
        servicesSelected = filterOrder.getServiceNames();
        statusSelected = filterOrder.getStatusSelected();
        companiesSelected = filterOrder.getCompaniesSelected();
        companiesIdSelected = filterOrder.getCompaniesIdSelected();
        branchSelected = filterOrder.getBranchSelected();
        placeSelected = filterOrder.getPlaceSelected();
        placesIdSelected = filterOrder.getPlacesIdSelected();
        servicesIdSelected = filterOrder.getServicesIdSelected();
        startDate = filterOrder.getStartDate();
        endDate = filterOrder.getEndDate();
        showAllSelectedItems();
        setupLists();
        setFilterFieldsValues();
        showOrHideStatusField();
        showOrHidePlaceCustomerFields();
    }


    private void showOrHideStatusField() {
        btnStatus.setVisibility(hideStatusField ? View.GONE : View.VISIBLE);
    }

    /**
     * A user session that uses places hides the headquarter and branch buttons. Otherwise,
     * including when there is no session at all, the place button is hidden.
     */
    private void showOrHidePlaceCustomerFields() {
        UserSession userSession = session.getUserSession();
        if (userSession != null
                && userSession.shouldUsePlaces()) {
            btnHeadquarter.setVisibility(View.GONE);
            btnBranch.setVisibility(View.GONE);
        } else {
            btnPlace.setVisibility(View.GONE);
        }
    }

    private void setupLists() {
        setupOrderList();
        setupStatus();
        setupCompanyListFromOrders();
        setupHeadQuartersListFromOrders();
        setupBranchesListFromOrders();
        setupPlaceListFromOrders();
        setupServiceListFromOrders();
    }

    /**
     * Loads every order with no company restriction; updateOrderListFromCompanies is the
     * company-filtered counterpart.
     */
    private void setupOrderList() {
        orders.clear();
        orders.addAll(orderDao.getAllOrders(getRealm()));
    }

    private void setupStatus() {
        if (onlineFilter) {
            setupOnlineStatus();
        } else {
            setupOfflineStatus();
        }
    }

    /**
     * Online, the status choices are this fixed set of five and do not depend on the local orders.
     */
    private void setupOnlineStatus() {
        status.add(new FilterWrapper(Filter.COMPLETED));
        status.add(new FilterWrapper(Filter.UNPRODUCTIVE));
        status.add(new FilterWrapper(Filter.PENDING));
        status.add(new FilterWrapper(Filter.APPROVED));
        status.add(new FilterWrapper(Filter.DISAPPROVED));
    }

    /**
     * Offline, the status choices are the distinct filters found on the local orders. The list is
     * rebuilt in place so the field keeps pointing to the same list.
     */
    private void setupOfflineStatus() {
        for (Order order : orders) {
            status.add(new FilterWrapper(order.getFilter()));
        }
        // ImmutableSet keeps the first occurrence of each element in encounter order, using
        // FilterWrapper's equals and hashCode. Order filters PENDING, COMPLETED, PENDING give
        // [PENDING, COMPLETED].
        ImmutableList<FilterWrapper> noDuplicates = ImmutableSet.copyOf(status).asList();
        status.clear();
        status.addAll(noDuplicates);
    }

    private void setupCompanyListFromOrders() {
        if (shouldShowCompany()) {
            companies.addAll(getCompaniesFromOrders());
        } else {
            btnCompany.setVisibility(View.GONE);
        }
    }

    private Collection<Company> getCompaniesFromOrders() {
        // Collections2.transform returns a lazy view over orders, so the result is copied into an
        // ArrayList first. The removeIf below then drops the nulls from the copy and not from
        // orders.
        Collection<String> companiesNames = new ArrayList<>(Collections2.transform(orders, order -> {
            if(order != null && !TextUtils.isEmpty(order.getCompanyName())){
                return order.getCompanyName();
            }
            return null;
        }));
        Iterables.removeIf(companiesNames, Predicates.isNull());
        // Duplicates are removed with first-seen order kept. Orders named "North", "South",
        // "North" produce two Company entries, "North" and "South".
        return createCompaniesListWithNames(ImmutableSet.copyOf(companiesNames).asList());
    }

    private Collection<Company> createCompaniesListWithNames(Collection<String> companiesNames) {
        Collection<Company> companies = new ArrayList<>();
        for (String name : companiesNames) {
            Company company = new Company();
            // Every locally built company gets id 0, so offline company matching can only go by
            // name, and the offline result carries names only.
            company.setId(0);
            company.setName(name);
            companies.add(company);
        }
        return companies;
    }

    /**
     * With no session this returns false, and the company button is then hidden.
     */
    private boolean shouldShowCompany() {
        UserSession userSession = session.getUserSession();
        return userSession != null && userSession.canListCompany();
    }

    private void setupHeadQuartersListFromOrders() {
        Collection<Headquarter> headquarters = new ArrayList<>(Collections2.transform(orders, order -> {
            // Every order is expected to have a customer here, since getCustomer() is dereferenced
            // without a check.
            if (order.getCustomer().getParent() != null) {
                // The avatar change is made on a detached copy from copyFromRealm rather than on
                // the Realm-managed customer. The parent returned therefore carries the child
                // customer's avatar.
                Customer cust = getRealm().copyFromRealm(order.getCustomer());
                cust.getParent().setAvatar(order.getCustomer().getAvatar());
                return cust.getParent();
            } else {
                // A customer with no parent is treated as its own headquarter, with its name, id
                // and avatar copied over.
                Headquarter headquarter = new Headquarter();
                headquarter.setName(order.getCustomer().getName());
                headquarter.setId(order.getCustomer().getId());
                headquarter.setAvatar(order.getCustomer().getAvatar());
                return headquarter;
            }
        }));
        this.headquarters.clear();
        // Deduplication depends on Headquarter's equals and hashCode. Entries that differ only in
        // avatar, for example, count as distinct if equality includes it.
        this.headquarters.addAll(ImmutableSet.copyOf(headquarters));
    }

    private void setupServiceListFromOrders() {
        // No null filtering is done here, and ImmutableSet.copyOf throws NullPointerException on a
        // null element, so every order must have a service.
        Collection<Service> services = new ArrayList<>(Collections2.transform(orders, Order::getService));
        this.services.clear();
        this.services.addAll(ImmutableSet.copyOf(services).asList());
    }

    private void setupPlaceListFromOrders() {
        Collection<Place> places = new ArrayList<>(Collections2.transform(orders, Order::getPlace));
        // Places that are missing or have no id are dropped before deduplication, so orders
        // without a place add nothing.
        Iterables.removeIf(places, place -> place == null || place.getId() == null);
        this.places.clear();
        this.places.addAll(ImmutableSet.copyOf(places).asList());
    }

    private void setupBranchesListFromOrders() {
        Collection<Customer> branches = new ArrayList<>(Collections2.transform(orders, order -> {
            // The parent name is lowercased before the lookup, so this matches only if the
            // selected headquarter names are stored in lowercase. A parent named "North" matches
            // the entry "north" but not "North".
            if (order.getCustomer().getParent() != null && headquartersSelected.contains(order.getCustomer().getParent().getName().toLowerCase())) {
                Customer customer = new Customer();
                customer.setAvatar(order.getCustomer().getAvatar());
                customer.setName(order.getCustomer().getName());
                // Branches are rebuilt as new customers with id 0 and an empty asset list,
                // carrying only the name and avatar. The offline branch picker therefore works by
                // name alone.
                customer.setId(0);
                customer.setAssets(new RealmList<>());
                return customer;
            } else {
                return null;
            }
        }));
        Iterables.removeIf(branches, Predicates.isNull());

        this.branches.clear();
        this.branches.addAll(ImmutableSet.copyOf(branches));

        // Runs after every rebuild, so the branch button follows whether the current headquarter
        // selection yields any branches.
        showOrHideBranchButton();
    }

    private void showOrHideBranchButton() {
        // The branch button is hidden only offline with no branches; online it always stays
        // visible. For example, offline with no headquarter selected the list is empty and the
        // button is hidden.
        if (branches.isEmpty() && !onlineFilter) {
            btnBranch.setVisibility(View.GONE);
        } else {
            btnBranch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFilterFieldsValues() {
        verifyClearShow();
    }

    @Override
    public void verifyClearShow() {
        // The && chain binds tighter than ?:, so the whole conjunction is the condition. Clear
        // becomes invisible only when the stored filter and every local selection and date are
        // empty and orderSelected is null; any single selection shows it.
        tvClear.setVisibility(
                filterOrder.getStartDate() == null
                        && filterOrder.getEndDate() == null
                        && filterOrder.getHeadquarterNames().isEmpty()
                        && filterOrder.getServiceNames().isEmpty()
                        && filterOrder.getStatusSelected().isEmpty()
                        && filterOrder.getCompaniesSelected().isEmpty()
                        && filterOrder.getBranchSelected().isEmpty()
                        && filterOrder.getPlaceSelected().isEmpty()
                        && (endDate == null && startDate == null)
                        && (headquartersSelected.isEmpty() && servicesSelected.isEmpty()) && statusSelected.isEmpty() && companiesSelected.isEmpty() && branchSelected.isEmpty()
                        && placeSelected.isEmpty()
                        && orderSelected == null ? View.INVISIBLE : View.VISIBLE);
    }

    private void showAllSelectedItems() {
        showSelectedItems(tvCompany, tvSelectedCompanies, companiesSelected);
        showSelectedItems(tvCustomer, tvSelectedCustomers, headquartersSelected);
        showSelectedItems(tvBranch, tvSelectedBranches, branchSelected);
        showSelectedItems(tvChecklist, tvSelectedChecklists, servicesSelected);
        showSelectedItems(tvPlace, tvSelectedPlaces, placeSelected);
        showStatusTags();
        showPeriodSelected();
    }

    /**
     * A null or empty list takes the hidden path: the title returns to its large size and the
     * value line collapses.
     */
    private void showSelectedItems(TextView textViewTitle, TextView textViewSelected, List<String> selectedItems) {
        if (selectedItems != null && !selectedItems.isEmpty()) {
            textViewTitle.setTextSize(SELECTED_ITEM_TITLE_SIZE);
            textViewSelected.setVisibility(View.VISIBLE);
            textViewSelected.setText(buildSelectedText(selectedItems));
        } else {
            hideSelectedItems(textViewTitle, textViewSelected);
        }
    }

    private void hideSelectedItems(TextView textViewTitle, TextView textViewSelected) {
        textViewTitle.setTextSize(UNSELECTED_ITEM_TITLE_SIZE);
        textViewSelected.setText("");
        textViewSelected.setVisibility(View.GONE);
    }

    private CharSequence buildSelectedText(List<String> selectedItems) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String selectedItem : selectedItems) {
            // The separator is chosen by indexOf, which returns an item's first position. Any item
            // equal to the first entry is therefore appended without the ", " prefix, so entries
            // are expected to be distinct.
            int index = selectedItems.indexOf(selectedItem);

            // Each entry is passed through StringUtil.translateString and then capitalized before
            // joining. Three items give the form "X, Y, Z".
            String text = StringUtil.translateString(this, selectedItem);

            if (index == 0) {
                stringBuilder.append(StringUtil.capitalize(text));
            } else {
                stringBuilder.append(", ").append(StringUtil.capitalize(text));
            }
        }
        return stringBuilder;
    }

    private void showStatusTags() {
        // Old tags are removed first, so calling this again after a new status result does not add
        // duplicate tags.
        llStatus.removeAllViews();

        for (String statusName : statusSelected) {
            TextView textViewStatus = new TextView(this);
            // Every tag except the first gets a left margin, so the tags are spaced apart with no
            // gap before the first.
            setupStatusText(textViewStatus, statusSelected.indexOf(statusName) != 0);
            setupStatusBackground(textViewStatus, statusName);
            textViewStatus.setText(StringUtil.capitalize(StringUtil.translateString(this, statusName)));
            llStatus.addView(textViewStatus);
        }
        setTitleSize();
    }

    /**
     * Only the title size follows the status selection. The status text itself appears as tags,
     * never in tvSelectedStatus.
     */
    private void setTitleSize() {
        if (statusSelected.isEmpty()) {
            tvStatus.setTextSize(UNSELECTED_ITEM_TITLE_SIZE);
        } else {
            tvStatus.setTextSize(SELECTED_ITEM_TITLE_SIZE);
        }
    }

    private void setupStatusText(TextView textView, boolean showMargin) {
        textView.setPadding(
                STATUS_TAG_PADDING,
                STATUS_TAG_PADDING,
                STATUS_TAG_PADDING,
                STATUS_TAG_PADDING);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(STATUS_TAG_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (showMargin) {
            params.leftMargin = STATUS_TAG_MARGIN;
        }
        textView.setTextSize(STATUS_TAG_TEXT_SIZE);
        textView.setSingleLine(true);
        textView.setLayoutParams(params);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private void setupStatusBackground(TextView textView, String statusName) {
        // The tint color is the color resource whose name is the status string, looked up through
        // ResourceUtil. Each status therefore needs a color resource with the same name.
        int idColor = ResourceUtil.getResId(statusName, R.color.class);
        Drawable myIcon = ContextCompat.getDrawable(this, R.drawable.bg_status);
        DrawableCompat.setTint(myIcon, ContextCompat.getColor(this, idColor));
        textView.setBackground(myIcon);
    }

    private void showPeriodSelected() {
        // The label is set only when both dates are present. Otherwise it is left as it was, and
        // only hidePeriodSelected resets it.
        if (startDate != null && endDate != null) {
            tvScheduling.setTextSize(SELECTED_ITEM_TITLE_SIZE);
            // Both ends are formatted as local dd/MM/yyyy dates and joined with " - ".
            String periodSelected = String.format("%s - %s", DateUtil.formatDateAsLocal(startDate, "dd/MM/yyyy"), DateUtil.formatDateAsLocal(endDate, "dd/MM/yyyy"));
            tvPeriodSelected.setText(periodSelected);
            tvPeriodSelected.setVisibility(View.VISIBLE);
        }
    }

    @Click
    @Override
    public void onBtnClearClicked() {
        clearFilter();
    }

    @Override
    public void clearFilter() {
        // The stored filter is emptied in place. The views and lists are then reset to match a
        // filter with no company, so the full order list is reloaded.
        if (filterOrder != null) {
            filterOrder.clear();
            clearFilterFields();
            setupOrderList();
            // Rebuilds only the headquarter, service and branch candidates. The status, company
            // and place lists keep the values built from the earlier order set.
            updateCompanyDependenciesList();
            tvClear.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void clearFilterFields() {
        startDate = null;
        endDate = null;
        // The lists are cleared in place rather than replaced, so the current list objects end up
        // empty.
        headquartersSelected.clear();
        servicesSelected.clear();
        statusSelected.clear();
        companiesSelected.clear();
        companiesIdSelected.clear();
        branchSelected.clear();
        placeSelected.clear();
        placesIdSelected.clear();
        servicesIdSelected.clear();
        orderSelected = null;
        clearAllSelectedItems();
    }

    private void clearAllSelectedItems() {
        hideSelectedItems(tvCompany, tvSelectedCompanies);
        // tvSelectedStatus is hidden along with the others. The status tags in llStatus are
        // removed separately by hideStatusTag.
        hideSelectedItems(tvStatus, tvSelectedStatus);
        hideSelectedItems(tvCustomer, tvSelectedCustomers);
        hideSelectedItems(tvBranch, tvSelectedBranches);
        hideSelectedItems(tvChecklist, tvSelectedChecklists);
        hideSelectedItems(tvPlace, tvSelectedPlaces);
        hideStatusTag();
        hidePeriodSelected();
    }

    private void hideStatusTag() {
        llStatus.removeAllViews();
        setTitleSize();
    }

    private void hidePeriodSelected() {
        tvScheduling.setTextSize(UNSELECTED_ITEM_TITLE_SIZE);
        tvPeriodSelected.setText("");
        tvPeriodSelected.setVisibility(View.GONE);
    }

    @Click
    public void onBtnCloseClicked() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED and no filter
        // data.
        finish();
    }

    @Click
    public void onBtnChecklistClicked() {
        if (onlineFilter) {
            // Online, the service-backed picker receives the current names, the service ids and
            // the chosen company ids. Offline, it is given the locally built service list, and the
            // result comes back under request code 16.
            MultiSelectServiceActivity_
                    .intent(this)
                    .title(getString(R.string.quiz))
                    .typeSelectListService(TypeSelectListService.CHECKLIST)
                    .selectedItems(servicesSelected)
                    .selectedItemsId(servicesIdSelected)
                    .companyId(companiesIdSelected.toArray(new Integer[]{}))
                    .startForResult(16);

        } else {
            MultiSelectActivity_
                    .intent(this)
                    .title(getString(R.string.quiz))
                    .selectLists(services)
                    .selectedItems(servicesSelected)
                    .startForResult(16);
        }
    }

    @Click
    public void onBtnCustomerClicked() {
        if (onlineFilter) {
            // Both pickers return only names under request code 15, which onResultCustomer reads
            // as a string list in either mode.
            MultiSelectServiceActivity_
                    .intent(this)
                    .title(getString(R.string.headquarter))
                    .typeSelectListService(TypeSelectListService.CUSTOMER)
                    .isHeadquarter(true)
                    .selectedItems(headquartersSelected)
                    .multiselectType(SearchViewAdapter.Type.MULTI_SELECT_CUSTOMER)
                    .companyId(companiesIdSelected.toArray(new Integer[]{}))
                    .startForResult(15);
        } else {
            MultiSelectActivity_
                    .intent(this)
                    .title(getString(R.string.headquarter))
                    .multiselectType(SearchViewAdapter.Type.MULTI_SELECT_CUSTOMER)
                    .selectLists(headquarters)
                    .selectedItems(headquartersSelected)
                    .startForResult(15);
        }
    }


    @Click
    public void onBtnBranchClicked() {
        if (onlineFilter) {
            // The online branch picker also receives the selected headquarter names as
            // parentsName, and the result comes back under request code 29.
            MultiSelectServiceActivity_
                    .intent(this)
                    .title(getString(R.string.branch))
                    .typeSelectListService(TypeSelectListService.CUSTOMER)
                    .isHeadquarter(false)
                    .selectedItems(branchSelected)
                    .parentsName(headquartersSelected)
                    .multiselectType(SearchViewAdapter.Type.MULTI_SELECT_CUSTOMER)
                    .companyId(companiesIdSelected.toArray(new Integer[]{}))
                    .startForResult(29);
        } else {
            MultiSelectActivity_
                    .intent(this)
                    .title(getString(R.string.branch))
                    .multiselectType(SearchViewAdapter.Type.MULTI_SELECT_CUSTOMER)
                    .selectLists(branches)
                    .selectedItems(branchSelected)
                    .startForResult(29);
        }
    }

    @Click
    public void onBtnPlaceClicked() {
        if (onlineFilter) {
            // Online place results carry ids as well as names, and handlePlacesSelected stores
            // both.
            MultiSelectServiceActivity_
                    .intent(this)
                    .title(getString(R.string.place_or_person))
                    .typeSelectListService(TypeSelectListService.PLACE)
                    .selectedItems(placeSelected)
                    .selectedItemsId(placesIdSelected)
                    .companyId(companiesIdSelected.toArray(new Integer[]{}))
                    .startForResult(30);

        } else {
            MultiSelectActivity_
                    .intent(this)
                    .title(getString(R.string.place_or_person))
                    .selectLists(places)
                    .selectedItems(placeSelected)
                    .startForResult(30);
        }
    }

    @Click
    public void ontBtnStatusClicked() {
        // Status always uses the local list, filled online with the fixed five and offline with
        // the filters found on the orders.
        MultiSelectActivity_
                .intent(this)
                .title(getString(R.string.status))
                .selectLists(status)
                .selectedItems(statusSelected)
                .startForResult(18);
    }

    @Click
    public void onBtnSchedulingClicked() {
        // Hands showPeriodSelected to selectDate so the period label can be refreshed with the
        // chosen dates.
        selectDate(this::showPeriodSelected);
    }

    @Click
    public void onBtnCompanyClicked() {
        if (onlineFilter) {
            // The online company picker is the only one not given company ids, because it produces
            // them.
            MultiSelectServiceActivity_
                    .intent(this)
                    .title(getString(R.string.companies))
                    .typeSelectListService(TypeSelectListService.COMPANY)
                    .selectedItems(companiesSelected)
                    .selectedItemsId(companiesIdSelected)
                    .startForResult(19);
        } else {
            MultiSelectActivity_
                    .intent(this)
                    .title(getString(R.string.companies))
                    .selectLists(companies)
                    .selectedItems(companiesSelected)
                    .startForResult(19);
        }
    }

    @Click
    @Override
    public void onBtnApplyClicked() {
        // Copies every local selection into the filter, including lists replaced by picker
        // results, before it is returned.
        filterOrder.setHeadquarterNames(headquartersSelected);
        filterOrder.setBranchSelected(branchSelected);
        filterOrder.setPlaceSelected(placeSelected);
        filterOrder.setServiceNames(servicesSelected);
        filterOrder.setStatusSelected(statusSelected);
        filterOrder.setCompaniesSelected(companiesSelected);
        filterOrder.setCompaniesIdSelected(companiesIdSelected);
        filterOrder.setPlacesIdSelected(placesIdSelected);
        filterOrder.setServicesIdSelected(servicesIdSelected);

        filterOrder.setStartDate(startDate);
        filterOrder.setEndDate(endDate);
        sendResult();
    }

    private void sendResult() {
        Intent data = new Intent();
        // The filter is stored under this class's name, which is the key the caller must read it
        // back with.
        data.putExtra(FilterOrderActivity.class.getName(), filterOrder);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnActivityResult(16)
    void onResultChecklist(int resultCode, Intent data) {
        // A cancelled picker, or one that returns no intent, leaves the selection unchanged.
        if (resultCode == RESULT_OK && data != null) {
            servicesSelected = handleServicesSelected(data);
            showSelectedItems(tvChecklist, tvSelectedChecklists, servicesSelected);
            verifyClearShow();
        }
    }

    private ArrayList<String> handleServicesSelected(Intent data) {
        if (onlineFilter) {
            // Online results come as a SelectableItem. Besides returning the names, this replaces
            // servicesIdSelected as a side effect, while the offline branch leaves the ids
            // untouched.
            SelectableItem item = (SelectableItem) data.getSerializableExtra(MultiSelectActivity.class.getName());
            servicesIdSelected = item.getSelectedItemsId();
            return item.getSelectedItems();
        } else {
            return data.getStringArrayListExtra(MultiSelectActivity.class.getName());
        }
    }

    @OnActivityResult(15)
    void onResultCustomer(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            // The previous list is kept so the new selection can be compared with it. Branches are
            // cleared only when the set of headquarters actually changed.
            ArrayList<String> oldHeadquartersNameSelected = headquartersSelected;
            headquartersSelected = data.getStringArrayListExtra(MultiSelectActivity.class.getName());
            if (!listEqualsIgnoreOrder(oldHeadquartersNameSelected, headquartersSelected)) {
                clearBranches();
            }
            showSelectedItems(tvCustomer, tvSelectedCustomers, headquartersSelected);
            // The branch list is rebuilt afterwards because it is filtered by the new headquarter
            // names.
            setupBranchesListFromOrders();
            verifyClearShow();
        }
    }

    /**
     * Verify if 2 lists are equal, ignoring order
     */
    public static <T> boolean listEqualsIgnoreOrder(List<T> list1, List<T> list2) {
        // Duplicates and order are ignored: ["a", "a", "b"] equals ["b", "a"]. A null list makes
        // the HashSet constructor throw.
        return new HashSet<>(list1).equals(new HashSet<>(list2));
    }

    private void clearBranches() {
        branchSelected.clear();
        // Clears the branch list inside the stored filter as well, so a stale branch cannot
        // survive if the filter is returned later.
        filterOrder.getBranchSelected().clear();
        hideSelectedItems(tvBranch, tvSelectedBranches);
    }

    @OnActivityResult(18)
    void onResultStatus(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            // Replaces the whole list, then redraws the tags from it.
            statusSelected = data.getStringArrayListExtra(MultiSelectActivity.class.getName());
            showStatusTags();
            verifyClearShow();
        }
    }

    @OnActivityResult(19)
    void onRequestCompanies(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            // The old list is kept so clearDependenciesSelections can tell whether the company set
            // really changed.
            ArrayList<String> oldCompaniesSelected = companiesSelected;
            companiesSelected = handleCompaniesSelected(data);
            showSelectedItems(tvCompany, tvSelectedCompanies, companiesSelected);
            // This must run before the lists are rebuilt. setupBranchesListFromOrders filters by
            // headquartersSelected, which is emptied here when companies change.
            clearDependenciesSelections(oldCompaniesSelected);
            // Reloads the orders for the chosen companies, or all orders when the selection is
            // empty, so the rebuilt lists match the companies.
            updateOrderList();
            updateCompanyDependenciesList();
            verifyClearShow();
        }
    }

    private ArrayList<String> handleCompaniesSelected(Intent data) {
        if (onlineFilter) {
            SelectableItem item = (SelectableItem) data.getSerializableExtra(MultiSelectActivity.class.getName());
            companiesIdSelected = item.getSelectedItemsId();
            return item.getSelectedItems();
        } else {
            return data.getStringArrayListExtra(MultiSelectActivity.class.getName());
        }
    }

    private void updateOrderList() {
        // An empty company selection means no restriction, so all orders are loaded.
        if (companiesSelected.isEmpty()) {
            setupOrderList();
        } else {
            updateOrderListFromCompanies();
        }
    }

    private void updateOrderListFromCompanies() {
        orders.clear();
        // Queries orders by the selected company names.
        orders.addAll(orderDao.getAllOrdersWithCompanies(getRealm(), companiesSelected));
    }

    private void updateCompanyDependenciesList() {
        setupHeadQuartersListFromOrders();
        setupServiceListFromOrders();
        setupBranchesListFromOrders();
    }

    private void clearDependenciesSelections(List<String> oldCompaniesSelected) {
        // Nothing is cleared when only the order of the companies changed. Otherwise the
        // headquarter, service, branch, place and status selections are all reset, both locally
        // and in the stored filter.
        if (!listEqualsIgnoreOrder(oldCompaniesSelected, companiesSelected)) {
            clearHeadquarter();
            clearService();
            clearBranches();
            clearPlaces();
            clearStatus();
        }
    }

    private void clearPlaces() {
        placeSelected.clear();
        placesIdSelected.clear();
        filterOrder.getPlaceSelected().clear();
        hideSelectedItems(tvPlace, tvSelectedPlaces);
    }

    private void clearHeadquarter() {
        headquartersSelected.clear();
        filterOrder.getHeadquarterNames().clear();
        hideSelectedItems(tvCustomer, tvSelectedCustomers);
    }

    private void clearService() {
        servicesSelected.clear();
        servicesIdSelected.clear();
        filterOrder.getServiceNames().clear();
        hideSelectedItems(tvChecklist, tvSelectedChecklists);
    }

    private void clearStatus() {
        statusSelected.clear();
        filterOrder.getStatusSelected().clear();
        hideStatusTag();
    }

    @OnActivityResult(29)
    void onRequestBranches(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            // Replaces the selection with the names the picker returns, in both online and offline
            // mode.
            branchSelected = data.getStringArrayListExtra(MultiSelectActivity.class.getName());
            showSelectedItems(tvBranch, tvSelectedBranches, branchSelected);
            verifyClearShow();
        }
    }

    @OnActivityResult(30)
    void onResultPlace(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            // handlePlacesSelected also updates placesIdSelected when online. Offline, the place
            // ids are left unchanged.
            placeSelected = handlePlacesSelected(data);
            showSelectedItems(tvPlace, tvSelectedPlaces, placeSelected);
            verifyClearShow();
        }
    }

    private ArrayList<String> handlePlacesSelected(Intent data) {
        if (onlineFilter) {
            SelectableItem item = (SelectableItem) data.getSerializableExtra(MultiSelectActivity.class.getName());
            placesIdSelected = item.getSelectedItemsId();
            return item.getSelectedItems();
        } else {
            return data.getStringArrayListExtra(MultiSelectActivity.class.getName());
        }
    }

    @Override
    public void initFilterViews() {
    }

    @Override
    public String getScreenName() {
        // Returns the string form of SERVICE_ORDER_FILTER as this screen's name.
        return EventEnum.SERVICE_ORDER_FILTER.toString();
    }

}
