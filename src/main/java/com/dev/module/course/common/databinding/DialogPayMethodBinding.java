/*
 * Binds the dialog_pay_method layout: a LinearLayoutCompat root holding two image views, a close
 * icon and a payment icon, and one text view for the payment name. Inflation routes through bind,
 * which checks the three ids in order and builds the binding only when every view is present.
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

public final class DialogPayMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iconClose;

  @NonNull
  public final AppCompatImageView iconPay;

  @NonNull
  public final AppCompatTextView textPayName;

  /**
   * Private, so bind is the only way in, and it passes only views it has found.
   */
  private DialogPayMethodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iconClose, @NonNull AppCompatImageView iconPay,
      @NonNull AppCompatTextView textPayName) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.iconPay = iconPay;
    this.textPayName = textPayName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root was
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPayMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checked order is icon_close, icon_pay, text_pay_name. With icon_pay missing, the message
    // names icon_pay and text_pay_name is never looked up.
    missingId: {
      id = R.id.icon_close;
      AppCompatImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.icon_pay;
      AppCompatImageView iconPay = rootView.findViewById(id);
      if (iconPay == null) {
        break missingId;
      }

      id = R.id.text_pay_name;
      AppCompatTextView textPayName = rootView.findViewById(id);
      if (textPayName == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new DialogPayMethodBinding((LinearLayoutCompat) rootView, iconClose, iconPay,
          textPayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
