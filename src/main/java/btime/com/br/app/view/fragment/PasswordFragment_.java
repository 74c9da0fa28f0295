/*
 * Subclass of PasswordFragment that supplies view lookup, collaborator instances and input wiring
 * for the password screen. onCreate assigns the bean fields through init_ while this instance's
 * notifier is current, and onCreateView falls back to inflating fragment_password. onViewCreated
 * fires the notifier, so onViewChanged binds the five view fields, attaches click listeners for
 * help, go, recovery and reveal, hooks the password field's editor action, and then calls init().
 * onDestroyView clears the content view and the bound fields.
 */
package btime.com.br.app.view.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.presenter.LoginPresenter_;
import btime.com.br.app.util.LocationController_;
import btime.com.br.core.util.AboutDevice_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PasswordFragment_
    extends PasswordFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the registration from init_ and, after the view is created, calls back
     * onViewChanged on this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set by onCreateView and cleared by onDestroyView; internalFindViewById searches only inside
     * it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier for the duration of init_ and the parent's onCreate,
        // then puts the earlier one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Collaborators are assigned before the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // While no content view exists, lookups return null instead of throwing, and the listener
        // wiring skips those views.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_password only when the parent produced no view; the container supplies
        // layout parameters but the view is not attached to it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_password, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are released so the old hierarchy is not retained after its destruction;
        // the next onViewChanged binds them again.
        contentView_ = null;
        tvPasswordWarning = null;
        imgRevealPassword = null;
        etPassword = null;
        btnGo = null;
        pbValidatingLogin = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each field is filled from its getInstance_ factory, using the hosting activity as
        // context.
        realmInstanceManager = RealmInstanceManager_.getInstance_(getActivity());
        baseDao = BaseDao_.getInstance_(getActivity());
        presenter = LoginPresenter_.getInstance_(getActivity());
        baseDao = BaseDao_.getInstance_(getActivity());
        locationController = LocationController_.getInstance_(getActivity());
        aboutDevice = AboutDevice_.getInstance_(getActivity());
        session = Session_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the parent call guarantees contentView_ is already set when
        // onViewChanged resolves ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PasswordFragment_.FragmentBuilder_ builder() {
        return new PasswordFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the fields that PasswordFragment declares; the help and recovery views are kept in
        // locals because they only need click listeners.
        tvPasswordWarning = (TextView) hasViews.internalFindViewById(R.id.tv_password_warning);
        imgRevealPassword = (ImageView) hasViews.internalFindViewById(R.id.img_reveal_password);
        etPassword = (EditText) hasViews.internalFindViewById(R.id.et_password);
        btnGo = (Button) hasViews.internalFindViewById(R.id.btn_go);
        pbValidatingLogin = (ProgressBar) hasViews.internalFindViewById(R.id.pb_validating_login);
        View view_img_help = hasViews.internalFindViewById(R.id.img_help);
        View view_btn_recovery_password = hasViews.internalFindViewById(R.id.btn_recovery_password);
        {
            // A listener is attached only when its view is present, so an absent id simply leaves
            // that action without a handler.
            if (view_img_help!= null) {
                view_img_help.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PasswordFragment_.this.onImgHelp();
                    }

                }
                );
            }
            if (btnGo!= null) {
                btnGo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PasswordFragment_.this.onBtnGoClicked();
                    }

                }
                );
            }
            if (view_btn_recovery_password!= null) {
                view_btn_recovery_password.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PasswordFragment_.this.onBtnRecoveryPasswordClicked();
                    }

                }
                );
            }
            if (imgRevealPassword!= null) {
                imgRevealPassword.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PasswordFragment_.this.onImgRevealPasswordClicked();
                    }

                }
                );
            }
        }
        {
            if (etPassword!= null) {
                // Returns the handler's result, so the Go action is consumed and other actions
                // fall through to the default handling.
                etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                    @Override
                    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                        return PasswordFragment_.this.onEtPasswordAction(actionId);
                    }

                }
                );
            }
        }
        // Called after binding and wiring, so initialisation code sees non-null views for every id
        // present in the layout.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder <PasswordFragment_.FragmentBuilder_, PasswordFragment>
    {


        @Override
        public PasswordFragment build() {
            // The builder always returns the PasswordFragment_ subclass with the arguments it
            // collected, so the wiring here is in effect.
            PasswordFragment_ fragment_ = new PasswordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
