/*
 * Base for filter dialogs that pick a date range, either one end at a time with the platform date
 * picker or both ends at once with the range picker. Picked dates go into the shared startDate and
 * endDate fields, and each pick calls the subclass hook verifyClearShow. It also offers a helper
 * that styles the status bar.
 */
package btime.com.br.app.custom;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.interfaces.Screen;
import btime.com.br.app.view.activity.BaseBottomNavigationActivity;
import btime.com.br.app.view.activity.BaseFilterActivity;
import btime.com.br.core.util.DateUtil;

import com.twigsntwines.daterangepicker.DateRangePickedListener;

import java.util.Calendar;
import java.util.Date;

abstract public class BaseFilterDialog extends Dialog implements Screen {
    protected Context context;
    protected Date endDate;
    Date startDate;

    BaseFilterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * The picker opens on today's date. The id of the given TextView decides which bound is set,
     * and any other id updates nothing.
     */
    void selectDate(TextView textView) {
        final Calendar myCalendar = Calendar.getInstance();
        int mYear = myCalendar.get(Calendar.YEAR);
        int mMonth = myCalendar.get(Calendar.MONTH);
        int mDay = myCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // Months are zero-based, as in Calendar, so a pick of 5 March arrives as month
                    // 2 and is stored unchanged.
                    myCalendar.set(year, monthOfYear, dayOfMonth);

                    switch (textView.getId()) {
                        case R.id.tv_start_date:
                            // Start is midnight local time, so a range beginning 05/03 includes
                            // all of that day.
                            myCalendar.set(Calendar.HOUR_OF_DAY, 0);
                            myCalendar.set(Calendar.MINUTE, 0);
                            myCalendar.set(Calendar.SECOND, 0);
                            myCalendar.set(Calendar.MILLISECOND, 0);
                            // The string resource receives the date as dd/MM/yyyy and may hold
                            // HTML, so the result goes through fromHtml.
                            textView.setText(Html.fromHtml(String.format(context.getString(R.string.start_date_formated), DateUtil.formatDateAsLocal(myCalendar.getTime(), "dd/MM/yyyy"))));
                            startDate = myCalendar.getTime();
                            verifyClearShow();
                            break;
                        case R.id.tv_end_date:
                            // End is 23:59:59.999 local time, so the whole last day is inside
                            // the range.
                            myCalendar.set(Calendar.HOUR_OF_DAY, 23);
                            myCalendar.set(Calendar.MINUTE, 59);
                            myCalendar.set(Calendar.SECOND, 59);
                            myCalendar.set(Calendar.MILLISECOND, 999);
                            textView.setText(Html.fromHtml(String.format(context.getString(R.string.end_date_formated), DateUtil.formatDateAsLocal(myCalendar.getTime(), "dd/MM/yyyy"))));
                            endDate = myCalendar.getTime();
                            verifyClearShow();
                            break;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Sets both bounds at once and notifies the listener before verifyClearShow. Unlike the
     * single-date picker, it keeps the times of day that the range picker returns.
     */
    protected void selectDate(BaseFilterActivity.DateSelection listerner) {
        com.twigsntwines.daterangepicker.DatePickerDialog datePickerDialog = new com.twigsntwines.daterangepicker.DatePickerDialog();
        datePickerDialog.setOnDateRangePickedListener(new DateRangePickedListener() {
            @Override
            public void OnDateRangePicked(Calendar startCalendar, Calendar endCalendar) {
                startDate = startCalendar.getTime();
                endDate = endCalendar.getTime();
                listerner.selected();
                verifyClearShow();
            }

            // Cancelling keeps the previous dates and notifies no one.
            @Override
            public void OnDatePickCancelled() {

            }
        });

        // The dialog's context must be a BaseBottomNavigationActivity, or the cast throws
        // ClassCastException. The subclass's simple name serves as the fragment tag.
        datePickerDialog.show(((BaseBottomNavigationActivity) (BaseFilterDialog.this).context).getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Called after every date pick so subclasses can refresh controls that depend on the current
     * dates.
     */
    abstract protected void verifyClearShow();

    protected void setupStatusBar() {
        //CHANGE BAR THEME COLORS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, where the light status bar flag exists, the bar is white with dark
            // icons. Earlier versions get a grey bar so the default light icons stay visible.
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        }
    }

    @Override
    public void show() {
        super.show();
    }

}
