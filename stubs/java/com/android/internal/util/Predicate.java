/*
 * Stand-in for the platform's com.android.internal.util.Predicate, which older Android releases
 * carry and Fresco 1.5.0's image pipeline uses; the API 35 android-all jar no longer has it.
 */
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
