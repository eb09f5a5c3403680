/*
 * Holds typed references to the views of the activity_tec_selector layout: an included toolbar,
 * three AppRecyclerView lists and a confirm text view under a LinearLayoutCompat root. A caller
 * either inflates the layout, which builds the view tree and passes it to bind, or calls bind on a
 * tree it already has. bind looks up each view by id in a fixed order. If any view is absent it
 * throws a NullPointerException naming that id. The only constructor is private and called only
 * after every lookup has succeeded, so each field of a returned instance holds a found view.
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

import com.dev.module.course.common.databinding.LayoutActivityToolbarBinding;
import com.dev.module.course.teacher.R;
import com.dev.module.course.ui.recycler.AppRecyclerView;

public final class ActivityTecSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Wraps the included toolbar in its own binding class, so the toolbar's child views are reached
   * through this object rather than looked up here.
   */
  @NonNull
  public final LayoutActivityToolbarBinding activityToolbar;

  @NonNull
  public final AppRecyclerView recyclerViewCity;

  @NonNull
  public final AppRecyclerView recyclerViewList;

  @NonNull
  public final AppRecyclerView recyclerViewProvince;

  @NonNull
  public final AppCompatTextView textConfirm;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ActivityTecSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutActivityToolbarBinding activityToolbar,
      @NonNull AppRecyclerView recyclerViewCity, @NonNull AppRecyclerView recyclerViewList,
      @NonNull AppRecyclerView recyclerViewProvince, @NonNull AppCompatTextView textConfirm) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.recyclerViewCity = recyclerViewCity;
    this.recyclerViewList = recyclerViewList;
    this.recyclerViewProvince = recyclerViewProvince;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTecSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's XML layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTecSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params are built for it. Attaching is false
    // here and left to the next step, which runs only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_tec_selector, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child; this branch requires a non-null parent.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a tree missing a view fails the same way as a tree the
    // caller binds directly.
    return bind(root);
  }

  @NonNull
  public static ActivityTecSelectorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if only recycler_view_list is absent, the toolbar and city lookups pass, id is set
    // to R.id.recycler_view_list, the break skips the return, and that id is what reaches the
    // error message.
    missingId: {
      id = R.id.activity_toolbar;
      // Looked up as a plain View because it is handed to the toolbar's own bind below rather than
      // stored directly.
      View activityToolbar = rootView.findViewById(id);
      if (activityToolbar == null) {
        break missingId;
      }
      LayoutActivityToolbarBinding binding_activityToolbar = LayoutActivityToolbarBinding.bind(activityToolbar);

      id = R.id.recycler_view_city;
      AppRecyclerView recyclerViewCity = rootView.findViewById(id);
      if (recyclerViewCity == null) {
        break missingId;
      }

      id = R.id.recycler_view_list;
      AppRecyclerView recyclerViewList = rootView.findViewById(id);
      if (recyclerViewList == null) {
        break missingId;
      }

      id = R.id.recycler_view_province;
      AppRecyclerView recyclerViewProvince = rootView.findViewById(id);
      if (recyclerViewProvince == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      AppCompatTextView textConfirm = rootView.findViewById(id);
      if (textConfirm == null) {
        break missingId;
      }

      // The cast needs the given root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ActivityTecSelectorBinding((LinearLayoutCompat) rootView, binding_activityToolbar,
          recyclerViewCity, recyclerViewList, recyclerViewProvince, textConfirm);
    }
    // Converts the numeric id into its resource name so the exception message identifies the
    // missing view by name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
