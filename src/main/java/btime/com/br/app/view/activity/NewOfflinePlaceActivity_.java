/*
 * Concrete subclass that is actually started: it assigns the screen's collaborators, reads the
 * optional companyId extra, binds the views, and starts the form. onCreate runs the injection
 * before super.onCreate, then sets the layout; each setContentView override notifies
 * onViewChanged, which looks up views by id, wires the finish button and only then calls init.
 * IntentBuilder_ creates the launching intent, carries companyId under the shared key and starts
 * the screen from a context, a framework fragment or a support fragment.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.presenter.NewOfflinePlacePresenter_;
import btime.com.br.app.util.LocationController_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewOfflinePlaceActivity_
    extends NewOfflinePlaceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Key shared by the builder's companyId setter and injectExtras_, so both sides must use this
     * constant.
     */
    public static final String COMPANY_ID_EXTRA = "companyId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registration inside init_ attach here;
        // restoring the previous one afterwards leaves other registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and therefore init, so init runs only after
        // injection and view binding are done.
        setContentView(R.layout.activity_new_offline_place);
    }

    /**
     * onViewChanged reaches the views through this method via the HasViews interface.
     */
    @Override
    public<T extends View>
    T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each collaborator comes from its class's getInstance_ for this context; the presenter
        // must be set here because init calls it first.
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        presenter = NewOfflinePlacePresenter_.getInstance_(this);
        // Extras are read before afterInject, so companyId is already available to anything that
        // runs there.
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static NewOfflinePlaceActivity_.IntentBuilder_ intent(Context context) {
        return new NewOfflinePlaceActivity_.IntentBuilder_(context);
    }

    public static NewOfflinePlaceActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new NewOfflinePlaceActivity_.IntentBuilder_(fragment);
    }

    public static NewOfflinePlaceActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new NewOfflinePlaceActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        homeToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.home_toolbar));
        llFourthLevel = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_fourth_level));
        llThirdLevel = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_third_level));
        llSecondLevel = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_second_level));
        llFirstLevel = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_first_level));
        tvFourthLevelTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_fourth_level_title));
        tvThirdLevelTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_third_level_title));
        tvSecondLevelTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_second_level_title));
        tvFirstLevelTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_first_level_title));
        etFourthLevel = ((AutoCompleteTextView) hasViews.internalFindViewById(R.id.et_fourth_level));
        etThirdLevel = ((AutoCompleteTextView) hasViews.internalFindViewById(R.id.et_third_level));
        etSecondLevel = ((AutoCompleteTextView) hasViews.internalFindViewById(R.id.et_second_level));
        etFirstLevel = ((AutoCompleteTextView) hasViews.internalFindViewById(R.id.et_first_level));
        // The finish button is optional in the layout; without it no click handler is attached and
        // onBtnFinishClick is never reached.
        View view_btn_finish = hasViews.internalFindViewById(R.id.btn_finish);
        if (view_btn_finish!= null) {
            view_btn_finish.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewOfflinePlaceActivity_.this.onBtnFinishClick();
                }

            }
            );
        }
        // init comes last because it dereferences the fields bound just above; calling it earlier
        // would hit null views.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(COMPANY_ID_EXTRA)) {
                // The extra is cast to Integer, so it must be stored as an Integer, as the
                // companyId builder method does; when the key is absent, companyId keeps its
                // previous value.
                companyId = ((Integer) extras_.getSerializable(COMPANY_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacing intent re-reads the extras, but a new intent without the key leaves the old
        // companyId in place.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewOfflinePlaceActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, NewOfflinePlaceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewOfflinePlaceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NewOfflinePlaceActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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

        /**
         * Stores the id under COMPANY_ID_EXTRA so injectExtras_ finds it when the screen starts.
         */
        public NewOfflinePlaceActivity_ .IntentBuilder_ companyId(Integer companyId) {
            return super.extra(NewOfflinePlaceActivity_.COMPANY_ID_EXTRA, companyId);
        }

    }

}
