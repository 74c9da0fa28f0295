/*
 * Binds a checklist item answered with free text, which is kept in the model's annotation. Each
 * bind removes the TextWatcher left by the previous bind, which is kept in the EditText's tag, and
 * writes the model's text. It then attaches a fresh watcher, so every keystroke updates the
 * annotation and recolors the indicator. The model is emitted to listeners when the field loses
 * focus, not on each change.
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

public class CheckListTextViewHolder extends AnnotationPhotoViewHolder {

    private View viewIndicateValid;
    private TextView tvTitle;
    private EditText etText;
    private TextView tvAnnotation;

    public CheckListTextViewHolder(ViewGroup context) {
        super(context, R.layout.item_text_view_holder);
        viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
        tvTitle = itemView.findViewById(R.id.tv_title);
        etText = itemView.findViewById(R.id.et_text);
        tvAnnotation = itemView.findViewById(R.id.tv_annotation);
    }

    @Override
    public void onCheckedChanged(CheckList model, boolean isChecked) {

        // When checked, both the field and the stored annotation are emptied; setText here also
        // runs the attached watcher, which stores the same empty string.
        if(isChecked){
            etText.setText("");
            model.setAnnotation("");
        }
    }
    @Override
    public void onBindViewHolder(CheckList model, int position) {
        super.onBindViewHolder(model, position);

        tvAnnotation.setVisibility(View.GONE);

        // The old watcher must be removed before the setText below, otherwise it would copy this
        // item's text into the previously bound model.
        if(etText.getTag() != null && etText.getTag() instanceof TextWatcher){

            etText.removeTextChangedListener((TextWatcher) etText.getTag());
        }

        verifyValidCheckList(model);

        tvTitle.setText(model.getTitle());
        etText.setText(model.getAnnotation());

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // Only non-empty text clears the NA option and the null flag; deleting all text
                // stores an empty annotation without restoring them.
                if(!TextUtils.isEmpty(s)){
                    setOptionNa(false);
                    model.setIsNull(false);
                }

                model.setAnnotation(s.toString());
                verifyValidCheckList(model);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        etText.addTextChangedListener(textWatcher);
        // Storing the watcher as the tag is what lets the next bind find and remove it.
        etText.setTag(textWatcher);

        etText.setOnFocusChangeListener((View view, boolean hasFocus) -> {
            if(!hasFocus){
                Util.closeKeyboardEditText(itemView.getContext(),etText);
                eventEmitter(model);
            }
        });
    }


    @Override
    public void verifyValidCheckList(CheckList checkList) {
        super.verifyValidCheckList(checkList);

        int resColor = checkList.isInvalid() ? R.color.redTag : checkList.isCheckValid() ? R.color.greenTag : R.color.hint_dark;
        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), resColor));
    }
}
