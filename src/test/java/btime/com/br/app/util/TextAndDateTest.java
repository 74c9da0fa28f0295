/*
 * Checks StringUtil, ValueTextWatcher and DateUtil purely through inputs and outputs. The tests
 * cover search-text normalisation, the mapping of server names to string resources and the
 * rejection of numeric replies made only of dots or hyphens. They also cover currency typing in a
 * Brazilian locale, UTC date parsing and formatting, and the bounds of the current month. Only the
 * currency test changes global state, the default locale, and it restores it in a finally block.
 */
package btime.com.br.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.textwatcher.ValueTextWatcher;
import btime.com.br.core.util.DateUtil;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The text rules behind search, status labels, numeric replies and typed amounts, and the date
 * rules behind checklist replies and the refunds period.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextAndDateTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void searchTextHasNoAccentsOrSymbols() {
        // Accents become plain letters, the hyphen is removed and the spaces around it collapse
        // into one.
        assertEquals("Padaria Sao Joao Centro", StringUtil.removeSpecialCharacters("Padaria São João - Centro"));
        assertEquals("20210042", StringUtil.removeSpecialCharacters("2021-0042"));
        // null gives an empty string rather than an exception.
        assertEquals("", StringUtil.removeSpecialCharacters(null));
    }

    @Test
    public void serverNamesShowAsTheirStringResources() {
        assertEquals("Received", StringUtil.translateString(context, "received"));
        // A name with no matching resource comes back unchanged, still in lower case.
        assertEquals("urgent", StringUtil.translateString(context, "urgent"));
        assertEquals("Urgent", StringUtil.capitalize("urgent"));
        // capitalizeName lowers the rest of each word, so all-caps input becomes title case.
        assertEquals("Ana De Souza", StringUtil.capitalizeName("ANA DE SOUZA"));
    }

    @Test
    public void numericRepliesWithoutDigitsAreNotSentAndCommasBecomeDots() {
        assertTrue(StringUtil.isEmptyOrHasJustDots("..."));
        assertTrue(StringUtil.isEmptyOrHasJustHyphens("-"));
        assertFalse(StringUtil.isEmptyOrHasJustDots("3.5"));
        assertFalse(StringUtil.isEmptyOrHasJustHyphens("-3"));
        // Commas become dots so the value reads as a decimal.
        assertEquals("3.5", StringUtil.fixDecimalValue("3,5"));
    }

    @Test
    public void amountsTypedInReaisKeepEveryDigit() {
        Locale locale = Locale.getDefault();
        // The currency format follows the default locale, so it is set here and restored in
        // finally, leaving other tests unaffected.
        Locale.setDefault(new Locale("pt", "BR"));
        try {
            EditText value = new EditText(context);
            value.addTextChangedListener(new ValueTextWatcher(value, 10000));
            value.setText("1250");
            // Appending 7 to 1250 gives the digits 12507, shown as 125.07: typed digits are read
            // as cents and none is lost.
            value.append("7");
            // The expected text comes from NumberFormat itself, so the assert does not hard-code
            // the currency symbol or spacing.
            assertEquals(NumberFormat.getCurrencyInstance().format(125.07), value.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void replyDatesAreReadAndWrittenInUtc() {
        // Parsed and then formatted back with formatDateAsUtc. Getting the same wall time, 23:30
        // on 1 March, shows both sides use UTC; any offset would move the hour and here possibly
        // the day.
        Date date = DateUtil.convertStringToDate("2021-03-01T23:30:00", "yyyy-MM-dd'T'HH:mm:ss");

        assertEquals("2021-03-01 23:30", DateUtil.formatDateAsUtc(date, "yyyy-MM-dd HH:mm"));
        // Text that does not fit the pattern yields null, not an exception.
        assertNull(DateUtil.convertStringToDate("01/03/2021", "yyyy-MM-dd'T'HH:mm:ss"));
    }

    @Test
    public void refundsPeriodSpansTheWholeCurrentMonth() {
        Date first = DateUtil.firstDateOfMonth();
        Date last = DateUtil.lastDateOfMonth();
        int month = Calendar.getInstance().get(Calendar.MONTH);

        assertEquals(month, DateUtil.toCalendar(first).get(Calendar.MONTH));
        assertEquals(month, DateUtil.toCalendar(last).get(Calendar.MONTH));
        // Day 1 plus 27 days is day 28, which every month has, so it stays in the month.
        assertEquals(month, DateUtil.toCalendar(DateUtil.addDays(first, 27)).get(Calendar.MONTH));
        // One second before the first date and one after the last fall outside the month, so the
        // range is exact to the second.
        assertTrue(month != DateUtil.toCalendar(DateUtil.addSeconds(first, -1)).get(Calendar.MONTH));
        assertTrue(month != DateUtil.toCalendar(DateUtil.addSeconds(last, 1)).get(Calendar.MONTH));
    }
}
