/*
 * Binds item_tec_main, a LinearLayoutCompat root holding a circle-point widget and an action text
 * view, to typed fields. inflate creates the view tree, and bind checks circle_point and then
 * text_action. bind returns a binding only when both are present.
 */
package com.dev.module.course.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.teacher.R;
import com.dev.module.course.ui.CirclePointWidget;

public final class ItemTecMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CirclePointWidget circlePoint;

  @NonNull
  public final AppCompatTextView textAction;

  private ItemTecMainBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ItemTecMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTecMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tec_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTecMainBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error message.
    int id;
    // If circle_point is missing, text_action is never looked up and the error names circle_point.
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

      // The root must be a LinearLayoutCompat; any other root type throws ClassCastException here.
      return new ItemTecMainBinding((LinearLayoutCompat) rootView, circlePoint, textAction);
    }
    // The full resource name of the failing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
