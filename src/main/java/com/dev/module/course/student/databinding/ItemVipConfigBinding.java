/*
 * Gives typed access to the item_vip_config layout: a LinearLayoutCompat root with a
 * TextLoadingLinearLayout and labels for the VIP amount and name. The inflate overloads inflate
 * the layout and finish in bind. bind finds the three children in order and builds the binding
 * only when all are present, throwing with the first missing id otherwise.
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

public final class ItemVipConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextLoadingLinearLayout layoutBuyLoading;

  @NonNull
  public final AppCompatTextView textVipAmount;

  @NonNull
  public final AppCompatTextView textVipName;

  private ItemVipConfigBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextLoadingLinearLayout layoutBuyLoading, @NonNull AppCompatTextView textVipAmount,
      @NonNull AppCompatTextView textVipName) {
    this.rootView = rootView;
    this.layoutBuyLoading = layoutBuyLoading;
    this.textVipAmount = textVipAmount;
    this.textVipName = textVipName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout parameters; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.layout_buy_loading;
      TextLoadingLinearLayout layoutBuyLoading = rootView.findViewById(id);
      if (layoutBuyLoading == null) {
        break missingId;
      }

      id = R.id.text_vip_amount;
      AppCompatTextView textVipAmount = rootView.findViewById(id);
      if (textVipAmount == null) {
        break missingId;
      }

      id = R.id.text_vip_name;
      AppCompatTextView textVipName = rootView.findViewById(id);
      if (textVipName == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root of another type raises ClassCastException.
      return new ItemVipConfigBinding((LinearLayoutCompat) rootView, layoutBuyLoading,
          textVipAmount, textVipName);
    }
    // For example, if layout_buy_loading is found but text_vip_amount is not, id is
    // text_vip_amount, text_vip_name is never looked up, and the message names text_vip_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
