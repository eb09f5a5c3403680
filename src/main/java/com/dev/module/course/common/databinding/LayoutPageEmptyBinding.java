/*
 * Binds R.layout.layout_page_empty, whose LinearLayout root must hold an ImageView with ID
 * icon_failure and a TextView with ID text_failure. Both inflate overloads end in bind, which
 * looks up the two views and throws a NullPointerException naming the first ID it does not find.
 */
package com.dev.module.course.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.common.R;

public final class LayoutPageEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconFailure;

  @NonNull
  public final TextView textFailure;

  private LayoutPageEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconFailure,
      @NonNull TextView textFailure) {
    this.rootView = rootView;
    this.iconFailure = iconFailure;
    this.textFailure = textFailure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate(inflater) reaches here with a null parent and false. A non-null parent only supplies
   * layout parameters unless attachToParent also asks for addView.
   */
  @NonNull
  public static LayoutPageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_page_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageEmptyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.icon_failure;
      ImageView iconFailure = rootView.findViewById(id);
      if (iconFailure == null) {
        break missingId;
      }

      id = R.id.text_failure;
      TextView textFailure = rootView.findViewById(id);
      if (textFailure == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException even after
      // both children were found.
      return new LayoutPageEmptyBinding((LinearLayout) rootView, iconFailure, textFailure);
    }
    // If icon_failure is absent, the text_failure lookup is skipped and id still holds
    // R.id.icon_failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
