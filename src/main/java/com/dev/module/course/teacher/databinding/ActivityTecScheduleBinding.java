/*
 * Binds the activity_tec_schedule layout's three FragmentContainerView slots to final fields. The
 * binding only holds references; nothing here adds or replaces the fragments placed in those
 * containers. inflate creates the tree and passes it to bind, which looks up each container id in
 * order, reports the first missing one through a NullPointerException, and casts the root to
 * LinearLayoutCompat.
 */
package com.dev.module.course.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.teacher.R;

public final class ActivityTecScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A FragmentContainerView looked up by R.id.container_function. The fragment it shows is managed
   * elsewhere, not through this field.
   */
  @NonNull
  public final FragmentContainerView containerFunction;

  @NonNull
  public final FragmentContainerView containerTimeList;

  @NonNull
  public final FragmentContainerView containerUpdate;

  private ActivityTecScheduleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView containerFunction,
      @NonNull FragmentContainerView containerTimeList,
      @NonNull FragmentContainerView containerUpdate) {
    this.rootView = rootView;
    this.containerFunction = containerFunction;
    this.containerTimeList = containerTimeList;
    this.containerUpdate = containerUpdate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTecScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added to parent only when attachToParent is
   * true, then passed to bind.
   */
  @NonNull
  public static ActivityTecScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tec_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is container_function, container_time_list, container_update, so with several
   * missing, container_function is reported first.
   */
  @NonNull
  public static ActivityTecScheduleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.container_function;
      FragmentContainerView containerFunction = rootView.findViewById(id);
      if (containerFunction == null) {
        break missingId;
      }

      id = R.id.container_time_list;
      FragmentContainerView containerTimeList = rootView.findViewById(id);
      if (containerTimeList == null) {
        break missingId;
      }

      id = R.id.container_update;
      FragmentContainerView containerUpdate = rootView.findViewById(id);
      if (containerUpdate == null) {
        break missingId;
      }

      // Reached only when all three containers exist. The root cast throws ClassCastException for
      // any other root type.
      return new ActivityTecScheduleBinding((LinearLayoutCompat) rootView, containerFunction,
          containerTimeList, containerUpdate);
    }
    // Builds the error from the resource id that was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
