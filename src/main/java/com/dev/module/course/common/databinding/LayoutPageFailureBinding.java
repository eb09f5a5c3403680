/*
 * Binds R.layout.layout_page_failure: a LinearLayout root with an ImageView under ID icon_empty
 * and an UnderlinedTextWidget under ID text_empty. The inflate overloads build the tree and call
 * bind, and bind can also wrap a tree inflated elsewhere. Either way, the result holds the root
 * and both children for the caller.
 */
package com.dev.module.course.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.common.R;
import com.dev.module.course.ui.UnderlinedTextWidget;

public final class LayoutPageFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconEmpty;

  @NonNull
  public final UnderlinedTextWidget textEmpty;

  private LayoutPageFailureBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconEmpty,
      @NonNull UnderlinedTextWidget textEmpty) {
    this.rootView = rootView;
    this.iconEmpty = iconEmpty;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_page_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageFailureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.icon_empty;
      ImageView iconEmpty = rootView.findViewById(id);
      if (iconEmpty == null) {
        break missingId;
      }

      id = R.id.text_empty;
      // findViewById is generic, so the result is cast to UnderlinedTextWidget on assignment. A
      // view of another class under text_empty throws ClassCastException rather than reaching the
      // null check.
      UnderlinedTextWidget textEmpty = rootView.findViewById(id);
      if (textEmpty == null) {
        break missingId;
      }

      return new LayoutPageFailureBinding((LinearLayout) rootView, iconEmpty, textEmpty);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
