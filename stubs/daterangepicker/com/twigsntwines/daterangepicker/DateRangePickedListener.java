/*
 * Stand-in for twigsntwines' DateRangePickedListener: told the picked start and end dates, or that
 * the picker was cancelled.
 */
package com.twigsntwines.daterangepicker;

import java.util.Calendar;

public interface DateRangePickedListener {
    void OnDateRangePicked(Calendar startCalendar, Calendar endCalendar);

    void OnDatePickCancelled();
}
