/*
 * Validates a date typed into a TitleEditText in dd/MM/yyyy form, setting an error message on the
 * field when it fails. validate() first rejects empty input, then requires exactly eight
 * characters after unmasking and a strict calendar parse. It then requires a date no earlier than
 * the fixed minimum in isDateOfInterestValid and no later than today.
 */
package btime.com.br.app.validator;

import android.text.TextUtils;

import btime.com.br.app.R;
import btime.com.br.app.custom.TitleEditText;
import btime.com.br.app.interfaces.Validate;
import btime.com.br.app.mask.Mask;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateValidate implements Validate {

    private final TitleEditText titleEditText;

    public DateValidate(TitleEditText titleEditText) {
        this.titleEditText = titleEditText;
    }

    /**
     * Validate
     *
     * Method for validate the date
     *
     * @return True if the date is filled, valid and not after the current date, otherwise return false
     */
    @Override
    public boolean validate() {
       String messageError;
      String  dateString = titleEditText.getText();

        // Emptiness is judged on the unmasked text, and this failure uses the required-field
        // message.
        if (TextUtils.isEmpty(Mask.unmask(dateString))) {
            messageError = titleEditText.getContext().getResources().getString(R.string.campo_obrigatorio);
            titleEditText.setErrorMessage(messageError);
            return false;
        } else {
            if(isDateValid(dateString))
                return true;

            // Any failure in isDateValid ends here, so this message replaces whatever
            // validateDateGreater set; the field shows the invalid-date message for both format
            // and range failures.
            messageError = titleEditText.getContext().getResources().getString(R.string.data_invalida);
            titleEditText.setErrorMessage(messageError);
            return false;
        }
    }
    
    private boolean isDateValid(String date){
        // Short-circuits: the range check runs only once the text parses as a real date.
        return  dateValid(date) && periodDateOK();
    }
    
    private boolean dateValid(String date){
        try{
            // Text whose unmasked form is not exactly eight characters fails without parsing.
            if(Mask.unmask(date).length() == 8){
                //Preparando o formato da data.
                DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");// Define o formato da data que será parseada.
                formatter.setLenient(false);// Desabilita parsear datas que passem do limite do mes, ex: 31/02/2014
                formatter.parse(date); // Lança ParseException se a data for inválida
                return true;
            }
        } catch (ParseException e) {
        }

        return false;
    }

    private boolean periodDateOK() {
        return validateDateGreater();
    }

    private boolean validateDateGreater() {
       String messageError;
        // The current date is passed as the minimum argument, but isDateOfInterestValid only tests
        // it for emptiness; the actual lower bound is the fixed date parsed inside.
        boolean dateOk =
                isDateOfInterestValid("dd/MM/yyyy", currentDate("/"),
                        titleEditText.getText());

        if (dateOk) {
            return true;
        }

        messageError = titleEditText.getContext().getResources().getString(R.string.senha_minimo_caractere);
        titleEditText.setErrorMessage(messageError);
        return false;
    }


    private boolean isDateOfInterestValid(String dateFormat,
            String minDateCelom, String maxDateCelom) {

        // This formatter is lenient by default, unlike the one in dateValid, but the text has
        // already passed the strict parse by the time it gets here.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

        if (minDateCelom.isEmpty() || maxDateCelom.trim().equals("")) {
            return false;
        }

        String currentDate = currentDate("/");

        Date dataMax;
        Date dataMin;
        Date currentDateD;

        try {
            dataMax = sdf.parse(maxDateCelom);
            currentDateD = sdf.parse(currentDate);
            dataMin = sdf.parse("01/01/1900");
            if (dataMax.getTime() < dataMin.getTime()) {
                return false;
            }

            // Rejects any date after today. Both sides are parsed from dd/MM/yyyy strings with no
            // time part, so today itself compares equal and passes.
            if (currentDateD.compareTo(dataMax) < 0) {
                return false;
            }

            if (dataMax.compareTo(currentDateD) == 0) {
                if (dataMax.getTime() < currentDateD.getTime()) {
                    return false;
                } else if (dataMax.getTime() > currentDateD.getTime()) {

                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static String currentDate(String separator) {
        Calendar gc = new GregorianCalendar();

        // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR; MONTH is zero-based, hence
        // the +1. Day and month are padded to two digits, so the fifth of March with "/" yields
        // "05/03/" followed by the year.
        String dia = Integer.toString(gc.get(5));
        String mes = Integer.toString(gc.get(2) + 1);
        String ano = Integer.toString(gc.get(1));

        mes = mes.length() < 2 ? "0" + mes : mes;
        dia = dia.length() < 2 ? "0" + dia : dia;

        return dia + separator + mes + separator + ano;
    }

}
