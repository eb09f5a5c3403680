/*
 * Binds the fragment_tec_schedule_time_item layout: an AppContainerLinearLayout and an
 * AppRecyclerView inside a LinearLayoutCompat root. inflate creates the tree and calls bind. bind
 * looks up container and then recycler_view, and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.dev.module.course.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.teacher.R;
import com.dev.module.course.ui.AppContainerLinearLayout;
import com.dev.module.course.ui.recycler.AppRecyclerView;

public final class FragmentTecScheduleTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The view under R.id.container must be an AppContainerLinearLayout; bind's typed lookup throws
   * ClassCastException for any other class.
   */
  @NonNull
  public final AppContainerLinearLayout container;

  @NonNull
  public final AppRecyclerView recyclerView;

  /**
   * Private; bind constructs it only after both lookups return views.
   */
  private FragmentTecScheduleTimeItemBinding(@NonNull LinearLayoutCompat rootView,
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
  public static FragmentTecScheduleTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTecScheduleTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so attaching is left to the explicit branch
    // below.
    View root = inflater.inflate(R.layout.fragment_tec_schedule_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTecScheduleTimeItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If container is missing, recycler_view is never looked up and container is the id reported.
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

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new FragmentTecScheduleTimeItemBinding((LinearLayoutCompat) rootView, container,
          recyclerView);
    }
    // Resolves the failing id to its name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
