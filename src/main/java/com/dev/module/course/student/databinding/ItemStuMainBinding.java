/*
 * Binds the item_stu_main layout, a LinearLayoutCompat root with a CirclePointWidget and an action
 * label. inflate creates the view tree and delegates to bind. bind finds both children by id, in
 * that order, and throws if either is missing, so a returned binding never holds a null view.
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

import com.dev.module.course.student.R;
import com.dev.module.course.ui.CirclePointWidget;

public final class ItemStuMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CirclePointWidget circlePoint;

  @NonNull
  public final AppCompatTextView textAction;

  private ItemStuMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CirclePointWidget circlePoint, @NonNull AppCompatTextView textAction) {
    this.rootView = rootView;
    this.circlePoint = circlePoint;
    this.textAction = textAction;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this point; attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_stu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStuMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.circle_point;
      CirclePointWidget circlePoint = rootView.findViewById(id);
      if (circlePoint == null) {
        break missingId;
      }

      id = R.id.text_action;
      AppCompatTextView textAction = rootView.findViewById(id);
      if (textAction == null) {
        break missingId;
      }

      return new ItemStuMainBinding((LinearLayoutCompat) rootView, circlePoint, textAction);
    }
    // Only reached through a break. If circle_point is missing, id is still circle_point and
    // text_action is never looked up; getResourceName turns the int id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
