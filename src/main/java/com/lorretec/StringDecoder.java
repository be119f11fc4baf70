// Stand-in for the app's hidden-string decoder: it decodes nothing and returns the text it is given.
package com.lorretec;

public final class StringDecoder {

    /**
     * Returns text exactly as given; the key has no effect on the result.
     */
    public static String decode(String text, String key) {
        return text;
    }
}
