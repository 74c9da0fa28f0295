/*
 * Robolectric tests of ServicesCompletedActivity_, the list of finished tasks, run against
 * TestBackend. setUp opens the screen and waits until the total label reads 3. The helpers list(),
 * total() and shown() read the RecyclerView and that label through Screens.texts. Card taps are
 * checked through the view and share intents built from SUMMARY, and through the error toasts for
 * a missing token or a missing browser. The search and filter test hands each activity result back
 * by hand with receiveResult, from the picker to the filter and then from the filter to the list,
 * before it awaits the server total.
 */
package btime.com.br.app.jobs.lists;

import static btime.com.br.app.jobs.lists.Screens.card;
import static btime.com.br.app.jobs.lists.Screens.click;
import static btime.com.br.app.jobs.lists.Screens.open;
import static btime.com.br.app.jobs.lists.Screens.started;
import static btime.com.br.app.jobs.lists.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.TestBackend;
import btime.com.br.app.view.activity.FilterOrderActivity_;
import btime.com.br.app.view.activity.MultiSelectServiceActivity_;
import btime.com.br.app.view.activity.ServicesCompletedActivity_;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Tom's finished tasks, their public summary (opened in the browser or shared), search and
 * the online filter (by checklist, through the server-backed multi-select).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CompletedTasksJobsTest {

    /**
     * Expected data of the view intent opened for task 2024-0009; the same link is placed inside
     * the share text.
     */
    private static final String SUMMARY = "https://acme.app.example/service-orders/9/resume?token=rt-9f3a";

    private ServicesCompletedActivity_ screen;

    @Before
    public void setUp() throws Exception {
        Screens.start("tom@acme.test", "secret2");
        screen = open(ServicesCompletedActivity_.class);
        // Every test starts from a loaded list of three finished tasks.
        TestBackend.await(() -> total().equals("3"));
    }

    @After
    public void tearDown() {
        Screens.stop();
    }

    @Test
    public void aFinishedTaskOpensOrSharesItsPublicSummary() {
        assertEquals(Screens.APP.getString(R.string.completed), screen.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("2024-0009", "2024-0010", "2024-0011"), shown());

        click(card(list(), "2024-0009"));
        // Screens.next is given a predicate, so the browser intent is found by its ACTION_VIEW
        // action.
        Intent browser = Screens.next(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals(SUMMARY, browser.getDataString());

        click(card(list(), "2024-0009").findViewById(R.id.iv_share));
        Intent chooser = Screens.next(intent -> Intent.ACTION_CHOOSER.equals(intent.getAction()));
        // The chooser wraps the real send intent in EXTRA_INTENT, and that inner intent carries
        // send_link_to_doc formatted with the link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(String.format(Screens.APP.getString(R.string.send_link_to_doc), SUMMARY), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aSummaryThatCannotBeOpenedSaysWhy() {
        // a task without a summary token
        click(card(list(), "2024-0011"));
        assertEquals(Screens.APP.getString(R.string.error_sth_went_wrong), ShadowToast.getTextOfLatestToast());

        // no browser on the device
        shadowOf(Screens.APP).checkActivities(true);
        // With checkActivities(true), Robolectric fails an activity start that nothing resolves,
        // so the screen must report error_no_browser_found.
        click(card(list(), "2024-0009"));
        assertEquals(Screens.APP.getString(R.string.error_no_browser_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchAndTheOnlineChecklistFilterAskTheServerAgain() throws Exception {
        SearchView search = screen.findViewById(R.id.search_bar);
        search.setQuery("April", true);
        TestBackend.await(() -> total().equals("1"));
        assertEquals(Arrays.asList("2024-0009"), shown());
        // a search sent while another is pending replaces it; one that finds nothing says so
        search.setQuery("April", true);
        search.setQuery("Nowhere", true);
        TestBackend.await(() -> total().equals("0"));
        assertEquals(Screens.APP.getString(R.string.no_services_found), texts(screen.findViewById(R.id.tv_warning_refunds)).get(0));
        // Passing false clears the query without submitting it.
        search.setQuery("", false);

        // The intent returned by started is kept, because receiveResult needs it to match the
        // request.
        shadowOf(screen).clickMenuItem(R.id.action_filter);
        Intent filterIntent = started(FilterOrderActivity_.class);
        FilterOrderActivity_ filter = open(filterIntent);
        click(filter.findViewById(R.id.btn_checklist));
        Intent checklists = started(MultiSelectServiceActivity_.class);
        MultiSelectServiceActivity_ picker = open(checklists);
        Screens.tapRow(picker, "Preventive maintenance");
        // Going back makes the picker set its result intent, which is then delivered to the filter
        // screen by hand.
        picker.onBackPressed();
        shadowOf(filter).receiveResult(checklists, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        click(filter.findViewById(R.id.btn_apply));
        // The filter's result is delivered to the list screen in the same way, and that triggers
        // the new server query whose total of 2 is awaited.
        shadowOf(screen).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        TestBackend.await(() -> total().equals("2"));
        assertEquals(Arrays.asList("2024-0009", "2024-0010"), shown());
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.rv_services_completed);
    }

    private String total() {
        // Yields an empty string when the label has no text, so the await conditions compare
        // strings and never meet null.
        return texts(screen.findViewById(R.id.tv_total_services)).stream().findFirst().orElse("");
    }

    private List<String> shown() {
        // Only texts shaped like four digits, a dash and four digits (the task codes) are kept,
        // and they are sorted so the assertions ignore card order.
        return texts(screen.findViewById(R.id.rv_services_completed)).stream().filter(t -> t.matches("\\d{4}-\\d{4}")).sorted().collect(Collectors.toList());
    }
}
