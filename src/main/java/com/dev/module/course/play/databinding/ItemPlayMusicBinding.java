/*
 * Binds a music list row: a composer label and a music-name label inside a LinearLayoutCompat root
 * that is also exposed as itemRoot. inflate builds the tree and hands it to bind, which finds both
 * labels or throws with the first absent id's resource name, so no field of a returned instance is
 * null.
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

public final class ItemPlayMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat itemRoot;

  @NonNull
  public final AppCompatTextView textComposer;

  @NonNull
  public final AppCompatTextView textMusicName;

  private ItemPlayMusicBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemRoot, @NonNull AppCompatTextView textComposer,
      @NonNull AppCompatTextView textMusicName) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.textComposer = textComposer;
    this.textMusicName = textMusicName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the row's own top view; with attachToRoot true the
    // inflater would return the parent and the cast in bind would apply to it instead.
    View root = inflater.inflate(R.layout.item_play_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayMusicBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a wrong root type fails with ClassCastException ahead of any
    // missing-view check.
    LinearLayoutCompat itemRoot = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      // text_composer is checked before text_music_name, so it is the one named when both are
      // absent.
      id = R.id.text_composer;
      AppCompatTextView textComposer = rootView.findViewById(id);
      if (textComposer == null) {
        break missingId;
      }

      id = R.id.text_music_name;
      AppCompatTextView textMusicName = rootView.findViewById(id);
      if (textMusicName == null) {
        break missingId;
      }

      // The root is passed twice because it fills both rootView and itemRoot.
      return new ItemPlayMusicBinding((LinearLayoutCompat) rootView, itemRoot, textComposer,
          textMusicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
