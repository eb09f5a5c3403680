/*
 * Binds a menu list row: a name label and a count label inside a LinearLayoutCompat root that is
 * also exposed as itemRoot. inflate creates the tree and delegates to bind, which requires both
 * labels under the root and reports the first absent one by resource name; a returned instance
 * therefore has all fields set.
 */
package com.dev.module.course.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.play.R;

public final class ItemPlayMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat itemRoot;

  @NonNull
  public final AppCompatTextView textCount;

  @NonNull
  public final AppCompatTextView textMenuName;

  private ItemPlayMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemRoot, @NonNull AppCompatTextView textCount,
      @NonNull AppCompatTextView textMenuName) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.textCount = textCount;
    this.textMenuName = textMenuName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself, which bind needs to cast; the
    // parent is added to manually afterwards.
    View root = inflater.inflate(R.layout.item_play_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayMenuBinding bind(@NonNull View rootView) {
    // The cast comes before any child lookup, so a root of another type fails with
    // ClassCastException even when both labels exist.
    LinearLayoutCompat itemRoot = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      // text_count is searched first, so if both labels are absent the message names text_count.
      id = R.id.text_count;
      AppCompatTextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_menu_name;
      AppCompatTextView textMenuName = rootView.findViewById(id);
      if (textMenuName == null) {
        break missingId;
      }

      // rootView and itemRoot are the same object, passed twice to fill both fields.
      return new ItemPlayMenuBinding((LinearLayoutCompat) rootView, itemRoot, textCount,
          textMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
