/*
 * Loads the stored user through the profile presenter, fills the form with it, and sends edits
 * back. Text fields go out through updateProfile, a new photo through onChangeImageClick, and an
 * address picked on the map is held in place until the next save. The user and place fields are
 * the shared state, and photo and field saves do nothing until onGetProfileSuccess has set user.
 * Password changes and reset requests go through a second presenter, built the first time the
 * password dialog opens. Each presenter answers through the success and error callbacks below,
 * which report by toast.
 */
package btime.com.br.app.view.activity;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import btime.com.br.app.R;
import btime.com.br.app.contract.ChangePasswordContract;
import btime.com.br.app.contract.ProfileContract;
import btime.com.br.app.controller.PhotoController;
import btime.com.br.app.controller.PlacePickerController;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.model.Avatar;
import btime.com.br.app.model.User;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.presenter.ChangePasswordPresenter;
import btime.com.br.app.presenter.ChangePasswordPresenter_;
import btime.com.br.app.presenter.ProfilePresenter;

import com.bumptech.glide.Glide;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The signed-in user's profile: shows the stored user, sends edits of the fields, a new photo or
 * an address picked on the map, and changes the password. Views and presenter are filled in by
 * ProfileActivity_ before init runs.
 */
public class ProfileActivity extends BaseBottomNavigationActivity
        implements ProfileContract.ProfileView, ChangePasswordContract.ChangePasswordView {

    Toolbar homeToolbar;
    TextView tvTitle;
    ImageView ivUser;
    FrameLayout flPhotoIcon;
    FrameLayout flPhotoContainer;
    TextInputEditText etName;
    /**
     * updateProfile reads none of etWorkspace, etProfile or etAddress, so typing in them changes
     * nothing that is sent; the address goes out from place instead.
     */
    TextInputEditText etWorkspace;
    TextInputEditText etProfile;
    TextInputEditText etEmail;
    TextInputEditText etBirthday;
    TextInputEditText etPhone;
    TextInputEditText etWhatsapp;
    TextInputEditText etAddress;
    FloatingActionButton btnSave;

    /**
     * init points it at this activity before the first request, so its answers reach the callbacks
     * below.
     */
    ProfilePresenter presenter;

    /**
     * Built the first time the password dialog opens and reused after that.
     */
    private ChangePasswordPresenter changePasswordPresenter;
    /**
     * Unmanaged copy of the stored user; null until the profile loads, and then no edit is sent.
     */
    private User user;
    /**
     * The address picked on the map, sent with the next update.
     */
    private Place place;

    @Override
    public void init() {
        super.init();
        // Set before getUserProfile at the end of init, so the profile answer has a view to reach.
        presenter.setView(this);
        setupStatusBar();
        // Must come before getSupportActionBar, which would otherwise return null and skip the
        // title and up-button settings.
        setSupportActionBar(homeToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Reads the profile from the activity's Realm; onGetProfileSuccess or onGetProfileError
        // answers.
        presenter.getUserProfile(getRealm());
    }

    /**
     * Keeps the user for later saves and copies its fields into the form. With no address the
     * address field keeps its text, and with no avatar the image keeps what it showed.
     */
    @Override
    public void onGetProfileSuccess(User user) {
        this.user = user;
        etName.setText(user.getName());
        etProfile.setText(user.getRole());
        etEmail.setText(user.getEmail());
        etBirthday.setText(user.getBirthDate());
        etPhone.setText(user.getPhoneNumber());
        etWhatsapp.setText(user.getCellNumber());
        UserSession userSession = session.getUserSession();
        // A missing session or a session without a workspace leaves the workspace field as it was.
        if (userSession != null && userSession.getWorkspace() != null) {
            etWorkspace.setText(userSession.getWorkspace().getName());
        }
        if (user.getAddress() != null) {
            etAddress.setText(user.getAddress().getSearch());
        }
        if (user.getAvatar() != null) {
            loadAvatar(user.getAvatar().getUrlImage());
        }
    }

    /**
     * Takes Object so one path serves both the URL of a saved avatar and the local Uri of a photo
     * just picked; Glide loads either and shows the placeholder if loading fails.
     */
    private void loadAvatar(Object image) {
        Glide.with(this)
                .load(image)
                .error(R.drawable.ic_avatar_placeholder)
                .into(ivUser);
    }

    @Override
    public void onGetProfileError() {
        showLongToast(getString(R.string.error_sth_went_wrong));
    }

    void onChangeImageClick() {
        // Without the loaded user there is nothing to attach the photo to, so the tap is ignored.
        if (user == null) {
            return;
        }
        PhotoController.getInstance().showDialogOption(this, new PhotoController.PhotoListerner() {
            @Override
            public void onSucess(Uri... uris) {
                // The picked photo shows at once; the upload's answer comes later.
                if (uris.length > 0) {
                    // Only the first Uri is used; an empty result changes nothing.
                    loadAvatar(uris[0]);
                    presenter.updateUserPhoto(getRealm(), user, uris[0]);
                }
            }

            @Override
            public void showLoading() {
                // Qualified with ProfileActivity.this because this listener declares its own
                // showLoading, which would otherwise call itself.
                ProfileActivity.this.showLoading(getString(R.string.waiting));
            }

            @Override
            public void hideLoading() {
                hiddenLoading();
            }
        }, false);
    }

    @Override
    public void onUserPhotoUpdatedSuccess(Avatar avatar) {
        // Replaces the local preview with the URL the server returned.
        loadAvatar(avatar.getUrlImage());
    }

    @Override
    public void onUserPhotoUpdatedError() {
        showLongToast(getString(R.string.error_sth_went_wrong));
    }

    void addressClicked() {
        PlacePickerController.getInstance().selectPlace(this, AutocompleteActivityMode.FULLSCREEN, place -> {
            // Stored before the field is filled, so the place is sent on the next save even when
            // it has no address text.
            this.place = place;
            // getAddress may be null; then the field keeps its old text while place still changes.
            CharSequence address = place.getAddress();
            if (address != null) {
                etAddress.setText(address.toString());
            }
        });
    }

    /**
     * Copies five text fields into the loaded user and sends it with place, which is null if
     * nothing was picked since the screen opened. The waiting indicator stays until
     * onProfileUpdateSuccess or onProfileUpdateError hides it.
     */
    void updateProfile() {
        if (user == null) {
            return;
        }
        user.setName(etName.getText().toString());
        user.setEmail(etEmail.getText().toString());
        user.setBirthDate(etBirthday.getText().toString());
        user.setPhoneNumber(etPhone.getText().toString());
        user.setCellNumber(etWhatsapp.getText().toString());
        showLoading(getString(R.string.waiting));
        presenter.updateProfile(getRealm(), user, place);
    }

    @Override
    public void onProfileUpdateSuccess(User user) {
        hiddenLoading();
        showLongToast(getString(R.string.profile_updated));
    }

    @Override
    public void onProfileUpdateError() {
        hiddenLoading();
        showLongToast(getString(R.string.error_sth_went_wrong));
    }

    /**
     * Asks for the current password and the new one twice; "forgot your password" sends a reset
     * link to the session's email instead.
     */
    void changePasswordClicked() {
        // Built lazily, so a visit that never opens the dialog never creates this presenter.
        if (changePasswordPresenter == null) {
            changePasswordPresenter = ChangePasswordPresenter_.getInstance_(this);
        }
        // The presenter is shared by the whole app, so it is pointed at this screen each time.
        changePasswordPresenter.setView(this);
        // Inflated with no parent because the dialog attaches it. The three fields are read only
        // when a button is pressed, so they hold what was typed.
        View form = getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        EditText etCurrentPassword = form.findViewById(R.id.et_current_password);
        EditText etNewPassword = form.findViewById(R.id.et_new_password);
        EditText etConfirmPassword = form.findViewById(R.id.et_confirm_password);
        new AlertDialog.Builder(this)
                .setTitle(R.string.change_password)
                .setView(form)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // The three texts go to the presenter as typed; its answer arrives in
                    // onPasswordChangeSuccess or onPasswordChangeError, which hide this indicator.
                    showLoading(getString(R.string.waiting));
                    changePasswordPresenter.changePassword(etCurrentPassword.getText().toString(),
                            etNewPassword.getText().toString(), etConfirmPassword.getText().toString());
                })
                .setNeutralButton(R.string.forgot_password, (dialog, which) -> {
                    showLoading(getString(R.string.waiting));
                    // The answer arrives in onRecoveryPasswordSuccess or onRecoveryPasswordFailed,
                    // which hide this indicator.
                    changePasswordPresenter.recoveryPassword();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onPasswordChangeSuccess() {
        hiddenLoading();
        showLongToast(getString(R.string.password_changed));
    }

    @Override
    public void onPasswordChangeError() {
        hiddenLoading();
        showLongToast(getString(R.string.error_sth_went_wrong));
    }

    @Override
    public void onRecoveryPasswordSuccess() {
        hiddenLoading();
        // The email in the message comes from the session; with no session an empty string fills
        // the slot, so the text still formats.
        UserSession userSession = session.getUserSession();
        showLongToast(String.format(getString(R.string.warning_recovery_password),
                userSession != null ? userSession.getEmail() : ""));
    }

    @Override
    public void onRecoveryPasswordFailed() {
        hiddenLoading();
        showLongToast(getString(R.string.error_sth_went_wrong));
    }

    @Override
    public String getScreenName() {
        return EventEnum.PROFILE.toString();
    }

    @Override
    int getBottomNavigationMenuItemId() {
        return R.id.action_more;
    }
}
