/*
 * Checks MaskCpfCnpj's check-digit validation and the text watchers from MaskCpfCnpj.insert and
 * Mask.insert, which format an EditText as its text is set. It also checks Mask.unmask and
 * CpfValidator reading a TitleEditText. Each test builds its own views on the application context,
 * so nothing is shared between tests.
 */
package btime.com.br.app.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.custom.TitleEditText;
import btime.com.br.app.validator.CpfValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * CPF and CNPJ check digits, and the masks that format what is typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CpfCnpjMaskTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void cpfAndCnpjNeedTheirCheckDigits() {
        // Masked and bare digits both pass. Changing only the last check digit fails, ten digits
        // fail, and null returns false.
        assertTrue(MaskCpfCnpj.isValid("529.982.247-25"));
        assertTrue(MaskCpfCnpj.isValid("52998224725"));
        assertFalse(MaskCpfCnpj.isValid("529.982.247-24"));
        assertTrue(MaskCpfCnpj.isValid("11.222.333/0001-81"));
        assertFalse(MaskCpfCnpj.isValid("11.222.333/0001-80"));
        assertFalse(MaskCpfCnpj.isValid("5299822472"));
        assertFalse(MaskCpfCnpj.isValid(null));
    }

    @Test
    public void typedDigitsTakeTheCpfOrTheCnpjMask() {
        EditText field = new EditText(context);
        field.addTextChangedListener(MaskCpfCnpj.insert(field, () -> { }));

        // Eleven digits take the CPF mask; fourteen digits switch the same watcher to the CNPJ
        // mask.
        field.setText("52998224725");
        assertEquals("529.982.247-25", field.getText().toString());

        field.setText("11222333000181");
        assertEquals("11.222.333/0001-81", field.getText().toString());
    }

    @Test
    public void fixedMasksFormatDigitsAndUnmaskBackToThem() {
        EditText date = new EditText(context);
        date.addTextChangedListener(Mask.insert(Mask.DATE_MASK, date));
        date.setText("25122020");
        assertEquals("25/12/2020", date.getText().toString());
        // unmask strips the mask's separators, giving back the digits that were set.
        assertEquals("25122020", Mask.unmask(date.getText().toString()));

        EditText phone = new EditText(context);
        phone.addTextChangedListener(Mask.insert(Mask.PHONE_MASK, phone));
        phone.setText("11987654321");
        // The phone mask puts no space after the area code's parenthesis.
        assertEquals("(11)98765-4321", phone.getText().toString());
    }

    @Test
    public void cpfFieldIsValidOnlyWithRightCheckDigits() {
        TitleEditText field = new TitleEditText(context);
        CpfValidator validator = new CpfValidator(field);

        field.setTextEditText("529.982.247-25");
        assertTrue(validator.validate());

        field.setTextEditText("529.982.247-24");
        assertFalse(validator.validate());

        field.setTextEditText("");
        // An empty field fails validation, just as a wrong check digit does.
        assertFalse(validator.validate());
    }
}
