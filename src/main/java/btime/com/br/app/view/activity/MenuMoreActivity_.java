/*
 * Subclass of MenuMoreActivity that supplies its fields, views and click handlers through the
 * AndroidAnnotations runtime. onCreate injects the session, presenters and helpers before the base
 * onCreate and afterInject, then sets the activity_menu_more layout. That triggers onViewChanged,
 * which binds the views, attaches click listeners that forward to the base class's handlers, and
 * ends by calling init. onActivityResult forwards recognised request codes to inherited handlers,
 * and IntentBuilder_ opens this screen from a context or from either kind of fragment. Unlike the
 * main screen, this one reads no intent extras.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.presenter.BottomNavigationPresenter_;
import btime.com.br.app.presenter.MenuMorePresenter_;
import btime.com.br.app.util.LocationController_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuMoreActivity_
    extends MenuMoreActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as the listener registered in init_; every setContentView overload fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the static registration in init_ target this activity's notifier; the prior
        // notifier is restored once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so fields such as session and presenter are
        // assigned before any base onCreate logic uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, so init runs at the end of onCreate with
        // every view already looked up.
        setContentView(R.layout.activity_menu_more);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets the notifier look views up on this activity's content.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity on the notifier swapped in by onCreate, so onViewChanged is
        // called back on it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        bottomNavigationPresenter = BottomNavigationPresenter_.getInstance_(this);
        // presenter is the MenuMoreActivity field; afterInject, called next, sees all six
        // dependencies assigned.
        presenter = MenuMorePresenter_.getInstance_(this);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later layout swap re-runs onViewChanged, which rebinds the views, re-adds the
        // listeners and calls init again.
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

    public static MenuMoreActivity_.IntentBuilder_ intent(Context context) {
        // Callers must start MenuMoreActivity_ rather than MenuMoreActivity, since only this
        // subclass injects the fields and binds the views.
        return new MenuMoreActivity_.IntentBuilder_(context);
    }

    public static MenuMoreActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MenuMoreActivity_.IntentBuilder_(fragment);
    }

    public static MenuMoreActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new MenuMoreActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivUser = ((ImageView) hasViews.internalFindViewById(R.id.iv_user));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvEmail = ((TextView) hasViews.internalFindViewById(R.id.tv_email));
        btnNewTask = ((LinearLayout) hasViews.internalFindViewById(R.id.btn_new_task));
        btnNewRefund = ((LinearLayout) hasViews.internalFindViewById(R.id.btn_new_refund));
        btnNewUser = ((LinearLayout) hasViews.internalFindViewById(R.id.btn_new_user));
        btnNewCustomer = ((LinearLayout) hasViews.internalFindViewById(R.id.btn_new_customer));
        btnRefunds = ((LinearLayout) hasViews.internalFindViewById(R.id.btn_refunds));
        tvAppVersion = ((TextView) hasViews.internalFindViewById(R.id.tv_app_version));
        // These four views are only clicked, never stored, so they stay local.
        View view_header = hasViews.internalFindViewById(R.id.header);
        View view_btn_completed_tasks = hasViews.internalFindViewById(R.id.btn_completed_tasks);
        View view_btn_help = hasViews.internalFindViewById(R.id.btn_help);
        View view_btn_logout = hasViews.internalFindViewById(R.id.btn_logout);
        // Each listener is attached only if the view exists in the layout, so a layout without one
        // of these ids is skipped instead of crashing.
        if (view_header!= null) {
            view_header.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        MenuMoreActivity_.this.onHeaderClick();
                    }

                }
            );
        }
        if (view_btn_completed_tasks!= null) {
            view_btn_completed_tasks.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        MenuMoreActivity_.this.onBtnCompletedTasksClicked();
                    }

                }
            );
        }
        if (view_btn_help!= null) {
            view_btn_help.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        MenuMoreActivity_.this.onBtnHelpClicked();
                    }

                }
            );
        }
        // Logout is handed to the presenter through onBtnLogoutClicked instead of clearing the
        // session directly.
        if (view_btn_logout!= null) {
            view_btn_logout.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        MenuMoreActivity_.this.onBtnLogoutClicked();
                    }

                }
            );
        }
        // The five action rows are fields because showOrHideItems changes their visibility; a GONE
        // row keeps its listener but cannot be tapped.
        if (btnNewTask!= null) {
            btnNewTask.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        MenuMoreActivity_.this.onBtnNewTaskClicked();
                    }

                }
            );
        }
        if (btnNewRefund!= null) {
            btnNewRefund.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        MenuMoreActivity_.this.onBtnNewRefundClicked();
                    }

                }
            );
        }
        if (btnNewUser!= null) {
            btnNewUser.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        MenuMoreActivity_.this.onBtnNewUserClicked();
                    }

                }
            );
        }
        if (btnNewCustomer!= null) {
            btnNewCustomer.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        MenuMoreActivity_.this.onBtnNewCustomerClicked();
                    }

                }
            );
        }
        if (btnRefunds!= null) {
            btnRefunds.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        MenuMoreActivity_.this.onBtnRefundClicked();
                    }

                }
            );
        }
        // init comes last because it sets the version text, toggles button visibility and starts
        // the socket, all of which need the views bound above.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same routing as the main screen minus code 21; any other code gets only the base
        // handling above.
        switch (requestCode) {
            case 34:
                onResultPlaces(resultCode, data);
                break;
            case 36:
                onResultChecklistOfflineChecklist(resultCode, data);
                break;
            case 33:
                onResultCompanies(resultCode, data);
                break;
            case 24:
                onResultChecklistQrCode(resultCode, data);
                break;
            case 23:
                onResultAssetQrCode(resultCode, data);
                break;
            case 39:
                onResultOnlineCustomers(resultCode, data);
                break;
            case 38:
                onResultOnlinePlaces(resultCode, data);
                break;
            case 37:
                onResultOnlineCompanies(resultCode, data);
                break;
            case 35:
                onResultCustomers(resultCode, data);
                break;
            case 40:
                onDynamicQRCodeCompanyResult(resultCode, data);
                break;
            case 31:
                // Calls the inherited two-argument overload, not this method.
                onActivityResult(resultCode, data);
                break;
        }
    }

    /**
     * Builder for the intent that opens this screen; the constructor used decides who receives a
     * result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MenuMoreActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MenuMoreActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment is kept so
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), MenuMoreActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MenuMoreActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority goes to a support fragment, then a platform fragment, then an Activity
            // context; only the support-fragment path leaves out lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot get results back, so the screen is simply
                        // started and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
