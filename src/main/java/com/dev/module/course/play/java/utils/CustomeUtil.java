/*
 * Static helpers that all depend on one application Context stored by init. getContext hands that
 * Context out as a BaseApplication to this class and to the download, path and density utilities,
 * so init must run before any of them is used. The rest covers keyboard and system-bar handling,
 * launching login, copying asset files out, splitting file names, and a counter for view ids.
 */
package com.dev.module.course.play.java.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dev.module.course.common.BaseApplication;
import com.dev.module.course.play.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Objects;
import java.util.Set;

public final class CustomeUtil {
  /**
   * Shared by every static helper that needs resources, services or the user id.
   */
  private  static Context context;
  private CustomeUtil(){
      throw new  UnsupportedOperationException("u can't instantiate me...");
  }
  /**
   * Stores the application context rather than the argument, so a passed Activity is not held for
   * the life of the process.
   */
  public static void init(Context context){
    CustomeUtil.context = context.getApplicationContext();
  }

  /**
   * Fails fast with a NullPointerException when init was not called. The cast throws
   * ClassCastException if the application is not a BaseApplication.
   */
  public static BaseApplication getContext() {
    Objects.requireNonNull(context, "u should init first");
    return (BaseApplication) context;
  }

  /**
   * Example: an OkDownloadHelper instance gives "OkDownloadHelper".
   */
  public static String getLogTAG(Object self) {
    return "" + self.getClass().getSimpleName();
  }

  /**
   * Both null and "" become "", so callers can always concatenate the result.
   */
  public static String getNotNullStr(String string) {
    return TextUtils.isEmpty(string) ? "" : string;
  }

    /**
     * 获取状态栏高度
     * @param activity
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {
        // This default of 75 px is returned whenever the reflective lookup below throws.
        int statusHeight = 75;
        try {
            Class<?> addressClass = Class.forName("com.android.internal.R$dimen");
            Object object = addressClass.newInstance();
            Field field = addressClass.getField("status_bar_height");
            // The internal dimen field holds a resource id, which is then resolved to pixels for
            // this activity's resources.
            int id = Integer.parseInt(field.get(object).toString());
            statusHeight = activity.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

  /**
   * 收起键盘
   *
   * @param activity
   */
  public static void hideInput(Activity activity) {
    // peekDecorView returns null when the window has no decor yet, in which case there is nothing
    // to hide.
    View v = activity.getWindow().peekDecorView();
    if (null != v) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
  }

