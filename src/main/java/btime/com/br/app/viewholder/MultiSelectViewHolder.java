/*
 * Binds a check-box row for a multi-select filter, with a colored status strip beside it. The
 * checked state comes from the host context's selected set, matched on the lowercased filter text.
 * User toggles become SelectedItem or UnselectedItem events on the default EventBus.
 */
package btime.com.br.app.viewholder;

import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.interfaces.MultiSelectComponent;
import btime.com.br.app.model.SelectedItem;
import btime.com.br.app.model.UnselectedItem;
import btime.com.br.app.util.ResourceUtil;
import btime.com.br.app.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class MultiSelectViewHolder extends ViewHolderBind<ISelectList> {

    private CheckBox cbxSelect = itemView.findViewById(R.id.cbx_select);
    private View viewIndicateStatus = itemView.findViewById(R.id.view_indicate_status);

    public MultiSelectViewHolder(RecyclerView parent) {
        super(parent, R.layout.item_multiselect_view_holder);
    }

    @Override
    public void onBindViewHolder(final ISelectList model, final int position) {
        // The old listener must be detached first. Otherwise setChecked below would fire the
        // previous binding's listener and post a spurious event for a recycled row.
        cbxSelect.setOnCheckedChangeListener(null);
        setCbxSelectedIfNeeded(model);
        setColorToStatusView(model);
        // Only the label is translated. The color lookup and selection matching use the raw filter
        // text.
        String displayText = StringUtil.translateString(itemView.getContext(), model.getTextFilter());
        cbxSelect.setText(StringUtil.capitalize(displayText));
        cbxSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                EventBus.getDefault().post(new SelectedItem(model, position));
            } else {
                EventBus.getDefault().post(new UnselectedItem(model, position));
            }
        });
    }

    private void setColorToStatusView(ISelectList model) {
        // The color is looked up by name, so a filter text of "Open" uses R.color.open when it
        // exists and white otherwise.
        int status = ResourceUtil.getResId(model.getTextFilter().toLowerCase(), R.color.class);
        if (status != ResourceUtil.RESOURCE_NOT_FOUND) {
            viewIndicateStatus.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), status));
        } else {
            viewIndicateStatus.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
        }
    }

    private void setCbxSelectedIfNeeded(ISelectList model) {
        if (((MultiSelectComponent) itemView.getContext()).getSelectedItems()
                .contains(model
                        .getTextFilter()
                        .toLowerCase())) {
            cbxSelect.setChecked(true);
        } else {
            cbxSelect.setChecked(false);
        }
    }
}
