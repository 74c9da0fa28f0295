/*
 * Filter screens share one date-range picker: selectDate shows it and stores both picked dates in
 * the shared startDate and endDate fields. It then calls the caller's listener before
 * verifyClearShow, so the listener already sees the new range.
 */
package btime.com.br.app.view.activity;

import com.twigsntwines.daterangepicker.DatePickerDialog;
import com.twigsntwines.daterangepicker.DateRangePickedListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Base for filter screens that collect a start and end date; the screen twin of
 * custom.BaseFilterDialog. Subclasses react through verifyClearShow after every change.
 */
public abstract class BaseFilterActivity extends BaseActivity {

    /**
     * Null until a range is picked here or a subclass sets them.
     */
    protected Date startDate;
    protected Date endDate;

    public abstract void init();

    public abstract void verifyClearShow();

    public abstract void onBtnApplyClicked();

    public abstract void onBtnClearClicked();

    protected void selectDate(DateSelection listerner) {
        DatePickerDialog datePickerDialog = new DatePickerDialog();
        datePickerDialog.setOnDateRangePickedListener(new DateRangePickedListener() {
            @Override
            public void OnDateRangePicked(Calendar startCalendar, Calendar endCalendar) {
                startDate = startCalendar.getTime();
                endDate = endCalendar.getTime();
                listerner.selected();
                verifyClearShow();
            }

            @Override
            public void OnDatePickCancelled() {

            }
        });
        // The screen's simple class name serves as the dialog fragment's tag.
        datePickerDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    public interface DateSelection {
        void selected();
    }
}
