/*
 * Holds typed references to the views of the activity_app_web layout: a title text, a toolbar
 * container, a back image, a page-loading frame, back text and a WebView, all under a
 * LinearLayoutCompat root. Both inflate overloads end in bind. bind finds every child by id and
 * returns a binding only when all six exist; otherwise it throws with the first missing id.
 */
package com.dev.module.course.common.databinding;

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
import com.dev.module.course.common.R;

public final class ActivityAppWebBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to LinearLayoutCompat before storing
   * it here.
   */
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

  private ActivityAppWebBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityAppWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // adding the view. A true attachToParent needs a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_app_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before calling findViewById, so after a break, id names the missing
    // view. For example, if activity_title is found but container_toolbar is not, the error names
    // container_toolbar and the later ids are never checked.
    missingId: {
      id = R.id.activity_title;
      AppCompatTextView activityTitle = rootView.findViewById(id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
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

      // The root cast comes last, so a root that is not a LinearLayoutCompat throws
      // ClassCastException only after all six views were found.
      return new ActivityAppWebBinding((LinearLayoutCompat) rootView, activityTitle,
          containerToolbar, imageBack, pageLoad, textBack, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
