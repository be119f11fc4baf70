// Stand-in for the app's hidden-string lookup: it decodes nothing and returns the text it is given.
package com.lorretec;

public final class StringLookup {

    /**
     * Returns text exactly as given; the key has no effect on the result.
     */
    public static String lookup(String text, String key) {
        return text;
    }
}
