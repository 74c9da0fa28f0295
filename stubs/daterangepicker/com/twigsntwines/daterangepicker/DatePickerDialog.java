/*
 * Stand-in for twigsntwines' DatePickerDialog (com.twigsntwines.daterangepicker): a dialog to pick
 * a start and an end date, which gives them (in order, at the start of each day) to the listener
 * on OK, or tells it of a cancel.
 */
package com.twigsntwines.daterangepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    private DateRangePickedListener listener;

    public void setOnDateRangePickedListener(DateRangePickedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        final DatePicker startPicker = new DatePicker(context);
        final DatePicker endPicker = new DatePicker(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(label(context, "Start date"));
        content.addView(startPicker);
        content.addView(label(context, "End date"));
        content.addView(endPicker);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);

        return new AlertDialog.Builder(context)
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Calendar start = day(startPicker);
                    Calendar end = day(endPicker);
                    if (end.before(start)) {
                        Calendar first = end;
                        end = start;
                        start = first;
                    }
                    if (listener != null) {
                        listener.OnDateRangePicked(start, end);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancelled())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        cancelled();
    }

    private void cancelled() {
        if (listener != null) {
            listener.OnDatePickCancelled();
        }
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, 0);
        label.setText(text);
        return label;
    }

    private static Calendar day(DatePicker picker) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return calendar;
    }
}
