/*
 * Binds R.layout.activity_csv_paly, a LinearLayout root with a LinearLayout child under ID
 * csv_play_parent_linear, exposed as csvPlayParentLinear. The inflate overloads inflate the layout
 * and hand its root to bind, which performs the single lookup and builds the binding.
 */
package com.dev.module.course.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.play.R;

public final class ActivityCsvPalyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout csvPlayParentLinear;

  private ActivityCsvPalyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout csvPlayParentLinear) {
    this.rootView = rootView;
    this.csvPlayParentLinear = csvPlayParentLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the tree is created without a parent's layout parameters and is left
   * unattached.
   */
  @NonNull
  public static ActivityCsvPalyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsvPalyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_csv_paly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsvPalyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.csv_play_parent_linear;
      // findViewById checks the root before its descendants, so if the root itself carries this
      // ID, the field refers to the root.
      LinearLayout csvPlayParentLinear = rootView.findViewById(id);
      if (csvPlayParentLinear == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after the
      // lookup has succeeded.
      return new ActivityCsvPalyBinding((LinearLayout) rootView, csvPlayParentLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
