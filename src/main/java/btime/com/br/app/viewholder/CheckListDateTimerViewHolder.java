/*
 * Shows a date or date-time answer and collects it with the platform picker dialogs. The model's
 * TypeViewHolder decides the mode: CHECKLIST_DATE_TIMER uses "dd/MM/yyyy HH:mm" and a hint, and
 * chains a TimePickerDialog after the date. Any other type uses "dd/MM/yyyy" and stores the value
 * after the date alone. Each completed pick writes the date, clears the null flag and calls
 * eventEmitter. A true onCheckedChanged clears the date and its text.
 */
package btime.com.br.app.viewholder;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.enums.TypeViewHolder;
import btime.com.br.app.model.CheckList;
import btime.com.br.core.util.DateUtil;

import java.util.Calendar;

public class CheckListDateTimerViewHolder extends AnnotationPhotoViewHolder {

    private TextView tvTitle = itemView.findViewById(R.id.tv_title);
    private TextView tvDate = itemView.findViewById(R.id.tv_date);
    private View viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
    private FrameLayout flDate = itemView.findViewById(R.id.fl_date);

    public CheckListDateTimerViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_date_timer_view_holder);
    }

    @Override
    public void onCheckedChanged(CheckList check, boolean value) {
        if (value) {
            check.setDate(null);
            tvDate.setText("");
        }
    }

    @Override
    public void onBindViewHolder(CheckList model, int position) {
        super.onBindViewHolder(model, position);

        tvTitle.setText(model.getTitle());
        // The text is cleared first so a recycled row with no date shows nothing.
        tvDate.setText("");

        if (model.getTypeViewHolder() == TypeViewHolder.CHECKLIST_DATE_TIMER) {
            if (model.getDate() != null)
                tvDate.setText(DateUtil.formatDateAsLocal(model.getDate(), "dd/MM/yyyy HH:mm"));
            tvDate.setHint(itemView.getContext().getResources().getString(R.string.hint_date_time));
        } else if (model.getDate() != null)
            tvDate.setText(DateUtil.formatDateAsLocal(model.getDate(), "dd/MM/yyyy"));

        flDate.setOnClickListener(v -> {
            // The pickers open on the stored date, converted by DateUtil.toCalendar. Calendar
            // months are zero-based, like the picker's month, so values pass through unchanged.
            final Calendar calendar = DateUtil.toCalendar(model.getDate());

            new DatePickerDialog(itemView.getContext(), (view, year, month, dayOfMonth) -> {
                // Only year, month and day are set, so the seeded time of day survives. A stored
                // 14:30 stays 14:30 when only the day changes.
                calendar.set(year, month, dayOfMonth);

                if (model.getTypeViewHolder() == TypeViewHolder.CHECKLIST_DATE_TIMER) {
                    // The time picker opens in 24-hour mode on the seeded hour and minute. Seconds
                    // and milliseconds keep their seeded values.
                    new TimePickerDialog(itemView.getContext(), (view1, hourOfDay, minute) -> {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);

                        // In date-time mode the model changes only when the time dialog completes,
                        // so picking a date alone stores nothing.
                        model.setDate(calendar.getTime());

                        if (model.getDate() != null)
                            tvDate.setText(DateUtil.formatDateAsLocal(model.getDate(), "dd/MM/yyyy HH:mm"));

                        model.setIsNull(false);
                        eventEmitter(model);

                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                } else {
                    // Date-only mode stores the value right after the date pick.
                    model.setDate(calendar.getTime());

                    if (model.getDate() != null)
                        tvDate.setText(DateUtil.formatDateAsLocal(model.getDate(), "dd/MM/yyyy"));

                    model.setIsNull(false);
                    eventEmitter(model);
                }

            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();

        });

        // Runs last so the indicator reflects the bound model.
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
