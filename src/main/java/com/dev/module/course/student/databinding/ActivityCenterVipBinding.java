/*
 * Wraps the view tree of R.layout.activity_center_vip, whose root must be a LinearLayoutCompat,
 * and holds typed references to its toolbar, page loader, list and textEffectDate view. Callers
 * can then use fields instead of repeating lookups. Both inflate overloads build the tree and pass
 * it to bind. bind resolves every required child once and creates the object through the private
 * constructor. All references are final, so one instance stays tied to the single tree it was
 * bound to.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.library.ui.AppPageLoadingFrameLayout;
import com.dev.module.course.common.databinding.LayoutActivityToolbarBinding;
import com.dev.module.course.student.R;
import com.dev.module.course.ui.recycler.AppRecyclerView;

public final class ActivityCenterVipBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is a nested binding, not a raw view: bind wraps the view found under
   * R.id.activity_toolbar, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final LayoutActivityToolbarBinding activityToolbar;

  @NonNull
  public final AppPageLoadingFrameLayout pageLoad;

  @NonNull
  public final AppRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textEffectDate;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null,
   * already-checked views.
   */
  private ActivityCenterVipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutActivityToolbarBinding activityToolbar,
      @NonNull AppPageLoadingFrameLayout pageLoad, @NonNull AppRecyclerView recyclerView,
      @NonNull AppCompatTextView textEffectDate) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.pageLoad = pageLoad;
    this.recyclerView = recyclerView;
    this.textEffectDate = textEffectDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false, so parent is only used to build the root's
   * layout params; the root is then added by hand when requested. parent must be non-null whenever
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityCenterVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_center_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayoutCompat or the cast in the final constructor call fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityCenterVipBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the first missing view. For
      // example, if page_load is absent, recycler_view is never checked and id stays
      // R.id.page_load.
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

      id = R.id.text_effect_date;
      AppCompatTextView textEffectDate = rootView.findViewById(id);
      if (textEffectDate == null) {
        break missingId;
      }

      return new ActivityCenterVipBinding((LinearLayoutCompat) rootView, binding_activityToolbar,
          pageLoad, recyclerView, textEffectDate);
    }
    // getResourceName yields the package:type/entry form, so an absent text_effect_date is
    // reported with a name ending in id/text_effect_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
