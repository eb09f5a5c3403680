/*
 * Binds the activity_tec_course layout's toolbar, page loading frame, recycler view and refresh
 * layout to final fields. inflate creates the view tree and hands it to bind. bind looks up the
 * four ids in order, throws a NullPointerException naming the first missing one, and otherwise
 * casts the root to LinearLayoutCompat and calls the private constructor.
 */
package com.dev.module.course.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.library.ui.AppPageLoadingFrameLayout;
import com.dev.module.course.common.databinding.LayoutActivityToolbarBinding;
import com.dev.module.course.teacher.R;
import com.dev.module.course.ui.AppRefreshLayout;
import com.dev.module.course.ui.recycler.AppRecyclerView;

public final class ActivityTecCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Nested binding built from the view under R.id.activity_toolbar, not the raw toolbar view.
   */
  @NonNull
  public final LayoutActivityToolbarBinding activityToolbar;

  @NonNull
  public final AppPageLoadingFrameLayout pageLoad;

  @NonNull
  public final AppRecyclerView recyclerView;

  @NonNull
  public final AppRefreshLayout refreshLayout;

  private ActivityTecCourseBinding(@NonNull LinearLayoutCompat rootView,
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

  @NonNull
  public static ActivityTecCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false; when attachToParent is true, the view is added to
   * parent afterwards. Either way, bind works on the inflated root.
   */
  @NonNull
  public static ActivityTecCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tec_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is toolbar, page_load, recycler_view, refresh_layout, and the first one found
   * missing is the one reported.
   */
  @NonNull
  public static ActivityTecCourseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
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

      id = R.id.refresh_layout;
      AppRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded. The cast assumes the layout root is a
      // LinearLayoutCompat.
      return new ActivityTecCourseBinding((LinearLayoutCompat) rootView, binding_activityToolbar,
          pageLoad, recyclerView, refreshLayout);
    }
    // id holds the failed lookup's resource id, so the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
