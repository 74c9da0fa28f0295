package btime.com.br.app.model;

import org.androidannotations.annotations.EBean;

/**
 * Shared state of the location permission request: whether the user has chosen "never ask
 * again", after which only the app's settings screen can grant it.
 */
@EBean(scope = EBean.Scope.Singleton)
public class RequestLocationPermission {

    private boolean neverShowAgain;

    public boolean isNeverShowAgain() {
        return neverShowAgain;
    }

    public void setNeverShowAgain(boolean neverShowAgain) {
        this.neverShowAgain = neverShowAgain;
    }
}
