/*
 * Static helpers that act on an Activity's display and input method; the private constructor
 * throws, so the class is used only through its static methods.
 */
package com.dev.module.course.play.java.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DeviceUtils {
    private DeviceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * The whole display in pixels, system bars included: {width, height}.
     */
    public static int[] getRealScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics writes into the object passed to it.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token picks the window whose keyboard is hidden; flags 0 asks for no
        // special handling.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
