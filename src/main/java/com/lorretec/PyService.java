/*
 * A single call that loads Python and returns a string; PlayerTask supplies it.
 */
package com.lorretec;

public interface PyService {

    /** Loads Python and returns what the load computed. */
    String loadPython();
}
