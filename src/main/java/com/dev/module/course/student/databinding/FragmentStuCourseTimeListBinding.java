/*
 * Gives typed access to a paged layout: previous, next and year text views beside a ViewPager2,
 * all inside a FrameLayout root. The inflate overloads create the tree and pass it to bind. bind
 * resolves the four children in order and builds the binding through the private constructor, or
 * throws naming the first absent view. This class sets no adapter or listeners, so paging behavior
 * is up to the caller.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dev.module.course.student.R;

/**
 * Holds no state beyond the root and four view references, all fixed at construction.
 */
public final class FragmentStuCourseTimeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView textNext;

  @NonNull
  public final AppCompatTextView textPre;

  @NonNull
  public final AppCompatTextView textYear;

  /**
   * The pager starts with whatever the layout declares; an adapter must be set by the caller
   * before it shows pages.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentStuCourseTimeListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView textNext, @NonNull AppCompatTextView textPre,
      @NonNull AppCompatTextView textYear, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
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
  public static FragmentStuCourseTimeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStuCourseTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build suitable layout parameters without
    // adding the view twice when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stu_course_time_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStuCourseTimeListBinding bind(@NonNull View rootView) {
    // Lookup order is text_next, text_pre, text_year, view_pager2; if view_pager2 is missing, the
    // three text views resolve and id equals R.id.view_pager2 at the throw.
    int id;
    missingId: {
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

      // The cast needs the top view to be a FrameLayout and throws ClassCastException otherwise.
      return new FragmentStuCourseTimeListBinding((FrameLayout) rootView, textNext, textPre,
          textYear, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
