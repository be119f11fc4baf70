package com.lorretec;

public class DialogUtils {

    public static void requireNonNullParam(Object value, String name) {
        checkNotNull(value, name);
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
