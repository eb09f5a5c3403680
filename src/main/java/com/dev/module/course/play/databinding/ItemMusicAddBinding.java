/*
 * Binds one row layout that pairs a checkbox with a menu-name label inside a LinearLayoutCompat.
 * The row container is the root itself, so itemRoot and getRoot hand back the same object. inflate
 * only creates the tree and delegates to bind, which finds the two children or throws naming the
 * first one absent.
 */
package com.dev.module.course.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.play.R;

public final class ItemMusicAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * Not looked up by id: bind assigns the root view here, so it cannot be missing.
   */
  @NonNull
  public final LinearLayoutCompat itemRoot;

  @NonNull
  public final AppCompatTextView textMenuName;

  private ItemMusicAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull LinearLayoutCompat itemRoot,
      @NonNull AppCompatTextView textMenuName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.itemRoot = itemRoot;
    this.textMenuName = textMenuName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so bind gets the row's own top view rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_music_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      // The cast sits after the checkbox lookup, so a missing checkbox is reported before any type
      // check; with both children present, a root of another type fails here with
      // ClassCastException.
      LinearLayoutCompat itemRoot = (LinearLayoutCompat) rootView;

      id = R.id.text_menu_name;
      AppCompatTextView textMenuName = rootView.findViewById(id);
      if (textMenuName == null) {
        break missingId;
      }

      return new ItemMusicAddBinding((LinearLayoutCompat) rootView, checkbox, itemRoot,
          textMenuName);
    }
    // id holds checkbox or text_menu_name, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
