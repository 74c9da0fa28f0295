/*
 * Form for adding a collaborator: name, email, a role chosen from a list, an optional photo and,
 * when the session allows listing companies, a company. init asks the presenter for roles and
 * companies behind a loading dialog, and onGetInfoSuccess keeps the sorted roles for the role
 * picker. verifyOkShow shows the send button once the required values are present, and sending
 * calls the presenter's createUser. After a user is created the form can be cleared for another
 * entry or the screen closed. Errors while connected offer a retry of the same request.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.connection.Connection;
import btime.com.br.app.contract.AddCollaboratorContract;
import btime.com.br.app.controller.PhotoController;
import btime.com.br.app.custom.CircleImageView;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Role;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.presenter.AddCollaboratorPresenter;
import btime.com.br.app.util.Util;
import btime.com.br.app.util.ViewUtil;
import btime.com.br.core.util.ImageUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;

public class AddCollaboratorActivity extends BaseBottomNavigationActivity implements AddCollaboratorContract.AddCollaboratorView {

	Toolbar homeToolbar;
	TextView tvProfile;
	TextView tvCompany;
	EditText name;
	EditText email;
	CircleImageView ivPhoto;
	FloatingActionButton btnSend;

	AddCollaboratorPresenter presenter;

	private Role roleSelected;
	private Company companySelected;
	private MenuItem checkOk;
	/**
	 * Sorted roles from onGetInfoSuccess. SelectListActivity and onResultSpecialities index this
	 * same list, so positions match. It is null until the info arrives.
	 */
	private ArrayList<Role> roles;
	private Uri imageSelected;
	private UserSession userSession;

	@Override
	public void init() {
		super.init();
		presenter.setView(this);
		setupStatusBar();
		setSupportActionBar(homeToolbar);
		homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Read before getInfo and the first check so verifyOkShow can pick its rule.
		userSession = session.getUserSession();
		getInfo();
		TextWatcher watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				verifyOkShow();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		};
		// Hands the base activity a listener that closes this screen; when it fires is decided
		// there.
		setInternetCallback((dialog, which) -> finish(), null);
		name.addTextChangedListener(watcher);
		email.addTextChangedListener(watcher);

		verifyOkShow();

	}

	private void getInfo() {
		showLoading(getString(R.string.waiting));
		presenter.getInfo();
	}

	private void verifyOkShow() {
		if (btnSend != null) {
			try {
				// Users who can list companies also need a company; others need only a name, a
				// valid email and a role.
				if (userSession != null && userSession.canListCompany()) {
					showOrHideBtnSendBasedOnCompany();
				} else {
					showOrHideBtnSend();
				}
			} catch (Exception e) {
				checkOk.setVisible(false);
			}
		}
	}

	private void showOrHideBtnSendBasedOnCompany() {
		// Example: name and a valid email are filled and a role is picked, but a company-listing
		// user has no company yet, so the button hides.
		if (!name.getText().toString().isEmpty() && !email.getText().toString().isEmpty()
				&& Util.emailIsValid(email.getText().toString()) && !tvCompany.getText().toString().isEmpty() && companySelected != null && roleSelected != null) {
			btnSend.show();
		} else {
			btnSend.hide();
		}
	}

	private void showOrHideBtnSend() {
		if (!name.getText().toString().isEmpty() && !email.getText().toString().isEmpty()
				&& Util.emailIsValid(email.getText().toString()) && roleSelected != null) {
			btnSend.show();
		} else {
			btnSend.hide();
		}
	}

	private void createUser() {
		showLoading(getString(R.string.waiting));
		// roleSelected must be non-null here, and the button shows only once a role is picked. A
		// missing company sends a null id.
		if (companySelected != null) {
			presenter.createUser(name.getText().toString(), email.getText().toString(), roleSelected.getId(),
					companySelected.getId(), imageSelected);
		} else {
			presenter.createUser(name.getText().toString(), email.getText().toString(), roleSelected.getId(),
					null, imageSelected);
		}
	}

	void onBtnSendClick() {
		createUser();
	}

	void onBtnSelectPhoto() {
		closeKeyboard();

		PhotoController.PhotoListerner mPhotoListener = new PhotoController.PhotoListerner() {
			@Override
			public void onSucess(Uri... uris) {
				try {
					if (uris.length > 0) {
						Uri uri = uris[0];
						imageSelected = uri;
						Bitmap bitmap = ImageUtils.getBitmap(AddCollaboratorActivity.this, uri);
						ivPhoto.setImageBitmap(bitmap);
					}
					// Rechecks after a photo pick even though the photo is part of neither rule.
					verifyOkShow();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void showLoading() {
				AddCollaboratorActivity.this.showLoading(AddCollaboratorActivity.this.getResources().getString(R.string.waiting));
			}

			@Override
			public void hideLoading() {
				AddCollaboratorActivity.this.hiddenLoading();
			}
		};
		PhotoController.getInstance().showDialogOption(this, mPhotoListener, false);
	}

	private void closeKeyboard() {
		Util.closeKeyboardEditText(this, name, email);
	}

	void onBtnSelectProfile() {
		closeKeyboard();
		// Passes the stored roles list; request code 11 tags the result that onResultSpecialities
		// reads by position.
		SelectListActivity_.intent(this)
				.title(getString(R.string.type_profile))
				.selectLists(roles)
				.startForResult(11);
	}

	void onBtnSelectCompany() {
		closeKeyboard();
		SelectListServiceActivity_.intent(this)
				.title(getString(R.string.companies))
				.typeSelectListService(TypeSelectListService.COMPANY)
				.startForResult(19);
	}

	void onResultSpecialities(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				// A missing extra defaults to 0, which selects the first sorted role. Example:
				// position 2 picks the third role.
				int position = data.getIntExtra(SelectListActivity.class.getName(), 0);
				roleSelected = roles.get(position);
				tvProfile.setText(roleSelected.getTextFilter());
				verifyOkShow();
			}
		}
	}

	@Override
	void onResultCompanies(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				// The company arrives as a Serializable extra keyed by SelectListServiceActivity's
				// class name.
				companySelected = (Company) data.getSerializableExtra(SelectListServiceActivity.class.getName());
				tvCompany.setText(companySelected.getTextFilter());
				verifyOkShow();
			}
		}
	}

	@Override
	public void onGetInfoSuccess(ArrayList<Role> roles, ArrayList<Company> companies) {
		// Sorted in place. Roles are kept for the picker, while companies are only counted to
		// decide the field's visibility.
		Collections.sort(companies);
		Collections.sort(roles);
		this.roles = roles;

		ViewUtil.showOrHideCompanyField(userSession, session, companies.size(), tvCompany);
		hiddenLoading();
	}

	@Override
	public void onCreateUserSucess() {
		hiddenLoading();
		showDialogMessage(getResources().getString(R.string.user_created), (dialog, which) -> {
			// The positive answer clears the form for another user, refocuses the name field and
			// rechecks, which hides the send button.
			clearFields();
			name.requestFocus();
			verifyOkShow();
			dialog.dismiss();
		}, (dialog, which) -> finish());
	}

	private void clearFields() {
		name.setText("");
		email.setText("");
		tvProfile.setText("");
		tvCompany.setText("");
		imageSelected = null;
		roleSelected = null;
		companySelected = null;
		// Resets the avatar to the placeholder drawable, matching the cleared imageSelected.
		ivPhoto.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.holder_photo));
	}

	@Override
	public void onCreateUserError(String error) {
		// When offline, the error only hides the loading and shows no retry dialog.
		if (!Connection.isConnected(this)) {
			hiddenLoading();
			return;
		}
		hiddenLoading();
		// Retry resends with the current fields; the other choice closes the screen.
		showDialogMessage(getResources().getString(R.string.error_dialog_retry), (dialog, which) -> createUser(),
				(d, w) -> finish());
	}

	@Override
	public void onGetInfoError(String error) {
		if (!Connection.isConnected(this)) {
			hiddenLoading();
			return;
		}
		hiddenLoading();
		showDialogMessage(getResources().getString(R.string.error_dialog_retry), (dialog, which) -> getInfo(),
				(d, w) -> finish());
	}

	@Override
	public String getScreenName() {
		return EventEnum.NEW_USER.toString();
	}

	@Override
	int getBottomNavigationMenuItemId() {
		return R.id.action_more;
	}
}
