/*
 * Checks e-mail syntax with the platform pattern, which must match the whole string.
 */
package app.util;

import android.util.Patterns;

public final class EmailFormat {
    /**
     * Whether the text has the form of an e-mail address; null counts as invalid.
     */
    public static boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
