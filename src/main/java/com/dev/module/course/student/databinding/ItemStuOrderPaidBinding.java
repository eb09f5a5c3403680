/*
 * Gives typed access to the item_stu_order_paid layout: a LinearLayoutCompat root with a
 * TextLoadingLinearLayout and four labels for price, status, creation time and expiry time. Both
 * inflate overloads inflate the layout and end in bind. bind looks the five children up in a fixed
 * order and returns a binding only when all are found; otherwise it throws, naming the first
 * missing id.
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

public final class ItemStuOrderPaidBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextLoadingLinearLayout layoutPayLoading;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textStatus;

  @NonNull
  public final AppCompatTextView textTimeCreate;

  @NonNull
  public final AppCompatTextView textTimeExpire;

  private ItemStuOrderPaidBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextLoadingLinearLayout layoutPayLoading, @NonNull AppCompatTextView textPrice,
      @NonNull AppCompatTextView textStatus, @NonNull AppCompatTextView textTimeCreate,
      @NonNull AppCompatTextView textTimeExpire) {
    this.rootView = rootView;
    this.layoutPayLoading = layoutPayLoading;
    this.textPrice = textPrice;
    this.textStatus = textStatus;
    this.textTimeCreate = textTimeCreate;
    this.textTimeExpire = textTimeExpire;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStuOrderPaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStuOrderPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent, if any, only supplies layout parameters; attaching with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stu_order_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStuOrderPaidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.layout_pay_loading;
      TextLoadingLinearLayout layoutPayLoading = rootView.findViewById(id);
      if (layoutPayLoading == null) {
        break missingId;
      }

      id = R.id.text_price;
      AppCompatTextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_status;
      AppCompatTextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_time_create;
      AppCompatTextView textTimeCreate = rootView.findViewById(id);
      if (textTimeCreate == null) {
        break missingId;
      }

      id = R.id.text_time_expire;
      AppCompatTextView textTimeExpire = rootView.findViewById(id);
      if (textTimeExpire == null) {
        break missingId;
      }

      // The root is cast after all lookups, so it must be a LinearLayoutCompat or a
      // ClassCastException follows.
      return new ItemStuOrderPaidBinding((LinearLayoutCompat) rootView, layoutPayLoading, textPrice,
          textStatus, textTimeCreate, textTimeExpire);
    }
    // id holds the first failed lookup. For instance, if layout_pay_loading, text_price and
    // text_status exist but text_time_create does not, the message names text_time_create and
    // text_time_expire is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
