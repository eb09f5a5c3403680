/*
 * Binds the activity_tec_lesson layout, which has no toolbar: an edit field, a
 * TextLoadingLinearLayout and a cancel text view. bind finds the three ids in order under the
 * root, stops at the first absent one and throws a NullPointerException with its resource name.
 * Otherwise it casts the root to LinearLayoutCompat and builds the binding.
 */
package com.dev.module.course.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.teacher.R;
import com.dev.module.course.ui.load.TextLoadingLinearLayout;

public final class ActivityTecLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText editStuNum;

  @NonNull
  public final TextLoadingLinearLayout layoutConfirmLoading;

  @NonNull
  public final AppCompatTextView textCancel;

  private ActivityTecLessonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText editStuNum,
      @NonNull TextLoadingLinearLayout layoutConfirmLoading,
      @NonNull AppCompatTextView textCancel) {
    this.rootView = rootView;
    this.editStuNum = editStuNum;
    this.layoutConfirmLoading = layoutConfirmLoading;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller adds getRoot() to a hierarchy, for example as dialog or
   * activity content.
   */
  @NonNull
  public static ActivityTecLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTecLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tec_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTecLessonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The first id checked, so a layout missing several views reports edit_stu_num ahead of the
      // others.
      id = R.id.edit_stu_num;
      AppCompatEditText editStuNum = rootView.findViewById(id);
      if (editStuNum == null) {
        break missingId;
      }

      id = R.id.layout_confirm_loading;
      TextLoadingLinearLayout layoutConfirmLoading = rootView.findViewById(id);
      if (layoutConfirmLoading == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      AppCompatTextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      // All three views were found. The root cast throws ClassCastException if the layout root is
      // not a LinearLayoutCompat.
      return new ActivityTecLessonBinding((LinearLayoutCompat) rootView, editStuNum,
          layoutConfirmLoading, textCancel);
    }
    // Uses the id of the lookup that broke out of the block to build the readable name for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
