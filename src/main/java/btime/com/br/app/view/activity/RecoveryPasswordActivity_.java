/*
 * Connects RecoveryPasswordActivity to its beans, launch extras and views through
 * AndroidAnnotations. onCreate first installs a private OnViewChangedNotifier, and init_ then
 * fills the bean fields and the email extra. After super.onCreate the previous notifier is
 * restored and the layout is set, which fires onViewChanged to bind six views and call init. The
 * nested IntentBuilder_ builds the launching Intent, with an optional email extra, and starts it
 * from a Context, a platform Fragment or an androidx Fragment. Results for request code 43 go to
 * onResultWorkspace.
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
import btime.com.br.app.presenter.RecoveryPasswordPresenter_;
import btime.com.br.app.util.LocationController_;

import com.google.android.material.card.MaterialCardView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecoveryPasswordActivity_
    extends RecoveryPasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key that injectExtras_ reads. The builder's email method writes the literal "email", so the
     * two values must stay identical or the address is silently lost.
     */
    public static final String EMAIL_EXTRA = "email";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was active before. The listener registered
        // in init_ therefore lands in this activity's own notifier, and the old one is put back
        // once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the beans and extras are injected. The overridden
        // setContentView then triggers onViewChanged, so init always runs with beans, email and
        // views all in place.
        setContentView(R.layout.activity_recovery_password);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A caller that asks for the wrong view type fails with
        // ClassCastException where it assigns the result, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        presenter = RecoveryPasswordPresenter_.getInstance_(this);
        // Extras are injected before afterInject, so afterInject can already read email.
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies the listener, so the view fields are looked up
        // again whenever the content is replaced.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgLogo = ((ImageView) hasViews.internalFindViewById(R.id.img_logo));
        btnRecovery = ((MaterialCardView) hasViews.internalFindViewById(R.id.btn_recovery));
        etEmail = ((EditText) hasViews.internalFindViewById(R.id.et_email));
        tvError = ((TextView) hasViews.internalFindViewById(R.id.tv_error));
        pbValidatingRecovery = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_validating_recovery));
        tvRecovery = ((TextView) hasViews.internalFindViewById(R.id.tv_recovery));
        // init is called last so it sees the bound views. A view whose id is missing from the
        // layout is left null.
        init();
    }

    private void injectExtras_() {
        // getExtras returns null when the activity was started without extras. If the key is
        // absent, email keeps whatever value it held before.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EMAIL_EXTRA)) {
                email = extras_.getString(EMAIL_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras makes email follow the new intent, unless that intent lacks the
        // key, in which case the old value stays.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super handles the result first. Only request code 43 is dispatched, and every other code
        // is ignored here.
        switch (requestCode) {
            case 43:
                onResultWorkspace(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RecoveryPasswordActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on the constructor used, and
         * that choice decides how startForResult launches.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RecoveryPasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RecoveryPasswordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), RecoveryPasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch route is tried in this order: androidx fragment (lastOptions not passed),
            // platform fragment, host Activity, and finally plain startActivity. That last route
            // delivers no result, because a non-Activity context cannot receive one.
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

        public RecoveryPasswordActivity_.IntentBuilder_ email(String email) {
            // Stores the address under "email", which injectExtras_ later reads into the email
            // field.
            return super.extra("email", email);
        }

    }

}
