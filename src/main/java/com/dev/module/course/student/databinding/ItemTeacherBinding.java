/*
 * Binds the item_teacher layout, an image and a teacher-name label under a ConstraintLayout root.
 * The inflate overloads inflate the layout and pass it to bind. bind resolves image and then
 * text_teacher_name by id and throws on the first one absent, so every field of a built binding is
 * non-null.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.student.R;

public final class ItemTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView textTeacherName;

  private ItemTeacherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull AppCompatTextView textTeacherName) {
    this.rootView = rootView;
    this.image = image;
    this.textTeacherName = textTeacherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching is a separate step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_teacher_name;
      AppCompatTextView textTeacherName = rootView.findViewById(id);
      if (textTeacherName == null) {
        break missingId;
      }

      // The cast happens only after both lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException.
      return new ItemTeacherBinding((ConstraintLayout) rootView, image, textTeacherName);
    }
    // With image found but text_teacher_name absent, id is text_teacher_name here; getResourceName
    // gives its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
