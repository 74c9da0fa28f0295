/*
 * Shows one refund as a card with a title from its refund type, an optional payment type, a
 * currency amount and a paid/unpaid badge. A paid refund shows its payment date on a green badge,
 * and an unpaid one hides the date and uses a gray badge. Tapping a paid refund opens its payment
 * documents in an image viewer, or shows a toast when there are none. Tapping an unpaid refund
 * shows a not-paid-yet toast.
 */
package btime.com.br.app.viewholder;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.model.Refund;
import btime.com.br.app.util.StringUtil;
import btime.com.br.core.util.DateUtil;

import com.stfalcon.frescoimageviewer.ImageViewer;

import java.text.NumberFormat;

public class RefundViewHolder extends ViewHolderBind<Refund> {
    private TextView tvTitle;
    private TextView tvPaymentType;
    private TextView tvValue;
    private TextView tvStatus;
    private TextView tvPaymentDate;
    private CardView cardStatus;

    public RefundViewHolder(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_refund_view_holder);
        tvTitle = itemView.findViewById(R.id.tv_refund_title);
        tvPaymentType = itemView.findViewById(R.id.tv_payment_type);
        tvValue = itemView.findViewById(R.id.tv_refund_value);
        tvStatus = itemView.findViewById(R.id.tv_refund_status);
        tvPaymentDate = itemView.findViewById(R.id.tv_payment_date);
        cardStatus = itemView.findViewById(R.id.refund_card_status);
    }

    @Override
    public void onBindViewHolder(Refund refund, int position) {
        // Each branch sets every status view, so a recycled card keeps nothing from the previous
        // refund. The paid branch reads getRefundPaid(), so a paid refund must carry that record.
        if (refund.getPaid()) {
            tvStatus.setText(itemView.getResources().getText(R.string.paid));
            tvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
            tvPaymentDate.setVisibility(View.VISIBLE);
            tvPaymentDate.setText(DateUtil.formatDateAsLocal(refund.getRefundPaid().getRefundPaidDate(), "dd/MM/yyyy"));
            cardStatus.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.greenTag));
        } else {
            tvStatus.setText(itemView.getResources().getText(R.string.not_paid));
            tvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.flatBlack));
            tvPaymentDate.setVisibility(View.GONE);
            cardStatus.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.grayTag));
        }
        // The payment type is hidden first and shown again only when present. For example, a
        // holder that showed a payment type for one refund and is rebound to a refund with a null
        // type keeps it hidden.
        tvPaymentType.setVisibility(View.GONE);
        if (refund.getRefundType() != null) {
            String sRefundType = StringUtil.capitalize(refund.getRefundType());
            tvTitle.setText(sRefundType);
        } else {
            // A null refund type falls back to the unspecified label, which also keeps a stale
            // title from surviving recycling.
            tvTitle.setText(itemView.getContext().getString(R.string.unspecified));
        }
        if (refund.getPaymentType() != null) {
            tvPaymentType.setText(StringUtil.capitalize(refund.getPaymentType()));
            tvPaymentType.setVisibility(View.VISIBLE);
        }
        // getCurrencyInstance uses the device's default locale, so the currency symbol and
        // separators follow that locale.
        tvValue.setText(NumberFormat.getCurrencyInstance().format(refund.getRefundValue()));
        itemView.setOnClickListener(v -> {
            if (refund.getPaid()) {
                // A paid refund with an empty document list gets a toast instead of an empty
                // viewer.
                if (refund.getPaymentDocuments().size() > 0) {
                    new ImageViewer.Builder<>(itemView.getContext(), refund.getPaymentDocuments()).show();
                } else {
                    Toast.makeText(itemView.getContext(), itemView.getResources().getString(R.string.payment_document_not_found), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(itemView.getContext(), itemView.getResources().getString(R.string.refund_not_paid_yet), Toast.LENGTH_LONG).show();
            }
        });
    }
}
