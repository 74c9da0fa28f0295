/*
 * Reuses the numeric checklist holder with a decimal-input layout and caps input length.
 */
package btime.com.br.app.viewholder;

import android.view.ViewGroup;
import android.widget.EditText;

import btime.com.br.app.R;
import btime.com.br.app.util.Util;

public class CheckListFloatViewHolder extends CheckListNumericViewHolder {

    public CheckListFloatViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_float_view_holder);
        // Points the inherited etNumber at this layout's decimal field.
        etNumber = this.itemView.findViewById(R.id.et_decimal_number);

        // At most 16 characters.
        Util.setMaxLengthEditText(etNumber, 16);
    }
}
