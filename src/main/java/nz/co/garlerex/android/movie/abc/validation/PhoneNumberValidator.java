package nz.co.garlerex.android.movie.abc.validation;

import android.util.Patterns;

/**
 * Checks that a text has the form of a phone number (digits with the usual separators and an
 * optional leading +).
 */
public class PhoneNumberValidator {

    public static boolean isValid(String phoneNumber) {
        return phoneNumber != null && Patterns.PHONE.matcher(phoneNumber).matches();
    }
}
