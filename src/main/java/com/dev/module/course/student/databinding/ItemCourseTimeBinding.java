/*
 * Wraps the one view of the item_course_time layout, whose root is itself the time label, so
 * getRoot and textTime return the same RectTextView. Callers either inflate the layout through the
 * inflate overloads, which end in bind, or pass an existing view straight to bind.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.student.R;
import com.dev.module.course.ui.RectTextView;

public final class ItemCourseTimeBinding implements ViewBinding {
  @NonNull
  private final RectTextView rootView;

  @NonNull
  public final RectTextView textTime;

  private ItemCourseTimeBinding(@NonNull RectTextView rootView, @NonNull RectTextView textTime) {
    this.rootView = rootView;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public RectTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent, if any, only supplies layout parameters; the
    // attach below is done by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseTimeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; the cast throws ClassCastException if the view passed in is not a
    // RectTextView.
    RectTextView textTime = (RectTextView) rootView;

    return new ItemCourseTimeBinding((RectTextView) rootView, textTime);
  }
}
