/*
 * Holds typed references to the settings screen's views: a nested toolbar binding and three text
 * views under a LinearLayoutCompat root. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so every instance comes from that one path. bind either
 * returns a binding with every field filled or throws, which is why the fields can carry @NonNull.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.common.databinding.LayoutActivityToolbarBinding;
import com.dev.module.course.student.R;

/**
 * 设置界面
 */
public final class ActivityStuSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not the raw view: bind finds the view under activity_toolbar and wraps it with
   * LayoutActivityToolbarBinding.bind before storing it here.
   */
  @NonNull
  public final LayoutActivityToolbarBinding activityToolbar;

  @NonNull
  public final AppCompatTextView loginExit;

  @NonNull
  public final AppCompatTextView textService;

  @NonNull
  public final AppCompatTextView textVersion;

  private ActivityStuSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutActivityToolbarBinding activityToolbar,
      @NonNull AppCompatTextView loginExit, @NonNull AppCompatTextView textService,
      @NonNull AppCompatTextView textVersion) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.loginExit = loginExit;
    this.textService = textService;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStuSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with parent only to supply layout parameters and is attached by hand
   * afterwards, so when attachToParent is true, parent must be non-null because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityStuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stu_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStuSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; if
    // text_service is absent, activity_toolbar and login_exit resolve, the break fires with id
    // equal to R.id.text_service, and the text_version lookup never runs.
    missingId: {
      id = R.id.activity_toolbar;
      View activityToolbar = rootView.findViewById(id);
      if (activityToolbar == null) {
        break missingId;
      }
      LayoutActivityToolbarBinding binding_activityToolbar = LayoutActivityToolbarBinding.bind(activityToolbar);

      id = R.id.login_exit;
      AppCompatTextView loginExit = rootView.findViewById(id);
      if (loginExit == null) {
        break missingId;
      }

      id = R.id.text_service;
      AppCompatTextView textService = rootView.findViewById(id);
      if (textService == null) {
        break missingId;
      }

      id = R.id.text_version;
      AppCompatTextView textVersion = rootView.findViewById(id);
      if (textVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayoutCompat; any other root type fails
      // here with a ClassCastException, even after all children were found.
      return new ActivityStuSettingBinding((LinearLayoutCompat) rootView, binding_activityToolbar,
          loginExit, textService, textVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
