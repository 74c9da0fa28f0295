/*
 * Creates a ServicesCompletedPresenter wired with its order use case from a Context. getInstance_
 * returns a new presenter on each call, and rebind swaps the Context and fetches the use case
 * again.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.usecase.orders.GetOrdersUseCase_;

public final class ServicesCompletedPresenter_ extends ServicesCompletedPresenter {
   private Context context_;
   
   private ServicesCompletedPresenter_(Context context) {
      context_ = context;
      init_();
   }

   public static ServicesCompletedPresenter_ getInstance_(Context context) {
      return new ServicesCompletedPresenter_(context);
   }

   private void init_() {
      getOrdersUseCase = GetOrdersUseCase_.getInstance_(context_);
   }

   public void rebind(Context context) {
      context_ = context;
      init_();
   }

}
