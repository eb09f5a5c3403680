/*
 * Holds typed references to the views of the popwindow_csv_paly_setting layout so callers can
 * reach them without their own findViewById calls. Callers use one of the inflate overloads or
 * bind; both end in bind, which looks up every required child id under the root and hands the
 * results to the private constructor. If any id is missing, bind stops at the first one in its
 * fixed order and throws a NullPointerException that names it, so callers either get a fully
 * populated instance or nothing. The returned fields are plain final references and keep no state
 * beyond the view tree they point into.
 */
package com.dev.module.course.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.play.R;
import com.rey.material.widget.Button;
import com.rey.material.widget.ImageButton;
import com.rey.material.widget.Switch;

public final class PopwindowCsvPalySettingBinding implements ViewBinding {
  /**
   * The layout root as a ConstraintLayout; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills this from the root cast itself rather than from a lookup, so it is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout csvPopwindowParent;

  @NonNull
  public final TextView csvSetting400;

  @NonNull
  public final Switch csvSetting400Switch;

  @NonNull
  public final TextView csvSetting500;

  @NonNull
  public final Switch csvSetting500Switch;

  @NonNull
  public final TextView csvSetting600;

  @NonNull
  public final Switch csvSetting600Switch;

  @NonNull
  public final TextView csvSettingEmoticons;

  @NonNull
  public final Switch csvSettingEmoticonsSwitch;

  @NonNull
  public final TextView csvSettingFinger;

  @NonNull
  public final Switch csvSettingFingerSwitch;

  @NonNull
  public final TextView csvSettingHalfBeatLine;

  @NonNull
  public final Switch csvSettingHalfBeatLineSwitch;

  @NonNull
  public final TextView csvSettingLeftHandShow;

  @NonNull
  public final Switch csvSettingLeftHandSwitch;

  @NonNull
  public final TextView csvSettingPrepareBeat;

  @NonNull
  public final ImageButton csvSettingPrepareBeatDown;

  @NonNull
  public final EditText csvSettingPrepareBeatEdit;

  @NonNull
  public final ImageButton csvSettingPrepareBeatUp;

  @NonNull
  public final TextView csvSettingRestoreMusic;

  @NonNull
  public final Button csvSettingRestoreMusicSureBtn;

  @NonNull
  public final TextView csvSettingRightHandShow;

  @NonNull
  public final Switch csvSettingRightHandSwitch;

  /**
   * Private so that instances come only from bind; the long argument list is positional, so bind
   * must pass the views in this exact order or same-typed fields, such as two TextViews, would be
   * silently swapped.
   */
  private PopwindowCsvPalySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csvPopwindowParent, @NonNull TextView csvSetting400,
      @NonNull Switch csvSetting400Switch, @NonNull TextView csvSetting500,
      @NonNull Switch csvSetting500Switch, @NonNull TextView csvSetting600,
      @NonNull Switch csvSetting600Switch, @NonNull TextView csvSettingEmoticons,
      @NonNull Switch csvSettingEmoticonsSwitch, @NonNull TextView csvSettingFinger,
      @NonNull Switch csvSettingFingerSwitch, @NonNull TextView csvSettingHalfBeatLine,
      @NonNull Switch csvSettingHalfBeatLineSwitch, @NonNull TextView csvSettingLeftHandShow,
      @NonNull Switch csvSettingLeftHandSwitch, @NonNull TextView csvSettingPrepareBeat,
      @NonNull ImageButton csvSettingPrepareBeatDown, @NonNull EditText csvSettingPrepareBeatEdit,
      @NonNull ImageButton csvSettingPrepareBeatUp, @NonNull TextView csvSettingRestoreMusic,
      @NonNull Button csvSettingRestoreMusicSureBtn, @NonNull TextView csvSettingRightHandShow,
      @NonNull Switch csvSettingRightHandSwitch) {
    this.rootView = rootView;
    this.csvPopwindowParent = csvPopwindowParent;
    this.csvSetting400 = csvSetting400;
    this.csvSetting400Switch = csvSetting400Switch;
    this.csvSetting500 = csvSetting500;
    this.csvSetting500Switch = csvSetting500Switch;
    this.csvSetting600 = csvSetting600;
    this.csvSetting600Switch = csvSetting600Switch;
    this.csvSettingEmoticons = csvSettingEmoticons;
    this.csvSettingEmoticonsSwitch = csvSettingEmoticonsSwitch;
    this.csvSettingFinger = csvSettingFinger;
    this.csvSettingFingerSwitch = csvSettingFingerSwitch;
    this.csvSettingHalfBeatLine = csvSettingHalfBeatLine;
    this.csvSettingHalfBeatLineSwitch = csvSettingHalfBeatLineSwitch;
    this.csvSettingLeftHandShow = csvSettingLeftHandShow;
    this.csvSettingLeftHandSwitch = csvSettingLeftHandSwitch;
    this.csvSettingPrepareBeat = csvSettingPrepareBeat;
    this.csvSettingPrepareBeatDown = csvSettingPrepareBeatDown;
    this.csvSettingPrepareBeatEdit = csvSettingPrepareBeatEdit;
    this.csvSettingPrepareBeatUp = csvSettingPrepareBeatUp;
    this.csvSettingRestoreMusic = csvSettingRestoreMusic;
    this.csvSettingRestoreMusicSureBtn = csvSettingRestoreMusicSureBtn;
    this.csvSettingRightHandShow = csvSettingRightHandShow;
    this.csvSettingRightHandSwitch = csvSettingRightHandSwitch;
  }

  /**
   * Returns the top view, which the caller attaches or shows; it is the same object as
   * csvPopwindowParent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PopwindowCsvPalySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater can build layout params suited to it; attachToParent
   * decides only whether the root is then added as a child. If attachToParent is true, parent must
   * not be null, since parent.addView is called on it.
   */
  @NonNull
  public static PopwindowCsvPalySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false here and adding the view by hand below keeps the returned root equal to
    // the layout's own top view; passing true to the inflater would return the parent instead, and
    // bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.popwindow_csv_paly_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws only after the view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, not only on a freshly inflated one;
   * findViewById searches rootView and all its descendants and returns null when an id is absent.
   */
  @NonNull
  public static PopwindowCsvPalySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Leaving this labeled block early skips the return and falls through to the error path with
    // id still set to the failed lookup.
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout csvPopwindowParent = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and only the first missing id is reported; for example, if
      // both csv_setting_400 and csv_setting_600 were absent, the error would name only
      // csv_setting_400.
      id = R.id.csv_setting_400;
      TextView csvSetting400 = rootView.findViewById(id);
      if (csvSetting400 == null) {
        break missingId;
      }

      id = R.id.csv_setting_400_switch;
      Switch csvSetting400Switch = rootView.findViewById(id);
      if (csvSetting400Switch == null) {
        break missingId;
      }

      id = R.id.csv_setting_500;
      TextView csvSetting500 = rootView.findViewById(id);
      if (csvSetting500 == null) {
        break missingId;
      }

      id = R.id.csv_setting_500_switch;
      Switch csvSetting500Switch = rootView.findViewById(id);
      if (csvSetting500Switch == null) {
        break missingId;
      }

      id = R.id.csv_setting_600;
      TextView csvSetting600 = rootView.findViewById(id);
      if (csvSetting600 == null) {
        break missingId;
      }

      id = R.id.csv_setting_600_switch;
      Switch csvSetting600Switch = rootView.findViewById(id);
      if (csvSetting600Switch == null) {
        break missingId;
      }

      id = R.id.csv_setting_emoticons;
      TextView csvSettingEmoticons = rootView.findViewById(id);
      if (csvSettingEmoticons == null) {
        break missingId;
      }

      id = R.id.csv_setting_emoticons_switch;
      Switch csvSettingEmoticonsSwitch = rootView.findViewById(id);
      if (csvSettingEmoticonsSwitch == null) {
        break missingId;
      }

      id = R.id.csv_setting_finger;
      TextView csvSettingFinger = rootView.findViewById(id);
      if (csvSettingFinger == null) {
        break missingId;
      }

      id = R.id.csv_setting_finger_switch;
      Switch csvSettingFingerSwitch = rootView.findViewById(id);
      if (csvSettingFingerSwitch == null) {
        break missingId;
      }

      id = R.id.csv_setting_half_beat_line;
      TextView csvSettingHalfBeatLine = rootView.findViewById(id);
      if (csvSettingHalfBeatLine == null) {
        break missingId;
      }

      id = R.id.csv_setting_half_beat_line_switch;
      Switch csvSettingHalfBeatLineSwitch = rootView.findViewById(id);
      if (csvSettingHalfBeatLineSwitch == null) {
        break missingId;
      }

      id = R.id.csv_setting_left_hand_show;
      TextView csvSettingLeftHandShow = rootView.findViewById(id);
      if (csvSettingLeftHandShow == null) {
        break missingId;
      }

      id = R.id.csv_setting_left_hand_switch;
      Switch csvSettingLeftHandSwitch = rootView.findViewById(id);
      if (csvSettingLeftHandSwitch == null) {
        break missingId;
      }

      id = R.id.csv_setting_prepare_beat;
      TextView csvSettingPrepareBeat = rootView.findViewById(id);
      if (csvSettingPrepareBeat == null) {
        break missingId;
      }

      id = R.id.csv_setting_prepare_beat_down;
      ImageButton csvSettingPrepareBeatDown = rootView.findViewById(id);
      if (csvSettingPrepareBeatDown == null) {
        break missingId;
      }

      id = R.id.csv_setting_prepare_beat_edit;
      EditText csvSettingPrepareBeatEdit = rootView.findViewById(id);
      if (csvSettingPrepareBeatEdit == null) {
        break missingId;
      }

      id = R.id.csv_setting_prepare_beat_up;
      ImageButton csvSettingPrepareBeatUp = rootView.findViewById(id);
      if (csvSettingPrepareBeatUp == null) {
        break missingId;
      }

      id = R.id.csv_setting_restore_music;
      TextView csvSettingRestoreMusic = rootView.findViewById(id);
      if (csvSettingRestoreMusic == null) {
        break missingId;
      }

      id = R.id.csv_setting_restore_music_sure_btn;
      Button csvSettingRestoreMusicSureBtn = rootView.findViewById(id);
      if (csvSettingRestoreMusicSureBtn == null) {
        break missingId;
      }

      id = R.id.csv_setting_right_hand_show;
      TextView csvSettingRightHandShow = rootView.findViewById(id);
      if (csvSettingRightHandShow == null) {
        break missingId;
      }

      id = R.id.csv_setting_right_hand_switch;
      Switch csvSettingRightHandSwitch = rootView.findViewById(id);
      if (csvSettingRightHandSwitch == null) {
        break missingId;
      }

      // Reached only once all 22 lookups are non-null; rootView is cast again and passed both as
      // the private root and as csvPopwindowParent.
      return new PopwindowCsvPalySettingBinding((ConstraintLayout) rootView, csvPopwindowParent,
          csvSetting400, csvSetting400Switch, csvSetting500, csvSetting500Switch, csvSetting600,
          csvSetting600Switch, csvSettingEmoticons, csvSettingEmoticonsSwitch, csvSettingFinger,
          csvSettingFingerSwitch, csvSettingHalfBeatLine, csvSettingHalfBeatLineSwitch,
          csvSettingLeftHandShow, csvSettingLeftHandSwitch, csvSettingPrepareBeat,
          csvSettingPrepareBeatDown, csvSettingPrepareBeatEdit, csvSettingPrepareBeatUp,
          csvSettingRestoreMusic, csvSettingRestoreMusicSureBtn, csvSettingRightHandShow,
          csvSettingRightHandSwitch);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the name, for example ending in
    // id/csv_setting_restore_music_sure_btn when only that button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
