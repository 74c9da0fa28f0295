/*
 * Builds the sectioned selection screen on top of OfflineSectionedSelectListActivity. onCreate
 * injects the shared collaborators and five Intent extras, runs the parent's onCreate, then
 * inflates activity_select_list. That triggers onViewChanged, which binds the list, search,
 * warning, register and section header views before calling init(). init() needs rvSelectItens and
 * sectionHeaderLayout, so binding must come first. IntentBuilder_ writes each extra under the key
 * that injectExtras_ reads back.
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

import com.cruxlab.sectionedrecyclerview.lib.SectionHeaderLayout;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OfflineSectionedSelectListActivity_
        extends OfflineSectionedSelectListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys written by IntentBuilder_ and read by injectExtras_; both sides must use the same
     * constant.
     */
    public static final String TITLE_EXTRA = "title";
    public static final String REQUEST_CODE_EXTRA = "requestCode";
    public static final String COMPANY_ID_EXTRA = "companyId";
    public static final String SELECT_LISTS_EXTRA = "selectLists";
    public static final String TYPE_SELECT_LIST_SERVICE_EXTRA = "typeSelectListService";
    /**
     * Collects the listener registered in init_ and calls it after each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes init_ register on this activity's notifier. The previous
        // notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_select_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Fills the singleton collaborators and the extras before afterInject, so afterInject can rely
     * on them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        injectExtras_();
        afterInject();
    }

    /**
     * Notifying after each content change re-binds the views and calls init() again.
     */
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

    public static OfflineSectionedSelectListActivity_.IntentBuilder_ intent(Context context) {
        return new OfflineSectionedSelectListActivity_.IntentBuilder_(context);
    }

    public static OfflineSectionedSelectListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new OfflineSectionedSelectListActivity_.IntentBuilder_(fragment);
    }

    public static OfflineSectionedSelectListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new OfflineSectionedSelectListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        homeToolbar = (Toolbar) hasViews.internalFindViewById(R.id.home_toolbar);
        rvSelectItens = (RecyclerView) hasViews.internalFindViewById(R.id.rv_select_itens);
        searchBar = (SearchView) hasViews.internalFindViewById(R.id.search_bar);
        tvWarning = (TextView) hasViews.internalFindViewById(R.id.tv_warning);
        llRegister = (LinearLayout) hasViews.internalFindViewById(R.id.ll_register);
        tvItemToRegister = (TextView) hasViews.internalFindViewById(R.id.tv_item_to_register);
        // Must be bound before init(), because the subclass's initRecyclerView calls attachTo on
        // it.
        sectionHeaderLayout = (SectionHeaderLayout) hasViews.internalFindViewById(R.id.section_header_layout);
        if (llRegister != null) {
            llRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfflineSectionedSelectListActivity_.this.onBtnRegisterClick();
                }
            });
        }
        // Runs last, so the section setup sees rvSelectItens and sectionHeaderLayout already
        // bound.
        init();
    }

    /**
     * Each field is overwritten only when its key is present. A null extras bundle leaves every
     * field as it was.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_SELECT_LIST_SERVICE_EXTRA)) {
                typeSelectListService = ((TypeSelectListService) extras_.getSerializable(TYPE_SELECT_LIST_SERVICE_EXTRA));
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(SELECT_LISTS_EXTRA)) {
                // Read back as a raw ArrayList. The subclass later treats its elements as Place
                // items when it splits them into sections.
                selectLists = ((ArrayList) extras_.getSerializable(SELECT_LISTS_EXTRA));
            }
            if (extras_.containsKey(REQUEST_CODE_EXTRA)) {
                // requestCode and companyId are read back as boxed Integer values. The requestCode
                // extra is set only through the builder's requestCode(...) method, not by the
                // argument passed to startForResult.
                requestCode = ((Integer) extras_.getSerializable(REQUEST_CODE_EXTRA));
            }
            if (extras_.containsKey(COMPANY_ID_EXTRA)) {
                companyId = ((Integer) extras_.getSerializable(COMPANY_ID_EXTRA));
            }
        }
    }

    /**
     * A replacement Intent re-runs injection. Fields whose keys are absent from it keep their
     * earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Starts OfflineSectionedSelectListActivity_ from a Context or a fragment, carrying the five
     * extras set by the methods below.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<OfflineSectionedSelectListActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OfflineSectionedSelectListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OfflineSectionedSelectListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), OfflineSectionedSelectListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
        /**
         * The enum value is stored as a Serializable and read back with getSerializable.
         */
        public IntentBuilder_ typeSelectListService(TypeSelectListService typeSelectListService) {
            return super.extra(TYPE_SELECT_LIST_SERVICE_EXTRA, typeSelectListService);
        }

        public IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        /**
         * The whole list is stored in the Intent and read back with getSerializable, so its
         * elements must survive that round trip.
         */
        public IntentBuilder_ selectLists(ArrayList<? extends ISelectList> selectLists) {
            return super.extra(SELECT_LISTS_EXTRA, (java.util.ArrayList<?>)(selectLists));
        }

        /**
         * Stored as a boxed Integer under REQUEST_CODE_EXTRA, matching the Integer cast in
         * injectExtras_.
         */
        public IntentBuilder_ requestCode(Integer requestCode) {
            return super.extra(REQUEST_CODE_EXTRA, requestCode);
        }

        /**
         * Stored as a boxed Integer and read back into companyId.
         */
        public IntentBuilder_ companyId(Integer companyId) {
            return super.extra(COMPANY_ID_EXTRA, companyId);
        }
    }

}
