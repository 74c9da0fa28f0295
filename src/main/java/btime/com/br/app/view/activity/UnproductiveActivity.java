/*
 * Screen for marking an order as unproductive. The user picks a reason, writes an observation and
 * attaches a photo as evidence, and the confirm menu item appears only once all three are present.
 * init loads the order by uuid from Realm as a detached copy and finishes at once if none exists.
 * It then asks the presenter for reason types, falling back to the local DAO when the presenter
 * reports an error. Confirming requires location to be enabled; the order's filter, reason,
 * description and evidence are then filled in, an event is recorded, the order is saved and the
 * screen finishes with RESULT_OK.
 */
package btime.com.br.app.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import btime.com.br.app.R;
import btime.com.br.app.contract.UnproductiveContract;
import btime.com.br.app.controller.EventController;
import btime.com.br.app.controller.PhotoController;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.database.UnproductiveTypeDao;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.UnproductiveType;
import btime.com.br.app.presenter.UnproductivePresenter;
import btime.com.br.app.util.Util;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.util.AboutDevice;
import btime.com.br.core.util.ImageUtils;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

public class UnproductiveActivity extends BaseActivity implements UnproductiveContract.UnproductiveView {

    /**
     * Request code for the reason picker; the subclass's onActivityResult matches the literal 43,
     * so both must change together.
     */
    private final int REQUEST_UNPRODUCTIVE_TYPE = 43;

    Toolbar toolbar;

    TextView tvSelectReason;

    EditText etObservation;

    LinearLayout btnEvidence;

    ImageView tvImageSelected;

    UnproductivePresenter presenter;

    EventController eventController;

    AboutDevice aboutDevice;

    OrderDao orderDao;

    UnproductiveTypeDao unproductiveTypeDao;

    String uuid;

    private MenuItem checkOk;

    /**
     * Reason options in sorted order. The position returned by the picker indexes into this list,
     * so it must keep the order it had when the picker was opened.
     */
    private ArrayList<UnproductiveType> listUnproductiveTypes = new ArrayList<>();
    private UnproductiveType unproductiveTypeSelected;
    private Uri imageSelected;
    private Order order;

    public void init() {
        presenter.setView(this);
        setSupportActionBar(toolbar);

        Order unproductive = orderDao.getByOrderUuid(getRealm(), uuid);
        if (unproductive != null) {
            // Detached copy, so the setters used on confirm can change it outside a Realm
            // transaction; the changes are written only through orderDao.save.
            order = getRealm().copyFromRealm(unproductive);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(order.getService().getName().toUpperCase());
                getSupportActionBar().setSubtitle(String.format("OS: %s", order.getYearlyId()));
            }

            // Skips reloading when the list is already filled, so a repeated init does not append
            // duplicate entries.
            if (listUnproductiveTypes.isEmpty())
                getUnproductiveTypes();

            verifyOkShow();
        } else {
            finish();
        }
    }

    private void getUnproductiveTypes() {
        showLoading(getString(R.string.waiting));
        presenter.getTypesUnproductives();
    }

    /**
     * checkOk is null until the menu is created, so earlier calls do nothing. Example: with a
     * reason and a photo set but an empty observation, the item stays hidden.
     */
    private void verifyOkShow() {
        if (checkOk != null)
            checkOk.setVisible(unproductiveTypeSelected != null && imageSelected != null && !etObservation.getText().toString().equals(""));
    }

    void onBtnEvidence() {
        closeKeyboard();
        PhotoController.getInstance().showDialogOption(this, new PhotoController.PhotoListerner() {
            @Override
            public void onSucess(Uri... uri) {
                try {
                    // Only the first returned Uri is used; an empty array changes nothing.
                    if (uri.length > 0) {
                        Uri filepath = uri[0];
                        imageSelected = filepath;
                        Bitmap performanceBitmap = ImageUtils.getBitmap(UnproductiveActivity.this, filepath);
                        btnEvidence.setVisibility(View.GONE);
                        tvImageSelected.setImageBitmap(performanceBitmap);
                        verifyOkShow();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showLoading() {
                UnproductiveActivity.this.showLoading(getResources().getString(R.string.waiting));
            }

            @Override
            public void hideLoading() {
                hiddenLoading();
            }
        }, false);
    }

    private void closeKeyboard() {
        Util.closeKeyboardEditText(this, etObservation);
    }

    void onBtnSelectReason() {
        closeKeyboard();
        Log.d("listUnproductiveTypes", String.valueOf(listUnproductiveTypes.size()));
        SelectListActivity_.intent(this)
                .title(getString(R.string.reason))
                .selectLists(listUnproductiveTypes)
                .startForResult(REQUEST_UNPRODUCTIVE_TYPE);
    }

    void onTextChange() {
        verifyOkShow();
    }

    void onResultUnproductiveType(int resultCode, Intent data) {
        // The picker returns the chosen position under SelectListActivity's class name, defaulting
        // to 0; results that arrive while the list is empty are ignored.
        if (resultCode == RESULT_OK && data != null && !listUnproductiveTypes.isEmpty()) {
            int po = data.getIntExtra(SelectListActivity.class.getName(), 0);
            unproductiveTypeSelected = listUnproductiveTypes.get(po);
            tvSelectReason.setText(unproductiveTypeSelected.getTextFilter());
            verifyOkShow();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        checkOk = menu.findItem(R.id.action_ok);
        checkOk.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_ok) {
            // Without location the order is left untouched and a message is shown; the item still
            // counts as handled by returning true.
            if (aboutDevice.isLocationEnabled()) {
                order.setFilter(Filter.UNPRODUCTIVE);
                order.setReasonId(unproductiveTypeSelected.getId());
                order.setDescriptionReason(etObservation.getText().toString());
                order.setEvidenceUri(imageSelected);

                eventController.newEvent(order, null);

                updateOrderFinish();
                return true;
            } else {
                showDialogMessage(getString(R.string.msg_enable_location));
                return true;
            }
        }
        return false;
    }

    private void updateOrderFinish() {
        // The result is set and the screen closed from the callback passed to save, not right
        // after the call.
        orderDao.save(getRealm(), order, () -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void onTypesProductives(ArrayList<UnproductiveType> productiveTypes) {
        // Both loaders append and re-sort, relying on UnproductiveType's natural ordering.
        listUnproductiveTypes.addAll(productiveTypes);
        Collections.sort(listUnproductiveTypes);
        hiddenLoading();
    }

    @Override
    public void onError(String error) {
        // After a presenter error the locally stored types are used instead, copied out of Realm
        // so the list holds no managed objects.
        RealmResults<UnproductiveType> unproductiveTypes = unproductiveTypeDao.getUnproductiveTypes(getRealm());
        listUnproductiveTypes.addAll(getRealm().copyFromRealm(unproductiveTypes));
        Collections.sort(listUnproductiveTypes);
        hiddenLoading();
    }

    @Override
    public String getScreenName() {
        return EventEnum.UNPRODUCTIVE_SERVICE_ORDER.toString();
    }
}
