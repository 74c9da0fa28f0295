/*
 * Binds a numeric checklist item: a title, a length-capped EditText whose text becomes the model's
 * value, and a colored strip that shows validity. On each bind the TextWatcher left by the
 * previous item, which is kept in the field's tag, is removed. The model's value is loaded, and
 * only then is a fresh watcher attached, so loading does not write back into the model. Typing
 * clears the item's null state and the not-applicable option, stores the value and recolors the
 * strip.
 */
package btime.com.br.app.viewholder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.util.Util;

public class CheckListNumericViewHolder extends AnnotationPhotoViewHolder {

    private TextView tvTitle;
    EditText etNumber;
    private View viewIndicateValid;
    /**
     * Character cap applied to the number field by the one-argument constructor.
     */
    static final int MAX_LENGTH = 16;

    public CheckListNumericViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_numeric_view_holder);
        tvTitle = itemView.findViewById(R.id.tv_title);
        etNumber = itemView.findViewById(R.id.et_number);
        viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
        Util.setMaxLengthEditText(etNumber, MAX_LENGTH);
    }

    CheckListNumericViewHolder(ViewGroup parent, Integer layoutRes) {
        super(parent, layoutRes);
        tvTitle = itemView.findViewById(R.id.tv_title);
        viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
    }

    /**
     * When not-applicable is checked, the field is emptied; the still-attached watcher sees empty
     * text and sets the value to null before the explicit setValue(null) repeats it.
     */
    @Override
    public void onCheckedChanged(CheckList model, boolean isChecked) {
        if(isChecked){
            etNumber.setText("");
            model.setValue(null);
        }
    }

    @Override
    public void onBindViewHolder(final CheckList model, int position) {
        super.onBindViewHolder(model, position);

        if (etNumber.getTag() != null && etNumber.getTag() instanceof TextWatcher) {
            etNumber.removeTextChangedListener((TextWatcher) etNumber.getTag());
        }

        tvTitle.setText(model.getTitle());

        // Clears text left from a recycled item, so a model with a null value shows an empty
        // field.
        etNumber.setText("");

        if (model.getValue() != null) {
            etNumber.setText(model.getValue());
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    model.setValue(null);
                } else {
                    // Non-empty input leaves the null state and unchecks not-applicable before the
                    // value is stored, e.g. typing "12" stores "12".
                    String value = s.toString();
                    model.setIsNull(false);
                    setOptionNa(false);
                    // A field of only zeros, such as "000", is stored as "0".
                    if (value.matches("^[0]+$")) {
                        model.setValue("0");
                    } else {
                        model.setValue(value);
                    }
                }
                verifyValidCheckList(model);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        etNumber.setOnFocusChangeListener(null);

        etNumber.addTextChangedListener(textWatcher);
        etNumber.setTag(textWatcher);

        etNumber.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                Util.closeKeyboardEditText(itemView.getContext(), etNumber);
            }
        });

        verifyValidCheckList(model);
    }

    @Override
    public void verifyValidCheckList(CheckList model) {
        super.verifyValidCheckList(model);

        // Invalid takes priority: an item is red even if isCheckValid also holds, and neither case
        // gives the neutral hint color.
        int color = model.isInvalid() ?  R.color.redTag : model.isCheckValid() ? R.color.greenTag : R.color.hint_dark;
        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), color));
    }
}
