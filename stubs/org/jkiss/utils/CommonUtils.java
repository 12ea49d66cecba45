// Stand-in for the host's API.
package org.jkiss.utils;

public class CommonUtils {

    public static String notEmpty(String value) {
        return value == null ? "" : value; //$NON-NLS-1$
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
