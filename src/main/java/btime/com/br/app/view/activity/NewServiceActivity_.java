/*
 * Builds the new-service screen on top of NewServiceActivity. onCreate first injects the shared
 * collaborators and the Intent extras, then runs the parent's onCreate, then inflates the layout.
 * Inflating the layout fires onViewChanged, which binds the view fields, attaches the click
 * handlers and finally calls init(). The static intent(...) methods return IntentBuilder_, which
 * puts the customer and the selected company into the Intent under the same keys that
 * injectExtras_ reads back. onActivityResult passes each known request code to its matching
 * handler in the parent and ignores any other code.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;
import btime.com.br.app.presenter.BottomNavigationPresenter_;
import btime.com.br.app.presenter.NewServicePresenter_;
import btime.com.br.app.util.LocationController_;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewServiceActivity_
        extends NewServiceActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by IntentBuilder_ and injectExtras_; changing a key on one side only means
     * the value is silently never read.
     */
    public static final String COMPANY_SELECTED_EXTRA = "companySelected";
    public static final String CUSTOMER_EXTRA = "customer";
    /**
     * Per-instance notifier that collects the listener registered in init_ and calls it after
     * every setContentView overload below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registerOnViewChangedListener
        // call in init_ lands on it. The previous notifier is restored right after super.onCreate,
        // so later registrations elsewhere do not attach to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so the collaborators and extras are already set
        // when the parent's onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier swap is undone. The override below triggers onViewChanged, so
        // view binding and init() happen here, once the layout exists.
        setContentView(R.layout.activity_new_service);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Order matters: the listener is registered first, then the singleton collaborators and extras
     * are filled, and afterInject runs last so it can rely on all of them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        bottomNavigationPresenter = BottomNavigationPresenter_.getInstance_(this);
        presenter = NewServicePresenter_.getInstance_(this);
        injectExtras_();
        afterInject();
    }

    /**
     * Each setContentView overload notifies after the parent has set the content. Replacing the
     * content therefore re-binds the views and runs init() again.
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

    /**
     * The three factories differ only in who starts the screen. The fragment forms keep the
     * fragment so that results are delivered back to it.
     */
    public static NewServiceActivity_.IntentBuilder_ intent(Context context) {
        return new NewServiceActivity_.IntentBuilder_(context);
    }

    public static NewServiceActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new NewServiceActivity_.IntentBuilder_(fragment);
    }

    public static NewServiceActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new NewServiceActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * A view id absent from the current layout yields null. The field then stays null and the null
     * checks below skip its click listener. fl_scheduling gets a listener but is not kept in a
     * field.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        homeToolbar = (Toolbar) hasViews.internalFindViewById(R.id.home_toolbar);
        etObservation = (EditText) hasViews.internalFindViewById(R.id.et_observation);
        tvAddress = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        tvSelectCustomer = (TextView) hasViews.internalFindViewById(R.id.tv_select_customer);
        tvSelectPlace = (TextView) hasViews.internalFindViewById(R.id.tv_select_place);
        tvSelectChecklist = (TextView) hasViews.internalFindViewById(R.id.tv_select_checklist);
        tvSelectUser = (TextView) hasViews.internalFindViewById(R.id.tv_select_user);
        tvCompany = (TextView) hasViews.internalFindViewById(R.id.tv_company);
        tvSelectPriority = (TextView) hasViews.internalFindViewById(R.id.tv_select_priority);
        tvSelectAsset = (TextView) hasViews.internalFindViewById(R.id.tv_select_asset);
        btnDelete = (FrameLayout) hasViews.internalFindViewById(R.id.btn_delete);
        tvScheduling = (TextView) hasViews.internalFindViewById(R.id.tv_scheduling);
        btnSend = (FloatingActionButton) hasViews.internalFindViewById(R.id.btn_send);
        {
            View view = hasViews.internalFindViewById(R.id.fl_scheduling);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewServiceActivity_.this.onBtnSelectScheduling();
                    }
                });
            }
        }
        if (btnSend != null) {
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewServiceActivity_.this.onBtnSendClick();
                }
            });
        }
        if (tvSelectCustomer != null) {
            tvSelectCustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewServiceActivity_.this.onBtnSelectCustomer();
                }
            });
        }
        if (tvSelectPlace != null) {
            tvSelectPlace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewServiceActivity_.this.onBtnSelectPlace();
                }
            });
        }
        if (tvSelectAsset != null) {
            tvSelectAsset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewServiceActivity_.this.onBtnSelectAsset();
                }
            });
        }
        if (tvSelectChecklist != null) {
            tvSelectChecklist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewServiceActivity_.this.onBtnSelectChecklist();
                }
            });
        }
        if (tvSelectUser != null) {
            tvSelectUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewServiceActivity_.this.onBtnSelectUser();
                }
            });
        }
        if (tvSelectPriority != null) {
            tvSelectPriority.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewServiceActivity_.this.onBtnSelectPriority();
                }
            });
        }
        if (tvCompany != null) {
            tvCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewServiceActivity_.this.onBtnSelectCompany();
                }
            });
        }
        if (tvAddress != null) {
            tvAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewServiceActivity_.this.onBtnSelectAddress();
                }
            });
        }
        if (btnDelete != null) {
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewServiceActivity_.this.onBtnDeleteLocale();
                }
            });
        }
        // init() runs only after every view is bound and wired, so it may use any of the fields
        // above.
        init();
    }

    /**
     * Only keys present in the extras are copied. An absent key leaves its field unchanged, and a
     * null extras bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CUSTOMER_EXTRA)) {
                customer = ((Customer) extras_.getParcelable(CUSTOMER_EXTRA));
            }
            if (extras_.containsKey(COMPANY_SELECTED_EXTRA)) {
                companySelected = ((Company) extras_.getParcelable(COMPANY_SELECTED_EXTRA));
            }
        }
    }

    /**
     * A replacement Intent re-runs injection, so customer and companySelected take the new values.
     * Keys missing from the new Intent keep the old ones.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * The parent's handling runs first, then the request code picks the handler. Codes 19 and 33
     * both go to onResultCompanies. Code 31 goes to the parent's two-argument onActivityResult.
     * Codes not listed are ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 30:
                onResultPlace(resultCode, data);
                break;
            case 15:
                onResultCustomer(resultCode, data);
                break;
            case 22:
                onResultAsset(resultCode, data);
                break;
            case 16:
                onResultChecklist(resultCode, data);
                break;
            case 17:
                onResultContributor(resultCode, data);
                break;
            case 19:
                onResultCompanies(resultCode, data);
                break;
            case 37:
                onResultOnlineCompanies(resultCode, data);
                break;
            case 33:
                onResultCompanies(resultCode, data);
                break;
            case 38:
                onResultOnlinePlaces(resultCode, data);
                break;
            case 39:
                onResultOnlineCustomers(resultCode, data);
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
            case 21:
                onResultPriority(resultCode, data);
                break;
            case 23:
                onResultAssetQrCode(resultCode, data);
                break;
            case 24:
                onResultChecklistQrCode(resultCode, data);
                break;
            case 40:
                onDynamicQRCodeCompanyResult(resultCode, data);
                break;
            case 31:
                onActivityResult(resultCode, data);
                break;
        }
    }

    /**
     * Builds an Intent aimed at NewServiceActivity_ and starts it from a Context, a platform
     * Fragment or a support Fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<NewServiceActivity_.IntentBuilder_> {

        /**
         * At most one of these is set, depending on which constructor ran. The Context constructor
         * leaves both null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewServiceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewServiceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NewServiceActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
            // Returned so that calls made after the start can be chained on the same context.
            return new PostActivityStarter(context);
        }
        /**
         * The Parcelable cast selects the Parcelable overload of extra, which matches the
         * getParcelable read in injectExtras_.
         */
        public IntentBuilder_ customer(Customer customer) {
            return super.extra(CUSTOMER_EXTRA, (Parcelable) customer);
        }

        /**
         * Stored as a Parcelable under COMPANY_SELECTED_EXTRA and read back into companySelected
         * by getParcelable.
         */
        public IntentBuilder_ companySelected(Company companySelected) {
            return super.extra(COMPANY_SELECTED_EXTRA, (Parcelable) companySelected);
        }
    }

}
