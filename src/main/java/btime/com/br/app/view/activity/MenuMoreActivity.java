/*
 * Menu screen on the bottom navigation that shows the signed-in user's name, email and avatar,
 * shows or hides the creation shortcuts according to the session's permissions, and opens other
 * screens on clicks. init starts a web socket whose workspace-update event asks the presenter to
 * refresh role settings, and onUpdateRoleConfiguration re-applies the button visibility. onResume
 * asks the presenter for the user, whose details are shown by onGetUserSuccess. The three message
 * methods are contract callbacks: two of them confirm a logout and one only informs. The socket is
 * disconnected in onDestroy.
 */
package btime.com.br.app.view.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import btime.com.br.app.R;
import btime.com.br.app.contract.MenuMoreContract;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.listerner.SocketEventListener;
import btime.com.br.app.model.User;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.presenter.MenuMorePresenter;
import btime.com.br.app.util.SocketUtil;
import btime.com.br.app.util.StringUtil;
import btime.com.br.app.wrapper.IntercomWrapper;

import com.bumptech.glide.Glide;

public class MenuMoreActivity extends BaseBottomNavigationActivity implements MenuMoreContract.MenuMoreView {

    ImageView ivUser;

    TextView tvName;

    TextView tvEmail;

    LinearLayout btnNewTask;

    LinearLayout btnNewRefund;

    LinearLayout btnNewUser;

    LinearLayout btnNewCustomer;

    LinearLayout btnRefunds;

    TextView tvAppVersion;

    MenuMorePresenter presenter;

    /**
     * Created in startWebSocket and disconnected in onDestroy; it stays null until init runs,
     * hence the null check there.
     */
    private SocketUtil socketUtil;

    @Override
    public void init() {
        super.init();
        startWebSocket();
        setupStatusBar();
        showOrHideItems();
        // init is called from onViewChanged after the views are bound, so showOrHideItems and the
        // version text can safely touch them here.
        presenter.setView(this);
        tvAppVersion.setText(String.format("v%s", "3.25.0"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the user again on each resume, so the header reflects changes made on screens
        // opened from here.
        presenter.getUser(getRealm());
    }

    private void showOrHideItems() {
        UserSession userSession = session.getUserSession();
        // With no session, all buttons keep their layout visibility; btnRefunds uses the same
        // canAddRefund permission as btnNewRefund, so both appear or vanish together.
        if(userSession != null) {
            btnNewTask.setVisibility(getItemVisibility(userSession.canAddServiceOrder()));
            btnNewRefund.setVisibility(getItemVisibility(userSession.canAddRefund()));
            btnNewUser.setVisibility(getItemVisibility(userSession.canAddUser()));
            btnNewCustomer.setVisibility(getItemVisibility(userSession.canAddCustomer()));
            btnRefunds.setVisibility(getItemVisibility(userSession.canAddRefund()));
        }
    }

    private void startWebSocket() {
        socketUtil = new SocketUtil();
        // onWorkspaceUpdate only asks the presenter to refresh role settings; onConnect needs no
        // action.
        socketUtil.init(session.getTokenUser(), new SocketEventListener() {
            @Override
            public void onWorkspaceUpdate() {
                presenter.updateRoleConfigurations();
            }

            @Override
            public void onConnect() {}
        });
    }

    @Override
    public String getScreenName() {
        return EventEnum.MENU_MORE.toString();
    }

    @Override
    public void onGetUserSuccess(User user) {
        tvName.setText(StringUtil.capitalizeName(user.getName()));
        tvEmail.setText(user.getEmail().toLowerCase());
        loadAvatar(user.getAvatar().getUrlImage());
    }

    /**
     * Glide ties the request to this activity's lifecycle and falls back to the placeholder
     * drawable when loading fails.
     */
    private void loadAvatar(String avatarUrl) {
        Glide.with(this)
                .load(avatarUrl)
                .error(R.drawable.ic_avatar_placeholder)
                .into(ivUser);
    }

    @Override
    public void showExitMessage() {
        // Confirming logs out; the negative button only closes the dialog.
        showDialogMessage(getString(R.string.message_exit), (dialog, which) -> performLogout(), (dialog, which) -> dialog.dismiss());
    }

    private void performLogout() {
        // The session is cleared before the login screen starts, and finish removes this screen so
        // Back cannot return to it.
        session.logout();
        NewLoginActivity_.intent(this).start();
        finish();
    }

    @Override
    public void showExecutionTasksMessage() {
        // Same confirm-to-logout flow as showExitMessage, with a warning about tasks in execution.
        showDialogMessage(getString(R.string.message_exit_orders_execution), (dialog, which) -> performLogout(), ((dialog, which) -> dialog.dismiss()));
    }

    @Override
    public void showSendingTasksMessage() {
        // Unlike the other two messages, this one offers no logout, only dismissal.
        showDialog(getString(R.string.atention), getString(R.string.message_exit_orders_sending), DialogInterface::dismiss);
    }

    @Override
    public void onUpdateRoleConfiguration() {
        showOrHideItems();
    }

    @Override
    int getBottomNavigationMenuItemId() {
        return R.id.action_more;
    }

    public void onHeaderClick() {
        ProfileActivity_.intent(this).start();
    }

    public void onBtnNewTaskClicked() {
        NewServiceActivity_.intent(this).start();
    }

    public void onBtnNewRefundClicked() {
        NewRefundActivity_.intent(this).start();
    }

    public void onBtnNewUserClicked() {
        AddCollaboratorActivity_.intent(this).start();
    }

    public void onBtnNewCustomerClicked() {
        AddClientActivity_.intent(this).start();
    }

    public void onBtnRefundClicked() {
        RefundsActivity_.intent(this).start();
    }

    public void onBtnCompletedTasksClicked() {
       ServicesCompletedActivity_.intent(this).start();
    }

    public void onBtnHelpClicked() {
        UserSession session = this.session.getUserSession();
        if(session != null) {
            // Reset the Intercom identity once before registering the current user
            if(!this.session.getPreferencesBoolean("INTERCOM_RESETED")) {
                IntercomWrapper.logout();
                this.session.savePreferencesBoolean("INTERCOM_RESETED", true);
            }
            UserSession userSession = this.session.getUserSession();
            IntercomWrapper.registerUser(userSession.getId(), userSession.getWorkspace().getName());
            IntercomWrapper.updateUser(userSession.getName(), userSession.getEmail());
            IntercomWrapper.showMessenger();
        }
    }

    public void onBtnLogoutClicked() {
        presenter.logout(getRealm());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(socketUtil != null)  {
            socketUtil.disconnect();
        }
    }

    /**
     * Maps a permission flag to VISIBLE or GONE; GONE also frees the row's layout space.
     */
    private int getItemVisibility(boolean canAction) {
        return canAction ? View.VISIBLE : View.GONE;
    }
}
