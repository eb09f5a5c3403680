/*
 * Binds R.layout.dialog_menu_add: a LinearLayoutCompat root holding an AppCompatEditText with ID
 * edit_name and two AppCompatTextViews with IDs text_cancel and text_confirm. Inflation goes
 * through the inflate overloads into bind, which finds the three views in that order and builds
 * the binding. A caller holding an already inflated tree can call bind directly.
 */
package com.dev.module.course.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.play.R;

public final class DialogMenuAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText editName;

  @NonNull
  public final AppCompatTextView textCancel;

  @NonNull
  public final AppCompatTextView textConfirm;

  private DialogMenuAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText editName, @NonNull AppCompatTextView textCancel,
      @NonNull AppCompatTextView textConfirm) {
    this.rootView = rootView;
    this.editName = editName;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Creates an unattached tree with no parent, then binds it.
   */
  @NonNull
  public static DialogMenuAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_menu_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuAddBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    // Example: if edit_name is found but text_cancel is not, the break leaves id at
    // R.id.text_cancel. The text_confirm lookup never runs, and the exception names text_cancel.
    missingId: {
      id = R.id.edit_name;
      AppCompatEditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      AppCompatTextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      AppCompatTextView textConfirm = rootView.findViewById(id);
      if (textConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type throws ClassCastException after
      // all three lookups succeed.
      return new DialogMenuAddBinding((LinearLayoutCompat) rootView, editName, textCancel,
          textConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
