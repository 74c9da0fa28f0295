/*
 * Builds a SplashScreenPresenter with its collaborators filled in: ten use cases, eleven DAOs, two
 * mappers, an event factory and the session, each taken from its own getInstance_ factory with the
 * stored Context. getInstance_ makes a new presenter on every call and never caches one. rebind
 * swaps the Context on an existing presenter and runs the same wiring again, so every field is
 * replaced, not merged.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.database.CompanyDao_;
import btime.com.br.app.database.CustomerDao_;
import btime.com.br.app.database.CustomerWalletDao_;
import btime.com.br.app.database.DynamicQRCodeDao_;
import btime.com.br.app.database.LevelDao_;
import btime.com.br.app.database.OfflineChecklistDao_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.database.PlaceLevelDao_;
import btime.com.br.app.database.PlacesDao_;
import btime.com.br.app.database.SegmentDao_;
import btime.com.br.app.database.UserDao_;
import btime.com.br.app.factory.EventFactory_;
import btime.com.br.app.mapper.CheckListMapper_;
import btime.com.br.app.mapper.ServiceMapper_;
import btime.com.br.app.usecase.companies.GetCompaniesUseCase_;
import btime.com.br.app.usecase.customers.GetCustomersUseCase_;
import btime.com.br.app.usecase.dynamicqrcode.GetDynamicQRCodeUseCase_;
import btime.com.br.app.usecase.places.GetLevelsUseCase_;
import btime.com.br.app.usecase.places.GetPlaceLevelsUseCase_;
import btime.com.br.app.usecase.places.GetPlacesUseCase_;
import btime.com.br.app.usecase.segment.GetSegmentsUseCase_;
import btime.com.br.app.usecase.segment.PostApplySegmentUseCase_;
import btime.com.br.app.usecase.services.GetServicesUseCase_;
import btime.com.br.app.usecase.users.GetUsersUseCase_;

public final class SplashScreenPresenter_
    extends SplashScreenPresenter
{

    /**
     * Context passed to every dependency factory in init_. The constructor and rebind both assign
     * it before calling init_, because init_ reads it.
     */
    private Context appContext_;

    private SplashScreenPresenter_(Context context) {
        appContext_ = context;
        init_();
    }

    /**
     * Returns a new presenter each time, so two calls give two presenters with separate dependency
     * fields.
     */
    public static SplashScreenPresenter_ getInstance_(Context context) {
        return new SplashScreenPresenter_(context);
    }

    /**
     * Replaces the Context and repeats init_, so every dependency field is reassigned from
     * factories called with the new Context.
     */
    public void rebind(Context context) {
        appContext_ = context;
        init_();
    }

    /**
     * Assigns the superclass's dependency fields. Each one is overwritten with whatever its
     * getInstance_ returns for the current appContext_.
     */
    private void init_() {
        getCompaniesUseCase = GetCompaniesUseCase_.getInstance_(appContext_);
        getCustomersUseCase = GetCustomersUseCase_.getInstance_(appContext_);
        getPlacesUseCase = GetPlacesUseCase_.getInstance_(appContext_);
        getServicesUseCase = GetServicesUseCase_.getInstance_(appContext_);
        getUsersUseCase = GetUsersUseCase_.getInstance_(appContext_);
        postApplySegmentUseCase = PostApplySegmentUseCase_.getInstance_(appContext_);
        getDynamicQRCodeUseCase = GetDynamicQRCodeUseCase_.getInstance_(appContext_);
        getLevelsUseCase = GetLevelsUseCase_.getInstance_(appContext_);
        getPlaceLevelsUseCase = GetPlaceLevelsUseCase_.getInstance_(appContext_);
        getSegmentsUseCase = GetSegmentsUseCase_.getInstance_(appContext_);
        customerWalletDao = CustomerWalletDao_.getInstance_(appContext_);
        offlineChecklistDao = OfflineChecklistDao_.getInstance_(appContext_);
        companyDao = CompanyDao_.getInstance_(appContext_);
        placesDao = PlacesDao_.getInstance_(appContext_);
        orderDao = OrderDao_.getInstance_(appContext_);
        userDao = UserDao_.getInstance_(appContext_);
        customerDao = CustomerDao_.getInstance_(appContext_);
        dynamicQRCodeDao = DynamicQRCodeDao_.getInstance_(appContext_);
        levelDao = LevelDao_.getInstance_(appContext_);
        placeLevelDao = PlaceLevelDao_.getInstance_(appContext_);
        segmentDao = SegmentDao_.getInstance_(appContext_);
        checkListMapper = CheckListMapper_.getInstance_(appContext_);
        serviceMapper = ServiceMapper_.getInstance_(appContext_);
        eventFactory = EventFactory_.getInstance_(appContext_);
        session = Session_.getInstance_(appContext_);
    }

}
