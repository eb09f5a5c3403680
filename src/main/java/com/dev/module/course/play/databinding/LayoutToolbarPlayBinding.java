/*
 * Binds the playback toolbar layout: six image icons, a marquee title view, two editable text
 * fields and three text labels, all found under a LinearLayoutCompat root that also fills
 * containerToolbarRoot. inflate builds the view tree and hands it to bind, which looks up the
 * twelve children in a fixed order and throws at the first one not found, naming it by resource
 * name. A returned instance therefore has every field set; callers reach the views through the
 * public fields and the top view through getRoot.
 */
package com.dev.module.course.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.play.R;
import com.dev.module.course.play.java.widget.MyMarqueeTextView;

public final class LayoutToolbarPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView; bind casts the root and stores it under both fields.
   */
  @NonNull
  public final LinearLayoutCompat containerToolbarRoot;

  @NonNull
  public final AppCompatImageView iconPlayAction;

  @NonNull
  public final AppCompatImageView iconPlayBack;

  @NonNull
  public final AppCompatImageView iconPlayBeats;

  @NonNull
  public final AppCompatImageView iconPlayDown;

  @NonNull
  public final AppCompatImageView iconPlaySetting;

  @NonNull
  public final AppCompatImageView iconPlayUp;

  /**
   * Typed as MyMarqueeTextView, so the view under text_music_name must be that class or a
   * subclass; otherwise the assignment from findViewById's generic result throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final MyMarqueeTextView textMusicName;

  @NonNull
  public final AppCompatTextView textMyMusic;

  /**
   * Typed AppCompatEditText, so the layout entries for text_play_begin and text_play_end must be
   * that class or a subclass, or bind fails with ClassCastException during lookup.
   */
  @NonNull
  public final AppCompatEditText textPlayBegin;

  @NonNull
  public final AppCompatEditText textPlayEnd;

  @NonNull
  public final AppCompatTextView textSave;

  @NonNull
  public final AppCompatTextView textYanZou;

  /**
   * Private, so instances come only from bind once all twelve children have been found.
   */
  private LayoutToolbarPlayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat containerToolbarRoot,
      @NonNull AppCompatImageView iconPlayAction, @NonNull AppCompatImageView iconPlayBack,
      @NonNull AppCompatImageView iconPlayBeats, @NonNull AppCompatImageView iconPlayDown,
      @NonNull AppCompatImageView iconPlaySetting, @NonNull AppCompatImageView iconPlayUp,
      @NonNull MyMarqueeTextView textMusicName, @NonNull AppCompatTextView textMyMusic,
      @NonNull AppCompatEditText textPlayBegin, @NonNull AppCompatEditText textPlayEnd,
      @NonNull AppCompatTextView textSave, @NonNull AppCompatTextView textYanZou) {
    this.rootView = rootView;
    this.containerToolbarRoot = containerToolbarRoot;
    this.iconPlayAction = iconPlayAction;
    this.iconPlayBack = iconPlayBack;
    this.iconPlayBeats = iconPlayBeats;
    this.iconPlayDown = iconPlayDown;
    this.iconPlaySetting = iconPlaySetting;
    this.iconPlayUp = iconPlayUp;
    this.textMusicName = textMusicName;
    this.textMyMusic = textMyMusic;
    this.textPlayBegin = textPlayBegin;
    this.textPlayEnd = textPlayEnd;
    this.textSave = textSave;
    this.textYanZou = textYanZou;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the toolbar gets no container LayoutParams and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater returns the parent, not the toolbar's
    // top view, and bind would cast and search the wrong view; attaching happens by addView
    // instead.
    View root = inflater.inflate(R.layout.layout_toolbar_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarPlayBinding bind(@NonNull View rootView) {
    // The cast precedes the lookups, so a root of another type throws ClassCastException before
    // any missing-view check.
    LinearLayoutCompat containerToolbarRoot = (LinearLayoutCompat) rootView;

    int id;
    // Icons are searched first, then text views, each group in alphabetical id order; the first
    // null ends the search, so a layout lacking both icon_play_down and text_save reports only
    // icon_play_down and the later ids go unchecked.
    missingId: {
      id = R.id.icon_play_action;
      AppCompatImageView iconPlayAction = rootView.findViewById(id);
      if (iconPlayAction == null) {
        break missingId;
      }

      id = R.id.icon_play_back;
      AppCompatImageView iconPlayBack = rootView.findViewById(id);
      if (iconPlayBack == null) {
        break missingId;
      }

      id = R.id.icon_play_beats;
      AppCompatImageView iconPlayBeats = rootView.findViewById(id);
      if (iconPlayBeats == null) {
        break missingId;
      }

      id = R.id.icon_play_down;
      AppCompatImageView iconPlayDown = rootView.findViewById(id);
      if (iconPlayDown == null) {
        break missingId;
      }

      id = R.id.icon_play_setting;
      AppCompatImageView iconPlaySetting = rootView.findViewById(id);
      if (iconPlaySetting == null) {
        break missingId;
      }

      id = R.id.icon_play_up;
      AppCompatImageView iconPlayUp = rootView.findViewById(id);
      if (iconPlayUp == null) {
        break missingId;
      }

      id = R.id.text_music_name;
      MyMarqueeTextView textMusicName = rootView.findViewById(id);
      if (textMusicName == null) {
        break missingId;
      }

      id = R.id.text_my_music;
      AppCompatTextView textMyMusic = rootView.findViewById(id);
      if (textMyMusic == null) {
        break missingId;
      }

      id = R.id.text_play_begin;
      AppCompatEditText textPlayBegin = rootView.findViewById(id);
      if (textPlayBegin == null) {
        break missingId;
      }

      id = R.id.text_play_end;
      AppCompatEditText textPlayEnd = rootView.findViewById(id);
      if (textPlayEnd == null) {
        break missingId;
      }

      id = R.id.text_save;
      AppCompatTextView textSave = rootView.findViewById(id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.text_yan_zou;
      AppCompatTextView textYanZou = rootView.findViewById(id);
      if (textYanZou == null) {
        break missingId;
      }

      // The root is passed twice, filling both rootView and containerToolbarRoot.
      return new LayoutToolbarPlayBinding((LinearLayoutCompat) rootView, containerToolbarRoot,
          iconPlayAction, iconPlayBack, iconPlayBeats, iconPlayDown, iconPlaySetting, iconPlayUp,
          textMusicName, textMyMusic, textPlayBegin, textPlayEnd, textSave, textYanZou);
    }
    // id is the last one assigned before the break, i.e. the first lookup that came back null,
    // shown in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
