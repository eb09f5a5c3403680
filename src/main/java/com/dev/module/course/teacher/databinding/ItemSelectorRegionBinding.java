/*
 * Binds item_selector_region, whose whole layout is one AppCompatTextView, so rootView and
 * textRegion hold the same reference. inflate builds the view and bind only validates and casts
 * it, with no child lookups.
 */
package com.dev.module.course.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.teacher.R;

public final class ItemSelectorRegionBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textRegion;

  private ItemSelectorRegionBinding(@NonNull AppCompatTextView rootView,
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
  public static ItemSelectorRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectorRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selector_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectorRegionBinding bind(@NonNull View rootView) {
    // A null view is rejected at runtime whatever the annotation says, and the exception message
    // names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException for any other root type; the same object is then passed
    // twice to the constructor.
    AppCompatTextView textRegion = (AppCompatTextView) rootView;

    return new ItemSelectorRegionBinding((AppCompatTextView) rootView, textRegion);
  }
}
