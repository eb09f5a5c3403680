/*
 * Binds item_selector_piano, a layout made of a single AppCompatTextView, so the root and
 * textPiano are the same view object. bind does no id lookup at all: it only null-checks the given
 * view and casts it.
 */
package com.dev.module.course.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.teacher.R;

public final class ItemSelectorPianoBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textPiano;

  private ItemSelectorPianoBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textPiano) {
    this.rootView = rootView;
    this.textPiano = textPiano;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectorPianoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectorPianoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selector_piano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectorPianoBinding bind(@NonNull View rootView) {
    // This explicit check throws even when a caller ignores the @NonNull annotation, and it names
    // the parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not an AppCompatTextView fails here with ClassCastException; once the cast
    // succeeds, getRoot and textPiano return one and the same instance.
    AppCompatTextView textPiano = (AppCompatTextView) rootView;

    return new ItemSelectorPianoBinding((AppCompatTextView) rootView, textPiano);
  }
}
