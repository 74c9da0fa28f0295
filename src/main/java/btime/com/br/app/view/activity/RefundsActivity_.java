/*
 * Connects RefundsActivity to its beans, views and activity results through AndroidAnnotations.
 * onCreate swaps in a private OnViewChangedNotifier while init_ fills the bean fields, restores
 * the previous notifier after super.onCreate, then sets the refunds layout. Setting the layout
 * fires onViewChanged, which binds the toolbar, spinner, texts and list, then calls init.
 * onActivityResult maps request codes to result handlers, including the refund-type and
 * payment-type handlers. IntentBuilder_ starts the screen from a Context, a platform Fragment or
 * an androidx Fragment.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.presenter.BottomNavigationPresenter_;
import btime.com.br.app.presenter.RefundsPresenter_;
import btime.com.br.app.util.LocationController_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefundsActivity_
    extends RefundsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ goes to this instance's notifier, and the notifier that
        // was active before is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so RefundsActivity.init, reached via onViewChanged, runs only
        // after presenter and the other beans are assigned. init's presenter.setView and
        // getRefunds depend on that.
        setContentView(R.layout.activity_refunds);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        bottomNavigationPresenter = BottomNavigationPresenter_.getInstance_(this);
        presenter = RefundsPresenter_.getInstance_(this);
        // No extras are injected here, unlike the password recovery screen. afterInject runs once
        // all six bean fields are set.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies the listener, so the view fields are looked up
        // again whenever the content changes.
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

    public static RefundsActivity_.IntentBuilder_ intent(Context context) {
        return new RefundsActivity_.IntentBuilder_(context);
    }

    public static RefundsActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new RefundsActivity_.IntentBuilder_(fragment);
    }

    public static RefundsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new RefundsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        homeToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.home_toolbar));
        pbLoadingRefunds = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_loading_refunds));
        tvWarningRefunds = ((TextView) hasViews.internalFindViewById(R.id.tv_warning_refunds));
        tvTotalValue = ((TextView) hasViews.internalFindViewById(R.id.tv_total_value));
        rvRefunds = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_refunds));
        // init runs after all five views are assigned, because it uses rvRefunds, homeToolbar and
        // the text views directly.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then each known request code goes to its handler. Codes 12 and 13
        // reach the refund-type and payment-type handlers in RefundsActivity. The other handlers
        // are inherited from the superclasses, and case 31 calls a two-argument onActivityResult
        // overload. Unlisted codes are ignored.
        switch (requestCode) {
            case 36:
                onResultChecklistOfflineChecklist(resultCode, data);
                break;
            case 24:
                onResultChecklistQrCode(resultCode, data);
                break;
            case 38:
                onResultOnlinePlaces(resultCode, data);
                break;
            case 34:
                onResultPlaces(resultCode, data);
                break;
            case 35:
                onResultCustomers(resultCode, data);
                break;
            case 31:
                onActivityResult(resultCode, data);
                break;
            case 37:
                onResultOnlineCompanies(resultCode, data);
                break;
            case 33:
                onResultCompanies(resultCode, data);
                break;
            case 39:
                onResultOnlineCustomers(resultCode, data);
                break;
            case 23:
                onResultAssetQrCode(resultCode, data);
                break;
            case 40:
                onDynamicQRCodeCompanyResult(resultCode, data);
                break;
            case 13:
                onResultPaymentsType(resultCode, data);
                break;
            case 12:
                onResultRefundsType(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RefundsActivity_.IntentBuilder_>
    {

        /**
         * Only the constructor used sets one of these two fields, and startForResult checks them
         * to pick who launches the screen.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RefundsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RefundsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), RefundsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The androidx fragment is tried first without lastOptions, then the platform
            // fragment, then an Activity context. A plain context uses startActivity, where no
            // result can come back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context that launched the screen.
            return new PostActivityStarter(context);
        }

    }

}
