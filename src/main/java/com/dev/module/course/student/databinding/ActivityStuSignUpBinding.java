/*
 * Gives typed access to the sign-up screen, whose FrameLayout root holds three
 * FragmentContainerView slots. A caller inflates through either inflate overload, or hands an
 * already inflated view to bind. bind checks the slots in order and returns only when all three
 * exist. Otherwise it throws, so a caller never receives a partly filled binding.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.student.R;

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class ActivityStuSignUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The container references are final and set once in the constructor. This binding adds no
   * fragments to them; that is left to the caller.
   */
  @NonNull
  public final FragmentContainerView containerInvitation;

  @NonNull
  public final FragmentContainerView containerRegion;

  @NonNull
  public final FragmentContainerView containerTimeList;

  private ActivityStuSignUpBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView containerInvitation,
      @NonNull FragmentContainerView containerRegion,
      @NonNull FragmentContainerView containerTimeList) {
    this.rootView = rootView;
    this.containerInvitation = containerInvitation;
    this.containerRegion = containerRegion;
    this.containerTimeList = containerTimeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStuSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStuSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater size the root from parent's layout
    // parameters, and the manual addView that follows requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stu_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStuSignUpBinding bind(@NonNull View rootView) {
    // The labeled block serves as a single exit for every failed lookup; for example, if
    // container_region is missing, id keeps R.id.container_region and control jumps straight to
    // the throw below.
    int id;
    missingId: {
      id = R.id.container_invitation;
      FragmentContainerView containerInvitation = rootView.findViewById(id);
      if (containerInvitation == null) {
        break missingId;
      }

      id = R.id.container_region;
      FragmentContainerView containerRegion = rootView.findViewById(id);
      if (containerRegion == null) {
        break missingId;
      }

      id = R.id.container_time_list;
      FragmentContainerView containerTimeList = rootView.findViewById(id);
      if (containerTimeList == null) {
        break missingId;
      }

      return new ActivityStuSignUpBinding((FrameLayout) rootView, containerInvitation,
          containerRegion, containerTimeList);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string, so the
    // exception message names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
