/*
 * Binds a layout that holds an AppContainerLinearLayout and an AppRecyclerView under a
 * LinearLayoutCompat root. inflate creates the tree and bind resolves both children. bind then
 * returns the binding, or throws naming the first child it could not find.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.student.R;
import com.dev.module.course.ui.AppContainerLinearLayout;
import com.dev.module.course.ui.recycler.AppRecyclerView;

public final class FragmentStuCourseTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A project view type; bind stores it as found and does nothing further with it.
   */
  @NonNull
  public final AppContainerLinearLayout container;

  @NonNull
  public final AppRecyclerView recyclerView;

  private FragmentStuCourseTimeItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppContainerLinearLayout container, @NonNull AppRecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStuCourseTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStuCourseTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built detached, then added to parent only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_stu_course_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStuCourseTimeItemBinding bind(@NonNull View rootView) {
    // Only two lookups: if container is missing, recycler_view is never looked up and id stays
    // R.id.container for the message.
    int id;
    missingId: {
      id = R.id.container;
      AppContainerLinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AppRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast runs after both lookups and throws ClassCastException if the layout's top
      // view is not a LinearLayoutCompat.
      return new FragmentStuCourseTimeItemBinding((LinearLayoutCompat) rootView, container,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
