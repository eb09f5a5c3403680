/*
 * Binds R.layout.activity_stu_main, a LinearLayoutCompat-rooted layout with a title text, a list
 * and a second text view. Unlike the screens that use the shared toolbar binding, all three
 * children here are plain views found directly. inflate builds the tree and delegates to bind.
 * bind checks the three ids in order and either returns a complete instance or throws naming the
 * first missing id.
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

import com.dev.module.course.student.R;
import com.dev.module.course.ui.recycler.AppRecyclerView;

public final class ActivityStuMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A direct view reference found under R.id.activity_title, not a nested binding.
   */
  @NonNull
  public final AppCompatTextView activityTitle;

  @NonNull
  public final AppRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textPlatformStu;

  private ActivityStuMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView activityTitle, @NonNull AppRecyclerView recyclerView,
      @NonNull AppCompatTextView textPlatformStu) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.recyclerView = recyclerView;
    this.textPlatformStu = textPlatformStu;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since the attach branch calls
   * parent.addView.
   */
  @NonNull
  public static ActivityStuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed assignment from findViewById casts the found view, so a view with a matching id but
   * another class throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static ActivityStuMainBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // id is refreshed before every lookup, so the message after a break names that lookup's id;
      // if activity_title is absent, no later id is checked.
      id = R.id.activity_title;
      AppCompatTextView activityTitle = rootView.findViewById(id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AppRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_platform_stu;
      AppCompatTextView textPlatformStu = rootView.findViewById(id);
      if (textPlatformStu == null) {
        break missingId;
      }

      return new ActivityStuMainBinding((LinearLayoutCompat) rootView, activityTitle, recyclerView,
          textPlatformStu);
    }
    // Converts the failing id into its resource name, for example one ending in
    // id/text_platform_stu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
