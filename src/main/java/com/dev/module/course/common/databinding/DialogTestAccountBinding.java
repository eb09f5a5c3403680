/*
 * Binds the dialog_test_account layout: a LinearLayoutCompat root with an AppRecyclerView and a
 * confirm text view. bind looks up the list first, then the text. It either returns a binding
 * holding both or throws naming the first id it could not find.
 */
package com.dev.module.course.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.common.R;
import com.dev.module.course.ui.recycler.AppRecyclerView;

public final class DialogTestAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppRecyclerView, so the view found under recycler_view must be of that type, or the
   * assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final AppRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textConfirm;

  private DialogTestAccountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppRecyclerView recyclerView, @NonNull AppCompatTextView textConfirm) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the explicit addView below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.dialog_test_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A layout lacking recycler_view reports that id even if text_confirm is also absent, since
    // the lookups stop at the first break.
    missingId: {
      id = R.id.recycler_view;
      AppRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      AppCompatTextView textConfirm = rootView.findViewById(id);
      if (textConfirm == null) {
        break missingId;
      }

      return new DialogTestAccountBinding((LinearLayoutCompat) rootView, recyclerView, textConfirm);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
