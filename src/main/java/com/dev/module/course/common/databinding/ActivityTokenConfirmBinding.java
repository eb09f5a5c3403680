/*
 * Binds the activity_token_confirm layout, a LinearLayoutCompat root that holds one required text
 * view, textConfirm. Inflating goes through bind, which finds that view by id and builds the
 * binding, or throws if the view is absent.
 */
package com.dev.module.course.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.common.R;

public final class ActivityTokenConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textConfirm;

  private ActivityTokenConfirmBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textConfirm) {
    this.rootView = rootView;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokenConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokenConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the view is added only when attachToParent is set.
    // When parent is given, it supplies the layout params.
    View root = inflater.inflate(R.layout.activity_token_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokenConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // There is only one lookup, so any break here reports text_confirm as the missing id.
      id = R.id.text_confirm;
      AppCompatTextView textConfirm = rootView.findViewById(id);
      if (textConfirm == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityTokenConfirmBinding((LinearLayoutCompat) rootView, textConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
