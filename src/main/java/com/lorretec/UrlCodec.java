package com.lorretec;

import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class UrlCodec {

    /** The stored list under that key, empty when none is stored. */
    public static List<String> decode(String key) {
        return Hawk.get(key, new ArrayList<String>());
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String build(String scheme, String prefix, String value) {
        return scheme + prefix + value;
    }
}
