/*
 * Binds the fragment_tec_schedule_function layout, which has a LinearLayout root, an included
 * toolbar and two text views, into one object. inflate creates the tree and passes it to bind.
 * bind first resolves the toolbar and wraps it in its own binding, then finds text_review_invite
 * and text_schedule_manager. Any missing view stops the process with a NullPointerException naming
 * its id.
 */
package com.dev.module.course.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.common.databinding.LayoutActivityToolbarBinding;
import com.dev.module.course.teacher.R;

public final class FragmentTecScheduleFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included toolbar's binding, built from the view found under activity_toolbar; its inner
   * views are accessed through it.
   */
  @NonNull
  public final LayoutActivityToolbarBinding activityToolbar;

  @NonNull
  public final AppCompatTextView textReviewInvite;

  @NonNull
  public final AppCompatTextView textScheduleManager;

  /**
   * Private, so bind is the only way to obtain a populated instance.
   */
  private FragmentTecScheduleFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutActivityToolbarBinding activityToolbar,
      @NonNull AppCompatTextView textReviewInvite,
      @NonNull AppCompatTextView textScheduleManager) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.textReviewInvite = textReviewInvite;
    this.textScheduleManager = textScheduleManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTecScheduleFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTecScheduleFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params and attach set to false; addView below attaches
    // it only on request.
    View root = inflater.inflate(R.layout.fragment_tec_schedule_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTecScheduleFunctionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A missing text_schedule_manager, for example, leaves that id in the variable after the
    // toolbar and review lookups pass, and the break goes straight to the message.
    missingId: {
      id = R.id.activity_toolbar;
      // Found as a plain View because it is handed to the toolbar's own bind rather than stored
      // directly.
      View activityToolbar = rootView.findViewById(id);
      if (activityToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the toolbar binding always receives a found view.
      LayoutActivityToolbarBinding binding_activityToolbar = LayoutActivityToolbarBinding.bind(activityToolbar);

      id = R.id.text_review_invite;
      AppCompatTextView textReviewInvite = rootView.findViewById(id);
      if (textReviewInvite == null) {
        break missingId;
      }

      id = R.id.text_schedule_manager;
      AppCompatTextView textScheduleManager = rootView.findViewById(id);
      if (textScheduleManager == null) {
        break missingId;
      }

      // Unlike some sibling layouts, this root is a plain LinearLayout, and the cast fails for any
      // other type.
      return new FragmentTecScheduleFunctionBinding((LinearLayout) rootView,
          binding_activityToolbar, textReviewInvite, textScheduleManager);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
