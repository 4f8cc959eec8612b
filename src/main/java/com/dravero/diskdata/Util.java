/*
 * Turns a byte count into text with 1024-based units and one decimal. Locale.US makes the decimal
 * mark a dot.
 */
package com.dravero.diskdata;

import java.util.Locale;

public class Util {
    //The text of a byte count, such as "1.5 GB"
    public static String humanReadableByteCount(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // exp counts whole powers of 1024 in bytes. For example, 1536 bytes gives exp 1, which
        // selects 'K' and prints "1.5 KB".
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %cB", bytes / Math.pow(1024, exp), "KMGTPE".charAt(exp - 1));
    }
}
