/*
 * Binds a dialog layout made of a FrameLayout close area, two AppRecyclerView lists and a confirm
 * text, all under a LinearLayoutCompat root. Views are created through inflate and resolved once
 * in bind. The binding only exposes the views; how they are filled and what the clicks do depends
 * on the code that uses it.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.student.R;
import com.dev.module.course.ui.recycler.AppRecyclerView;

/**
 * 选择城市
 */
public final class DialogStuRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as FrameLayout, not as a button, so a click listener for closing must be set on this
   * container.
   */
  @NonNull
  public final FrameLayout layoutClose;

  /**
   * findViewById is generic and the result is cast on assignment, so if the view under
   * recycler_city is not an AppRecyclerView, bind fails with ClassCastException rather than
   * breaking to the missing-ID path.
   */
  @NonNull
  public final AppRecyclerView recyclerCity;

  @NonNull
  public final AppRecyclerView recyclerProvince;

  @NonNull
  public final AppCompatTextView textConfirm;

  private DialogStuRegionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout layoutClose, @NonNull AppRecyclerView recyclerCity,
      @NonNull AppRecyclerView recyclerProvince, @NonNull AppCompatTextView textConfirm) {
    this.rootView = rootView;
    this.layoutClose = layoutClose;
    this.recyclerCity = recyclerCity;
    this.recyclerProvince = recyclerProvince;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStuRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStuRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and then added to parent only on request; calling this
    // with attachToParent true and a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_stu_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStuRegionBinding bind(@NonNull View rootView) {
    // Four lookups run in order; if text_confirm alone is missing, the first three succeed and id
    // equals R.id.text_confirm when the block is left.
    int id;
    missingId: {
      id = R.id.layout_close;
      FrameLayout layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.recycler_city;
      AppRecyclerView recyclerCity = rootView.findViewById(id);
      if (recyclerCity == null) {
        break missingId;
      }

      id = R.id.recycler_province;
      AppRecyclerView recyclerProvince = rootView.findViewById(id);
      if (recyclerProvince == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      AppCompatTextView textConfirm = rootView.findViewById(id);
      if (textConfirm == null) {
        break missingId;
      }

      return new DialogStuRegionBinding((LinearLayoutCompat) rootView, layoutClose, recyclerCity,
          recyclerProvince, textConfirm);
    }
    // The thrown type is NullPointerException, so callers that catch it cannot tell a missing view
    // apart from other null dereferences except by the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
