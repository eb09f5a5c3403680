/*
 * Binds the item_week layout, a LinearLayoutCompat root with a date label and a week label.
 * inflate creates the view tree and delegates to bind. bind finds text_date and then text_week by
 * id and throws, naming the first that is missing, so a returned binding holds both views.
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

public final class ItemWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textWeek;

  private ItemWeekBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textDate, @NonNull AppCompatTextView textWeek) {
    this.rootView = rootView;
    this.textDate = textDate;
    this.textWeek = textWeek;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.text_date;
      AppCompatTextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_week;
      AppCompatTextView textWeek = rootView.findViewById(id);
      if (textWeek == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a LinearLayoutCompat raises
      // ClassCastException.
      return new ItemWeekBinding((LinearLayoutCompat) rootView, textDate, textWeek);
    }
    // If text_date is absent, id is still text_date and text_week is never searched;
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
