/*
 * Extends the completed-services screen with singleton injection, view binding, result routing and
 * a launch builder. onCreate makes its own view-change notifier current while it injects
 * singletons and calls afterInject, then inflates the layout. Each setContentView fires that
 * notifier, and onViewChanged then looks up the toolbar, progress bar, both text views, the list
 * and the search view before calling init. onActivityResult passes each known request code to an
 * inherited handler, and callers open the screen through intent(...).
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
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.presenter.BottomNavigationPresenter_;
import btime.com.br.app.presenter.ServicesCompletedPresenter_;
import btime.com.br.app.util.LocationController_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServicesCompletedActivity_
    extends ServicesCompletedActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * onViewChanged is registered on this notifier during init_, and each setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one, so registerOnViewChangedListener in
        // init_ attaches to it. The earlier notifier is restored right after super.onCreate. The
        // layout is inflated last, so onViewChanged and init already see the injected fields.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_services_completed);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: an id whose view has another type throws ClassCastException at
        // the assignment in onViewChanged, and an id missing from the layout yields null.
        return ((T) findViewById(id));
    }

    /**
     * Runs before super.onCreate, so the realm manager, location controller, DAO, session and both
     * presenters are set before base-class creation and before afterInject.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        bottomNavigationPresenter = BottomNavigationPresenter_.getInstance_(this);
        presenter = ServicesCompletedPresenter_.getInstance_(this);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets onViewChanged find the new views; replacing
        // the content view rebinds every field and calls init again.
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
     * Launches from a plain Context; with the Fragment overloads below, results are delivered to
     * that fragment.
     */
    public static ServicesCompletedActivity_.IntentBuilder_ intent(android.content.Context context) {
        return new ServicesCompletedActivity_.IntentBuilder_(context);
    }

    public static ServicesCompletedActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ServicesCompletedActivity_.IntentBuilder_(fragment);
    }

    public static ServicesCompletedActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ServicesCompletedActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init runs after all six lookups, so it can read any of these fields.
        homeToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.home_toolbar));
        pbLoadingServices = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_loading_services));
        tvWarningRefunds = ((TextView) hasViews.internalFindViewById(R.id.tv_warning_refunds));
        tvTotalServices = ((TextView) hasViews.internalFindViewById(R.id.tv_total_services));
        rvServicesCompleted = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_services_completed));
        searchBar = ((SearchView) hasViews.internalFindViewById(R.id.search_bar));
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each listed code goes to one inherited handler with the result code and data; for
        // example, request 28 reaches onResultFilter(resultCode, data). Any other code gets only
        // the base-class handling on the line above.
        switch (requestCode) {
            case 31:
                onActivityResult(resultCode, data);
                break;
            case 39:
                onResultOnlineCustomers(resultCode, data);
                break;
            case 36:
                onResultChecklistOfflineChecklist(resultCode, data);
                break;
            case 28:
                onResultFilter(resultCode, data);
                break;
            case 34:
                onResultPlaces(resultCode, data);
                break;
            case 35:
                onResultCustomers(resultCode, data);
                break;
            case 33:
                onResultCompanies(resultCode, data);
                break;
            case 38:
                onResultOnlinePlaces(resultCode, data);
                break;
            case 37:
                onResultOnlineCompanies(resultCode, data);
                break;
            case 24:
                onResultChecklistQrCode(resultCode, data);
                break;
            case 23:
                onResultAssetQrCode(resultCode, data);
                break;
            case 40:
                onDynamicQRCodeCompanyResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ServicesCompletedActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ServicesCompletedActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ServicesCompletedActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ServicesCompletedActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch target is chosen in order: support fragment, platform fragment, Activity
            // context, then any other Context. Only the last path uses startActivity, so the
            // request code is dropped and no result comes back. The support-fragment path passes
            // no options bundle.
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
            return new PostActivityStarter(context);
        }

    }

}
