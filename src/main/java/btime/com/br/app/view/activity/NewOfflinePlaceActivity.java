/*
 * A form screen for creating a place from four nested levels, where typing in one level's field
 * asks the presenter, with the current Realm, about that text and unlocks the next field. init
 * wires the presenter, toolbar, suggestion adapters and text watchers, and it needs the views and
 * presenter already assigned. The presenter answers through show*Level, which reveals a labelled
 * row, and on*LevelFound, which replaces one field's suggestions. Finish hands a PlaceForm to the
 * presenter, and onPlaceCreated then tags the place, posts it on the default EventBus and closes
 * the screen.
 */
package btime.com.br.app.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.contract.NewOfflinePlaceContract;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.model.OfflinePlaceEvent;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.PlaceForm;
import btime.com.br.app.presenter.NewOfflinePlacePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NewOfflinePlaceActivity extends BaseSubscribeActivity implements
        NewOfflinePlaceContract.NewOfflinePlaceView {

    /**
     * Views and presenter are assigned from outside before init runs; none of them is null-checked
     * here.
     */
    Toolbar homeToolbar;

    LinearLayout llFourthLevel;
    LinearLayout llThirdLevel;
    LinearLayout llSecondLevel;
    LinearLayout llFirstLevel;

    TextView tvFourthLevelTitle;
    TextView tvThirdLevelTitle;
    TextView tvSecondLevelTitle;
    TextView tvFirstLevelTitle;

    AutoCompleteTextView etFourthLevel;
    AutoCompleteTextView etThirdLevel;
    AutoCompleteTextView etSecondLevel;
    AutoCompleteTextView etFirstLevel;

    NewOfflinePlacePresenter presenter;

    private ArrayAdapter fourthAdapter;
    private ArrayAdapter thirdAdapter;
    private ArrayAdapter secondAdapter;
    /**
     * Backing lists for the three suggestion adapters; the first-level field gets no adapter and
     * so shows no suggestions.
     */
    private ArrayList<String> fourthLevels = new ArrayList<>();
    private ArrayList<String> thirdLevels = new ArrayList<>();
    private ArrayList<String> secondLevels = new ArrayList<>();

    /**
     * Optional company tag for the created place; it stays null when nobody supplies it.
     */
    Integer companyId;

    /**
     * Must be called once, after every view field and the presenter are set; the adapters and
     * watchers it creates are what the found-level callbacks use later.
     */
    public void init(){
        presenter.setView(this);
        presenter.getLevels(getRealm());
        setupStatusBar();
        setSupportActionBar(homeToolbar);

        if(getSupportActionBar() != null) {
            homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.new_place));
        }

        fourthAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, fourthLevels);
        etFourthLevel.setAdapter(fourthAdapter);

        thirdAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, thirdLevels);
        etThirdLevel.setAdapter(thirdAdapter);

        secondAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, secondLevels);
        etSecondLevel.setAdapter(secondAdapter);

        // The third and second fields start locked and only unlock once the field above them holds
        // text; the first-level field is never disabled here.
        etThirdLevel.setEnabled(false);
        etSecondLevel.setEnabled(false);

        etFourthLevel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // TextUtils.isEmpty is true for null or zero length, so a single space still
                // counts as input and triggers a lookup.
                if(!TextUtils.isEmpty(charSequence)) {
                    presenter.getFourthPlaceLevel(getRealm(), charSequence.toString());
                    etThirdLevel.setEnabled(true);
                } else {
                    etThirdLevel.setEnabled(false);
                    // Clearing the third field fires its own watcher with empty text, which in
                    // turn locks and clears the second field, so emptying the fourth level
                    // cascades down.
                    etThirdLevel.setText(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        etThirdLevel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(!TextUtils.isEmpty(charSequence)) {
                    presenter.getThirdPlaceLevel(getRealm(), charSequence.toString());
                    etSecondLevel.setEnabled(true);
                } else {
                    etSecondLevel.setEnabled(false);
                    etSecondLevel.setText(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        etSecondLevel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No else branch: the second level has no dependent field below it to lock or
                // clear.
                if(!TextUtils.isEmpty(charSequence)) {
                    presenter.getSecondPlaceLevel(getRealm(), charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });
    }

    @Override
    public String getScreenName() {
        return EventEnum.NEW_OFFLINE_PLACE.toString();
    }

    @Override
    public void showFourthLevel(String label) {
        llFourthLevel.setVisibility(View.VISIBLE);
        tvFourthLevelTitle.setText(label);
    }

    @Override
    public void showThirdLevel(String label) {
        llThirdLevel.setVisibility(View.VISIBLE);
        tvThirdLevelTitle.setText(label);
    }

    @Override
    public void showSecondLevel(String label) {
        llSecondLevel.setVisibility(View.VISIBLE);
        tvSecondLevelTitle.setText(label);
    }

    @Override
    public void showFirstLevel(String label) {
        llFirstLevel.setVisibility(View.VISIBLE);
        tvFirstLevelTitle.setText(label);
    }

    @Override
    public void onFourthLevelFound(ArrayList<String> levels) {
        // Refilled through the adapter, since filtering makes it work on its own copy of the list.
        fourthAdapter.clear();
        fourthAdapter.addAll(levels);
        fourthAdapter.notifyDataSetChanged();
    }

    @Override
    public void onThirdLevelFound(ArrayList<String> levels) {
        thirdAdapter.clear();
        thirdAdapter.addAll(levels);
        thirdAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSecondLevelFound(ArrayList<String> levels) {
        secondAdapter.clear();
        secondAdapter.addAll(levels);
        secondAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlaceCreated(Place place) {
        // With no company id the place is posted with whatever company ids it already carries.
        if(companyId != null) {
            place.setCompanyIds(companyId.toString());
        }

        OfflinePlaceEvent event = new OfflinePlaceEvent();
        event.setPlace(place);
        // The event is posted before finish(), so subscribers receive the new place while this
        // screen is closing.
        EventBus.getDefault().post(event);
        finish();
    }

    public void onBtnFinishClick() {
        // Locked fields were cleared when locked, so they contribute empty strings rather than
        // stale text.
        String fourthLevel = etFourthLevel.getText().toString();
        String thirdLevel = etThirdLevel.getText().toString();
        String secondLevel = etSecondLevel.getText().toString();
        String firstLevel = etFirstLevel.getText().toString();

        // PlaceForm takes the levels from first to fourth, the reverse of the order they are read
        // above.
        presenter.createPlace(new PlaceForm(
                firstLevel,
                secondLevel,
                thirdLevel,
                fourthLevel));
    }
}
