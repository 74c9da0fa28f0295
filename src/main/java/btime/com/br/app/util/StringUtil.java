package btime.com.br.app.util;

import android.content.Context;
import android.text.TextUtils;

import btime.com.br.app.R;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Text helpers for display, search and sending.
 */
public class StringUtil {

    /**
     * The first letter in upper case, the rest as it is: "open order" gives "Open order". Null and
     * "" come back as they are.
     */
    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * Each word of a person's name capitalized, the rest in lower case: "ANA DE SOUZA" gives
     * "Ana De Souza".
     */
    public static String capitalizeName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        StringBuilder result = new StringBuilder();
        for (String word : name.toLowerCase(Locale.getDefault()).split(" ")) {
            result.append(result.length() == 0 ? "" : " ").append(capitalize(word));
        }
        return result.toString();
    }

    /**
     * The text that stored "search" fields hold and that searches use: accents taken off and
     * anything but letters, digits and spaces dropped, e.g. "São José - SP" gives "Sao Jose SP".
     * Null gives "".
     */
    public static String removeSpecialCharacters(String text) {
        if (text == null) {
            return "";
        }
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.replaceAll("[^\\p{L}\\p{Nd} ]", "").replaceAll(" +", " ").trim();
    }

    /**
     * A server value such as "received" shown as the app's string resource of that name; a value
     * with no such resource is shown as it is. The resources are looked up in R's package, which
     * differs from the application id.
     */
    public static String translateString(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int id = context.getResources().getIdentifier(text, "string", R.class.getPackage().getName());
        return id == 0 ? text : context.getString(id);
    }

    /**
     * Null read as "".
     */
    public static String fixString(String text) {
        return text == null ? "" : text;
    }

    /**
     * A typed decimal as the server takes it, with a dot: "3,5" gives "3.5".
     */
    public static String fixDecimalValue(String value) {
        return value == null ? null : value.replace(',', '.');
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * True for null, "" or only dots, such as "..": no number was typed.
     */
    public static boolean isEmptyOrHasJustDots(String text) {
        return text == null || text.matches("\\.*");
    }

    /**
     * True for null, "" or only hyphens, such as "-".
     */
    public static boolean isEmptyOrHasJustHyphens(String text) {
        return text == null || text.matches("-*");
    }
}
