/*
 * Shows short toasts with the context returned by CustomeUtil.getContext, so callers pass only the
 * message.
 */
package com.dev.module.course.play.java.utils;

import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showShort(CharSequence msg) {
        Toast.makeText(CustomeUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
