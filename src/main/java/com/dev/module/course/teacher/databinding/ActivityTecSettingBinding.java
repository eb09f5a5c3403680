/*
 * Binds the activity_tec_setting layout, which has a LinearLayoutCompat root, an included toolbar
 * and three text views, into one object with a field per view. inflate creates the view tree and
 * then delegates to bind, so both entry points share the same checks. bind resolves the views in a
 * fixed order: toolbar, login_exit, text_service, text_version. It stops at the first one that is
 * missing and raises a NullPointerException carrying that view's resource name.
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

public final class ActivityTecSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Its own binding object exposes the toolbar's inner views; this class does not look them up
   * itself.
   */
  @NonNull
  public final LayoutActivityToolbarBinding activityToolbar;

  @NonNull
  public final AppCompatTextView loginExit;

  @NonNull
  public final AppCompatTextView textService;

  @NonNull
  public final AppCompatTextView textVersion;

  /**
   * Reachable only from bind, after every view has been found.
   */
  private ActivityTecSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutActivityToolbarBinding activityToolbar,
      @NonNull AppCompatTextView loginExit, @NonNull AppCompatTextView textService,
      @NonNull AppCompatTextView textVersion) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.loginExit = loginExit;
    this.textService = textService;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTecSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTecSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached, so attaching happens only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_tec_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTecSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A missing text_service, for instance, leaves id at R.id.text_service when the break jumps to
    // the message code, and the later lookups are never tried.
    missingId: {
      id = R.id.activity_toolbar;
      View activityToolbar = rootView.findViewById(id);
      if (activityToolbar == null) {
        break missingId;
      }
      // Built only after the toolbar view is confirmed non-null, because its binding needs a real
      // view to read from.
      LayoutActivityToolbarBinding binding_activityToolbar = LayoutActivityToolbarBinding.bind(activityToolbar);

      id = R.id.login_exit;
      AppCompatTextView loginExit = rootView.findViewById(id);
      if (loginExit == null) {
        break missingId;
      }

      id = R.id.text_service;
      AppCompatTextView textService = rootView.findViewById(id);
      if (textService == null) {
        break missingId;
      }

      id = R.id.text_version;
      AppCompatTextView textVersion = rootView.findViewById(id);
      if (textVersion == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException even
      // though every child was found.
      return new ActivityTecSettingBinding((LinearLayoutCompat) rootView, binding_activityToolbar,
          loginExit, textService, textVersion);
    }
    // Resolves the failing id to its name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
