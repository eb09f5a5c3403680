/*
 * Maps the dialog_course_info layout to an object holding its NestedScrollView root and four text
 * views. inflate builds the tree and then calls bind. bind checks the views in order:
 * text_confirm, text_piano, text_stu_telephone, text_tec_name. The first one not found stops the
 * sequence and is reported by name in a NullPointerException.
 */
package com.dev.module.course.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.teacher.R;

public final class DialogCourseInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared before the other text views because bind looks it up first, so a tree missing several
   * views reports this one first.
   */
  @NonNull
  public final AppCompatTextView textConfirm;

  @NonNull
  public final AppCompatTextView textPiano;

  @NonNull
  public final AppCompatTextView textStuTelephone;

  @NonNull
  public final AppCompatTextView textTecName;

  /**
   * Private; only bind creates instances, and only after all four lookups succeed.
   */
  private DialogCourseInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView textConfirm, @NonNull AppCompatTextView textPiano,
      @NonNull AppCompatTextView textStuTelephone, @NonNull AppCompatTextView textTecName) {
    this.rootView = rootView;
    this.textConfirm = textConfirm;
    this.textPiano = textPiano;
    this.textStuTelephone = textStuTelephone;
    this.textTecName = textTecName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root's XML layout params are built for
    // the parent while attaching stays the caller's choice.
    View root = inflater.inflate(R.layout.dialog_course_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If both text_piano and text_tec_name are missing, only text_piano is reported, because the
    // break happens at the first null.
    missingId: {
      id = R.id.text_confirm;
      AppCompatTextView textConfirm = rootView.findViewById(id);
      if (textConfirm == null) {
        break missingId;
      }

      id = R.id.text_piano;
      AppCompatTextView textPiano = rootView.findViewById(id);
      if (textPiano == null) {
        break missingId;
      }

      id = R.id.text_stu_telephone;
      AppCompatTextView textStuTelephone = rootView.findViewById(id);
      if (textStuTelephone == null) {
        break missingId;
      }

      id = R.id.text_tec_name;
      AppCompatTextView textTecName = rootView.findViewById(id);
      if (textTecName == null) {
        break missingId;
      }

      // Succeeds only for a NestedScrollView root; another root type throws ClassCastException.
      return new DialogCourseInfoBinding((NestedScrollView) rootView, textConfirm, textPiano,
          textStuTelephone, textTecName);
    }
    // Turns the stored id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
