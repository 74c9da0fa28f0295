/*
 * Subclass of AddClientActivity that wires it into the AndroidAnnotations runtime. It fills the
 * injected fields with shared instances, finds the layout's views by id, attaches click listeners
 * that call the parent's handlers, and routes activity results by request code. During onCreate it
 * installs its own OnViewChangedNotifier so that the registration in init_ lands on it, then
 * restores the previous notifier. Setting the content view triggers onViewChanged, where the views
 * are bound and init runs last. A nested builder starts this screen from a context or from either
 * kind of fragment.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.custom.CircleImageView;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.presenter.AddClientPresenter_;
import btime.com.br.app.presenter.BottomNavigationPresenter_;
import btime.com.br.app.util.LocationController_;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddClientActivity_
  extends AddClientActivity
  implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_ and is notified by every setContentView
     * overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ current so that registerOnViewChangedListener in init_ adds
        // this activity to it; the old notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so the fields are already set when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers onViewChanged, which binds views and calls init. It must
        // come after injection, because init uses presenter and session.
        setContentView(R.layout.activity_add_client);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each injected field gets the instance returned by its getInstance_ factory for this
        // context.
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        bottomNavigationPresenter = BottomNavigationPresenter_.getInstance_(this);
        presenter = AddClientPresenter_.getInstance_(this);
        // Runs once every field above is set and before any view exists.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent sets the view means the lookups in onViewChanged find the new
        // hierarchy.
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
     * Returns a builder whose intent targets this class, for other screens to open it.
     */
    public static AddClientActivity_.IntentBuilder_ intent(Context context) {
        return new AddClientActivity_.IntentBuilder_(context);
    }

    public static AddClientActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AddClientActivity_.IntentBuilder_(fragment);
    }

    public static AddClientActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new AddClientActivity_.IntentBuilder_(fragment);
    }

    /**
     * A lookup can return null if the layout lacks that id, so listeners are attached only to
     * views that were found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        homeToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.home_toolbar));
        tvAddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        tvCompany = ((TextView) hasViews.internalFindViewById(R.id.tv_company));
        btnDelete = ((FrameLayout) hasViews.internalFindViewById(R.id.btn_delete));
        name = ((EditText) hasViews.internalFindViewById(R.id.name));
        email = ((EditText) hasViews.internalFindViewById(R.id.email));
        ivPhoto = ((CircleImageView) hasViews.internalFindViewById(R.id.iv_photo));
        btnSend = ((FloatingActionButton) hasViews.internalFindViewById(R.id.btn_send));
        if (btnSend != null) {
            // The clicks map to the parent's handlers in order: send, photo, company, address, and
            // deleting the address.
            btnSend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddClientActivity_.this.onBtnSendClick();
                }

            });
        }
        if (ivPhoto != null) {
            ivPhoto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddClientActivity_.this.onBtnSelectPhoto();
                }

            });
        }
        if (tvCompany != null) {
            tvCompany.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddClientActivity_.this.onBtnSelectCompany();
                }

            });
        }
        if (tvAddress != null) {
            tvAddress.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddClientActivity_.this.onBtnSelectAddress();
                }

            });
        }
        if (btnDelete != null) {
            btnDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddClientActivity_.this.onBtnDeleteLocale();
                }

            });
        }
        // init runs last, so it can rely on every view field and on the listeners already set.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent sees every result first, and the switch then routes by request code. Codes
        // not listed fall to default and are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Codes 19 and 33 both go to onResultCompanies; 19 is the code AddClientActivity uses
            // for the company list.
            case 19:
                onResultCompanies(resultCode, data);
                break;
            case 31:
                // Calls the two-argument onActivityResult overload from the parent, not this
                // method.
                onActivityResult(resultCode, data);
                break;
            case 23:
                onResultAssetQrCode(resultCode, data);
                break;
            case 24:
                onResultChecklistQrCode(resultCode, data);
                break;
            case 33:
                onResultCompanies(resultCode, data);
                break;
            case 34:
                onResultPlaces(resultCode, data);
                break;
            case 35:
                onResultCustomers(resultCode, data);
                break;
            case 36:
                onResultChecklistOfflineChecklist(resultCode, data);
                break;
            case 37:
                onResultOnlineCompanies(resultCode, data);
                break;
            case 38:
                onResultOnlinePlaces(resultCode, data);
                break;
            case 39:
                onResultOnlineCustomers(resultCode, data);
                break;
            case 40:
                onDynamicQRCodeCompanyResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder_
      extends ActivityIntentBuilder<AddClientActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor built the
         * builder.
         */
        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, AddClientActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The intent's context is the fragment's activity, while the fragment is kept so that
            // the result goes back to it.
            super(fragment.getActivity(), AddClientActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AddClientActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order: support fragment first, then platform fragment with the stored options,
            // then an Activity context. A plain context cannot receive a result, so it uses
            // startActivity and the request code is dropped.
            if (fragmentSupport != null) {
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

    }

}
