/*
 * Subclass that wires up MultiSelectActivity at runtime. onCreate first injects shared helper
 * instances and the intent extras, then sets the layout. Every setContentView overload fires the
 * notifier, which calls onViewChanged to look up the view fields and run init(). The notifier is
 * swapped in only around super.onCreate, so the listener registered in init_ attaches to this
 * instance's notifier and the previous one is restored afterwards. The static intent(...)
 * factories return an IntentBuilder_ that writes the extras under the same keys injectExtras_
 * reads back. The builder can start the screen from a Context, a platform Fragment or an AndroidX
 * fragment.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.adapter.SearchViewAdapter;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.util.LocationController_;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultiSelectActivity_ extends MultiSelectActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once
        // super.onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so helpers and extras are already set when the base
        // class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Through the override below, this triggers onViewChanged and therefore init() at the end
        // of onCreate, after the layout exists.
        setContentView(R.layout.activity_clean_select_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // View lookup used by onViewChanged through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills fields declared outside this class with instances obtained for this context,
        // before extras and afterInject run.
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content changes, so any new layout rebinds the view
        // fields and calls init() again.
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

    public static MultiSelectActivity_.IntentBuilder_ intent(Context context) {
        return new MultiSelectActivity_.IntentBuilder_(context);
    }

    public static MultiSelectActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MultiSelectActivity_.IntentBuilder_(fragment);
    }

    public static MultiSelectActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new MultiSelectActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These ids must exist in the layout; findViewById returns null for a missing id, and
        // init() would then fail when it uses that field.
        homeToolbar = hasViews.internalFindViewById(R.id.home_toolbar);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        rvMultiselectItems = hasViews.internalFindViewById(R.id.rv_multiselect_items);
        tvWarning = hasViews.internalFindViewById(R.id.tv_warning);
        searchBar = hasViews.internalFindViewById(R.id.search_bar);
        init();
    }

    private void injectExtras_() {
        // Each key is read only if present, so an absent extra leaves its field unchanged, e.g.
        // multiselectType stays null and init() applies the default type.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SELECT_LISTS_EXTRA)) {
                // The Serializable extra is cast without a check; a value of another type would
                // fail at runtime.
                selectLists = ((ArrayList<? extends ISelectList> ) extras_.getSerializable(SELECT_LISTS_EXTRA));
            }
            if (extras_.containsKey(SELECTED_ITEMS_EXTRA)) {
                selectedItems = extras_.getStringArrayList(SELECTED_ITEMS_EXTRA);
            }
            if (extras_.containsKey(MULTISELECT_TYPE_EXTRA)) {
                multiselectType = ((SearchViewAdapter.Type) extras_.getSerializable(MULTISELECT_TYPE_EXTRA));
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields reflect the new intent; it does not rerun init().
        injectExtras_();
    }

    /**
     * Extra keys shared by the builder setters and injectExtras_; changing one side alone breaks
     * the hand-off.
     */
    public static final String SELECTED_ITEMS_EXTRA = "selectedItems";
    public static final String SELECT_LISTS_EXTRA = "selectLists";
    public static final String TITLE_EXTRA = "title";
    public static final String MULTISELECT_TYPE_EXTRA = "multiselectType";

    /**
     * Builds the launch intent for this screen and starts it, with or without a request code.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MultiSelectActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MultiSelectActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the Context, and the fragment is kept so the result
            // is delivered to it instead.
            super(fragment.getActivity(), MultiSelectActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MultiSelectActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is AndroidX fragment, then platform fragment, then an Activity context; a
            // plain Context cannot receive a result, so it only starts the activity and
            // requestCode is ignored.
            if (fragmentSupport_!= null) {
                // This branch does not pass lastOptions, unlike the other three.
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

        /**
         * Each setter returns the builder for chaining; the list is read back with
         * getSerializable, so its elements must be Serializable.
         */
        public MultiSelectActivity_.IntentBuilder_ selectLists(ArrayList<? extends ISelectList> selectLists) {
            return super.extra(SELECT_LISTS_EXTRA, selectLists);
        }

        public MultiSelectActivity_.IntentBuilder_ selectedItems(ArrayList<String> selectedItems) {
            return super.extra(SELECTED_ITEMS_EXTRA, selectedItems);
        }

        public MultiSelectActivity_.IntentBuilder_ multiselectType(SearchViewAdapter.Type multiselectType) {
            return super.extra(MULTISELECT_TYPE_EXTRA, multiselectType);
        }

        public MultiSelectActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

    }

}
