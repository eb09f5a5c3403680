/*
 * Binds the item_region layout, whose root view is itself the region label, so rootView and
 * textRegion refer to one AppCompatTextView. The inflate overloads inflate the layout and pass it
 * to bind, which casts the root and throws if it is null.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.student.R;

public final class ItemRegionBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textRegion;

  private ItemRegionBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textRegion) {
    this.rootView = rootView;
    this.textRegion = textRegion;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_region, parent, false);
    // Attaching here requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; the cast throws ClassCastException if the root passed in is not
    // an AppCompatTextView.
    AppCompatTextView textRegion = (AppCompatTextView) rootView;

    return new ItemRegionBinding((AppCompatTextView) rootView, textRegion);
  }
}
