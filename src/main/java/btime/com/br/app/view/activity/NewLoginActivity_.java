/*
 * Completes the login screen by injecting its presenter, device info and shared helpers before the
 * parent's onCreate. It then inflates activity_new_login, binds the views and click handlers when
 * the view-change notification fires, and calls init(). Results from the workspace picker and the
 * password recovery screen are routed by request code to the matching handler. The nested
 * IntentBuilder_ starts the screen from a Context, a platform Fragment or a support Fragment.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.presenter.LoginPresenter_;
import btime.com.br.app.util.LocationController_;
import btime.com.br.core.util.AboutDevice_;

import com.google.android.material.card.MaterialCardView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewLoginActivity_ extends NewLoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This per-instance notifier is fired by every setContentView overload, and that is what runs
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before NewLoginActivity.onCreate, which registers with EventBus. The
        // previous static notifier is restored afterwards, and the layout is then inflated, which
        // binds views and calls init().
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_new_login);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * No extras are read for this screen; afterInject() runs last, after every helper field is
     * set.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        presenter = LoginPresenter_.getInstance_(this);
        aboutDevice = AboutDevice_.getInstance_(this);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent call means any way of setting the layout leads to view
        // binding and a call to init().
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

    public static NewLoginActivity_.IntentBuilder_ intent(Context context) {
        return new NewLoginActivity_.IntentBuilder_(context);
    }

    public static NewLoginActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NewLoginActivity_.IntentBuilder_(fragment);
    }

    public static NewLoginActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new NewLoginActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etEmail = ((EditText) hasViews.internalFindViewById(R.id.et_email));
        etPassword = ((EditText) hasViews.internalFindViewById(R.id.et_password));
        pbValidatingLogin = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_validating_login));
        tvLogin = ((TextView) hasViews.internalFindViewById(R.id.tv_login));
        tvError = ((TextView) hasViews.internalFindViewById(R.id.tv_error));
        imgLogo = ((ImageView) hasViews.internalFindViewById(R.id.img_logo));
        btnLogin = ((MaterialCardView) hasViews.internalFindViewById(R.id.btn_login));
        // The help and forgot-password views get listeners only if the layout contains them, and
        // their clicks go to onBtnHelpClick and onPasswordForgotClicked. init() comes last so
        // btnLogin, imgLogo and the text fields are already set.
        View view_tv_help = hasViews.internalFindViewById(R.id.tv_help);
        View view_tv_password_forgot = hasViews.internalFindViewById(R.id.tv_password_forgot);
        if (view_tv_help!= null) {
            view_tv_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewLoginActivity_.this.onBtnHelpClick();
                }
            });
        }
        if (view_tv_password_forgot!= null) {
            view_tv_password_forgot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewLoginActivity_.this.onPasswordForgotClicked();
                }
            });
        }
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent runs first. Requests 43 and 44 go to the workspace and recovery handlers, and
        // any other code is left to the parent alone.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case WORKSPACE_REQUEST_CODE:
                onResultWorkspace(resultCode, data);
                break;
            case RECOVERY_PASSWORD_REQUEST_CODE:
                onResultRecoveryEmail(resultCode, data);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewLoginActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewLoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewLoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NewLoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then an Activity
            // context; any other context starts the screen without a request code, so no result
            // returns.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
