/*
 * Gives typed, non-null references to the views of the fragment_tec_schedule_time_list layout: a
 * FrameLayout root, a page-loading container, three text views and a ViewPager2. Callers get an
 * instance from either inflate overload, which inflates the layout and passes the root to bind, or
 * by calling bind on a view inflated elsewhere. bind looks up each child by id in a fixed order.
 * It either builds the binding or throws with the first id it could not find, so a returned
 * binding never holds a null view.
 */
package com.dev.module.course.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dev.library.ui.AppPageLoadingFrameLayout;
import com.dev.module.course.teacher.R;

public final class FragmentTecScheduleTimeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppPageLoadingFrameLayout pageLoad;

  @NonNull
  public final AppCompatTextView textNext;

  @NonNull
  public final AppCompatTextView textPre;

  @NonNull
  public final AppCompatTextView textYear;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentTecScheduleTimeListBinding(@NonNull FrameLayout rootView,
      @NonNull AppPageLoadingFrameLayout pageLoad, @NonNull AppCompatTextView textNext,
      @NonNull AppCompatTextView textPre, @NonNull AppCompatTextView textYear,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.pageLoad = pageLoad;
    this.textNext = textNext;
    this.textPre = textPre;
    this.textYear = textYear;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTecScheduleTimeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static FragmentTecScheduleTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params here even with attachToRoot false. Adding the
    // view separately keeps root as the inflated layout, because inflating with attachToRoot true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_tec_schedule_time_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTecScheduleTimeListBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.page_load;
      AppPageLoadingFrameLayout pageLoad = rootView.findViewById(id);
      if (pageLoad == null) {
        break missingId;
      }

      id = R.id.text_next;
      AppCompatTextView textNext = rootView.findViewById(id);
      if (textNext == null) {
        break missingId;
      }

      id = R.id.text_pre;
      AppCompatTextView textPre = rootView.findViewById(id);
      if (textPre == null) {
        break missingId;
      }

      id = R.id.text_year;
      AppCompatTextView textYear = rootView.findViewById(id);
      if (textYear == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a FrameLayout, and any other root type
      // throws ClassCastException.
      return new FragmentTecScheduleTimeListBinding((FrameLayout) rootView, pageLoad, textNext,
          textPre, textYear, viewPager2);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a layout
    // lacking text_pre fails with a message ending in "id/text_pre" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
