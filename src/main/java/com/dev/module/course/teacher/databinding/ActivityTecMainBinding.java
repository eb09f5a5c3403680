/*
 * Binds the activity_tec_main layout's title text, an AppContainerLinearLayout and a platform text
 * view to final fields. inflate inflates the layout and passes the root to bind. bind finds each
 * of the three ids in order, throws a NullPointerException with the resource name of the first one
 * missing, and otherwise casts the root to LinearLayoutCompat before calling the private
 * constructor.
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
import com.dev.module.course.ui.AppContainerLinearLayout;

public final class ActivityTecMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView activityTitle;

  @NonNull
  public final AppContainerLinearLayout container;

  @NonNull
  public final AppCompatTextView textPlatformTec;

  /**
   * Private, so the only way to get an instance is through bind, after each view has been found.
   */
  private ActivityTecMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView activityTitle, @NonNull AppContainerLinearLayout container,
      @NonNull AppCompatTextView textPlatformTec) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.container = container;
    this.textPlatformTec = textPlatformTec;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTecMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call; adding to parent happens separately when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityTecMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tec_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTecMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error code.
    missingId: {
      id = R.id.activity_title;
      AppCompatTextView activityTitle = rootView.findViewById(id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.container;
      AppContainerLinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.text_platform_tec;
      AppCompatTextView textPlatformTec = rootView.findViewById(id);
      if (textPlatformTec == null) {
        break missingId;
      }

      // Reached only with all three views present. The cast requires a LinearLayoutCompat root.
      return new ActivityTecMainBinding((LinearLayoutCompat) rootView, activityTitle, container,
          textPlatformTec);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
