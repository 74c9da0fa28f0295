/*
 * Adds singleton injection, view binding and typed intent extras to the snapshot screen. init_
 * injects singletons, copies the category, annotation, question title and photos extras into
 * fields, then calls afterInject. Once the layout is set, onViewChanged binds the text views,
 * list, cards and toolbar and calls init, which decides what is shown. The builder's category,
 * annotation, questionTitle and photos methods write the same keys that injectExtras_ reads.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.model.Photo;
import btime.com.br.app.util.LocationController_;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnapshotActivity_
    extends SnapshotActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder setters and injectExtras_ both use these constants, so the keys written and read
     * always match.
     */
    public static final String CATEGORY_EXTRA = "category";
    public static final String ANNOTATION_EXTRA = "annotation";
    public static final String QUESTION_TITLE_EXTRA = "questionTitle";
    public static final String PHOTOS_EXTRA = "photos";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so init_ registers onViewChanged on it; the earlier notifier
        // is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_snapshot);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        // Extras are copied before afterInject and before the layout is set, so init sees the
        // launch values.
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

    public static SnapshotActivity_.IntentBuilder_ intent(android.content.Context context) {
        return new SnapshotActivity_.IntentBuilder_(context);
    }

    public static SnapshotActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SnapshotActivity_.IntentBuilder_(fragment);
    }

    public static SnapshotActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SnapshotActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvCategory = ((TextView) hasViews.internalFindViewById(R.id.tv_category));
        tvAnnotation = ((TextView) hasViews.internalFindViewById(R.id.tv_annotation));
        tvWarning = ((TextView) hasViews.internalFindViewById(R.id.tv_warning));
        tvQuestionTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_question_title));
        rvPhoto = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_photo));
        cdCategory = ((MaterialCardView) hasViews.internalFindViewById(R.id.cd_category));
        cdQuestionTitle = ((MaterialCardView) hasViews.internalFindViewById(R.id.cd_question_title));
        cdAnnotation = ((MaterialCardView) hasViews.internalFindViewById(R.id.cd_annotation));
        cdPhotos = ((MaterialCardView) hasViews.internalFindViewById(R.id.cd_photos));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        // init reads the text views, cards, list and toolbar, so it runs after all ten lookups.
        init();
    }

    private void injectExtras_() {
        // With no extras bundle, all four fields keep their earlier values (null on first
        // creation). Each key is read only when it is present. For example,
        // intent(ctx).category("Valves").start() sets category to "Valves" and leaves the others
        // null, so init shows only the category card and the photo warning.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CATEGORY_EXTRA)) {
                category = ((String) extras_.getString(CATEGORY_EXTRA));
            }
            if (extras_.containsKey(ANNOTATION_EXTRA)) {
                annotation = ((String) extras_.getString(ANNOTATION_EXTRA));
            }
            if (extras_.containsKey(QUESTION_TITLE_EXTRA)) {
                questionTitle = ((String) extras_.getString(QUESTION_TITLE_EXTRA));
            }
            if (extras_.containsKey(PHOTOS_EXTRA)) {
                // photos is read with getSerializable and cast without a check. A value under
                // "photos" that is not an ArrayList throws ClassCastException here.
                photos = ((ArrayList<Photo> ) extras_.getSerializable(PHOTOS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads its extras into the fields, but init is not called again, so views
        // keep their old content. Fields whose keys are missing from the new intent keep their old
        // values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SnapshotActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SnapshotActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SnapshotActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SnapshotActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment comes first, then the platform fragment, then an Activity
            // context. A non-Activity Context uses startActivity, so the request code is dropped,
            // and the support path passes no options bundle.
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

        public SnapshotActivity_.IntentBuilder_ category(String category) {
            return super.extra(CATEGORY_EXTRA, category);
        }

        public SnapshotActivity_.IntentBuilder_ annotation(String annotation) {
            return super.extra(ANNOTATION_EXTRA, annotation);
        }

        public SnapshotActivity_.IntentBuilder_ questionTitle(String questionTitle) {
            return super.extra(QUESTION_TITLE_EXTRA, questionTitle);
        }

        /**
         * The whole list is stored as one extra and read back with getSerializable in
         * injectExtras_.
         */
        public SnapshotActivity_.IntentBuilder_ photos(ArrayList<Photo> photos) {
            return super.extra(PHOTOS_EXTRA, photos);
        }

    }

}
