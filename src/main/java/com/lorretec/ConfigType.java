/*
 * Holds named integer constants for config types.
 */
package com.lorretec;

public interface ConfigType {

    interface Types {
        int ALISTWEB = 1;
    }
}
