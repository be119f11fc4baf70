/*
 * String helpers for URLs: one form-encodes text as UTF-8 and the other joins three parts.
 */
package com.lorretec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlCodec {

    public static String encode(String text) {
        try {
            // Form encoding: a space becomes + and "a&b" becomes a%26b.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String build(String scheme, String prefix, String value) {
        // Plain concatenation; no separators or escaping are added.
        return scheme + prefix + value;
    }
}
