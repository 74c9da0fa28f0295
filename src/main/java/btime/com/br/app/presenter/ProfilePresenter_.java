/*
 * Creates a ProfilePresenter and fills its session, user store and update use case from a Context.
 * The private constructor makes getInstance_ the entry point, and rebind fetches all three again
 * for a new Context.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.database.UserDao_;
import btime.com.br.app.usecase.users.PutUserUseCase_;

public final class ProfilePresenter_ extends ProfilePresenter {
   private Context context_;
   
   private ProfilePresenter_(Context context) {
      context_ = context;
      init_();
   }

   public static ProfilePresenter_ getInstance_(Context context) {
      return new ProfilePresenter_(context);
   }

   private void init_() {
      session = Session_.getInstance_(context_);
      userDao = UserDao_.getInstance_(context_);
      putUserUseCase = PutUserUseCase_.getInstance_(context_);
   }

   public void rebind(Context context) {
      context_ = context;
      init_();
   }

}
