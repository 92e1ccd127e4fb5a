package zass.clientes.utils;

import android.util.Patterns;

public class Validate {

    /**
     * True for a non-null, non-blank text.
     */
    public static boolean isNotNull(String text) {
        // trim() makes whitespace-only text count as blank: "  " gives false.
        return text != null && text.trim().length() > 0;
    }

    /**
     * E-mail format check; partial input (typed so far) simply gives false.
     */
    public static boolean validate(String email) {
        // A null address gives false instead of throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
