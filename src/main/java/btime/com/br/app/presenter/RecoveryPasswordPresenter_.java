/*
 * Builds a RecoveryPasswordPresenter whose forgot-password and user-lookup use cases come from a
 * Context. The constructor is private, so getInstance_ is the only way in, and each call returns a
 * new presenter.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.usecase.login.ForgotPasswordUseCase_;
import btime.com.br.app.usecase.users.GetUsersUseCase_;

public final class RecoveryPasswordPresenter_ extends RecoveryPasswordPresenter {
   private Context context_;
   
   private RecoveryPasswordPresenter_(Context context) {
      context_ = context;
      init_();
   }

   public static RecoveryPasswordPresenter_ getInstance_(Context context) {
      return new RecoveryPasswordPresenter_(context);
   }

   private void init_() {
      passwordUseCase = ForgotPasswordUseCase_.getInstance_(context_);
      getUsersUseCase = GetUsersUseCase_.getInstance_(context_);
   }

   /**
    * Swaps the Context and fetches both use cases again, replacing the previous ones.
    */
   public void rebind(Context context) {
      context_ = context;
      init_();
   }

}
