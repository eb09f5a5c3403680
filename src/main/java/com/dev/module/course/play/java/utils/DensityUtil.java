/*
 * Converts between dp, sp and px using the application's display metrics and reports usable and
 * full screen sizes. It also works out whether a navigation bar exists and on which edge it sits.
 * The full size comes from Display.getRealMetrics called by reflection. Navigation bar detection
 * combines a metrics comparison, resource and system-property checks, and the window's visible
 * frame. getVirtuakeyHight ties these together by subtracting usable from full size along the edge
 * the bar occupies.
 */
package com.dev.module.course.play.java.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

import timber.log.Timber;

public final class DensityUtil {

  private DensityUtil() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  /**
   * 根据手机的分辨率从 dp 的单位 转成为 px
   */
  public static int dip2px(float dpValue) {
    // Adding 0.5 before the int cast rounds to nearest. For example, 10 dp at density 2.75 is 27.5
    // + 0.5, giving 28 px.
    final float scale = CustomeUtil.getContext().getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * 根据手机的分辨率从 px 的单位 转成为 dp
   */
  public static int px2dip(float pxValue) {
    final float scale = CustomeUtil.getContext().getResources().getDisplayMetrics().density;
    // For example, 100 px at density 3.0 is 33.33 + 0.5, giving 33 dp.
    return (int) (pxValue / scale + 0.5f);
  }

  public static int px2sp(float pxValue) {
    // scaledDensity also carries the user's font-size setting, so sp results differ from dp when
    // that setting is changed.
    final float fontScale = CustomeUtil.getContext().getResources().getDisplayMetrics().scaledDensity;
    return (int) (pxValue / fontScale + 0.5f);
  }

  public static int sp2px(float spValue) {
    final float fontScale = CustomeUtil.getContext().getResources().getDisplayMetrics().scaledDensity;
    return (int) (spValue * fontScale + 0.5f);
  }

  public static int getScreenHeight() {
    // This is the usable height from resources, which the real-size methods below are compared
    // against.
    DisplayMetrics metrics = CustomeUtil.getContext().getResources().getDisplayMetrics();
    return metrics.heightPixels;
  }

  public static int getScreenWidth() {
    DisplayMetrics metrics = CustomeUtil.getContext().getResources().getDisplayMetrics();
    return  metrics.widthPixels;
  }

  /**
   * These three codes are the possible results of getVirtuakeyOrientation.
   */
  public static final int VIRTUARKRY_ON_LEFT = 17;

  public static final int VIRTUARKRY_ON_BOTTOM = 18;

  public static final int VIRTUARKRY_ON_RIGHT = 19;

  /**
   * Starts from the usable height so that a failed reflective call still returns a value. On
   * success the full display height replaces it, and any exception is only logged through Timber.
   */
  public static int getRealScreenHeight() {
    int screenHeight = getScreenHeight();
    WindowManager windowManager = (WindowManager) CustomeUtil.getContext().getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    try {
      @SuppressWarnings("rawtypes")
      Class c = Class.forName("android.view.Display");
      @SuppressWarnings("unchecked")
      Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
      method.invoke(display, metrics);
      screenHeight = metrics.heightPixels;
    } catch (Exception e) {
      Timber.e(e);
    }
    return screenHeight;
  }

  /**
   * Reads the full display width through the same reflective getRealMetrics call. A failure is
   * logged and the value set before the try is returned.
   */
  public static int getRealScreenWidth() {
    int screenWidth = getScreenHeight();
    WindowManager windowManager = (WindowManager) CustomeUtil.getContext().getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    try {
      @SuppressWarnings("rawtypes")
      Class c = Class.forName("android.view.Display");
      @SuppressWarnings("unchecked")
      Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
      method.invoke(display, metrics);
      screenWidth = metrics.widthPixels;
    } catch (Exception e) {
      Timber.e(e);
    }
    return screenWidth;
  }

  /**
   * A bottom bar's size is the height difference, and a side bar's size is the width difference.
   * For example, a full height of 2340 and a usable height of 2210 give 130.
   */
  public static int getVirtuakeyHight(Activity activity) {
    int virtuakeyHight;
    if (getVirtuakeyOrientation(activity) == VIRTUARKRY_ON_BOTTOM) {
      virtuakeyHight = getRealScreenHeight() - getScreenHeight();
    } else {
      virtuakeyHight = getRealScreenWidth() - getScreenWidth();
    }
    return virtuakeyHight;
  }

  public static boolean isPortrait(Activity activity) {
    Configuration mConfiguration = activity.getResources().getConfiguration(); //获取设置的配置信息
    return mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT; //竖屏
  }

  @SuppressLint("PrivateApi")
  private static boolean checkDeviceHasNavigationBar(Activity activity) {
    boolean hasNavigationBar = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      Display display = activity.getWindowManager().getDefaultDisplay();
      DisplayMetrics realDisplayMetrics = new DisplayMetrics();
      display.getRealMetrics(realDisplayMetrics);
      int realHeight = realDisplayMetrics.heightPixels;
      int realWidth = realDisplayMetrics.widthPixels;

      DisplayMetrics displayMetrics = new DisplayMetrics();
      display.getMetrics(displayMetrics);
      int displayHeight = displayMetrics.heightPixels;
      int displayWidth = displayMetrics.widthPixels;

      // 比较高度
      boolean isHeightVisible = (realHeight - displayHeight) > 0;
      // 比较宽度
      boolean isWidthVisible = (realWidth - displayWidth) > 0;

      return isHeightVisible || isWidthVisible;
    }
    android.content.res.Resources resources = activity.getResources();
    int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
    if (id > 0) {
      hasNavigationBar = resources.getBoolean(id);
    }
    try {
      Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
      Method m = systemPropertiesClass.getMethod("get", String.class);
      String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
      if ("1".equals(navBarOverride)) {
        hasNavigationBar = false;
      } else if ("0".equals(navBarOverride)) {
        hasNavigationBar = true;
      }
    } catch (Exception e) {

    }
    return hasNavigationBar;

  }

