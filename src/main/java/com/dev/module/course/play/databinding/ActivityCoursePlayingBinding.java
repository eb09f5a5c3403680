/*
 * Binds R.layout.activity_course_playing, whose LinearLayoutCompat root contains one child with ID
 * layout_toolbar_play. bind does not keep that child as a plain view. It passes the child to
 * LayoutToolbarPlayBinding.bind and stores the returned binding, so callers reach the toolbar's
 * views through layoutToolbarPlay.
 */
package com.dev.module.course.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.play.R;

public final class ActivityCoursePlayingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutToolbarPlayBinding layoutToolbarPlay;

  private ActivityCoursePlayingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutToolbarPlayBinding layoutToolbarPlay) {
    this.rootView = rootView;
    this.layoutToolbarPlay = layoutToolbarPlay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlayingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.layout_toolbar_play;
      // Kept as a plain View, because its typed children come from the nested binding rather than
      // from this class.
      View layoutToolbarPlay = rootView.findViewById(id);
      if (layoutToolbarPlay == null) {
        break missingId;
      }
      // No try surrounds this call, so any exception from LayoutToolbarPlayBinding.bind reaches
      // the caller unchanged. The error reporting below covers only layout_toolbar_play itself.
      LayoutToolbarPlayBinding binding_layoutToolbarPlay = LayoutToolbarPlayBinding.bind(layoutToolbarPlay);

      return new ActivityCoursePlayingBinding((LinearLayoutCompat) rootView, binding_layoutToolbarPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
