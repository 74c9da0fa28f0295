/*
 * Launches DrawActivity with its dependencies, extras and views filled in before the drawing setup
 * runs. onCreate installs this instance's notifier and calls init_, which registers the activity
 * as a view listener, fetches the singletons, reads the imageUri extra and calls afterInject. Only
 * then does the parent's onCreate run. The closing setContentView triggers onViewChanged, which
 * binds the canvas, toolbar and buttons, attaches handlers and calls init, which needs both
 * imageUri and drawingView. IntentBuilder_ builds the launching Intent carrying the image Uri as a
 * parcelable extra.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.util.LocationController_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrawActivity_
    extends DrawActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key read by injectExtras_; the builder's imageUri method writes under the same
     * literal.
     */
    public final static String IMAGE_URI_EXTRA = "imageUri";
    /**
     * Fired by each setContentView overload, so onViewChanged runs after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, init_'s registration attaches the activity to it; the
        // previous notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection precedes the parent's onCreate, so imageUri and the singletons are set before
        // parent code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating activity_draw fires onViewChanged, so init runs with every view bound as the
        // final step of onCreate.
        setContentView(R.layout.activity_draw);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the receiving field's type must match the layout's view class or
        // assignment throws; a missing id yields null.
        return ((T) findViewById(id));
    }

    /**
     * afterInject is called last, so it sees the singletons and imageUri already assigned.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notification follows the parent call so lookups find the newly set views.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Views missing from the layout stay null and get no handler, since each binding below is
     * null-guarded.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        drawingView = hasViews.internalFindViewById(R.id.drawing_view);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        btnPallete = hasViews.internalFindViewById(R.id.btn_pallete);
        btnUndo = hasViews.internalFindViewById(R.id.btn_undo);
        btnRedo = hasViews.internalFindViewById(R.id.btn_redo);
        {
            if (btnPallete!= null) {
                btnPallete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBtnPalleteClick();
                    }
                });
            }
        }
        {
            if (btnUndo!= null) {
                btnUndo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBtnUndoClick();
                    }
                });
            }
        }
        {
            if (btnRedo!= null) {
                btnRedo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBtnRedoClick();
                    }
                });
            }
        }
        // Called last, because init dereferences drawingView and toolbar directly without null
        // checks.
        init();
    }

    /**
     * When there are no extras or the key is missing, imageUri keeps its previous value, which is
     * null on first creation.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IMAGE_URI_EXTRA)) {
                imageUri = ((Uri) extras_.getParcelable(IMAGE_URI_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras lets imageUri follow a replacement Intent, but only if that Intent
        // carries the key.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DrawActivity_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, DrawActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DrawActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DrawActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Dispatch order: support fragment, then platform fragment, then an Activity context. A
         * plain Context falls back to startActivity, so the request code is lost and no result
         * comes back. The support-fragment path ignores lastOptions.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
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
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        public DrawActivity_.IntentBuilder_ imageUri(Uri imageUri) {
            // Written under "imageUri", matching the key injectExtras_ reads with getParcelable.
            return super.extra("imageUri", imageUri);
        }

    }

}
