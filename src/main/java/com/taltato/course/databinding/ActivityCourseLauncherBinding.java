/*
 * Wraps the course launcher layout, whose root is a LinearLayout with no child views bound here.
 * Callers either inflate the layout or pass in an existing view to bind, then reach it through
 * getRoot.
 */
package com.taltato.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltato.course.R;

public final class ActivityCourseLauncherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityCourseLauncherBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is a separate addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseLauncherBinding bind(@NonNull View rootView) {
    // Fails early with the parameter name if the root is null; a root that is not a LinearLayout
    // fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCourseLauncherBinding((LinearLayout) rootView);
  }
}
