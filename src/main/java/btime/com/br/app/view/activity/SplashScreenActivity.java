/*
 * Plays the logo animation at launch and, when it ends, routes the user. Without a logged-in
 * session it opens the login screen. Otherwise it purges expired reply and synced-order logs,
 * starts the offline data service, and opens either the checklist of the order in execution or the
 * main screen. SplashScreenActivity_ injects the views, DAOs and the openSecondTabAutomatically
 * extra, then calls init, so init must not run before logoAnimation is set. Each exit path
 * decrements the Espresso idling counter that init increments, then finishes the activity.
 */
package btime.com.br.app.view.activity;

import android.animation.Animator;
import android.view.View;

import btime.com.br.app.database.OrderDao;
import btime.com.br.app.database.ReplyLogDao;
import btime.com.br.app.database.SyncedOrderLogDao;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.OrderType;
import btime.com.br.app.model.Order;
import btime.com.br.app.service.OfflineDataService_;
import btime.com.br.app.util.EspressoIdlingUtil;

import com.airbnb.lottie.LottieAnimationView;

public class SplashScreenActivity extends BaseSubscribeActivity {

    /**
     * Read from the launching intent's extra; when true it bypasses the checklist shortcut, is
     * forwarded to the main screen and is then cleared.
     */
    boolean openSecondTabAutomatically;

    LottieAnimationView logoAnimation;

    OrderDao orderDao;

    ReplyLogDao replyLogDao;

    SyncedOrderLogDao syncedOrderLogDao;

    View vWelcome;

    public void init() {
        // Marks the app busy for Espresso until one of the three navigation paths calls decrement;
        // a new exit path without a matching decrement would leave tests waiting.
        EspressoIdlingUtil.increment();
        logoAnimation.setSpeed(1.3f);

        logoAnimation.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (session.isLogged()) {
                    replyLogDao.deleteExpiredLogs();
                    syncedOrderLogDao.deleteExpiredLogs();
                    OfflineDataService_.intent(SplashScreenActivity.this).start();
                    navigateToNextScreen();
                } else {
                    NewLoginActivity_.intent(SplashScreenActivity.this).start();
                    EspressoIdlingUtil.decrement();
                    finish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        logoAnimation.playAnimation();
    }

    public void navigateToNextScreen() {

        runOnUiThread(() -> {
            Order order = orderDao.getExecutionOrder(getRealm());
            // Example: an execution order exists and the flag is false, so the checklist opens;
            // with no order, or with the flag true, the main screen opens instead.
            if (order != null && !openSecondTabAutomatically)
                navigateToChecklist(order.getUuid(), order.getType());
            else
                navigateToMainActivity();
        });
    }

    private void navigateToChecklist(String uuid, OrderType type) {
        CheckListActivity_.intent(this)
                .uuid(uuid)
                .serviceOrderType(type)
                .start();
        EspressoIdlingUtil.decrement();
        finish();
    }

    private void navigateToMainActivity() {
        MainActivity_
                .intent(this)
                .openSecondTabAutomatically(openSecondTabAutomatically)
                .start();
        openSecondTabAutomatically = false;
        EspressoIdlingUtil.decrement();
        finish();
    }

    @Override
    public String getScreenName() {
        return EventEnum.SPLASH_SCREEN.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startImmersiveMode();
    }
}
