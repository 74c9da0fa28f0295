/*
 * Subclass of WorkspaceFragment that provides its collaborators, view lookup and listener wiring.
 * During onCreate, init_ assigns the presenter and data beans and registers with this instance's
 * notifier. onCreateView inflates fragment_workspace if the parent gives no view, and
 * onViewCreated triggers onViewChanged, which binds the text field and the progress bar, connects
 * the next and help buttons and the editor action, and then calls init(). onDestroyView drops the
 * view references.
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
import btime.com.br.app.presenter.WorkspacePresenter_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkspaceFragment_
    extends WorkspaceFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * onViewChanged is reached only because init_ registers on this notifier, and onCreate makes
     * it the current one first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ and the parent's onCreate, then the previous one
        // is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups outside the view's lifetime return null instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Fallback inflation used only when the parent returns null; the view is not attached to
        // the container here.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_workspace, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so destroyed views are not retained; they are bound again on the next view
        // creation.
        contentView_ = null;
        etWorkspace = null;
        pbValidatingWorkspace = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(getActivity());
        baseDao = BaseDao_.getInstance_(getActivity());
        // The presenter comes from its factory with the hosting activity, before the parent's
        // onCreate runs.
        presenter = WorkspacePresenter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the parent call, when contentView_ is set, so both fields can be resolved.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WorkspaceFragment_.FragmentBuilder_ builder() {
        return new WorkspaceFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etWorkspace = (EditText) hasViews.internalFindViewById(R.id.et_workspace);
        pbValidatingWorkspace = (ProgressBar) hasViews.internalFindViewById(R.id.pb_validating_workspace);
        // The next and help views only need click handlers, so they stay local.
        View view_btn_next = hasViews.internalFindViewById(R.id.btn_next);
        View view_img_help = hasViews.internalFindViewById(R.id.img_help);
        {
            // Each handler is attached only if its view exists in the layout.
            if (view_btn_next!= null) {
                view_btn_next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        WorkspaceFragment_.this.onBtnNextClick();
                    }

                }
                );
            }
            if (view_img_help!= null) {
                view_img_help.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        WorkspaceFragment_.this.onImgHelpClick();
                    }

                }
                );
            }
        }
        {
            if (etWorkspace!= null) {
                etWorkspace.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                    @Override
                    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                        // Returns the handler's result, so only the Next action is consumed.
                        return WorkspaceFragment_.this.onEtWorkspaceAction(actionId);
                    }

                }
                );
            }
        }
        // init runs once the fields are bound and every listener is attached.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder <WorkspaceFragment_.FragmentBuilder_, WorkspaceFragment>
    {


        @Override
        public WorkspaceFragment build() {
            // Always creates the WorkspaceFragment_ subclass with the builder's arguments, so the
            // wiring above applies.
            WorkspaceFragment_ fragment_ = new WorkspaceFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
