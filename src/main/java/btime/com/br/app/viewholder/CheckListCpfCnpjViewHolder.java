/*
 * Shows a checklist item answered by typing a CPF/CNPJ number into an EditText that carries a
 * MaskCpfCnpj watcher. Each bind removes the watcher left by the previous bind, loads the model's
 * value, then attaches a new watcher whose callback writes the text back into the model and
 * recolors the indicator. Losing focus closes the keyboard and passes the model to eventEmitter. A
 * true onCheckedChanged clears both the text and the stored value.
 */
package btime.com.br.app.viewholder;

import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.mask.MaskCpfCnpj;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.util.Util;

public class CheckListCpfCnpjViewHolder extends AnnotationPhotoViewHolder {

    private TextView tvTitle = itemView.findViewById(R.id.tv_title);
    private EditText etNumber = itemView.findViewById(R.id.et_number);
    private View viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);

    public CheckListCpfCnpjViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_cpf_cnpj_view_holder);
    }

    @Override
    public void onCheckedChanged(CheckList check, boolean value) {
        // The text is cleared first, so anything the attached watcher writes back is then replaced
        // by null.
        if (value) {
            etNumber.setText("");
            check.setCpfCnpj(null);
        }
    }

    @Override
    public void onBindViewHolder(final CheckList model, int position) {
        super.onBindViewHolder(model, position);

        // The tag holds the watcher added in the previous bind. Removing it before setText stops
        // the old callback, which captured the old model, from receiving this item's text.
        if (etNumber.getTag() != null && etNumber.getTag() instanceof TextWatcher)
            etNumber.removeTextChangedListener((TextWatcher) etNumber.getTag());

        tvTitle.setText(model.getTitle());

        // Resetting first keeps a null value from leaving recycled text behind. No watcher is
        // attached at this point, so this load does not write back into the model.
        etNumber.setText("");
        if (model.getCpfCnpj() != null)
            etNumber.setText(model.getCpfCnpj());

        // Insert Mask and Set event change
        TextWatcher mask = MaskCpfCnpj.insert(etNumber, new MaskCpfCnpj.ChangeValueMask() {
            @Override
            public void changeValue() {
                // Only non-empty text calls setOptionNa(false), but even empty text is stored into
                // the model.
                if (!TextUtils.isEmpty(etNumber.getText()))
                    setOptionNa(false);
                model.setCpfCnpj(etNumber.getText().toString());
                verifyValidCheckList(model);
            }
        });

        etNumber.addTextChangedListener(mask);
        etNumber.setTag(mask);

        // The change is emitted when focus leaves the field, not on each keystroke.
        etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               if (!hasFocus) {
                   Util.closeKeyboardEditText(itemView.getContext(), etNumber);
                   eventEmitter(model);
               }
            }
        });

        // Only the two numeric types change the input type. Other types keep the layout's own
        // setting.
        switch (model.getTypeViewHolder()) {
            case CHECKLIST_NUMERIC:
                etNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case CHECKLIST_NUMERIC_FLOAT:
                etNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            default:
                break;
        }

        verifyValidCheckList(model);
    }

    @Override
    public void verifyValidCheckList(CheckList model) {
        super.verifyValidCheckList(model);

        int color = R.color.hint_dark;
        if (model.isInvalid()) {
            color = R.color.redTag;
        } else if (model.isCheckValid()) {
            color = R.color.greenTag;
        }

        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), color));
    }
}
