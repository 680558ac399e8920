package com.android.internal.util;

/** The host's part for Fresco 0.12: a hidden framework interface that android-all 35 lacks. */
public interface Predicate<T> {
    boolean apply(T t);
}
