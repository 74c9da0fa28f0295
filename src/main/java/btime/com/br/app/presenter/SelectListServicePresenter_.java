/*
 * Creates a SelectListServicePresenter and fills all ten collaborator fields from a Context: eight
 * use cases, the order mapper and the place repository, each through its own getInstance_. The
 * constructor is private, so getInstance_ is the entry point, and it gives a new presenter per
 * call.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.mapper.OrderMapper_;
import btime.com.br.app.repository.PlaceRespository_;
import btime.com.br.app.usecase.companies.GetCompaniesUseCase_;
import btime.com.br.app.usecase.customers.GetCustomersUseCase_;
import btime.com.br.app.usecase.orders.GetOrdersUseCase_;
import btime.com.br.app.usecase.places.GetPlacesUseCase_;
import btime.com.br.app.usecase.refunds.GetPaymentTypeUserCase_;
import btime.com.br.app.usecase.refunds.GetRefundsTypeUseCase_;
import btime.com.br.app.usecase.services.GetServicesUseCase_;
import btime.com.br.app.usecase.users.GetUsersUseCase_;

public final class SelectListServicePresenter_ extends SelectListServicePresenter {
   private Context context_;
   
   private SelectListServicePresenter_(Context context) {
      context_ = context;
      init_();
   }

   public static SelectListServicePresenter_ getInstance_(Context context) {
      return new SelectListServicePresenter_(context);
   }

   private void init_() {
      getCompaniesUseCase = GetCompaniesUseCase_.getInstance_(context_);
      getUsersUseCase = GetUsersUseCase_.getInstance_(context_);
      getServicesUseCase = GetServicesUseCase_.getInstance_(context_);
      getCustomersUseCase = GetCustomersUseCase_.getInstance_(context_);
      getPlacesUseCase = GetPlacesUseCase_.getInstance_(context_);
      getOrdersUseCase = GetOrdersUseCase_.getInstance_(context_);
      getRefundsTypeUseCase = GetRefundsTypeUseCase_.getInstance_(context_);
      getPaymentTypeUserCase = GetPaymentTypeUserCase_.getInstance_(context_);
      orderMapper = OrderMapper_.getInstance_(context_);
      placeRespository = PlaceRespository_.getInstance_(context_);
   }

   /**
    * Points the presenter at a new Context, and re-running init_ replaces all ten collaborator
    * fields at once.
    */
   public void rebind(Context context) {
      context_ = context;
      init_();
   }

}
