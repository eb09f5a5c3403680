/*
 * Exposes a teacher details layout: a NestedScrollView root holding one ImageView and six text
 * views. bind is the gatekeeper: it resolves all seven children before the private constructor
 * runs. inflate just creates the tree and delegates to bind. A missing child aborts with an
 * exception naming it, and a wrong root type fails on the final cast.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.student.R;

/**
 * 老师信息
 */
public final class DialogTeacherInfoBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot gives callers the scrolling container directly; bind
   * casts to this type as its last step.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A plain ImageView, with no image set here; any content comes from the caller.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView textEducation;

  @NonNull
  public final AppCompatTextView textManifesto;

  @NonNull
  public final AppCompatTextView textPopularity;

  @NonNull
  public final AppCompatTextView textStudentCount;

  @NonNull
  public final AppCompatTextView textStyle;

  @NonNull
  public final AppCompatTextView textTeacherName;

  /**
   * Eight arguments, one per stored field, all non-null by the time bind calls this.
   */
  private DialogTeacherInfoBinding(@NonNull NestedScrollView rootView, @NonNull ImageView image,
      @NonNull AppCompatTextView textEducation, @NonNull AppCompatTextView textManifesto,
      @NonNull AppCompatTextView textPopularity, @NonNull AppCompatTextView textStudentCount,
      @NonNull AppCompatTextView textStyle, @NonNull AppCompatTextView textTeacherName) {
    this.rootView = rootView;
    this.image = image;
    this.textEducation = textEducation;
    this.textManifesto = textManifesto;
    this.textPopularity = textPopularity;
    this.textStudentCount = textStudentCount;
    this.textStyle = textStyle;
    this.textTeacherName = textTeacherName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeacherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeacherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false keeps the inflater from attaching, so the
    // addView below happens at most once and only when asked.
    View root = inflater.inflate(R.layout.dialog_teacher_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeacherInfoBinding bind(@NonNull View rootView) {
    // Seven lookups run from image to text_teacher_name; if text_style is absent, the first five
    // succeed, the sixth breaks with id set to R.id.text_style, and the message reports that name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_education;
      AppCompatTextView textEducation = rootView.findViewById(id);
      if (textEducation == null) {
        break missingId;
      }

      id = R.id.text_manifesto;
      AppCompatTextView textManifesto = rootView.findViewById(id);
      if (textManifesto == null) {
        break missingId;
      }

      id = R.id.text_popularity;
      AppCompatTextView textPopularity = rootView.findViewById(id);
      if (textPopularity == null) {
        break missingId;
      }

      id = R.id.text_student_count;
      AppCompatTextView textStudentCount = rootView.findViewById(id);
      if (textStudentCount == null) {
        break missingId;
      }

      id = R.id.text_style;
      AppCompatTextView textStyle = rootView.findViewById(id);
      if (textStyle == null) {
        break missingId;
      }

      id = R.id.text_teacher_name;
      AppCompatTextView textTeacherName = rootView.findViewById(id);
      if (textTeacherName == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The root cast throws ClassCastException if
      // the top view is not a NestedScrollView.
      return new DialogTeacherInfoBinding((NestedScrollView) rootView, image, textEducation,
          textManifesto, textPopularity, textStudentCount, textStyle, textTeacherName);
    }
    // getResourceName builds the readable name from the ID that was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