  /**
   * Always false below API 17. In landscape the bar counts as visible when the content view is
   * narrower than the real width. In portrait it counts as visible when the visible frame's bottom
   * differs from the real height.
   */
  private static boolean isNavigationBarVisible(Activity activity) {
    boolean isVisible = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
      Point realSize = new Point();
      display.getRealSize(realSize);

      View decorView = activity.getWindow().getDecorView();
      boolean visible = false;
      boolean isLandscapeMode = Configuration.ORIENTATION_LANDSCAPE == activity.getResources().getConfiguration().orientation; //横屏
      if (isLandscapeMode) {
        View content = decorView.findViewById(android.R.id.content);
        if (content != null) {
          visible = realSize.x != content.getWidth();
        }
      } else {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        visible = rect.bottom != realSize.y;
      }
      isVisible = visible;
    }

    return isVisible;
  }
  public static int getStatusBarHeight() {
    Resources resources = CustomeUtil.getContext().getResources();
    // Looks up the public framework dimen by name. This is the same value the reflective
    // CustomeUtil version reads.
    int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
    return CustomeUtil.getContext().getResources().getDimensionPixelSize(resourceId);
  }

  /**
   * A side bar is assumed when a bar is detected or visible but the full height equals the usable
   * height, meaning the bar takes no vertical space. A visible frame starting at x = 0 then means
   * the bar is on the right; any other left edge, such as 130, means it is on the left. Every
   * other case, including no bar at all, reports the bottom.
   */
  public static int getVirtuakeyOrientation(Activity activity) {
    boolean isNeadCheckNavigator = checkDeviceHasNavigationBar(activity) || isNavigationBarVisible(activity);
    boolean isNavBarExit = isNeadCheckNavigator && getRealScreenHeight() == getScreenHeight();
    if (isNavBarExit) {
      Rect frame = new Rect();
      activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
      int leftMargin = frame.left;
      if (leftMargin == 0) {
        return VIRTUARKRY_ON_RIGHT;
      }
      return VIRTUARKRY_ON_LEFT;
    } else {
      return VIRTUARKRY_ON_BOTTOM;
    }
  }
}
