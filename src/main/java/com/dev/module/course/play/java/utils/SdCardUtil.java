/*
 * Checks external storage state through Environment.
 */
package com.dev.module.course.play.java.utils;

import android.os.Environment;

public final class SdCardUtil {
    private SdCardUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isExitsSdcard() {
        // Only the fully mounted state counts; storage mounted read-only gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
