/*
 * Binds the settings screen layout, whose top view is a FrameLayout, to a back-row container and a
 * text label held as final fields. inflate creates the view tree and hands it to bind; bind looks
 * up both children and either builds the instance or throws with the absent id's resource name, so
 * neither field is null on a returned object.
 */
package com.dev.module.course.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.play.R;

public final class FragmentPlaySettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat backLayout;

  @NonNull
  public final AppCompatTextView textMyMusic;

  private FragmentPlaySettingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat backLayout, @NonNull AppCompatTextView textMyMusic) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.textMyMusic = textMyMusic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated FrameLayout itself; adding it to the
    // parent afterwards keeps that, while the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_play_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaySettingBinding bind(@NonNull View rootView) {
    int id;
    // back_layout is searched before text_my_music, so if both are absent the message names
    // back_layout.
    missingId: {
      id = R.id.back_layout;
      LinearLayoutCompat backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.text_my_music;
      AppCompatTextView textMyMusic = rootView.findViewById(id);
      if (textMyMusic == null) {
        break missingId;
      }

      // The cast runs after both lookups; a layout whose top view is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentPlaySettingBinding((FrameLayout) rootView, backLayout, textMyMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
