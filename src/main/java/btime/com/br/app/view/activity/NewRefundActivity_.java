/*
 * Generated subclass that injects NewRefundActivity's dependencies, binds its views and click
 * handlers, and routes activity results back to it. onCreate runs injection first and then sets
 * the layout; setting the layout fires onViewChanged, which finds each view, attaches the
 * listeners and finally calls init. That order makes the presenter, session and views available
 * before init uses them. IntentBuilder_ starts this screen from a Context or from either kind of
 * Fragment.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.presenter.BottomNavigationPresenter_;
import btime.com.br.app.presenter.NewRefundPresenter_;
import btime.com.br.app.util.LocationController_;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Instantiate this class rather than the base class, since only it performs the injection and view
 * binding.
 */
public final class NewRefundActivity_ extends NewRefundActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that delivers the layout-changed event to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed while injection and super.onCreate run, then the
        // previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers notifyViewChanged, so views are bound and init runs at
        // the end of onCreate.
        setContentView(R.layout.activity_new_refund);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's target type must match the real view class, or a
        // ClassCastException follows at the assignment.
        return ((T) findViewById(id));
    }

    /**
     * Fills the injected fields, the presenter included, before any view exists; afterInject then
     * runs with these fields set.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        bottomNavigationPresenter = BottomNavigationPresenter_.getInstance_(this);
        presenter = NewRefundPresenter_.getInstance_(this);
        afterInject();
    }

    /**
     * Each setContentView variant notifies after the layout is set, so replacing the layout
     * re-binds the views and calls init again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for starting this screen, for example intent(context).start().
     */
    public static NewRefundActivity_.IntentBuilder_ intent(Context context) {
        return new NewRefundActivity_.IntentBuilder_(context);
    }

    public static NewRefundActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NewRefundActivity_.IntentBuilder_(fragment);
    }

    public static NewRefundActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new NewRefundActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout leaves its field null; the click wiring below checks
        // for that.
        homeToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.home_toolbar));
        etValue = ((EditText) hasViews.internalFindViewById(R.id.et_value));
        etDescription = ((EditText) hasViews.internalFindViewById(R.id.et_description));
        tvDate = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        tvTypeExpense = ((TextView) hasViews.internalFindViewById(R.id.tv_type_expense));
        tvSelectPayment = ((TextView) hasViews.internalFindViewById(R.id.tv_select_payment));
        tvSelectOrder = ((TextView) hasViews.internalFindViewById(R.id.tv_select_order));
        tvCompany = ((TextView) hasViews.internalFindViewById(R.id.tv_company));
        viewIndicateValid = hasViews.internalFindViewById(R.id.view_indicate_valid);
        checkNa = ((CheckBox) hasViews.internalFindViewById(R.id.check_na));
        rvPhoto = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_photo));
        btnCamera = ((LinearLayout) hasViews.internalFindViewById(R.id.btn_camera));
        scroll = ((ScrollView) hasViews.internalFindViewById(R.id.scroll));
        btnSend = ((FloatingActionButton) hasViews.internalFindViewById(R.id.btn_send));
        // The date row is a container view not kept in a field; tapping anywhere on it opens the
        // date dialog.
        View view_flDate = hasViews.internalFindViewById(R.id.fl_date);
        if (btnSend!= null) {
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewRefundActivity_.this.onBtnSendClick();
                }
            });
        }
        if (view_flDate!= null) {
            view_flDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewRefundActivity_.this.onBtnSelectDate();
                }
            });
        }
        if (tvTypeExpense!= null) {
            tvTypeExpense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewRefundActivity_.this.onBtnSelectTypeExpense();
                }
            });
        }
        if (tvSelectPayment!= null) {
            tvSelectPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewRefundActivity_.this.onBtnSelectPayment();
                }
            });
        }
        if (tvSelectOrder!= null) {
            tvSelectOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewRefundActivity_.this.onBtnSelectOrder();
                }
            });
        }
        if (tvCompany!= null) {
            tvCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewRefundActivity_.this.onBtnSelectCompany();
                }
            });
        }
        if (btnCamera!= null) {
            btnCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewRefundActivity_.this.onBtnSelectReceipt();
                }
            });
        }
        // init runs last, once every view field is assigned.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees the result first, then the request code picks the handler.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  31:
                // Calls the two-argument onActivityResult overload, not this method again.
                onActivityResult(resultCode, data);
                break;
            case  40:
                onDynamicQRCodeCompanyResult(resultCode, data);
                break;
            case  34:
                onResultPlaces(resultCode, data);
                break;
            case  39:
                onResultOnlineCustomers(resultCode, data);
                break;
            // 12, 13, 14 and 19 are the codes this screen's pickers use; the other codes go to
            // handlers outside this class.
            case  19 :
                onResultCompanies(resultCode, data);
                break;
            case  12 :
                onResultRefundsType(resultCode, data);
                break;
            case  36:
                onResultChecklistOfflineChecklist(resultCode, data);
                break;
            case  14 :
                onResultOrder(resultCode, data);
                break;
            case  24:
                onResultChecklistQrCode(resultCode, data);
                break;
            case  38:
                onResultOnlinePlaces(resultCode, data);
                break;
            case  37:
                onResultOnlineCompanies(resultCode, data);
                break;
            case  35:
                onResultCustomers(resultCode, data);
                break;
            case  23:
                onResultAssetQrCode(resultCode, data);
                break;
            case  13 :
                onResultPaymentsType(resultCode, data);
                break;
            // Request code 33 also goes to onResultCompanies, the same handler as 19.
            case  33:
                onResultCompanies(resultCode, data);
                break;
        }
    }

    /**
     * Builds the Intent for this screen and starts it from whichever host it was created with.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewRefundActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor was used; both stay null for
         * a plain Context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewRefundActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewRefundActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NewRefundActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority, then a platform fragment, then an Activity
            // context, so the result goes back to the caller that asked.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so the screen is started
                        // without a request code.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
