/*
 * Gives typed access to the dialog_course_accept layout: two TextLoadingLinearLayout views and
 * three text views inside a NestedScrollView root. inflate creates the tree from the layout
 * resource and hands it to bind. bind finds each view by id in a fixed order and throws a
 * NullPointerException naming the first id that returns null. Because the constructor is private
 * and reached only after all five lookups succeed, every field of a returned instance refers to a
 * found view.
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
import com.dev.module.course.ui.load.TextLoadingLinearLayout;

public final class DialogCourseAcceptBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as the app's TextLoadingLinearLayout, so the view with this id must be that class or the
   * lookup in bind fails with a cast error.
   */
  @NonNull
  public final TextLoadingLinearLayout layoutAcceptLoading;

  /**
   * Same type as the accept layout but found under its own id, layout_refuse_loading.
   */
  @NonNull
  public final TextLoadingLinearLayout layoutRefuseLoading;

  @NonNull
  public final AppCompatTextView textClassroom;

  @NonNull
  public final AppCompatTextView textStuName;

  @NonNull
  public final AppCompatTextView textTimeAccept;

  /**
   * Private; bind is the sole caller and supplies only non-null views.
   */
  private DialogCourseAcceptBinding(@NonNull NestedScrollView rootView,
      @NonNull TextLoadingLinearLayout layoutAcceptLoading,
      @NonNull TextLoadingLinearLayout layoutRefuseLoading,
      @NonNull AppCompatTextView textClassroom, @NonNull AppCompatTextView textStuName,
      @NonNull AppCompatTextView textTimeAccept) {
    this.rootView = rootView;
    this.layoutAcceptLoading = layoutAcceptLoading;
    this.layoutRefuseLoading = layoutRefuseLoading;
    this.textClassroom = textClassroom;
    this.textStuName = textStuName;
    this.textTimeAccept = textTimeAccept;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attach is false, so addView below controls whether
    // the root is attached.
    View root = inflater.inflate(R.layout.dialog_course_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseAcceptBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With text_stu_name absent, the three earlier lookups succeed, id is set to
    // R.id.text_stu_name, and the break skips both the text_time_accept lookup and the return.
    missingId: {
      id = R.id.layout_accept_loading;
      // findViewById is generic, so the result is cast to TextLoadingLinearLayout on assignment; a
      // view of another class under this id throws ClassCastException.
      TextLoadingLinearLayout layoutAcceptLoading = rootView.findViewById(id);
      if (layoutAcceptLoading == null) {
        break missingId;
      }

      id = R.id.layout_refuse_loading;
      TextLoadingLinearLayout layoutRefuseLoading = rootView.findViewById(id);
      if (layoutRefuseLoading == null) {
        break missingId;
      }

      id = R.id.text_classroom;
      AppCompatTextView textClassroom = rootView.findViewById(id);
      if (textClassroom == null) {
        break missingId;
      }

      id = R.id.text_stu_name;
      AppCompatTextView textStuName = rootView.findViewById(id);
      if (textStuName == null) {
        break missingId;
      }

      id = R.id.text_time_accept;
      AppCompatTextView textTimeAccept = rootView.findViewById(id);
      if (textTimeAccept == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed.
      return new DialogCourseAcceptBinding((NestedScrollView) rootView, layoutAcceptLoading,
          layoutRefuseLoading, textClassroom, textStuName, textTimeAccept);
    }
    // Looks up the resource name of the id left in place by the break, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
