/*
 * Sets up SelectListActivity at runtime. It obtains the shared session, location, Realm and DAO
 * helpers, copies intent extras into the inherited fields, inflates activity_select_list, then
 * binds views and attaches the register click before calling init(). onCreate makes this
 * activity's notifier current while init_ registers the view listener, then restores the previous
 * one; the later setContentView call is what triggers onViewChanged. IntentBuilder_ writes extras
 * under the same keys injectExtras_ reads, and startForResult decides who receives the result.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.util.LocationController_;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectListActivity_ extends SelectListActivity implements HasViews, OnViewChangedListener {
    /**
     * Keys shared by IntentBuilder_ and injectExtras_. REQUEST_CODE_EXTRA carries the value
     * onListSelected compares against 20, and it is separate from the code passed to
     * startForResult.
     */
    public final static String COMPANY_ID_EXTRA = "companyId";
    public final static String REQUEST_CODE_EXTRA = "requestCode";
    public final static String SELECT_LISTS_EXTRA = "selectLists";
    public final static String TITLE_EXTRA = "title";
    public final static String TYPE_SELECT_LIST_SERVICE_EXTRA = "typeSelectListService";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the currently active notifier so it can be restored after init_ has registered
        // against this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires onViewChanged, which binds views and runs init(); it comes after
        // init_, so selectLists, title and type are already set.
        setContentView(R.layout.activity_select_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        // Extras are copied before afterInject(), so that method sees them.
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the views and reruns init(); for example, a second
        // setContentView call builds a new adapter over selectLists.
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

    public static SelectListActivity_.IntentBuilder_ intent(Context context) {
        return new SelectListActivity_.IntentBuilder_(context);
    }

    public static SelectListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SelectListActivity_.IntentBuilder_(fragment);
    }

    public static SelectListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new SelectListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        homeToolbar = hasViews.internalFindViewById(R.id.home_toolbar);
        rvSelectItens = hasViews.internalFindViewById(R.id.rv_select_itens);
        searchBar = hasViews.internalFindViewById(R.id.search_bar);
        tvWarning = hasViews.internalFindViewById(R.id.tv_warning);
        llRegister = hasViews.internalFindViewById(R.id.ll_register);
        tvItemToRegister = hasViews.internalFindViewById(R.id.tv_item_to_register);
        // When the layout has no ll_register, no click handler is attached.
        if (llRegister!= null) {
            llRegister.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectListActivity_.this.onBtnRegisterClick();
                }

            });
        }
        // init() comes last because it uses homeToolbar, rvSelectItens and searchBar bound above.
        init();
    }

    private void injectExtras_() {
        // A null Bundle changes nothing, and each field is set only if its key exists, so absent
        // keys keep the current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_SELECT_LIST_SERVICE_EXTRA)) {
                typeSelectListService = ((TypeSelectListService) extras_.getSerializable(TYPE_SELECT_LIST_SERVICE_EXTRA));
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = ((String) extras_.getString(TITLE_EXTRA));
            }
            if (extras_.containsKey(SELECT_LISTS_EXTRA)) {
                // The cast to ArrayList is unchecked for its item type, so a list of other objects
                // passes here and only fails where items are later used as ISelectList.
                selectLists = ((ArrayList<? extends ISelectList> ) extras_.getSerializable(SELECT_LISTS_EXTRA));
            }
            if (extras_.containsKey(REQUEST_CODE_EXTRA)) {
                // Read as a boxed Integer, so an absent code stays null, which onListSelected
                // treats as needing no confirmation.
                requestCode = ((Integer) extras_.getSerializable(REQUEST_CODE_EXTRA));
            }
            if (extras_.containsKey(COMPANY_ID_EXTRA)) {
                companyId = ((Integer) extras_.getSerializable(COMPANY_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-runs extraction and overwrites only the fields whose keys it carries.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Chained builder that places extras in an Intent aimed at SelectListActivity_.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectListActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectListActivity_.class);
            fragment_ = fragment;
        }

        /**
         * androidx fragment variant: its activity supplies the context, and the fragment is kept
         * to receive the result.
         */
        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SelectListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is androidx fragment, then platform fragment, then an Activity context.
            // Any other context falls back to plain startActivity, which cannot return a result.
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

        public SelectListActivity_.IntentBuilder_ typeSelectListService(TypeSelectListService typeSelectListService) {
            return ((SelectListActivity_.IntentBuilder_) super.extra(TYPE_SELECT_LIST_SERVICE_EXTRA, typeSelectListService));
        }

        public SelectListActivity_.IntentBuilder_ title(String title) {
            return ((SelectListActivity_.IntentBuilder_) super.extra(TITLE_EXTRA, title));
        }

        /**
         * The whole list is stored as one Serializable extra, so its items must be Serializable
         * for the Intent to carry it.
         */
        public SelectListActivity_.IntentBuilder_ selectLists(ArrayList<? extends ISelectList> selectLists) {
            return ((SelectListActivity_.IntentBuilder_) super.extra(SELECT_LISTS_EXTRA, selectLists));
        }

        public SelectListActivity_.IntentBuilder_ requestCode(Integer requestCode) {
            return ((SelectListActivity_.IntentBuilder_) super.extra(REQUEST_CODE_EXTRA, requestCode));
        }

        public SelectListActivity_.IntentBuilder_ companyId(Integer companyId) {
            return ((SelectListActivity_.IntentBuilder_) super.extra(COMPANY_ID_EXTRA, companyId));
        }

    }

}
