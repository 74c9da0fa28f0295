/*
 * Supplies QrCodeActivity with its helpers and views. onCreate injects the singletons, including
 * the PermissionsUtil and AboutDevice that the scanner code reads. It then runs the parent's
 * onCreate and sets activity_qrcode, so that onViewChanged binds the scanner and flash button,
 * hooks the two click handlers and calls init(). A per-activity OnViewChangedNotifier ties every
 * setContentView to that binding step. The nested IntentBuilder_ launches the scanner for a result
 * from a context or from a fragment.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.util.LocationController_;
import btime.com.br.app.util.PermissionsUtil_;
import btime.com.br.core.util.AboutDevice_;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QrCodeActivity_ extends QrCodeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while init_ registers the listener; the old
        // notifier is restored right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after injection so that init(), reached from onViewChanged, can use
        // aboutDevice and the scanner view.
        setContentView(R.layout.activity_qrcode);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * permissionsUtil and aboutDevice are assigned here; onResume and showOrHideFlashLightButton
     * read them, so they must be set before the activity resumes.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        permissionsUtil = PermissionsUtil_.getInstance_(this);
        aboutDevice = AboutDevice_.getInstance_(this);
        // afterInject() is called only once every field above is assigned.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies the listener, which rebinds views and calls init()
        // again, building a fresh identifier dialog each time.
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

    /**
     * Static starters returning a builder aimed at QrCodeActivity_.
     */
    public static QrCodeActivity_.IntentBuilder_ intent(Context context) {
        return new QrCodeActivity_.IntentBuilder_(context);
    }

    public static QrCodeActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new QrCodeActivity_.IntentBuilder_(supportFragment);
    }

    public static QrCodeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new QrCodeActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are looked up by id; btn_type_identifier is only a local because only its
        // click matters.
        vZxingScanner = (ZXingScannerView) hasViews.internalFindViewById(R.id.v_zxing_scanner);
        btnFlashLight = (ImageButton) hasViews.internalFindViewById(R.id.btn_flash_light);
        View view_btnTypeIdentifier = hasViews.internalFindViewById(R.id.btn_type_identifier);
        // Listeners go only on views present in the layout; a missing flash button simply gets no
        // handler.
        if (btnFlashLight!= null) {
            btnFlashLight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    QrCodeActivity_.this.onBtnFlashlightClick();
                }
            });
        }
        if (view_btnTypeIdentifier!= null) {
            view_btnTypeIdentifier.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    QrCodeActivity_.this.onTypeIdentifierClick();
                }
            });
        }
        // init() runs after the listeners, with the scanner view already bound when its border
        // color is set.
        init();
    }

    /**
     * Launch helper that remembers the fragment it was built from, if any, so the scan result
     * returns to the right receiver.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<QrCodeActivity_.IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, QrCodeActivity_.class);
        }

        /**
         * Starting from a platform fragment uses its activity as context and keeps the fragment so
         * the result returns to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), QrCodeActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), QrCodeActivity_.class);
            this.fragmentSupport = fragment;
        }

        /**
         * Picks the receiver in order: androidx fragment, platform fragment, then Activity
         * context. Any other context gets a plain start, so no scanned text comes back to it.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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
    }
}
