/*
 * Shows a checklist item answered by an integration item that is chosen elsewhere. The taps only
 * post OpenIntegrationList or OpenIntegrationResult events carrying the model to the default
 * EventBus, and subscribers handle them. Each bind caches the context, resets the views to the
 * empty state, and reveals the associated-item label and result button only when
 * selectedIntegrationItem is non-empty. A true onCheckedChanged clears the selection and emits the
 * model itself.
 */
package btime.com.br.app.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.OpenIntegrationList;
import btime.com.br.app.model.OpenIntegrationResult;

import org.greenrobot.eventbus.EventBus;

public class CheckListIntegrationViewHolder extends AnnotationPhotoViewHolder {

    /**
     * Assigned in onBindViewHolder and used by onCheckedChanged, so a bind must come before a
     * check change.
     */
    private Context context;
    private LinearLayout btnAssociateItem = itemView.findViewById(R.id.btn_associate_item);
    private LinearLayout btnViewResult = itemView.findViewById(R.id.btn_view_result);
    private TextView tvAssociatedItem = itemView.findViewById(R.id.tv_associated_item);
    private TextView tvBtnText = itemView.findViewById(R.id.tv_btn_text);
    private TextView tvTitle = itemView.findViewById(R.id.tv_title);
    private View viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);

    public CheckListIntegrationViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_checklist_integration);
    }

    @Override
    public void onCheckedChanged(CheckList check, boolean value) {
        // Besides resetting the views to the empty state, this clears the selection and calls
        // eventEmitter right away.
        if (value) {
            if (tvAssociatedItem.getVisibility() == View.VISIBLE)
                tvAssociatedItem.setVisibility(View.GONE);
            btnViewResult.setVisibility(View.GONE);
            tvBtnText.setText(context.getString(R.string.associate_integration_item));
            check.setSelectedIntegrationItem(null);
            eventEmitter(check);
        }
    }

    @Override
    public void onBindViewHolder(CheckList model, int position) {
        super.onBindViewHolder(model, position);
        context = itemView.getContext();
        iniatilizeViews(model);
        verifyValidCheckList(model);
        // Posting the event with the model lets the subscriber know which item to fill.
        btnAssociateItem.setOnClickListener(v -> EventBus.getDefault().post(new OpenIntegrationList(model)));
    }

    @Override
    public void verifyValidCheckList(CheckList model) {
        super.verifyValidCheckList(model);
        int color = R.color.hint_dark;
        if (model.isInvalid())
            color = R.color.redTag;
        else if (model.isCheckValid())
            color = R.color.greenTag;

        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), color));
    }

    private void iniatilizeViews(CheckList model) {
        // Every view is first reset to the empty state, because the holder is recycled.
        // TextUtils.isEmpty treats null and "" alike, so both leave that state.
        tvTitle.setText(model.getTitle());
        tvAssociatedItem.setVisibility(View.GONE);
        btnViewResult.setVisibility(View.GONE);
        tvBtnText.setText(context.getString(R.string.associate_integration_item));
        if (!TextUtils.isEmpty(model.getSelectedIntegrationItem())) {
            // The associated item's name goes into a format string passed through Html.fromHtml,
            // so that resource can carry markup.
            tvAssociatedItem.setText(Html.fromHtml(String.format(context.getString(R.string.associated_item), model.getSelectedIntegrationItem())));
            tvAssociatedItem.setVisibility(View.VISIBLE);
            tvBtnText.setText(context.getString(R.string.change_integration_item));
            btnViewResult.setVisibility(View.VISIBLE);
        }

        // The listener is set on every bind, but the button is visible only when an item is
        // associated.
        btnViewResult.setOnClickListener(v -> EventBus.getDefault().post(new OpenIntegrationResult(model)));
    }

}
