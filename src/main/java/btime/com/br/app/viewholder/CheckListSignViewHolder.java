/*
 * Binds a signature checklist item: a tappable frame that launches signature capture, an image
 * preview of the captured signature, and name and document fields stored on the model's Sign.
 * Binding makes sure the model has a Sign and removes the previous TextWatchers kept in each
 * field's tag. It then loads the saved values and attaches new watchers, so loading does not write
 * back. Images are loaded through Glide inside try blocks; on failure the exception is logged, the
 * uri is cleared and the placeholder text is shown. Edits update the Sign at once and are emitted
 * when a field loses focus or a signature is captured.
 */
package btime.com.br.app.viewholder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.controller.SignController;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.Sign;
import btime.com.br.app.util.Util;
import btime.com.br.core.wrapper.Crashlytics;

import com.bumptech.glide.Glide;

public class CheckListSignViewHolder extends AnnotationPhotoViewHolder {

    private TextView tvTitle;
    private View viewIndicateValid;
    private FrameLayout flSign;
    private TextView tvSignDocument;
    private ImageView ivSign;
    private EditText etName;
    private EditText etDocument;

    public CheckListSignViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_sign_view_holder);
        tvTitle = itemView.findViewById(R.id.tv_title);
        viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
        flSign = itemView.findViewById(R.id.fl_sign);
        tvSignDocument = itemView.findViewById(R.id.tv_sign_document);
        ivSign = itemView.findViewById(R.id.iv_sign);
        etName = itemView.findViewById(R.id.et_name);
        etDocument = itemView.findViewById(R.id.et_document);
    }

    /**
     * When not-applicable is checked, the Sign's uri, name and document are cleared. The setText
     * calls below also run the still-attached watchers, which write empty strings and re-verify
     * but leave the not-applicable option alone because the text is empty.
     */
    @Override
    public void onCheckedChanged(CheckList model, boolean isChecked) {
        if(isChecked){
            if (model.getSign() != null) {
                model.getSign().setSignUri(null);
                model.getSign().setName("");
                model.getSign().setDocument("");
            }

            ivSign.setVisibility(View.GONE);
            tvSignDocument.setVisibility(View.VISIBLE);

            etName.setText("");
            etDocument.setText("");
        }
    }

    @Override
    public void onBindViewHolder(final CheckList model, int position) {
        super.onBindViewHolder(model, position);
        
        // Created before anything reads getSign, so the watchers and click handler below can
        // dereference it without null checks.
        if (model.getSign() == null) {
            model.setSign(new Sign());
        }

        if (etName.getTag() instanceof TextWatcher) {
            etName.removeTextChangedListener((TextWatcher) etName.getTag());
        }

        if (etDocument.getTag() instanceof TextWatcher) {
            etDocument.removeTextChangedListener((TextWatcher) etDocument.getTag());
        }

        // Validity is painted before the saved text is loaded; the watchers are not attached yet,
        // so loading triggers no re-check.
        verifyValidCheckList(model);

        tvTitle.setText(model.getTitle());
        etName.setText(model.getSign().getName());
        etDocument.setText(model.getSign().getDocument());
        // The placeholder is hidden by default and shown below when there is no signature or
        // loading fails.
        tvSignDocument.setVisibility(View.INVISIBLE);

        try {
            if (model.getSign().getSignUri() != null) {
                Glide.with(itemView.getContext()).load(model.getSign().getSignUri()).into(ivSign);
                ivSign.setVisibility(View.VISIBLE);
            } else {
                ivSign.setVisibility(View.INVISIBLE);
                tvSignDocument.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A failed load clears the stored uri so that the model and the view agree no
            // signature is present, and validity is recomputed.
            Crashlytics.logException(e);
            ivSign.setVisibility(View.INVISIBLE);
            tvSignDocument.setVisibility(View.VISIBLE);
            model.getSign().setSignUri(null);
            verifyValidCheckList(model);
        }

        TextWatcher nameWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty name unchecks not-applicable; clearing the field leaves that
                // option as it is.
                if (!TextUtils.isEmpty(s)) {
                    setOptionNa(false);
                }
                model.getSign().setName(s.toString());
                verifyValidCheckList(model);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        etName.addTextChangedListener(nameWatcher);
        etName.setTag(nameWatcher);

        TextWatcher documentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    setOptionNa(false);
                }
                model.getSign().setDocument(s.toString());
                verifyValidCheckList(model);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        etDocument.addTextChangedListener(documentWatcher);
        etDocument.setTag(documentWatcher);

        // On a capture result the item leaves the null state and copies only the uri from the
        // returned Sign, so name and document stay as typed. It then shows the image and emits the
        // model whether or not loading succeeded.
        flSign.setOnClickListener(v -> SignController.getInstance().startSign(itemView.getContext(), sign -> {
            model.setIsNull(false);

            model.getSign().setSignUri(sign.getSignUri());

            try {
                Glide.with(itemView.getContext()).load(model.getSign().getSignUri()).into(ivSign);
                ivSign.setVisibility(View.VISIBLE);
                tvSignDocument.setVisibility(View.GONE);
                verifyValidCheckList(model);
            } catch (Exception e) {
                Crashlytics.logException(e);
                ivSign.setVisibility(View.INVISIBLE);
                tvSignDocument.setVisibility(View.VISIBLE);
                model.getSign().setSignUri(null);
                verifyValidCheckList(model);
            }

            eventEmitter(model);
        }));

        // Emits only on focus loss, not on each keystroke.
        etName.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                Util.closeKeyboardEditText(itemView.getContext(), etName);
                eventEmitter(model);
            }
        });

        etDocument.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                Util.closeKeyboardEditText(itemView.getContext(), etDocument);
                eventEmitter(model);
            }
        });
    }

    @Override
    public void verifyValidCheckList(CheckList model) {
        super.verifyValidCheckList(model);

        // Red for invalid comes before the green check; otherwise the neutral hint color.
        int color = model.isInvalid() ?  R.color.redTag : model.isCheckValid() ? R.color.greenTag : R.color.hint_dark;
        viewIndicateValid.setBackgroundColor(ContextCompat
                .getColor(itemView.getContext(), color));
    }
}
