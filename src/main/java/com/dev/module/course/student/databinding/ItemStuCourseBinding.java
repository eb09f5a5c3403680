/*
 * Gives typed access to the item_stu_course layout: a LinearLayoutCompat root holding a
 * TextLoadingLinearLayout and four text labels for piano name, teacher name, start time and end
 * time. The inflate overloads inflate the layout and always finish in bind. bind resolves the five
 * children in a fixed order and either builds the binding with all of them or throws, naming the
 * first id it could not find.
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
import com.dev.module.course.ui.load.TextLoadingLinearLayout;

public final class ItemStuCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextLoadingLinearLayout layoutFinishLoading;

  @NonNull
  public final AppCompatTextView textPianoName;

  @NonNull
  public final AppCompatTextView textTeacherName;

  @NonNull
  public final AppCompatTextView textTimeEnd;

  @NonNull
  public final AppCompatTextView textTimeStart;

  private ItemStuCourseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextLoadingLinearLayout layoutFinishLoading,
      @NonNull AppCompatTextView textPianoName, @NonNull AppCompatTextView textTeacherName,
      @NonNull AppCompatTextView textTimeEnd, @NonNull AppCompatTextView textTimeStart) {
    this.rootView = rootView;
    this.layoutFinishLoading = layoutFinishLoading;
    this.textPianoName = textPianoName;
    this.textTeacherName = textTeacherName;
    this.textTimeEnd = textTimeEnd;
    this.textTimeStart = textTimeStart;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStuCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStuCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching;
    // attachment happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stu_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStuCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.layout_finish_loading;
      TextLoadingLinearLayout layoutFinishLoading = rootView.findViewById(id);
      if (layoutFinishLoading == null) {
        break missingId;
      }

      id = R.id.text_piano_name;
      AppCompatTextView textPianoName = rootView.findViewById(id);
      if (textPianoName == null) {
        break missingId;
      }

      id = R.id.text_teacher_name;
      AppCompatTextView textTeacherName = rootView.findViewById(id);
      if (textTeacherName == null) {
        break missingId;
      }

      id = R.id.text_time_end;
      AppCompatTextView textTimeEnd = rootView.findViewById(id);
      if (textTimeEnd == null) {
        break missingId;
      }

      id = R.id.text_time_start;
      AppCompatTextView textTimeStart = rootView.findViewById(id);
      if (textTimeStart == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as a missing-id error.
      return new ItemStuCourseBinding((LinearLayoutCompat) rootView, layoutFinishLoading,
          textPianoName, textTeacherName, textTimeEnd, textTimeStart);
    }
    // id still holds the lookup that failed. For example, with layout_finish_loading and
    // text_piano_name present but text_teacher_name absent, the message reports text_teacher_name,
    // and text_time_end and text_time_start are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
