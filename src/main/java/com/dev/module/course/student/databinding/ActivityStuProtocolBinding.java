/*
 * Binds R.layout.activity_stu_protocol, whose root must be a LinearLayoutCompat and which needs
 * only the shared toolbar. bind looks up the toolbar and wraps it in its own binding. If the
 * toolbar is absent, bind throws with the id's resource name; inflate creates the tree and hands
 * it to bind.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.common.databinding.LayoutActivityToolbarBinding;
import com.dev.module.course.student.R;

public final class ActivityStuProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The only child reference, built from the view under R.id.activity_toolbar.
   */
  @NonNull
  public final LayoutActivityToolbarBinding activityToolbar;

  private ActivityStuProtocolBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutActivityToolbarBinding activityToolbar) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStuProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added to parent afterwards when requested, which
   * needs a non-null parent.
   */
  @NonNull
  public static ActivityStuProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stu_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayoutCompat only after the toolbar is found, so a wrong root type
   * fails there with ClassCastException.
   */
  @NonNull
  public static ActivityStuProtocolBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.activity_toolbar;
      View activityToolbar = rootView.findViewById(id);
      if (activityToolbar == null) {
        break missingId;
      }
      LayoutActivityToolbarBinding binding_activityToolbar = LayoutActivityToolbarBinding.bind(activityToolbar);

      return new ActivityStuProtocolBinding((LinearLayoutCompat) rootView,
          binding_activityToolbar);
    }
    // Reached only when the toolbar lookup returns null, so the message always names
    // activity_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
