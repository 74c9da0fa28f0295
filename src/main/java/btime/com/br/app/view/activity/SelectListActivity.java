/*
 * Lists selectable items in a RecyclerView with a search bar that filters them, and returns the
 * chosen item's position to the caller. Its fields are filled from outside before init() runs.
 * init() sets up the toolbar and adapter, and every filter pass feeds its int result into
 * showOrHideWarning. A selection arrives as an ISelectList event, can be confirmed in a dialog,
 * and ends the activity with RESULT_OK; the register row instead opens the offline place screen.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.SearchViewAdapter;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.util.StringUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectListActivity extends BaseSubscribeActivity {

    Toolbar homeToolbar;

    RecyclerView rvSelectItens;

    SearchView searchBar;

    String title;

    protected TypeSelectListService typeSelectListService;

    ArrayList<? extends ISelectList> selectLists;

    Integer requestCode;

    Integer companyId;

    private SearchViewAdapter searchViewAdapter;

    TextView tvWarning;

    LinearLayout llRegister;

    TextView tvItemToRegister;

    public void init() {
        setupStatusBar();
        setSupportActionBar(homeToolbar);
        homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupSearchBar();

        // An empty list is substituted so the adapter and the size check below never see null.
        if (selectLists == null)
            selectLists = new ArrayList<>();

        if (title != null)
            getSupportActionBar().setTitle(StringUtil.capitalize(title));

        searchViewAdapter = new SearchViewAdapter(selectLists);
        rvSelectItens.setAdapter(searchViewAdapter);

        // Sets the initial visibility: with zero items, the warning or the register row shows
        // before any search is typed.
        showOrHideWarning(selectLists.size());
    }

    private void setupSearchBar() {
        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                // The adapter's int result from filtering is used as the remaining item count, so
                // the empty state follows both submits and every keystroke.
                showOrHideWarning(searchViewAdapter.filter(SelectListActivity.this, text));
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                showOrHideWarning(searchViewAdapter.filter(SelectListActivity.this, text));
                return false;
            }
        });
    }

    protected void showOrHideWarning(int size) {
        if (size <= 0)
            showRegisterButtonOrWarning();
        else
            hideRegisterButtonAndWarning();
    }

    private void showRegisterButtonOrWarning() {
        // For PLACE lists with no matches, the register row is offered with the current query. For
        // example, typing "abc" that matches nothing shows "abc" as the item to register. Other
        // types, including a null type, only show the warning.
        if (typeSelectListService != null && typeSelectListService.equals(TypeSelectListService.PLACE)) {
            llRegister.setVisibility(View.VISIBLE);
            tvItemToRegister.setText(searchBar.getQuery());
        }
        else
            tvWarning.setVisibility(View.VISIBLE);
    }

    private void hideRegisterButtonAndWarning() {
        llRegister.setVisibility(View.GONE);
        tvWarning.setVisibility(View.GONE);
    }

    /**
     * Delivered on the main thread because it hides the keyboard, shows dialogs and finishes the
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListSelected(ISelectList selectList){
        hideSoftKeyboard();

        // request code 20 asks the user to confirm the association first
        if (requestCode != null && requestCode.equals(20))
        {
            showDialogMessage(getString(R.string.atention), String.format(getString(R.string.msg_confirm_associate), selectList.getTextFilter()),
                    (dialog, which) -> {
                        dialog.dismiss();
                        sendResult(selectList);
                    },
                    (dialog, which) -> dialog.dismiss());
        } else
            sendResult(selectList);
    }

    private void hideSoftKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void sendResult(ISelectList selectList) {
        Intent intent = new Intent();
        // The result is the item's position in the full selectLists, found by indexOf and
        // therefore equals, not its position in the filtered view. The extra key is this class's
        // fully qualified name.
        intent.putExtra(SelectListActivity.class.getName(), selectLists.indexOf(selectList));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onBtnRegisterClick() {
        // Finishes without setResult, so a caller waiting for a result receives RESULT_CANCELED.
        NewOfflinePlaceActivity_.intent(this)
                .companyId(companyId)
                .start();
        finish();
    }

    @Override
    public String getScreenName() {
        return EventEnum.OFFLINE_SEARCH.toString();
    }
}
