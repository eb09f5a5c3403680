/*
 * Binds item_tec_schedule_time, whose entire layout is a single RectTextView, so the root and
 * textTime are the same object. bind does no id lookup: it null-checks the view and casts it.
 */
package com.dev.module.course.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.teacher.R;
import com.dev.module.course.ui.RectTextView;

public final class ItemTecScheduleTimeBinding implements ViewBinding {
  @NonNull
  private final RectTextView rootView;

  @NonNull
  public final RectTextView textTime;

  private ItemTecScheduleTimeBinding(@NonNull RectTextView rootView,
      @NonNull RectTextView textTime) {
    this.rootView = rootView;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public RectTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTecScheduleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTecScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tec_schedule_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTecScheduleTimeBinding bind(@NonNull View rootView) {
    // The null check runs even though the parameter is annotated @NonNull, and it reports the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RectTextView fails here with ClassCastException.
    RectTextView textTime = (RectTextView) rootView;

    return new ItemTecScheduleTimeBinding((RectTextView) rootView, textTime);
  }
}
