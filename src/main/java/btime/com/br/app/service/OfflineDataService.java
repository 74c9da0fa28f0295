/*
 * Background service that downloads offline data through SplashScreenPresenter as a chain of
 * callbacks, each success asking the presenter for the next dataset in the same Realm. With
 * service-order and segment permissions it starts at companies. It then runs places, levels, place
 * levels, users, segments and services, or customers and services when places are off. Dynamic QR
 * codes follow if allowed. With only action-plan permission it starts with getOnlyUsers. Every
 * error callback logs to Crashlytics and stops the service. Only the two final steps set
 * IS_OFFLINE_DATA_SYNCED.
 */
package btime.com.br.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import btime.com.br.app.Session;
import btime.com.br.app.contract.SplashScreenContract;
import btime.com.br.app.database.BaseDao;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.presenter.SplashScreenPresenter;
import btime.com.br.core.wrapper.Crashlytics;

import io.realm.Realm;

public class OfflineDataService extends Service implements SplashScreenContract.SplashScreenView {

    /**
     * presenter, baseDao and session are not assigned in this class. They must be set before
     * onCreate, which calls setView and opens the Realm.
     */
    SplashScreenPresenter presenter;

    BaseDao baseDao;

    Session session;

    /**
     * Opened in onCreate and closed in onDestroy. Every presenter call in the chain receives it,
     * so it must stay open until the chain ends.
     */
    private Realm realm;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command begins the chain again from its first step, even if an earlier run
        // has not finished.
        startDataSync();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        presenter.setView(this);
        realm = baseDao.getInstance();
    }

    /**
     * All three flags are false when no user session is stored, so that case falls to stopSelf.
     * The company route needs both canOpenSO and useSegment. For example, canOpenSO true,
     * useSegment false and canOpenAP true starts at getOnlyUsers.
     */
    private void startDataSync() {
        UserSession userSession = session.getUserSession();
        boolean canOpenSO = userSession != null && userSession.canAddServiceOrder();
        boolean useSegment = userSession != null && userSession.shouldUseSegment();
        boolean canOpenAP = userSession != null && userSession.canCreateActionPlan();

        if (canOpenSO && useSegment) {
            presenter.getCompanies(realm, 1);
        } else if (canOpenAP) {
            presenter.getOnlyUsers(realm, 1);
        } else {
            stopSelf();
        }
    }

    @Override
    public void onGetCompaniesSuccess() {
        // shouldUsePlaces picks the long route (places, levels, place levels, users, segments,
        // services). Otherwise it takes customers then services. A missing session takes the
        // customers route.
        UserSession userSession = session.getUserSession();
        if (userSession != null && userSession.shouldUsePlaces()) {
            presenter.getPlaces(realm, 1);
        } else {
            presenter.getCustomers(realm, 1);
        }
    }

    @Override
    public void onGetCompaniesError() {
        Crashlytics.logException(new Exception("SYNC COMPANIES FAIL"));
        stopSelf();
    }

    @Override
    public void onGetPlacesSuccess() {
        presenter.getLevels(realm);
    }

    @Override
    public void onGetPlacesError() {
        Crashlytics.logException(new Exception("SYNC PLACES FAIL"));
        stopSelf();
    }

    @Override
    public void onGetUsersSuccess() {
        // Users lead to segments and segments lead to services, so the places route rejoins the
        // customers route at getServices.
        presenter.getSegments(realm, 1);
    }

    @Override
    public void onGetUsersError() {
        Crashlytics.logException(new Exception("SYNC USERS FAIL"));
        stopSelf();
    }

    @Override
    public void onGetCustomersSuccess() {
        presenter.getServices(realm, 1);
    }

    @Override
    public void onGetCustomersError() {
        Crashlytics.logException(new Exception("SYNC CUSTOMER FAIL"));
        stopSelf();
    }

    @Override
    public void onGetServicesSuccess() {
        // Last step unless QR-code service orders are allowed. IS_OFFLINE_DATA_SYNCED is set true
        // only here and in onGetDynamicQRCodesSuccess, so a failed step leaves it unchanged.
        UserSession userSession = session.getUserSession();
        if(userSession != null && userSession.canOpenSOWithQRCode()) {
            presenter.getDynamicQRCodes(realm, 1);
        } else {
            session.savePreferencesBoolean("IS_OFFLINE_DATA_SYNCED", true);
            Crashlytics.log("ALL DATA SYNCHRONIZED");
            stopSelf();
        }
    }

    @Override
    public void onGetServicesError() {
        Crashlytics.logException(new Exception("SYNC SERVICES FAIL"));
        stopSelf();


    }

    @Override
    public void onGetDynamicQRCodesSuccess() {
        session.savePreferencesBoolean("IS_OFFLINE_DATA_SYNCED", true);
        Crashlytics.log("ALL DATA SYNCHRONIZED");
        stopSelf();
    }

    @Override
    public void onGetDynamicQRCodesError() {
        Crashlytics.logException(new Exception("SYNC DYNAMIC QR CODES FAIL"));
        stopSelf();
    }

    @Override
    public void onGetLevelsSuccess() {
        presenter.getPlaceLevels(realm, 1);
    }

    @Override
    public void onGetLevelsError() {
        Crashlytics.logException(new Exception("SYNC LEVELS ERROR"));
        stopSelf();
    }

    @Override
    public void onGetPlaceLevelsSuccess() {
        presenter.getUsers(realm, 1);
    }

    @Override
    public void onGetPlaceLevelsError() {
        Crashlytics.logException(new Exception("SYNC PLACE LEVELS ERROR"));
        stopSelf();
    }

    @Override
    public void onGetSegmentsSuccess() {
        presenter.getServices(realm, 1);
    }

    @Override
    public void onGetSegmentsError() {
        Crashlytics.logException(new Exception("SYNC SEGMENTS ERROR"));
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Closes the Realm opened in onCreate; the stopSelf call in each final callback leads
        // here.
        realm.close();
        super.onDestroy();
    }
}
