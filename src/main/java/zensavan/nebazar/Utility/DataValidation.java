/*
 * Checks form input against whole-string regular expressions and returns a boolean. A null
 * argument throws, since trim() and matches() are called on it directly.
 */
package zensavan.nebazar.Utility;

public class DataValidation {
    /** A full name is at least two characters of letters, spaces, dots and apostrophes. */
    public static boolean isNotValidFullName(String name) {
        return !name.trim().matches("[\\p{L} .']{2,}");
    }

    /** A phone number is 10 digits, optionally after a + and a country code. */
    public static boolean isValidPhoneNumber(String phone) {
        // For example, 9876543210 and +919812345678 match, while 98765 does not.
        return phone.matches("(\\+\\d{1,3})?\\d{10}");
    }
}
