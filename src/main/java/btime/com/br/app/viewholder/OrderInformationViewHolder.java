/*
 * Shows one piece of order metadata as an icon plus "label: value" text, and makes telephone and
 * email entries tappable. Binding builds a click listener, fills the text, then picks an intent
 * action from the metadata type and stores it in intentAction. The listener reads that field only
 * when tapped, so it sees the action set later in the same bind. A tap starts an activity whose
 * URI is the type's option string followed by the value.
 */
package btime.com.br.app.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.model.MetaData;
import btime.com.br.app.util.StringUtil;
import btime.com.br.app.view.activity.BaseActivity;

import com.bumptech.glide.Glide;

public class OrderInformationViewHolder extends ViewHolderBind<MetaData> {

    /**
     * Null means the row is not actionable; the field is rewritten on every bind.
     */
    private String intentAction;
    private ImageView imgIcon = itemView.findViewById(R.id.img_icon);
    private TextView tvValue = itemView.findViewById(R.id.tv_value);

    public OrderInformationViewHolder(RecyclerView parent) {
        super(parent, R.layout.item_order_info);
    }

    @Override
    public void onBindViewHolder(final MetaData orderInfoMetaData, int position) {
        View.OnClickListener itemOnClickListener = v -> {
            if (intentAction != null) {
                openApp(itemView.getContext(), intentAction, orderInfoMetaData.getMetaDataType().getOption() + orderInfoMetaData.getValue());
            }
        };
        loadIcon(orderInfoMetaData);
        StringBuilder value = new StringBuilder();
        // A null label drops the "label: " prefix and a null value adds nothing, so when both are
        // null the text is empty.
        if (orderInfoMetaData.getLabel() != null) {
            value.append(orderInfoMetaData.getLabel());
            value.append(": ");
        }
        if (orderInfoMetaData.getValue() != null) {
            value.append(orderInfoMetaData.getValue());
        }
        tvValue.setText(StringUtil.capitalize(value.toString()));
        tvValue.setOnClickListener(itemOnClickListener);
        switch (orderInfoMetaData.getMetaDataType()) {
            case TELEPHONE:
                intentAction = Intent.ACTION_DIAL;
                makeTextClickable(itemOnClickListener);
                break;

            case EMAIL:
                intentAction = Intent.ACTION_VIEW;
                makeTextClickable(itemOnClickListener);
                break;

            // Removes the underline and italic that a recycled telephone or email row may have
            // left behind.
            default:
                intentAction = null;
                tvValue.setPaintFlags(tvValue.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                tvValue.setTypeface(null, Typeface.NORMAL);
                break;
        }
    }

    private void openApp(Context context, String action, String data) {
        // startActivity throws when no app handles the intent. The context is then cast to
        // BaseActivity to show a toast, so it has to be one.
        try {
            Intent i = new Intent(action, Uri.parse(data));
            context.startActivity(i);
        } catch (Exception e) {
            ((BaseActivity) context).showLongToast(context.getString(R.string.error_no_app_found));
        }
    }

    private void makeTextClickable(View.OnClickListener clickListener) {
        // This sets the paint flags to underline alone, replacing any flags already on the view.
        tvValue.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvValue.setTypeface(null, Typeface.ITALIC);
        tvValue.setOnClickListener(clickListener);
    }

    private void loadIcon(final MetaData orderInfoMetaData) {
        if (orderInfoMetaData.getIcon() != null) {
            Glide.with(itemView.getContext())
                    .load(orderInfoMetaData.getIcon())
                    .into(imgIcon);
        } else {
            // Without an icon, the bundled description drawable is also loaded through Glide, so
            // this request replaces any earlier icon load on the recycled view.
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_description);
            Glide.with(itemView.getContext())
                    .load(drawable)
                    .into(imgIcon);
        }
    }
}
