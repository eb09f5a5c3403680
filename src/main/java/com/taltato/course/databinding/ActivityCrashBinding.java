/*
 * Binds the crash layout: a LinearLayoutCompat root holding three AppCompatTextView children for
 * the content, copy and reset texts. Both inflate overloads end in bind, which resolves every
 * child once by ID and keeps the references in final fields. A layout missing any of these views
 * fails immediately rather than leaving a null field.
 */
package com.taltato.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.taltato.course.R;

public final class ActivityCrashBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textCopy;

  @NonNull
  public final AppCompatTextView textReset;

  private ActivityCrashBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView textCopy,
      @NonNull AppCompatTextView textReset) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textCopy = textCopy;
    this.textReset = textReset;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching LayoutParams while keeping it detached;
    // addView then attaches it, and this throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null and breaks out of the
    // block it still holds the ID of the first missing view, which the error message reports.
    int id;
    missingId: {
      id = R.id.text_content;
      AppCompatTextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_copy;
      AppCompatTextView textCopy = rootView.findViewById(id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.text_reset;
      AppCompatTextView textReset = rootView.findViewById(id);
      if (textReset == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root itself must be a
      // LinearLayoutCompat or this cast throws ClassCastException.
      return new ActivityCrashBinding((LinearLayoutCompat) rootView, textContent, textCopy,
          textReset);
    }
    // Turns the int ID into its readable resource name in package:type/entry form so the message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
