package btime.com.br.app.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.util.LocationController_;
import btime.com.br.app.view.fragment.WorkspaceFragment_;

/**
 * Login in steps, one fragment each: workspace, then email, then password. Each step opens the
 * next through addSubscreen, and back returns to the step before.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No generated subclass starts this screen, so it fills the base beans itself.
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        afterInject();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setupStatusBar();
        // After a recreation the fragment manager restores the steps itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, WorkspaceFragment_.builder().build())
                    .commit();
        }
    }

    public void addSubscreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public String getScreenName() {
        return EventEnum.LOGIN.toString();
    }
}
