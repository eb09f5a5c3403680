/*
 * Binds the train center screen: a LinearLayoutCompat root holding a toolbar container with a back
 * image, back text and title, an AppPageLoadingFrameLayout and a WebView. Inflating through either
 * overload ends in bind, which looks up all six children by ID in field order and stops at the
 * first one missing. Unlike the other screens, the children are of several view types, so each
 * lookup also has to match its declared type. A returned binding holds final references to every
 * child for the life of the view tree.
 */
package com.taltato.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dev.library.ui.AppPageLoadingFrameLayout;
import com.taltato.course.R;

public final class ActivityTrainCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView activityTitle;

  @NonNull
  public final ConstraintLayout containerToolbar;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final AppPageLoadingFrameLayout pageLoad;

  @NonNull
  public final AppCompatTextView textBack;

  @NonNull
  public final WebView webView;

  private ActivityTrainCenterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView activityTitle, @NonNull ConstraintLayout containerToolbar,
      @NonNull ImageView imageBack, @NonNull AppPageLoadingFrameLayout pageLoad,
      @NonNull AppCompatTextView textBack, @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.containerToolbar = containerToolbar;
    this.imageBack = imageBack;
    this.pageLoad = pageLoad;
    this.textBack = textBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so any layout parameters come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the LayoutParams; the root is attached afterwards by
    // addView, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_train_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainCenterBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break out of the block it names exactly
    // the first view that could not be found.
    int id;
    missingId: {
      id = R.id.activity_title;
      AppCompatTextView activityTitle = rootView.findViewById(id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
      // findViewById returns a generic type that is cast at this assignment, so a view with this
      // ID but a different class throws ClassCastException here rather than reporting a missing
      // view.
      ConstraintLayout containerToolbar = rootView.findViewById(id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.page_load;
      // The loading frame comes from a separate UI library and is located like any other view; its
      // absence fails the binding just as a missing platform view would.
      AppPageLoadingFrameLayout pageLoad = rootView.findViewById(id);
      if (pageLoad == null) {
        break missingId;
      }

      id = R.id.text_back;
      AppCompatTextView textBack = rootView.findViewById(id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all six children were found; the root must itself be a
      // LinearLayoutCompat for this cast to succeed.
      return new ActivityTrainCenterBinding((LinearLayoutCompat) rootView, activityTitle,
          containerToolbar, imageBack, pageLoad, textBack, webView);
    }
    // Looks up the textual resource name for the failing ID so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
