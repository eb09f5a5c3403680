/*
 * Binds the fragment_tec_schedule_update layout, whose LinearLayout root holds a text-loading
 * layout and a reset text view, to typed non-null fields. inflate creates the view tree and defers
 * to bind. bind checks both ids in turn and stops at the first one that is absent.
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

import com.dev.module.course.teacher.R;
import com.dev.module.course.ui.load.TextLoadingLinearLayout;

public final class FragmentTecScheduleUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextLoadingLinearLayout layoutTextLoading;

  @NonNull
  public final AppCompatTextView textReset;

  private FragmentTecScheduleUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextLoadingLinearLayout layoutTextLoading,
      @NonNull AppCompatTextView textReset) {
    this.rootView = rootView;
    this.layoutTextLoading = layoutTextLoading;
    this.textReset = textReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTecScheduleUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTecScheduleUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without returning the
    // parent in place of the inflated view.
    View root = inflater.inflate(R.layout.fragment_tec_schedule_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTecScheduleUpdateBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error message.
    int id;
    // layout_text_loading is checked before text_reset, so if both are missing the error names
    // layout_text_loading.
    missingId: {
      id = R.id.layout_text_loading;
      TextLoadingLinearLayout layoutTextLoading = rootView.findViewById(id);
      if (layoutTextLoading == null) {
        break missingId;
      }

      id = R.id.text_reset;
      AppCompatTextView textReset = rootView.findViewById(id);
      if (textReset == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new FragmentTecScheduleUpdateBinding((LinearLayout) rootView, layoutTextLoading,
          textReset);
    }
    // The resource name, not the raw int, goes into the exception message so that the missing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
