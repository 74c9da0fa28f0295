/*
 * Sets up the add-collaborator screen around its superclass. Before the superclass's onCreate it
 * fills the injected beans and runs afterInject, which initializes the Realm with the DAO. After
 * onCreate it inflates the layout, which binds the views and click handlers and then calls init.
 * Every setContentView overload notifies this activity, so the bindings follow whatever layout is
 * set. Activity results pass through the base screen's controllers first, then a request-code
 * switch picks a handler, and the nested builder makes the launch Intent and starts it from a
 * support fragment, a framework fragment or an activity.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.custom.CircleImageView;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.presenter.AddCollaboratorPresenter_;
import btime.com.br.app.presenter.BottomNavigationPresenter_;
import btime.com.br.app.util.LocationController_;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Start this subclass, not AddCollaboratorActivity. It injects the singletons, binds views and
 * clicks, and routes activity results (11 the role, 19 the company, the rest to the base screen).
 */
public final class AddCollaboratorActivity_
  extends AddCollaboratorActivity
  implements HasViews, OnViewChangedListener
{

    /**
     * Listeners that register while this notifier is current, this activity among them, are told
     * each time a layout is set on this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this one is
        // swapped in for init_ and the previous one is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the injected fields and the Realm set up by
        // afterInject are ready before any superclass onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires notifyViewChanged, which runs onViewChanged. That is the only
        // place views get bound and init gets called.
        setContentView(R.layout.activity_add_collaborator);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets the notifier's listeners look views up in this activity; an id that is not in the
        // current layout yields null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        bottomNavigationPresenter = BottomNavigationPresenter_.getInstance_(this);
        presenter = AddCollaboratorPresenter_.getInstance_(this);
        // Last step of setup: it initializes the Realm with baseDao, so realmInstanceManager and
        // baseDao must already be assigned above.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after every layout change, not only the first, so a second setContentView rebinds
        // all views and runs init again.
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
     * Each entry point only wraps its caller in an IntentBuilder_; the launch itself happens in
     * that builder's start or startForResult.
     */
    public static AddCollaboratorActivity_.IntentBuilder_ intent(Context context) {
        return new AddCollaboratorActivity_.IntentBuilder_(context);
    }

    public static AddCollaboratorActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AddCollaboratorActivity_.IntentBuilder_(fragment);
    }

    public static AddCollaboratorActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new AddCollaboratorActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts trust the layout: a view of another type under one of these ids throws
        // ClassCastException here, while a missing id leaves the field null.
        homeToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.home_toolbar));
        tvProfile = ((TextView) hasViews.internalFindViewById(R.id.tv_profile));
        tvCompany = ((TextView) hasViews.internalFindViewById(R.id.tv_company));
        name = ((EditText) hasViews.internalFindViewById(R.id.name));
        email = ((EditText) hasViews.internalFindViewById(R.id.email));
        ivPhoto = ((CircleImageView) hasViews.internalFindViewById(R.id.iv_photo));
        btnSend = ((FloatingActionButton) hasViews.internalFindViewById(R.id.btn_send));
        // The null checks let a layout that lacks one of these views skip its handler instead of
        // throwing.
        if (btnSend != null) {
            btnSend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Each click only forwards to the superclass method for that control; the work
                    // is done there.
                    AddCollaboratorActivity_.this.onBtnSendClick();
                }

            });
        }
        if (ivPhoto != null) {
            ivPhoto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddCollaboratorActivity_.this.onBtnSelectPhoto();
                }

            });
        }
        if (tvProfile != null) {
            tvProfile.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddCollaboratorActivity_.this.onBtnSelectProfile();
                }

            });
        }
        if (tvCompany != null) {
            tvCompany.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddCollaboratorActivity_.this.onBtnSelectCompany();
                }

            });
        }
        // init runs last so it sees every bound view and click handler.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base screen's controllers see every result first, whatever its code; the switch then
        // runs at most one handler of this screen.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                onResultSpecialities(resultCode, data);
                break;
            // Codes 19 and 33 both go to onResultCompanies. A code not listed gets only the base
            // handling.
            case 19:
                onResultCompanies(resultCode, data);
                break;
            case 31:
                // This calls the two-argument onActivityResult overload, not this method again, so
                // it does not recurse.
                onActivityResult(resultCode, data);
                break;
            case 23:
                onResultAssetQrCode(resultCode, data);
                break;
            case 24:
                onResultChecklistQrCode(resultCode, data);
                break;
            case 33:
                onResultCompanies(resultCode, data);
                break;
            case 34:
                onResultPlaces(resultCode, data);
                break;
            case 35:
                onResultCustomers(resultCode, data);
                break;
            case 36:
                onResultChecklistOfflineChecklist(resultCode, data);
                break;
            case 37:
                onResultOnlineCompanies(resultCode, data);
                break;
            case 38:
                onResultOnlinePlaces(resultCode, data);
                break;
            case 39:
                onResultOnlineCustomers(resultCode, data);
                break;
            case 40:
                onDynamicQRCodeCompanyResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the Intent for AddCollaboratorActivity_ from a Context, a framework Fragment or a support
     * Fragment.
     */
    public static class IntentBuilder_
      extends ActivityIntentBuilder<AddCollaboratorActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        /**
         * With a plain Context, the builder launches from that context.
         */
        public IntentBuilder_(Context context) {
            super(context, AddCollaboratorActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Both fragment constructors take the context from fragment.getActivity() and keep the
            // fragment, so a result started through it comes back to that fragment.
            super(fragment.getActivity(), AddCollaboratorActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AddCollaboratorActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, then framework fragment, then an Activity
            // context. The support path passes no launch options.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the screen just starts.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain a transition after the start.
            return new PostActivityStarter(context);
        }

    }

}
