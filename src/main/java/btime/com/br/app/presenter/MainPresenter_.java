/*
 * Subclass that assigns every collaborator field of MainPresenter from a Context: use cases,
 * session, DAOs, mappers and the event factory, each through its own getInstance_. getInstance_
 * here makes a new presenter per call, so two callers get separate objects. rebind swaps the
 * context and reruns init_, replacing every field with what the factories return for the new
 * context.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.database.CompanyDao_;
import btime.com.br.app.database.CustomerDao_;
import btime.com.br.app.database.CustomerWalletDao_;
import btime.com.br.app.database.OfflineChecklistDao_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.database.PlacesDao_;
import btime.com.br.app.database.UserDao_;
import btime.com.br.app.factory.EventFactory_;
import btime.com.br.app.mapper.CheckListMapper_;
import btime.com.br.app.mapper.ServiceMapper_;
import btime.com.br.app.usecase.checklist.GetChecklistUseCase_;
import btime.com.br.app.usecase.companies.GetCompaniesUseCase_;
import btime.com.br.app.usecase.customers.GetCustomersUseCase_;
import btime.com.br.app.usecase.dynamicqrcode.GetDynamicQRCodeUseCase_;
import btime.com.br.app.usecase.orders.PutStatusOrdersUseCase_;
import btime.com.br.app.usecase.places.GetPlacesUseCase_;
import btime.com.br.app.usecase.segment.PostApplySegmentUseCase_;
import btime.com.br.app.usecase.services.GetPendencyTypesUseCase_;
import btime.com.br.app.usecase.services.GetServicesUseCase_;
import btime.com.br.app.usecase.services.GetUnproductiveTypesUseCase_;
import btime.com.br.app.usecase.services.PostNewServiceUseCase_;
import btime.com.br.app.usecase.users.GetUsersUseCase_;
import btime.com.br.app.usecase.users.UpdateDeviceUserCase_;

public final class MainPresenter_
    extends MainPresenter
{

    /**
     * Kept so init_ can pass it to the collaborator factories; rebind overwrites it.
     */
    private Context context_;

    /**
     * The constructor is private so that construction goes through getInstance_. It sets the
     * context before init_ because init_ reads it.
     */
    private MainPresenter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * There is no caching here, unlike MenuMorePresenter_, which keeps one static instance.
     */
    public static MainPresenter_ getInstance_(Context context) {
        return new MainPresenter_(context);
    }

    /**
     * Each line reads only context_, and none depends on another field set here. All of them must
     * be set before any MainPresenter method runs, since those methods use these fields.
     */
    private void init_() {
        updateDeviceUserCase = UpdateDeviceUserCase_.getInstance_(context_);
        getUnproductiveTypesUseCase = GetUnproductiveTypesUseCase_.getInstance_(context_);
        pendencyTypesUseCase = GetPendencyTypesUseCase_.getInstance_(context_);
        getCustomersUseCase = GetCustomersUseCase_.getInstance_(context_);
        getPlacesUseCase = GetPlacesUseCase_.getInstance_(context_);
        getServicesUseCase = GetServicesUseCase_.getInstance_(context_);
        getChecklistUseCase = GetChecklistUseCase_.getInstance_(context_);
        getDynamicQRCodeUseCase = GetDynamicQRCodeUseCase_.getInstance_(context_);
        getCompaniesUseCase = GetCompaniesUseCase_.getInstance_(context_);
        session = Session_.getInstance_(context_);
        putStatusOrdersUseCase = PutStatusOrdersUseCase_.getInstance_(context_);
        postNewServiceUseCase = PostNewServiceUseCase_.getInstance_(context_);
        postApplySegmentUseCase = PostApplySegmentUseCase_.getInstance_(context_);
        getUsersUseCase = GetUsersUseCase_.getInstance_(context_);
        customerWalletDao = CustomerWalletDao_.getInstance_(context_);
        offlineChecklistDao = OfflineChecklistDao_.getInstance_(context_);
        companyDao = CompanyDao_.getInstance_(context_);
        placesDao = PlacesDao_.getInstance_(context_);
        orderDao = OrderDao_.getInstance_(context_);
        userDao = UserDao_.getInstance_(context_);
        customerDao = CustomerDao_.getInstance_(context_);
        checkListMapper = CheckListMapper_.getInstance_(context_);
        serviceMapper = ServiceMapper_.getInstance_(context_);
        eventFactory = EventFactory_.getInstance_(context_);
    }

    /**
     * Calls made after this go through the collaborators fetched for the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
