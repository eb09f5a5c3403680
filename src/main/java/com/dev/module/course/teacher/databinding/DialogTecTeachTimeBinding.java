/*
 * Gives typed access to the dialog_tec_teach_time layout: two AppRecyclerView lists and cancel and
 * confirm text views under a LinearLayoutCompat root. inflate builds the view tree and then calls
 * bind, so both paths share the same checks. bind resolves recycler_view_month,
 * recycler_view_year, text_cancel and text_confirm in that order. The first missing view ends the
 * sequence with a NullPointerException that carries its resource name.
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
import com.dev.module.course.ui.recycler.AppRecyclerView;

public final class DialogTecTeachTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppRecyclerView, so the view under recycler_view_month must be that class or the
   * lookup in bind fails with a cast error.
   */
  @NonNull
  public final AppRecyclerView recyclerViewMonth;

  @NonNull
  public final AppRecyclerView recyclerViewYear;

  @NonNull
  public final AppCompatTextView textCancel;

  @NonNull
  public final AppCompatTextView textConfirm;

  /**
   * Private; instances exist only after bind has found all four views.
   */
  private DialogTecTeachTimeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppRecyclerView recyclerViewMonth, @NonNull AppRecyclerView recyclerViewYear,
      @NonNull AppCompatTextView textCancel, @NonNull AppCompatTextView textConfirm) {
    this.rootView = rootView;
    this.recyclerViewMonth = recyclerViewMonth;
    this.recyclerViewYear = recyclerViewYear;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTecTeachTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTecTeachTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching builds the root's layout params for that parent but
    // leaves attaching to the explicit step below.
    View root = inflater.inflate(R.layout.dialog_tec_teach_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTecTeachTimeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The month list is checked before the year list, so a tree missing both reports
    // recycler_view_month.
    missingId: {
      id = R.id.recycler_view_month;
      AppRecyclerView recyclerViewMonth = rootView.findViewById(id);
      if (recyclerViewMonth == null) {
        break missingId;
      }

      id = R.id.recycler_view_year;
      AppRecyclerView recyclerViewYear = rootView.findViewById(id);
      if (recyclerViewYear == null) {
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

      // The cast requires a LinearLayoutCompat root; otherwise ClassCastException is thrown even
      // when every child exists.
      return new DialogTecTeachTimeBinding((LinearLayoutCompat) rootView, recyclerViewMonth,
          recyclerViewYear, textCancel, textConfirm);
    }
    // The id still in the variable is resolved to a name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
