/*
 * Builds and wires the one shared BottomNavigationPresenter. getInstance_ creates it on the first
 * call and fills each dependency field from that dependency's own getInstance_; later calls return
 * the same object. It keeps the application context rather than the caller's, so the instance does
 * not hold on to whichever component first requested it.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.database.CompanyDao_;
import btime.com.br.app.database.CustomerDao_;
import btime.com.br.app.database.DynamicQRCodeDao_;
import btime.com.br.app.database.OfflineChecklistDao_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.database.PlacesDao_;
import btime.com.br.app.factory.EventFactory_;
import btime.com.br.app.mapper.CheckListMapper_;
import btime.com.br.app.usecase.companies.GetCompaniesUseCase_;
import btime.com.br.app.usecase.customers.GetCustomersUseCase_;
import btime.com.br.app.usecase.dynamicqrcode.GetDynamicQRCodeUseCase_;
import btime.com.br.app.usecase.places.GetPlacesUseCase_;
import btime.com.br.app.usecase.services.GetServicesUseCase_;
import btime.com.br.app.usecase.services.PostNewServiceUseCase_;
import btime.com.br.app.usecase.workspace.GetWorkspaceUseCase_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BottomNavigationPresenter_
    extends BottomNavigationPresenter
{

    private Context context_;
    /**
     * Cached single instance; stays null until the first getInstance_ call.
     */
    private static BottomNavigationPresenter_ instance_;

    private BottomNavigationPresenter_(Context context) {
        context_ = context;
    }

    public static BottomNavigationPresenter_ getInstance_(Context context) {
        if (instance_ == null) {
            // Swaps the current OnViewChangedNotifier for null while the presenter is built, then
            // restores it, so construction leaves the caller's notifier as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new BottomNavigationPresenter_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Assigns every injected field from its dependency's getInstance_, using the stored
     * application context. It runs once, before the instance is first returned.
     */
    private void init_() {
        getCustomersUseCase = GetCustomersUseCase_.getInstance_(context_);
        getPlacesUseCase = GetPlacesUseCase_.getInstance_(context_);
        getDynamicQRCodeUseCase = GetDynamicQRCodeUseCase_.getInstance_(context_);
        getServicesUseCase = GetServicesUseCase_.getInstance_(context_);
        getCompaniesUseCase = GetCompaniesUseCase_.getInstance_(context_);
        getWorkspaceUseCase = GetWorkspaceUseCase_.getInstance_(context_);
        postNewServiceUseCase = PostNewServiceUseCase_.getInstance_(context_);
        companyDao = CompanyDao_.getInstance_(context_);
        placesDao = PlacesDao_.getInstance_(context_);
        customerDao = CustomerDao_.getInstance_(context_);
        offlineChecklistDao = OfflineChecklistDao_.getInstance_(context_);
        orderDao = OrderDao_.getInstance_(context_);
        dynamicQRCodeDao = DynamicQRCodeDao_.getInstance_(context_);
        checkListMapper = CheckListMapper_.getInstance_(context_);
        eventFactory = EventFactory_.getInstance_(context_);
        session = Session_.getInstance_(context_);
    }

}
