/*
 * Gives typed access to the toolbar layout's views without ID lookups at each use. Both inflate
 * overloads build the tree from R.layout.layout_activity_toolbar and pass its root to bind. bind
 * can also wrap a tree inflated elsewhere. bind resolves each child by ID and creates the binding
 * only when all are found, so a binding never holds a null view.
 */
package com.dev.module.course.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.common.R;

public final class LayoutActivityToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView activityTitle;

  /**
   * Not looked up by ID: bind takes it from the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout containerToolbar;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final AppCompatTextView textAccountSwitch;

  @NonNull
  public final AppCompatTextView textBack;

  private LayoutActivityToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView activityTitle, @NonNull ConstraintLayout containerToolbar,
      @NonNull ImageView imageBack, @NonNull AppCompatTextView textAccountSwitch,
      @NonNull AppCompatTextView textBack) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.containerToolbar = containerToolbar;
    this.imageBack = imageBack;
    this.textAccountSwitch = textAccountSwitch;
    this.textBack = textBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater, and attaching is done separately
   * with addView. Passing attachToParent true with a null parent therefore throws a
   * NullPointerException.
   */
  @NonNull
  public static LayoutActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityToolbarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.activity_title;
      AppCompatTextView activityTitle = rootView.findViewById(id);
      if (activityTitle == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once activity_title has been found.
      ConstraintLayout containerToolbar = (ConstraintLayout) rootView;

      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.text_account_switch;
      AppCompatTextView textAccountSwitch = rootView.findViewById(id);
      if (textAccountSwitch == null) {
        break missingId;
      }

      id = R.id.text_back;
      AppCompatTextView textBack = rootView.findViewById(id);
      if (textBack == null) {
        break missingId;
      }

      return new LayoutActivityToolbarBinding((ConstraintLayout) rootView, activityTitle,
          containerToolbar, imageBack, textAccountSwitch, textBack);
    }
    // Example: if activity_title is present and image_back absent, id still holds R.id.image_back,
    // so the message names image_back and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
