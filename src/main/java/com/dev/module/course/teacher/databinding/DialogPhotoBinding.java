/*
 * Binds the dialog_photo layout, with its LinearLayoutCompat root and three text views, into typed
 * fields. inflate builds the tree and delegates to bind. bind finds text_cancel, text_picture and
 * text_take_photo in that order and throws a NullPointerException naming the first one absent.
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

public final class DialogPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textCancel;

  @NonNull
  public final AppCompatTextView textPicture;

  @NonNull
  public final AppCompatTextView textTakePhoto;

  /**
   * Private; bind is the only place that constructs it, with all three views verified non-null.
   */
  private DialogPhotoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textCancel, @NonNull AppCompatTextView textPicture,
      @NonNull AppCompatTextView textTakePhoto) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textPicture = textPicture;
    this.textTakePhoto = textTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here; attachment happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For a tree lacking only text_take_photo, two lookups pass, id becomes R.id.text_take_photo,
    // and the break sends it to the error message.
    missingId: {
      id = R.id.text_cancel;
      AppCompatTextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_picture;
      AppCompatTextView textPicture = rootView.findViewById(id);
      if (textPicture == null) {
        break missingId;
      }

      id = R.id.text_take_photo;
      AppCompatTextView textTakePhoto = rootView.findViewById(id);
      if (textTakePhoto == null) {
        break missingId;
      }

      // Casts the root, so the layout root must be a LinearLayoutCompat.
      return new DialogPhotoBinding((LinearLayoutCompat) rootView, textCancel, textPicture,
          textTakePhoto);
    }
    // The message uses the id's resource name rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
