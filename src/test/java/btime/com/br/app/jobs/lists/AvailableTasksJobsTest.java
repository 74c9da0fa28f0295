/*
 * Robolectric tests of the main screen's second tab, run as a signed-in group member against
 * TestBackend. Each test starts a session in setUp and stops it in tearDown. openAvailableTab
 * selects tab index 1 and waits for the two-item list, then returns that fragment's view for the
 * tests to click, search and count through the Screens helpers. The take-a-task test also watches
 * the OrderFragment_ page, so the counts on both pages must move together: available falls from 2
 * to 1 while mine rises from 5 to 6.
 */
package btime.com.br.app.jobs.lists;

import static btime.com.br.app.jobs.lists.Screens.calls;
import static btime.com.br.app.jobs.lists.Screens.card;
import static btime.com.br.app.jobs.lists.Screens.click;
import static btime.com.br.app.jobs.lists.Screens.count;
import static btime.com.br.app.jobs.lists.Screens.open;
import static btime.com.br.app.jobs.lists.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.app.view.fragment.AvailableOrdersFragment_;
import btime.com.br.app.view.fragment.OrderFragment_;

import com.google.android.material.tabs.TabLayout;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The "Available tasks" tab, the open tasks of the user's group that nobody has taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AvailableTasksJobsTest {

    /**
     * Assigned by open before fragment() reads its fragment manager, so fragment() must not be
     * called before a test has opened the activity.
     */
    private MainActivity_ main;

    @Before
    public void setUp() throws Exception {
        // These credentials pick the user whose group and task counts every assertion below
        // assumes.
        Screens.start("tom@acme.test", "secret2");
    }

    @After
    public void tearDown() {
        Screens.stop();
    }

    @Test
    public void aGroupMemberSeesTheOpenTasksOfTheGroupAndSearchesThem() throws Exception {
        View page = openAvailableTab();
        assertEquals("2 activities", count(page));
        assertEquals(Arrays.asList("2024-0001", "2024-0002"), shown(page));

        // The search bar is read only after this button is clicked.
        click(page.findViewById(R.id.btn_search));
        MaterialSearchBar bar = page.findViewById(R.id.search_bar);
        bar.setText("generator");
        // The query is submitted through the editor's search action, and the smaller count is
        // awaited because the filtered list arrives later.
        bar.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> count(page).equals("1 activity"));
        assertEquals(Arrays.asList("2024-0002"), shown(page));
    }

    @Test
    public void aUserOutsideAnyGroupSeesOnlyMyTasks() throws Exception {
        // The group id is cleared and written back through setUserSession before open, so the
        // activity is created from the changed session.
        Session session = Session_.getInstance_(Screens.APP);
        UserSession user = session.getUserSession();
        user.setGroupId(null);
        session.setUserSession(user);

        main = open(MainActivity_.class);
        assertEquals(View.GONE, main.findViewById(R.id.tab_layout).getVisibility());
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        assertEquals(1, pages.size());
        assertTrue(pages.get(0) instanceof OrderFragment_);
        // Zero calls shows that without a group the available list is never requested.
        assertEquals(0, calls("GET /service-orders/list"));
    }

    @Test
    public void takingATaskMovesItToMyTasksAfterConfirming() throws Exception {
        View page = openAvailableTab();
        // The "My tasks" page is awaited at 5 before any task is taken, so the later 6 can only
        // come from the take.
        View mine = fragment(OrderFragment_.class).getView();
        TestBackend.await(() -> count(mine).equals("5 activities"));

        click(card(page, "2024-0001"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(Screens.APP.getString(R.string.task_assignment), ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        // Cancelling must close the sheet and send no PUT for task 1.
        click(sheet.findViewById(R.id.btn_cancel));
        assertFalse(sheet.isShowing());
        assertEquals(0, calls("PUT /service-orders/1"));

        Screens.advance(3);
        click(card(page, "2024-0001"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // After the confirm, the available list shrinks to one and the tab selection returns to
        // position 0, the "My tasks" page.
        TestBackend.await(() -> count(page).equals("1 activity"));
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        TestBackend.await(() -> count(mine).equals("6 activities"));
        assertTrue(shown(mine).contains("2024-0001"));
    }

    @Test
    public void aTaskThatCannotBeTakenStaysAvailable() throws Exception {
        View page = openAvailableTab();
        // The backend is stopped before the tap, so the confirm fails: a generic error toast
        // appears and the count stays at 2.
        TestBackend.stop();

        click(card(page, "2024-0002"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Screens.APP.getString(R.string.error_sth_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals("2 activities", count(page));
    }

    /**
     * Selects the second tab, lets the main looper run, checks that the ViewPager followed to item
     * 1, and waits for the two open tasks before returning the page.
     */
    private View openAvailableTab() throws Exception {
        main = open(MainActivity_.class);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        Screens.idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        View page = fragment(AvailableOrdersFragment_.class).getView();
        TestBackend.await(() -> count(page).equals("2 activities"));
        return page;
    }

    /**
     * Returns the first attached fragment of the given type; get() throws NoSuchElementException
     * when none is attached.
     */
    private Fragment fragment(Class<? extends Fragment> type) {
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }
}
