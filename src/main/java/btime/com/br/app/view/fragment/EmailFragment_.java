/*
 * Concrete EmailFragment that assigns its collaborators, inflates fragment_email, binds views and
 * click and editor listeners, and then runs init. Order matters: init_ in onCreate sets
 * realmInstanceManager and baseDao before BaseFragment.onCreateView uses them. onViewCreated then
 * notifies onViewChanged, which looks views up through internalFindViewById on the stored content
 * view and finally calls init, so initFragment runs once per created view with the fields already
 * bound.
 */
package btime.com.br.app.view.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.presenter.EmailPresenter_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmailFragment_ extends EmailFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is inflated or after onDestroyView, which is why
        // onViewChanged checks each view before adding listeners.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Swaps in this fragment's notifier so the registerOnViewChangedListener call in init_
        // attaches to it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When BaseFragment returns no view, fragment_email is inflated without attaching to
        // container, since the fragment manager adds the view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_email, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the Realm is closed first; the view references are dropped with the
        // view hierarchy and found again on the next onViewChanged.
        contentView_ = null;
        pbValidatingEmail = null;
        etEmail = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(getActivity());
        baseDao = BaseDao_.getInstance_(getActivity());
        presenter = EmailPresenter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pbValidatingEmail = (ProgressBar) hasViews.internalFindViewById(R.id.pb_validating_email);
        etEmail = (EditText) hasViews.internalFindViewById(R.id.et_email);
        View view_btn_next = hasViews.internalFindViewById(R.id.btn_next);
        View view_img_help = hasViews.internalFindViewById(R.id.img_help);
        if (view_btn_next != null) {
            view_btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EmailFragment_.this.onBtnNextClicked();
                }
            });
        }
        if (view_img_help != null) {
            view_img_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EmailFragment_.this.onImgHelpClick();
                }
            });
        }
        if (etEmail != null) {
            etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    return EmailFragment_.this.onEtEmailAction(actionId);
                }
            });
        }
        // Called last so initFragment sees etEmail, pbValidatingEmail and the presenter already
        // set.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, EmailFragment> {

        @Override
        public EmailFragment build() {
            EmailFragment_ fragment_ = new EmailFragment_();
            // The arguments collected by the builder become this fragment's arguments, which is
            // how initFragment can read them.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
