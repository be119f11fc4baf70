/*
 * Builds two 256-entry lookup tables for Base64 decoding, indexed by a character's value.
 */
package com.lorretec;

import java.util.Arrays;

/** Base64 decode tables by byte: the value of an alphabet character, -1 a character to skip, -2 the '=' padding. */
public class Base64Tables {

    /** The standard alphabet. */
    public static final int[] standardTable = table("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");

    /** The URL-safe alphabet. */
    public static final int[] urlSafeTable = table("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");

    private static int[] table(String alphabet) {
        int[] table = new int[256];
        // Every entry starts at -1, so any character outside the alphabet maps to skip.
        Arrays.fill(table, -1);
        for (int i = 0; i < alphabet.length(); i++) {
            // Each character's index in the alphabet becomes its value: 'A' is 0, 'a' is 26, and
            // '+' or '-' is 62.
            table[alphabet.charAt(i)] = i;
        }
        // This is written after the alphabet loop, so '=' is -2 in both tables.
        table['='] = -2;
        return table;
    }
}
