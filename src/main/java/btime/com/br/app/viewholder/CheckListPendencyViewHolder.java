/*
 * Binds a checklist item answered by one choice from a radio group plus a free-text annotation. On
 * each bind the choices are sorted by value and one RadioButton is built per choice, using the
 * choice's hashCode as the view id. The group listener maps the checked id back to the choice and
 * stores it as the selection. The annotation field removes the previous item's watcher, held in
 * the field's tag, before loading new text. Changes are pushed out with eventEmitter when a choice
 * is picked and when the annotation loses focus.
 */
package btime.com.br.app.viewholder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.Choice;
import btime.com.br.app.util.StringUtil;
import btime.com.br.app.util.Util;

import java.util.Collections;

public class CheckListPendencyViewHolder extends AnnotationPhotoViewHolder {
    private TextView tvTitle;
    private View viewIndicateValid;
    private RadioGroup rgOption;
    private EditText etText;
    private LinearLayout llAnnotation;

    public CheckListPendencyViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_pendency_view_holder);

        tvTitle = itemView.findViewById(R.id.tv_title);
        viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
        rgOption = itemView.findViewById(R.id.rg_option);
        etText = itemView.findViewById(R.id.et_text);
        llAnnotation = itemView.findViewById(R.id.ll_annotations);
        llAnnotation.setVisibility(View.GONE);
    }

    /**
     * Always drops the stored choice. When not-applicable is checked, the group listener is
     * detached before clearCheck so that clearing does not run it and set isNull back to false,
     * and then it is reattached.
     */
    @Override
    public void onCheckedChanged(CheckList model, boolean isChecked) {
        model.setChoiceSelected(null);
        if (isChecked) {
            rgOption.setOnCheckedChangeListener(null);
            rgOption.clearCheck();
            setOnCheckedChangeListener(model);
        }
    }

    private void setOnCheckedChangeListener(CheckList model){
        RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                model.setIsNull(false);
                for (Choice choice : model.getChoices()) {
                    // Matches because each button's id was set to the same choice's hashCode
                    // during binding.
                    int tag = choice.hashCode();
                    if (checkedId == tag) {
                        model.setChoiceSelected(choice);
                        break;
                    }
                }
                eventEmitter(model);
            }
        };

        rgOption.setOnCheckedChangeListener(listener);
    }

    @Override
    public void onBindViewHolder(CheckList model, int position) {
        super.onBindViewHolder(model, position);

        tvTitle.setText(model.getTitle());

        rgOption.removeAllViews();
        rgOption.setOnCheckedChangeListener(null);

        // Sorts the model's own list in place by choice value, so choices with values B, A, C
        // become buttons A, B, C in that order.
        Collections.sort(model.getChoices(), (o1, o2) -> o1.getValue().compareTo(o2.getValue()));

        // An item marked not-applicable loses its annotation and selection on bind, and the
        // cleared state is emitted.
        if (model.getIsNull()) {
            if (!model.getAnnotation().equals("")) {
                model.setAnnotation("");
            }

            if (model.getChoiceSelected() != null) {
                model.setChoiceSelected(null);
            }
            eventEmitter(model);
        }

        for (Choice choice : model.getChoices()) {
            RadioButton radioButton = new RadioButton(itemView.getContext());
            radioButton.setText(StringUtil.capitalize(choice.getValue()));
            radioButton.setId(choice.hashCode());

            // With no stored selection, every button is left unchecked.
            if (model.getChoiceSelected() != null) {
                radioButton.setChecked(choice.hashCode() == model.getChoiceSelected().hashCode());
            }

            rgOption.addView(radioButton);
        }

        // Attached only after all buttons are added and checked, so restoring the selection during
        // bind does not fire it.
        setOnCheckedChangeListener(model);

        if (etText.getTag() != null && etText.getTag() instanceof TextWatcher) {
            etText.removeTextChangedListener((TextWatcher) etText.getTag());
        }

        etText.setText(model.getAnnotation());

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the text on every keystroke but does not emit; emission waits for the
                // field to lose focus.
                model.setAnnotation(s.toString());
                verifyValidCheckList(model);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        etText.addTextChangedListener(textWatcher);
        etText.setTag(textWatcher);

        etText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                Util.closeKeyboardEditText(itemView.getContext(), etText);
                // Override onFocus Change to update value
                eventEmitter(model);
            }
        });

        verifyValidCheckList(model);
    }

    @Override
    public void verifyValidCheckList(CheckList model) {
        super.verifyValidCheckList(model);

        // Red for invalid first, then green if the check passes, otherwise the neutral hint color.
        int color = model.isInvalid() ?  R.color.redTag : model.isCheckValid() ? R.color.greenTag : R.color.hint_dark;
        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), color));
    }
}
