/*
 * Builds the profile screen on top of ProfileActivity. Before the parent's onCreate runs, it fills
 * the injected helpers and presenters. It then sets the activity_profile layout, and that
 * setContentView call fires onViewChanged to bind the views, attach click handlers and finally
 * call init(). A per-instance OnViewChangedNotifier links the two phases, so injection comes
 * before binding and binding before init(). Results from launched screens are routed by request
 * code to handler methods, and the nested IntentBuilder_ starts this screen from a context or
 * either kind of fragment.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.presenter.BottomNavigationPresenter_;
import btime.com.br.app.presenter.ProfilePresenter_;
import btime.com.br.app.util.LocationController_;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileActivity_ extends ProfileActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects this activity as a view-change listener during init_ and is fired by each
     * setContentView overload; being per instance, it only reaches this screen's binding.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The class-wide current notifier is swapped for this instance's one so the registration
        // inside init_ lands on it; the previous one is kept to be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs with every dependency already assigned, because init_ ran
        // first.
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations by other objects off this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after injection fires onViewChanged, so views are bound and init()
        // runs only once the helpers exist.
        setContentView(R.layout.activity_profile);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Fills the parent's fields from each helper's getInstance_ factory, with this activity as
     * context, and then calls afterInject(). This must run before any code that uses those fields.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier swapped in by onCreate, which is the one the setContentView
        // overloads notify.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        bottomNavigationPresenter = BottomNavigationPresenter_.getInstance_(this);
        presenter = ProfilePresenter_.getInstance_(this);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change re-runs onViewChanged, so views are rebound and init() is called
        // again after each setContentView variant.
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
     * Entry points for starting this screen; each returns a builder whose start methods launch
     * ProfileActivity_.
     */
    public static ProfileActivity_.IntentBuilder_ intent(Context context) {
        return new ProfileActivity_.IntentBuilder_(context);
    }

    public static ProfileActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new ProfileActivity_.IntentBuilder_(supportFragment);
    }

    public static ProfileActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ProfileActivity_.IntentBuilder_(fragment);
    }

    /**
     * Binds each field by id, wires the click handlers to the parent's methods and then calls
     * init(). A view absent from the layout leaves its field null and gets no listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        homeToolbar = (Toolbar) hasViews.internalFindViewById(R.id.home_toolbar);
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        ivUser = (ImageView) hasViews.internalFindViewById(R.id.iv_user);
        flPhotoIcon = (FrameLayout) hasViews.internalFindViewById(R.id.fl_photo_icon);
        flPhotoContainer = (FrameLayout) hasViews.internalFindViewById(R.id.fl_photo_container);
        etName = (TextInputEditText) hasViews.internalFindViewById(R.id.et_name);
        etWorkspace = (TextInputEditText) hasViews.internalFindViewById(R.id.et_workspace);
        etProfile = (TextInputEditText) hasViews.internalFindViewById(R.id.et_profile);
        etEmail = (TextInputEditText) hasViews.internalFindViewById(R.id.et_email);
        etBirthday = (TextInputEditText) hasViews.internalFindViewById(R.id.et_birthday);
        etPhone = (TextInputEditText) hasViews.internalFindViewById(R.id.et_phone);
        etWhatsapp = (TextInputEditText) hasViews.internalFindViewById(R.id.et_whatsapp);
        etAddress = (TextInputEditText) hasViews.internalFindViewById(R.id.et_address);
        btnSave = (FloatingActionButton) hasViews.internalFindViewById(R.id.btn_save);
        // ll_photo and btn_change_password are only needed for their click handlers, so they stay
        // local instead of being stored in fields.
        View view_llPhoto = hasViews.internalFindViewById(R.id.ll_photo);
        View view_btnChangePassword = hasViews.internalFindViewById(R.id.btn_change_password);
        if (view_llPhoto!= null) {
            view_llPhoto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProfileActivity_.this.onChangeImageClick();
                }
            });
        }
        if (etAddress!= null) {
            etAddress.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProfileActivity_.this.addressClicked();
                }
            });
        }
        if (view_btnChangePassword!= null) {
            view_btnChangePassword.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProfileActivity_.this.changePasswordClicked();
                }
            });
        }
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProfileActivity_.this.updateProfile();
                }
            });
        }
        // init() comes last so it sees every bound view and attached listener.
        init();
    }

    /**
     * The parent's result handling runs first, then the request code picks one handler. Any code
     * not listed, such as 32, falls to the default and is ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 40:
                onDynamicQRCodeCompanyResult(resultCode, data);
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
            case 36:
                onResultChecklistOfflineChecklist(resultCode, data);
                break;
            case 35:
                onResultCustomers(resultCode, data);
                break;
            case 34:
                onResultPlaces(resultCode, data);
                break;
            case 33:
                onResultCompanies(resultCode, data);
                break;
            case 31:
                // Code 31 goes to the two-argument onActivityResult overload, not back into this
                // three-argument method.
                onActivityResult(resultCode, data);
                break;
            case 24:
                onResultChecklistQrCode(resultCode, data);
                break;
            case 23:
                onResultAssetQrCode(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Launch helper that holds at most one fragment, chosen by the constructor used, and uses it
     * to decide who receives the result.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ProfileActivity_.IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ProfileActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the intent's context, while the fragment itself is
            // kept so the result is delivered back to it.
            super(fragment.getActivity(), ProfileActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ProfileActivity_.class);
            this.fragmentSupport = fragment;
        }

        /**
         * Tries the androidx fragment first, then the platform fragment, then an Activity context.
         * A context that is none of these, such as an application context, starts the screen
         * without any result delivery.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so callers can chain post-start steps on the same context.
            return new PostActivityStarter(context);
        }
    }
}
