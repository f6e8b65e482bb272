package com.google.android.gms.internal.measurement;

import android.view.View;

import app.logging2.LogTrees;

/**
 * The app's outlined helper calls (R8 placed them in this class): tagged logging through the
 * app's LogTrees, view show/hide and the Dagger null check.
 */
public final class i4_2 {
    private i4_2() {
    }

    /** Debug log: the message is prefixed with the calling class. */
    public static void o(String tag, String message, Class<?> source) {
        LogTrees.tag(tag).debug(source.getSimpleName() + ": " + message);
    }

    /** Error log with the throwable. */
    public static void R(Class<?> source, String tag, Throwable error, String message) {
        LogTrees.tag(tag).error(error, source.getSimpleName() + ": " + message);
    }

    /** Warning log with the throwable. */
    public static void s(Class<?> source, String tag, Throwable error, String message) {
        LogTrees.tag(tag).warn(error, source.getSimpleName() + ": " + message);
    }

    /** Untagged info log. */
    public static void P(String message) {
        LogTrees.logTree.info(message);
    }

    /** Logs a successful token refresh. */
    public static void C() {
        LogTrees.tag("Authentication").debug("Shadow authorization succeeded");
    }

    /** Dagger's checkNotNull for a provided instance. */
    public static <T> T l(T instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    /** Shows the view. */
    public static void t(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Shows the view. */
    public static void u(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the view and frees its space. */
    public static void v(View view) {
        view.setVisibility(View.GONE);
    }

    /** Hides the view and keeps its space. */
    public static void d(View view) {
        view.setVisibility(View.INVISIBLE);
    }
}
