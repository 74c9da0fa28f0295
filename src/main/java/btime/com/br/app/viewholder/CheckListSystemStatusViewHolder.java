/*
 * Binds a checklist item answered by choosing between two toggle buttons, storing the answer in
 * the model as an AtiveInativeEnum value of ATIVE, INACTIVE or NA. Binding first recolors the side
 * indicator and restores the button selection from the model. It then installs listeners that
 * write the new answer and call eventEmitter. onCheckedChanged maps a checked state to NA and an
 * unchecked one to null.
 */
package btime.com.br.app.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.custom.ButtonBtime;
import btime.com.br.app.enums.AtiveInativeEnum;
import btime.com.br.app.model.CheckList;

public class CheckListSystemStatusViewHolder extends AnnotationPhotoViewHolder {

    private View viewIndicateValid;
    private TextView tvQuestion;
    private ButtonBtime btnAtive;
    private ButtonBtime btnInactive;

    public CheckListSystemStatusViewHolder(ViewGroup context) {
        super(context, R.layout.item_system_status_view_holder);
        viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
        tvQuestion = itemView.findViewById(R.id.tv_question);
        btnAtive = itemView.findViewById(R.id.btn_ative);
        btnInactive = itemView.findViewById(R.id.btn_inactive);
    }

    @Override
    public void onCheckedChanged(CheckList model, boolean isChecked) {

        // When checked, both buttons are deselected so the row shows no ATIVE or INACTIVE answer
        // next to the NA value.
        if(isChecked){
            btnAtive.setSelected(false);
            btnInactive.setSelected(false);
            model.setAtiveInativeEnum(AtiveInativeEnum.NA);
        }

        // An unchecked state leaves the stored answer null.
        model.setAtiveInativeEnum(isChecked?AtiveInativeEnum.NA:null);
    }

    @Override
    public void onBindViewHolder(CheckList model, int position) {
        super.onBindViewHolder(model, position);
        verifyValidCheckList(model);

        // Both buttons are reset before the switch because holders are reused; without this a
        // selection from the previously bound item could stay visible.
        btnAtive.setSelected(false);
        btnInactive.setSelected(false);
        if(model.getAtiveInativeEnum()!=null) {

            switch (model.getAtiveInativeEnum()){
                case ATIVE:
                    btnAtive.setSelected(true);
                    break;
                case INACTIVE:
                    btnInactive.setSelected(true);
                    break;
                case NA:
                    setOptionNa(true);
                    break;
            }
        }

        tvQuestion.setText(model.getTitle());

        // A deselecting click (isCheck false) leaves the stored enum unchanged, but it still
        // clears the null flag and emits the model.
        btnAtive.setButtonListerner(isCheck->{

            model.setIsNull(false);

            if(isCheck){
                model.setAtiveInativeEnum(AtiveInativeEnum.ATIVE);
                btnInactive.setSelected(false);
            }

            eventEmitter(model);
        });

        btnInactive.setButtonListerner(isCheck->{

            model.setIsNull(false);
            if(isCheck){
                model.setAtiveInativeEnum(AtiveInativeEnum.INACTIVE);
                btnAtive.setSelected(false);
            }

            eventEmitter(model);
        });
    }


    @Override
    public void verifyValidCheckList(CheckList checkList) {
        super.verifyValidCheckList(checkList);

        // Red takes precedence over green: an item that is both invalid and check-valid shows
        // redTag, and one that is neither shows hint_dark.
        int resColor = checkList.isInvalid() ? R.color.redTag : checkList.isCheckValid() ? R.color.greenTag : R.color.hint_dark;
        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), resColor));
    }
}
