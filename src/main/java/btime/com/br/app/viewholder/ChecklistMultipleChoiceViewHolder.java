/*
 * Binds a checklist item that allows several choices, building one CheckBox per Choice at bind
 * time and keeping the selected choices in the model's getChoicesSelected list. Each box's
 * listener adds or removes its choice, clears the null flag on a check and emits the model.
 * checkBoxesChoice holds the boxes from the current bind so that onCheckedChanged can uncheck
 * them.
 */
package btime.com.br.app.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.Choice;
import btime.com.br.app.util.StringUtil;

import java.util.ArrayList;

public class ChecklistMultipleChoiceViewHolder extends AnnotationPhotoViewHolder {

    private View viewIndicateValid;
    private TextView title;
    private LinearLayout rgOption;
    private ArrayList<CheckBox> checkBoxesChoice = new ArrayList<>();

    public ChecklistMultipleChoiceViewHolder(ViewGroup context) {
        super(context, R.layout.item_multiple_choice_view_holder);
        viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
        title = itemView.findViewById(R.id.tv_title);
        rgOption = itemView.findViewById(R.id.rg_option);
    }

    @Override
    public void onCheckedChanged(CheckList model, boolean isChecked) {

        if(isChecked){
            // Unchecking a box that was checked runs its listener, which removes that choice from
            // the selected list and emits the model; boxes that are already unchecked fire
            // nothing.
            for (CheckBox checkBox:checkBoxesChoice) {
                checkBox.setChecked(false);
            }
        }else{
            // When unchecked, the selection list is emptied directly without touching the boxes.
            model.getChoicesSelected().clear();
        }
    }

    @Override
    public void onBindViewHolder(CheckList model, int position) {
        super.onBindViewHolder(model, position);

        title.setText(model.getTitle());
        // The views and the tracked box list are both cleared so a reused holder does not keep the
        // previous item's options.
        rgOption.removeAllViews();
        checkBoxesChoice.clear();

        for (Choice choice:model.getChoices()) {

            CheckBox checkBox = new CheckBox(itemView.getContext());
            checkBox.setText(StringUtil.capitalize(choice.getValue()));
            checkBox.setId(choice.hashCode());
            // The checked state is set before the listener is attached, so restoring a saved
            // selection neither adds the choice again nor emits.
            checkBox.setChecked(model.getChoicesSelected().contains(choice));
            checkBoxesChoice.add(checkBox);

            checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if(isChecked){
                    model.getChoicesSelected().add(choice);
                }else{
                    model.getChoicesSelected().remove(choice);
                }

                if(isChecked){
                    model.setIsNull(false);
                }

                eventEmitter(model);
            });

            rgOption.addView(checkBox);
        }

        verifyValidCheckList(model);
    }


    @Override
    public void verifyValidCheckList(CheckList checkList) {
        super.verifyValidCheckList(checkList);
        int resColor = checkList.isInvalid() ? R.color.redTag : checkList.isCheckValid() ? R.color.greenTag : R.color.hint_dark;
        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), resColor));
    }
}
