/*
 * Binds a yes/no checklist item, keeping the answer in the model as YesNoEnum YES, NO or NA.
 * Binding restores the buttons from the stored value and installs listeners that turn off the NA
 * option, store the new answer and call eventEmitter. It then recolors the indicator.
 * onCheckedChanged either sets NA with both buttons deselected or clears the answer to null.
 */
package btime.com.br.app.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.custom.ButtonBtime;
import btime.com.br.app.enums.YesNoEnum;
import btime.com.br.app.model.CheckList;

public class CheckListYesNoViewHolder extends AnnotationPhotoViewHolder {

    private View viewIndicateValid;
    private TextView tvQuestion;
    private ButtonBtime btnYes;
    private ButtonBtime btnNo;

    public CheckListYesNoViewHolder(ViewGroup context) {
        super(context, R.layout.item_yes_or_no_view_holder);
        viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
        tvQuestion = itemView.findViewById(R.id.tv_question);
        btnYes = itemView.findViewById(R.id.btn_yes);
        btnNo = itemView.findViewById(R.id.btn_no);

    }

    @Override
    public void onBindViewHolder(CheckList checkList, int position) {
        super.onBindViewHolder(checkList, position);
        tvQuestion.setText(checkList.getTitle());
        // Both buttons are reset first because a reused holder may still show the previous item's
        // selection; for NA, the NA option is turned on through setOptionNa.
        btnYes.setSelected(false);
        btnNo.setSelected(false);

        if(checkList.getYesNoEnum()!=null) {

            switch (checkList.getYesNoEnum()) {
                case YES:
                    btnYes.setSelected(true);
                    break;
                case NO:
                    btnNo.setSelected(true);
                    break;
                case NA:
                    setOptionNa(true);
                    break;
            }
        }

        btnYes.setButtonListerner(isCheck->{
            // Any click on either button turns the NA option off before the answer is stored; a
            // deselecting click (isCheck false) keeps the old enum value but still emits.
            setOptionNa(false);

            if(isCheck){
                checkList.setYesNoEnum(YesNoEnum.YES);
                btnNo.setSelected(false);
            }

            eventEmitter(checkList);
        });


        btnNo.setButtonListerner(isCheck->{
            setOptionNa(false);
            if(isCheck){
                checkList.setYesNoEnum(YesNoEnum.NO);
                btnYes.setSelected(false);
            }

            eventEmitter(checkList);
        });

        verifyValidCheckList(checkList);
    }


    @Override
    public void verifyValidCheckList(CheckList checkList) {
        super.verifyValidCheckList(checkList);

        // Example: isInvalid false and isCheckValid true gives greenTag, while isInvalid true
        // gives redTag whatever isCheckValid returns.
        int resColor = checkList.isInvalid() ? R.color.redTag : checkList.isCheckValid() ? R.color.greenTag : R.color.hint_dark;
        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), resColor));
    }

    @Override
    public void onCheckedChanged(CheckList checkList, boolean isChecked) {
        if(isChecked) {
            btnYes.setSelected(false);
            btnNo.setSelected(false);
            checkList.setYesNoEnum(YesNoEnum.NA);
        }else{
            checkList.setYesNoEnum(null);
        }
    }
}
