/*
 * Binds the item_tec_course layout: a LinearLayoutCompat root holding two text-loading layouts and
 * three text views. Either inflate overload inflates the layout and delegates to bind, which
 * resolves the five ids in a fixed order. bind builds the binding only if every lookup succeeds
 * and otherwise throws naming the first absent id. Because of this, every public field is non-null
 * for the life of the binding.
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

import com.dev.module.course.teacher.R;
import com.dev.module.course.ui.load.TextLoadingLinearLayout;

/**
 * All fields are final and are set once in the private constructor, so the only way to get an
 * instance is through bind.
 */
public final class ItemTecCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextLoadingLinearLayout layoutAcceptLoading;

  @NonNull
  public final TextLoadingLinearLayout layoutRefuseLoading;

  @NonNull
  public final AppCompatTextView textClassroom;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textTime;

  private ItemTecCourseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextLoadingLinearLayout layoutAcceptLoading,
      @NonNull TextLoadingLinearLayout layoutRefuseLoading,
      @NonNull AppCompatTextView textClassroom, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textTime) {
    this.rootView = rootView;
    this.layoutAcceptLoading = layoutAcceptLoading;
    this.layoutRefuseLoading = layoutRefuseLoading;
    this.textClassroom = textClassroom;
    this.textName = textName;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTecCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTecCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs in order to
    // search its children.
    View root = inflater.inflate(R.layout.item_tec_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTecCourseBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error message.
    int id;
    // The lookup order, from layout_accept_loading through text_time, decides which id the error
    // reports. For example, with both text_name and text_time missing, the message names
    // text_name, because the break happens there first.
    missingId: {
      id = R.id.layout_accept_loading;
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

      id = R.id.text_name;
      AppCompatTextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_time;
      AppCompatTextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException even though
      // all five children were found.
      return new ItemTecCourseBinding((LinearLayoutCompat) rootView, layoutAcceptLoading,
          layoutRefuseLoading, textClassroom, textName, textTime);
    }
    // Control reaches here only through a break, with id still set to the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
