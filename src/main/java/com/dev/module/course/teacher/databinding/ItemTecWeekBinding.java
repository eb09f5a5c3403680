/*
 * Binds item_tec_week, a LinearLayoutCompat root with a date text view and a week text view, to
 * non-null typed fields. inflate builds the view tree and passes it to bind. bind looks up
 * text_date and then text_week and throws at the first one that is missing.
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

public final class ItemTecWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textWeek;

  private ItemTecWeekBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ItemTecWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTecWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tec_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTecWeekBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error message.
    int id;
    // The lookup order means a layout missing both views reports text_date, because its break
    // happens first.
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

      // This cast requires the layout root to be a LinearLayoutCompat, and another type throws
      // ClassCastException.
      return new ItemTecWeekBinding((LinearLayoutCompat) rootView, textDate, textWeek);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
