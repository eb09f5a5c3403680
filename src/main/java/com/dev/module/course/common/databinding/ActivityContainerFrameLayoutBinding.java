/*
 * Wraps a layout whose root is a FragmentContainerView, and that root is also the only bound view,
 * so activityContainer and getRoot return the same object. Both inflate paths end in bind, which
 * checks for null and then casts.
 */
package com.dev.module.course.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.common.R;

public final class ActivityContainerFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView activityContainer;

  private ActivityContainerFrameLayoutBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView activityContainer) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params here; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_container_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerFrameLayoutBinding bind(@NonNull View rootView) {
    // A null input fails here with a NullPointerException whose message is rootView, before the
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root itself is the container. A root of any other type
    // throws ClassCastException.
    FragmentContainerView activityContainer = (FragmentContainerView) rootView;

    return new ActivityContainerFrameLayoutBinding((FragmentContainerView) rootView,
        activityContainer);
  }
}
