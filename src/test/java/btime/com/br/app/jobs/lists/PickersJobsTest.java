/*
 * Drives each shared picker by building it from its generated intent builder, then searching or
 * tapping rows. Each test reads the result intent the picker set, keyed by the class name of the
 * base picker activity. The server-backed tests write an object into the default Realm, stop the
 * backend and open a fresh picker to see what it shows offline. The qualifiers give a 2000dp-tall
 * screen so the lists lay out many rows at once. texts and tapRow read only views that are
 * attached and visible, so a short screen would hide rows.
 */
package btime.com.br.app.jobs.lists;

import static btime.com.br.app.jobs.lists.Screens.click;
import static btime.com.br.app.jobs.lists.Screens.open;
import static btime.com.br.app.jobs.lists.Screens.tapRow;
import static btime.com.br.app.jobs.lists.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SearchView;

import btime.com.br.app.R;
import btime.com.br.app.TestBackend;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.SelectableItem;
import btime.com.br.app.view.activity.MultiSelectActivity;
import btime.com.br.app.view.activity.MultiSelectServiceActivity_;
import btime.com.br.app.view.activity.SectionedSelectListActivity_;
import btime.com.br.app.view.activity.SelectListActivity;
import btime.com.br.app.view.activity.SelectListActivity_;
import btime.com.br.app.view.activity.SelectListServiceActivity;
import btime.com.br.app.view.activity.SelectListServiceActivity_;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The shared pickers, as tom: the local list, the server-backed lists (with what they show
 * when the server can't be reached) and the multiple selection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PickersJobsTest {

    /**
     * Each test gets a fresh backend and login as the seeded user with the single-company view of
     * the pickers.
     */
    @Before
    public void setUp() throws Exception {
        Screens.start("tom@acme.test", "secret2");
    }

    @After
    public void tearDown() {
        Screens.stop();
    }

    @Test
    public void theLocalPickerSearchesAndAnswersTheIndexAfterConfirming() throws Exception {
        // The local picker gets its whole list through the intent, with no server call. South
        // Services sits at index 1 of this two-element list.
        SelectListActivity_ picker = open(SelectListActivity_.intent(Screens.APP)
                .selectLists(new ArrayList<>(Arrays.asList(company(1, "North Works"), company(2, "South Services"))))
                .requestCode(20).get());
        SearchView search = picker.findViewById(R.id.search_bar);
        // setQuery with submit false filters as the text is typed. "east" matches neither name, so
        // the empty-result warning shows.
        search.setQuery("east", false);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_warning).getVisibility());
        // The lower-case "south" still matches "South Services", so the filter ignores case and
        // the warning hides again.
        search.setQuery("south", false);
        assertEquals(View.GONE, picker.findViewById(R.id.tv_warning).getVisibility());

        // asked to confirm: "no" keeps the picker open
        tapRow(picker, "South services");
        // The row shows "South services", while the confirmation quotes the name exactly as given
        // in the list.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(String.format(Screens.APP.getString(R.string.msg_confirm_associate), "South Services"), shadowOf(confirm).getMessage().toString());
        // The negative button only closes the dialog. The picker keeps running and sets no result.
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(picker.isFinishing());
        // A second tap raises a new dialog, and getLatestAlertDialog returns that one, not the one
        // dismissed above.
        tapRow(picker, "South services");
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(picker.isFinishing());
        // the index in the whole list, not in the filtered one
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra(SelectListActivity.class.getName(), -1));
    }

    @Test
    public void theServerPickerSearchesOnTheServerAndFallsBackToTheStoredCustomers() throws Exception {
        SelectListServiceActivity_ picker = open(SelectListServiceActivity_.intent(Screens.APP)
                .typeSelectListService(TypeSelectListService.CUSTOMER).get());
        // await polls until the server's three customers have been laid out as rows.
        TestBackend.await(() -> rows(picker).size() == 3);
        ((SearchView) picker.findViewById(R.id.search_bar)).setQuery("blue", false);
        // The query is answered by the server. The test waits until the list holds only the
        // matching row, not just until that row appears.
        TestBackend.await(() -> rows(picker).equals(Collections.singletonList("Blue clinic")));
        tapRow(picker, "Blue clinic");
        // Rows show the name with only its first letter capitalised, but the returned Customer
        // keeps the stored name "Blue Clinic".
        assertEquals("Blue Clinic", ((Customer) shadowOf(picker).getResultIntent().getSerializableExtra(SelectListServiceActivity.class.getName())).getName());

        // no server: the customers stored on the device; companies have no such fallback
        Customer stored = new Customer();
        // The object is stored before the backend stops, as an earlier offline download would have
        // left it.
        stored.setId(7);
        stored.setName("Stored Customer");
        store(stored);
        // From here on every request fails, so each picker opened below shows only what it can get
        // without the server.
        TestBackend.stop();
        SelectListServiceActivity_ offline = open(SelectListServiceActivity_.intent(Screens.APP)
                .typeSelectListService(TypeSelectListService.CUSTOMER).get());
        // The offline customer list holds exactly the one stored customer.
        TestBackend.await(() -> rows(offline).equals(Collections.singletonList("Stored customer")));
        SelectListServiceActivity_ companies = open(SelectListServiceActivity_.intent(Screens.APP)
                .typeSelectListService(TypeSelectListService.COMPANY).get());
        // The company list has no stored fallback, so the generic error warning appears instead of
        // rows.
        TestBackend.await(() -> companies.findViewById(R.id.tv_warning).getVisibility() == View.VISIBLE);
        assertEquals(Screens.APP.getString(R.string.error_sth_went_wrong), texts(companies.findViewById(R.id.tv_warning)).get(0));
    }

    @Test
    public void thePlacePickerShowsPlacesAndPeopleApartAndFallsBackToTheStoredPlaces() throws Exception {
        SectionedSelectListActivity_ picker = open(SectionedSelectListActivity_.intent(Screens.APP)
                .typeSelectListService(TypeSelectListService.PLACE).get());
        // Five rows are two section headers plus three entries, because rows collects every
        // visible text, headers included.
        TestBackend.await(() -> rows(picker).size() == 5);
        // Each entry follows its section header: two places under the places title, then one
        // person under the people title.
        assertEquals(Arrays.asList(Screens.APP.getString(R.string.places), "Shelbyville depot - Shelbyville",
                "Tower A - Floor 3 - Springfield / Tower A / Floor 3", Screens.APP.getString(R.string.people), "Carlos Souza - Site manager"), rows(picker));
        // Picking a person still returns a Place, and its name is only the part of the row text
        // before " - ".
        tapRow(picker, "Carlos Souza - Site manager");
        assertEquals("Carlos Souza", ((Place) shadowOf(picker).getResultIntent().getSerializableExtra(SelectListServiceActivity.class.getName())).getName());

        Place stored = new Place();
        stored.setId(9);
        stored.setName("Stored Place");
        // The place type is set so the stored object has one to show by when listed offline.
        stored.setPlaceType("location");
        store(stored);
        TestBackend.stop();
        SectionedSelectListActivity_ offline = open(SectionedSelectListActivity_.intent(Screens.APP)
                .typeSelectListService(TypeSelectListService.PLACE).get());
        // contains, not equals, because the sectioned list also shows its header rows.
        TestBackend.await(() -> rows(offline).contains("Stored Place"));
    }

    @Test
    public void theServerMultiSelectAnswersTheNamesAndIdsStillSelected() throws Exception {
        MultiSelectServiceActivity_ picker = open(MultiSelectServiceActivity_.intent(Screens.APP)
                .typeSelectListService(TypeSelectListService.COMPANY).get());
        // Tapping North Works a second time deselects it, so only South Services remains selected.
        tapRow(picker, "North Works");
        tapRow(picker, "South Services");
        tapRow(picker, "North Works");
        // Back press is what hands the selection back; this picker has no confirm button.
        picker.onBackPressed();

        SelectableItem picked = (SelectableItem) shadowOf(picker).getResultIntent().getSerializableExtra(MultiSelectActivity.class.getName());
        // The selected names come back in lower case, and the ids line up with them position by
        // position.
        assertEquals(Collections.singletonList("south services"), picked.getSelectedItems());
        assertEquals(Collections.singletonList(2), picked.getSelectedItemsId());
    }

    /**
     * Collects every non-empty visible text in the list, in layout order. Rows with several text
     * views yield several entries.
     */
    private static List<String> rows(android.app.Activity picker) {
        return texts(picker.findViewById(R.id.rv_select_itens));
    }

    /** As the offline download keeps it on the device. */
    private static void store(RealmObject object) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(object));
        realm.close();
    }

    /**
     * Builds an unmanaged Company with only an id and a name, enough for the local picker to list
     * it.
     */
    private static Company company(int id, String name) {
        Company company = new Company();
        company.setId(id);
        company.setName(name);
        return company;
    }
}
