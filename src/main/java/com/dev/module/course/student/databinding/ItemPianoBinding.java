/*
 * Holds typed references to the three child views of the item_piano layout, an image and two text
 * labels, under a ConstraintLayout root. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up each child by id and throws if any is absent, so every field of a
 * built binding is non-null.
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

public final class ItemPianoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView textPianoName;

  @NonNull
  public final AppCompatTextView textPianoRename;

  private ItemPianoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull AppCompatTextView textPianoName, @NonNull AppCompatTextView textPianoRename) {
    this.rootView = rootView;
    this.image = image;
    this.textPianoName = textPianoName;
    this.textPianoRename = textPianoRename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPianoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPianoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; adding to it is a separate
    // step, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_piano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPianoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_piano_name;
      AppCompatTextView textPianoName = rootView.findViewById(id);
      if (textPianoName == null) {
        break missingId;
      }

      id = R.id.text_piano_rename;
      AppCompatTextView textPianoRename = rootView.findViewById(id);
      if (textPianoRename == null) {
        break missingId;
      }

      return new ItemPianoBinding((ConstraintLayout) rootView, image, textPianoName,
          textPianoRename);
    }
    // Reached only by a break, with id holding the first missing view. For example, if image is
    // found but text_piano_name is not, the message names text_piano_name in its
    // package:type/entry resource form, and text_piano_rename is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