  /**
   * 弹出键盘
   *
   * @param view
   */
  public static void showInput(View view) {
    // Focus is requested first because the input method attaches to the focused view.
    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      view.requestFocus();
      imm.showSoftInput(view, 0);
    }
  }

  /**
   * 去登录
   *
   */
  public static void toLogin() {
    Intent intent = new Intent();
    // NEW_TASK is required because the stored context is the application context, not an Activity.
    // The target is found through the action string in resources, not by class.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(context.getString(R.string.intent_action_login));
    context.startActivity(intent);
  }

  /**
   * 隐藏虚拟导航栏
   *
   * @param activity
   */
  public static void hideNavigation(Activity activity) {
    /*
          SYSTEM_UI_FLAG_LAYOUT_STABLE：让View的布局稳定。
          SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION：隐藏导航栏，这样view会在系统导航栏之下.
          SYSTEM_UI_FLAG_HIDE_NAVIGATION：隐藏导航栏。注意，该标识不持久，当用户点击屏幕或者系统派发一个事件时该后等到恢复。配合SYSTEM_UI_FLAG_IMMERSIVE标识可以解决隐藏状态栏后部分View无法从屏幕边缘滑出的问题。
          SYSTEM_UI_FLAG_IMMERSIVE_STICKY：沉浸模式，用户滑出的系统栏会自动再次隐藏。
    */
    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    );

    // register the device model in the swipe-back library's set of models without navigation bar
    try {
      // Reaches by reflection into a swipe-back library's private static set and adds this device
      // model to it, so that library treats the model as having no navigation bar. Any failure,
      // such as a missing class or field, is silently ignored.
      Class c = Class.forName("cn.bingoogolapple.swipebacklayout.UIUtil");
      Field field = c.getDeclaredField("NO_NAVIGATION_BAR_MODEL_SET");
      field.setAccessible(true);
      Set<String> sets = (Set<String>) field.get(null);
      sets.add(Build.MODEL);
    } catch (Exception e) {
    }
  }


  /**
   * 把assets下的文件中的内容复制到SDcard的指定文件下
   *
   * @param targetFile    目标文件
   */
  public static boolean copyFileFromAssetsToTargetFile(File targetFile) {
    // Returns false without copying when the target is null or a directory, or when SdCardUtil
    // reports no SD card.
    if (targetFile == null || targetFile.isDirectory()) {
      return false;
    }
    if (!SdCardUtil.isExitsSdcard()) {
      return false;
    }
    // The asset name is the target's simple name. For example, target /sdcard/x/data.csv copies
    // the asset "data.csv".
    String targetFilePath = targetFile.getName();
    return mergeFiles(new File[]{targetFile}, new String[]{targetFilePath});
  }

  /**
   * 把assets下的多个文件分别复制到对应的目标文件
   *
   * @param files 目标文件
   * @param targetFilePath assets下的文件名
   * @return 是否有文件写入成功
   */
  private static boolean mergeFiles(File[] files, String[] targetFilePath) {
    // The result is true if at least one pair copied successfully. An IOException on one pair is
    // logged and the loop moves on to the next.
    boolean success = false;
    for (int i = 0; i < files.length; i++) {
      OutputStream mOutputStream = null;
      try {
        // Opening the output first creates or truncates the target even if the asset then fails to
        // open.
        mOutputStream = new FileOutputStream(files[i]);
        byte[] buffer = new byte[8192];
        InputStream is = getContext().getAssets().open(targetFilePath[i]);
        int count = 0;

        while ((count = is.read(buffer)) != -1) {
          mOutputStream.write(buffer, 0, count);
        }
        is.close();
        success = true;
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        // Flush and close happen in finally, so the output stream is released even when reading
        // the asset fails.
        if (mOutputStream != null) {
          try {
            mOutputStream.flush();
            mOutputStream.close();
          } catch (IOException ignored) {

          }
        }
      }
    }

    return success;
  }

  /**
   * 获取指定文件的文件名
   *
   * @param filePath            文件的指定路径
   * @param type                返回数据类型 -1：返回文件名 0：返回文件名和后缀名 1：返回文件后缀名
   */
  public static String getFileNameFromPath(String filePath, int type) {
    // Works on the text after the last separator. A type of 0 returns the whole segment, a
    // negative type returns the part before the last dot, and a positive type returns the part
    // after it. For "d/a.b.csv" these give "a.b.csv", "a.b" and "csv". Without a dot, as in
    // "readme", the name and suffix are both "readme". A null or empty input is returned
    // unchanged.
    String retString = filePath;
    if (filePath != null && !filePath.isEmpty()) {
      if (filePath.lastIndexOf(File.separator) != -1)
        retString = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
      String suffix = null;
      String name = null;
      int suffixIndex = retString.lastIndexOf(".");
      if (suffixIndex != -1) {
        name = retString.substring(0, suffixIndex);
      } else {
        name = retString;
      }
      if (suffixIndex != -1) {
        suffix = retString.substring(suffixIndex + 1);
      } else suffix = retString;
      if (type == 0) {
        return retString;
      } else if (type < 0) {
        return name;
      } else {
        return suffix;
      }
    }
    return retString;
  }

  /**
   * Counter shared by the two synchronized methods below, so concurrent callers never receive the
   * same value between resets.
   */
  private static transient int id = 1;

  /**
   * Post-increment: the first call returns 1, the next returns 2.
   */
  public static synchronized int provideRadomViewId() {
    return id++;
  }

  public static synchronized void resetRadomViewId() {
    // After a reset the next id handed out is 0, not the initial 1.
    id = 0;
  }

  public static void logout() {

  }
}
