package com.dev.module.course.play;

import android.os.SystemClock;
import com.google.common.util.concurrent.Uninterruptibles;
import java.util.concurrent.TimeUnit;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * As on a device, SystemClock.sleep blocks its thread for the whole time, interrupted or not, so the
 * exercise loop waits a beat between beats.
 */
@Implements(SystemClock.class)
public class BlockingSleep extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        Uninterruptibles.sleepUninterruptibly(millis, TimeUnit.MILLISECONDS);
    }
}
