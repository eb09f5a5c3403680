/*
 * Binds R.layout.activity_stu_course_paid, whose root must be a LinearLayoutCompat, and exposes
 * its toolbar binding, page loader and list as final fields. The inflate overloads create the view
 * tree and pass it to bind. bind checks three ids in order, leaving the labelled block at the
 * first null. When all three are present it builds the instance; otherwise it throws with the
 * resource name of the missing id.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.library.ui.AppPageLoadingFrameLayout;
import com.dev.module.course.common.databinding.LayoutActivityToolbarBinding;
import com.dev.module.course.student.R;
import com.dev.module.course.ui.recycler.AppRecyclerView;

public final class ActivityStuCoursePaidBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding over the view with id R.id.activity_toolbar rather than the view itself.
   */
  @NonNull
  public final LayoutActivityToolbarBinding activityToolbar;

  @NonNull
  public final AppPageLoadingFrameLayout pageLoad;

  @NonNull
  public final AppRecyclerView recyclerView;

  private ActivityStuCoursePaidBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutActivityToolbarBinding activityToolbar,
      @NonNull AppPageLoadingFrameLayout pageLoad, @NonNull AppRecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.pageLoad = pageLoad;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static ActivityStuCoursePaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added afterwards only when
   * attachToParent is true. That call needs a non-null parent.
   */
  @NonNull
  public static ActivityStuCoursePaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stu_course_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in is cast to LinearLayoutCompat at the end, after every child check, so a
   * wrong root type surfaces only when all children exist.
   */
  @NonNull
  public static ActivityStuCoursePaidBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.activity_toolbar;
      View activityToolbar = rootView.findViewById(id);
      if (activityToolbar == null) {
        break missingId;
      }
      LayoutActivityToolbarBinding binding_activityToolbar = LayoutActivityToolbarBinding.bind(activityToolbar);

      // The toolbar binding is already built at this point, but it is discarded if this or the
      // next lookup fails.
      id = R.id.page_load;
      AppPageLoadingFrameLayout pageLoad = rootView.findViewById(id);
      if (pageLoad == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AppRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityStuCoursePaidBinding((LinearLayoutCompat) rootView, binding_activityToolbar,
          pageLoad, recyclerView);
    }
    // Resolves the failing id to a readable name such as one ending in id/recycler_view before
    // throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
