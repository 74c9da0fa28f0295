/*
 * Binds a checklist item with one selectable choice, built as one RadioButton per Choice inside a
 * RadioGroup. Each button's id is its choice's hashCode, and the group listener maps the checked
 * id back to a Choice by comparing hash codes. The listener then stores that choice, clears the
 * null flag and emits the model. The listener is detached while the group is rebuilt or cleared so
 * those changes are not taken as answers.
 */
package btime.com.br.app.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.Choice;
import btime.com.br.app.util.StringUtil;

public class ChecklistSingleChoiceViewHolder extends AnnotationPhotoViewHolder {

    private View viewIndicateValid;
    private TextView title;
    private RadioGroup rgOption;

    public ChecklistSingleChoiceViewHolder(ViewGroup context) {
        super(context, R.layout.item_single_choice_view_holder);
        viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
        title = itemView.findViewById(R.id.tv_title);
        rgOption = itemView.findViewById(R.id.rg_option);
    }

    @Override
    public void onCheckedChanged(CheckList model, boolean isChecked) {
        // The stored choice is cleared in both states; only a checked state also clears the radio
        // buttons.
        model.setChoiceSelected(null);

        if(isChecked){
            // Without detaching, clearCheck would reach the listener with no matching id, clearing
            // the null flag and emitting the model.
            rgOption.setOnCheckedChangeListener(null);
            rgOption.clearCheck();

            setOnCheckedChangeListener(model);
        }
    }

    private void setOnCheckedChangeListener(CheckList model){
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = (radioGroup, position) -> {
            model.setIsNull(false);
            for (Choice choice: model.getChoices()) {
                // Example: if the user checks the button whose id equals choice B's hashCode, the
                // loop stops at B and stores it.
                if(position == choice.hashCode()){
                    model.setChoiceSelected(choice);
                    break;
                }
            }
            eventEmitter(model);
        };

        rgOption.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public void onBindViewHolder(CheckList model, int position) {
        super.onBindViewHolder(model, position);
        title.setText(model.getTitle());
        rgOption.removeAllViews();
        // Detached before buttons are added so that restoring the saved checked button below does
        // not count as a new answer.
        rgOption.setOnCheckedChangeListener(null);

        for (Choice choice:model.getChoices()) {
            RadioButton radioButton = new RadioButton(itemView.getContext());
            radioButton.setText(StringUtil.capitalize(choice.getValue()));
            radioButton.setId(choice.hashCode());

            // With no saved choice, no button is checked.
            if(model.getChoiceSelected() != null){
                radioButton.setChecked(choice.hashCode() == model.getChoiceSelected().hashCode());
            }

            rgOption.addView(radioButton);
        }

        setOnCheckedChangeListener(model);

        verifyValidCheckList(model);
    }

    @Override
    public void verifyValidCheckList(CheckList checkList) {
        super.verifyValidCheckList(checkList);


        int resColor = checkList.isInvalid() ? R.color.redTag : checkList.isCheckValid() ? R.color.greenTag : R.color.hint_dark;
        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), resColor));
    }
}
