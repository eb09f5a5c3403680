/*
 * Binds R.layout.activity_stu_course_list, a LinearLayoutCompat-rooted layout holding a toolbar, a
 * page loader, a list and a refresh layout. Callers get one object with a final field for each.
 * inflate creates the tree and delegates to bind. bind looks up each child in a fixed order and
 * stops at the first one that is missing. Only after every lookup succeeds does it call the
 * private constructor, so a returned instance never has an unset field.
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
import com.dev.module.course.ui.AppRefreshLayout;
import com.dev.module.course.ui.recycler.AppRecyclerView;

public final class ActivityStuCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds a LayoutActivityToolbarBinding built from the view under R.id.activity_toolbar, giving
   * typed access to the toolbar's inner views.
   */
  @NonNull
  public final LayoutActivityToolbarBinding activityToolbar;

  @NonNull
  public final AppPageLoadingFrameLayout pageLoad;

  @NonNull
  public final AppRecyclerView recyclerView;

  /**
   * Filled from R.id.refresh_layout, which is the last id bind checks, so it is only reached when
   * the three earlier lookups succeeded.
   */
  @NonNull
  public final AppRefreshLayout refreshLayout;

  private ActivityStuCourseListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutActivityToolbarBinding activityToolbar,
      @NonNull AppPageLoadingFrameLayout pageLoad, @NonNull AppRecyclerView recyclerView,
      @NonNull AppRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.pageLoad = pageLoad;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater has nothing to build layout params from, so attributes on the
   * root that depend on a parent are dropped.
   */
  @NonNull
  public static ActivityStuCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adding the root manually rather than letting the inflater attach it keeps the return value the
   * root itself. A null parent with attachToParent true throws when addView is called.
   */
  @NonNull
  public static ActivityStuCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stu_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, and the typed assignment casts the result,
   * so a view with the right id but the wrong class throws ClassCastException rather than breaking
   * out.
   */
  @NonNull
  public static ActivityStuCourseListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.activity_toolbar;
      View activityToolbar = rootView.findViewById(id);
      if (activityToolbar == null) {
        break missingId;
      }
      LayoutActivityToolbarBinding binding_activityToolbar = LayoutActivityToolbarBinding.bind(activityToolbar);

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

      // If this lookup fails, id holds R.id.refresh_layout and the message ends in
      // id/refresh_layout.
      id = R.id.refresh_layout;
      AppRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityStuCourseListBinding((LinearLayoutCompat) rootView,
          binding_activityToolbar, pageLoad, recyclerView, refreshLayout);
    }
    // Only reached through a break, so id always names a real lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
