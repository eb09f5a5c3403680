/*
 * Binds the dialog_cus_service layout: a LinearLayoutCompat root with a close icon and a phone
 * text view. bind finds both by id, icon_close first, and returns the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.dev.module.course.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.common.R;

public final class DialogCusServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iconClose;

  @NonNull
  public final AppCompatTextView textPhone;

  /**
   * Only reached from bind with both views found, so neither field is ever null.
   */
  private DialogCusServiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iconClose, @NonNull AppCompatTextView textPhone) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.textPhone = textPhone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCusServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCusServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is given, it only shapes the layout params here. The view joins parent through
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cus_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCusServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If icon_close is absent, the text_phone lookup is skipped and icon_close is the id reported.
    missingId: {
      id = R.id.icon_close;
      AppCompatImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.text_phone;
      AppCompatTextView textPhone = rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      return new DialogCusServiceBinding((LinearLayoutCompat) rootView, iconClose, textPhone);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
