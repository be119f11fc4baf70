/*
 * A one-argument function from T to R; ListDialog uses it to label items.
 */
package com.lorretec;

public interface Condition<T, R> {

    R invoke(T value);
}
