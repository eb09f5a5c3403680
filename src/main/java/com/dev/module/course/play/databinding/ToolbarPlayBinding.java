/*
 * Holds typed references to the views of the toolbar_play layout, giving callers direct access to
 * its buttons, page-range EditTexts, title view and container. Both inflate overloads end in bind,
 * which looks up 14 child ids under the root in a fixed order and passes the results to the
 * private constructor. The first missing id stops the lookups and is reported by name in a
 * NullPointerException, so a returned instance always has every field set. The root itself is cast
 * to ConstraintLayout, not looked up.
 */
package com.dev.module.course.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.play.R;
import com.dev.module.course.play.java.widget.MyMarqueeTextView;
import com.rey.material.widget.Button;
import com.rey.material.widget.ImageButton;

/**
 * Instances come only from bind, which fills every final field before construction.
 */
public final class ToolbarPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button csvPlayBtnBeats;

  @NonNull
  public final Button csvPlayBtnMode;

  @NonNull
  public final Button csvPlayBtnMyMusic;

  @NonNull
  public final Button csvPlayBtnSave;

  @NonNull
  public final EditText csvPlayEtPageBegin;

  @NonNull
  public final EditText csvPlayEtPageEnd;

  @NonNull
  public final ImageButton csvPlayImgbtnPause;

  @NonNull
  public final ImageButton csvPlayImgbtnSetting;

  @NonNull
  public final ImageButton csvPlayImgbtnSpeedDown;

  @NonNull
  public final ImageButton csvPlayImgbtnSpeedUp;

  @NonNull
  public final ImageButton csvPlayImgbtnToBack;

  @NonNull
  public final LinearLayout csvPlayLinearPage;

  @NonNull
  public final TextView csvPlayLinearPageTo;

  /**
   * Holds the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout csvPlayToolbarParent;

  @NonNull
  public final MyMarqueeTextView csvPlayTvTitle;

  /**
   * Private and positional; bind must keep this argument order, since several neighbours share a
   * type, such as the four Buttons and the five ImageButtons.
   */
  private ToolbarPlayBinding(@NonNull ConstraintLayout rootView, @NonNull Button csvPlayBtnBeats,
      @NonNull Button csvPlayBtnMode, @NonNull Button csvPlayBtnMyMusic,
      @NonNull Button csvPlayBtnSave, @NonNull EditText csvPlayEtPageBegin,
      @NonNull EditText csvPlayEtPageEnd, @NonNull ImageButton csvPlayImgbtnPause,
      @NonNull ImageButton csvPlayImgbtnSetting, @NonNull ImageButton csvPlayImgbtnSpeedDown,
      @NonNull ImageButton csvPlayImgbtnSpeedUp, @NonNull ImageButton csvPlayImgbtnToBack,
      @NonNull LinearLayout csvPlayLinearPage, @NonNull TextView csvPlayLinearPageTo,
      @NonNull ConstraintLayout csvPlayToolbarParent, @NonNull MyMarqueeTextView csvPlayTvTitle) {
    this.rootView = rootView;
    this.csvPlayBtnBeats = csvPlayBtnBeats;
    this.csvPlayBtnMode = csvPlayBtnMode;
    this.csvPlayBtnMyMusic = csvPlayBtnMyMusic;
    this.csvPlayBtnSave = csvPlayBtnSave;
    this.csvPlayEtPageBegin = csvPlayEtPageBegin;
    this.csvPlayEtPageEnd = csvPlayEtPageEnd;
    this.csvPlayImgbtnPause = csvPlayImgbtnPause;
    this.csvPlayImgbtnSetting = csvPlayImgbtnSetting;
    this.csvPlayImgbtnSpeedDown = csvPlayImgbtnSpeedDown;
    this.csvPlayImgbtnSpeedUp = csvPlayImgbtnSpeedUp;
    this.csvPlayImgbtnToBack = csvPlayImgbtnToBack;
    this.csvPlayLinearPage = csvPlayLinearPage;
    this.csvPlayLinearPageTo = csvPlayLinearPageTo;
    this.csvPlayToolbarParent = csvPlayToolbarParent;
    this.csvPlayTvTitle = csvPlayTvTitle;
  }

  /**
   * Returns the top view for the caller to place; it is the same object as csvPlayToolbarParent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ToolbarPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation; it must be non-null when attachToParent is
   * true, because addView is then called on it.
   */
  @NonNull
  public static ToolbarPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps root equal to the layout's top view; letting the
    // inflater attach would return parent, which bind would then treat as the toolbar root.
    View root = inflater.inflate(R.layout.toolbar_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree has the required ids; findViewById searches rootView and its
   * descendants and returns null for an absent id.
   */
  @NonNull
  public static ToolbarPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and goes to the error path with id naming the
    // failed lookup.
    missingId: {
      // Only the first missing id in this order is reported; if both csv_play_btn_beats and
      // csv_play_tv_title were absent, the error would name csv_play_btn_beats.
      id = R.id.csv_play_btn_beats;
      Button csvPlayBtnBeats = rootView.findViewById(id);
      if (csvPlayBtnBeats == null) {
        break missingId;
      }

      id = R.id.csv_play_btn_mode;
      Button csvPlayBtnMode = rootView.findViewById(id);
      if (csvPlayBtnMode == null) {
        break missingId;
      }

      id = R.id.csv_play_btn_my_music;
      Button csvPlayBtnMyMusic = rootView.findViewById(id);
      if (csvPlayBtnMyMusic == null) {
        break missingId;
      }

      id = R.id.csv_play_btn_save;
      Button csvPlayBtnSave = rootView.findViewById(id);
      if (csvPlayBtnSave == null) {
        break missingId;
      }

      id = R.id.csv_play_et_page_begin;
      EditText csvPlayEtPageBegin = rootView.findViewById(id);
      if (csvPlayEtPageBegin == null) {
        break missingId;
      }

      id = R.id.csv_play_et_page_end;
      EditText csvPlayEtPageEnd = rootView.findViewById(id);
      if (csvPlayEtPageEnd == null) {
        break missingId;
      }

      id = R.id.csv_play_imgbtn_pause;
      ImageButton csvPlayImgbtnPause = rootView.findViewById(id);
      if (csvPlayImgbtnPause == null) {
        break missingId;
      }

      id = R.id.csv_play_imgbtn_setting;
      ImageButton csvPlayImgbtnSetting = rootView.findViewById(id);
      if (csvPlayImgbtnSetting == null) {
        break missingId;
      }

      id = R.id.csv_play_imgbtn_speed_down;
      ImageButton csvPlayImgbtnSpeedDown = rootView.findViewById(id);
      if (csvPlayImgbtnSpeedDown == null) {
        break missingId;
      }

      id = R.id.csv_play_imgbtn_speed_up;
      ImageButton csvPlayImgbtnSpeedUp = rootView.findViewById(id);
      if (csvPlayImgbtnSpeedUp == null) {
        break missingId;
      }

      id = R.id.csv_play_imgbtn_to_back;
      ImageButton csvPlayImgbtnToBack = rootView.findViewById(id);
      if (csvPlayImgbtnToBack == null) {
        break missingId;
      }

      id = R.id.csv_play_linear_page;
      LinearLayout csvPlayLinearPage = rootView.findViewById(id);
      if (csvPlayLinearPage == null) {
        break missingId;
      }

      id = R.id.csv_play_linear_page_to;
      TextView csvPlayLinearPageTo = rootView.findViewById(id);
      if (csvPlayLinearPageTo == null) {
        break missingId;
      }

      // Unlike the lookups, this is a cast and placed after 13 of them; a root that is not a
      // ConstraintLayout throws ClassCastException here only if those 13 lookups all succeed,
      // otherwise the missing-id error comes first.
      ConstraintLayout csvPlayToolbarParent = (ConstraintLayout) rootView;

      id = R.id.csv_play_tv_title;
      MyMarqueeTextView csvPlayTvTitle = rootView.findViewById(id);
      if (csvPlayTvTitle == null) {
        break missingId;
      }

      // Reached only after all 14 lookups succeed; rootView is cast again and passed both as the
      // private root and as csvPlayToolbarParent.
      return new ToolbarPlayBinding((ConstraintLayout) rootView, csvPlayBtnBeats, csvPlayBtnMode,
          csvPlayBtnMyMusic, csvPlayBtnSave, csvPlayEtPageBegin, csvPlayEtPageEnd,
          csvPlayImgbtnPause, csvPlayImgbtnSetting, csvPlayImgbtnSpeedDown, csvPlayImgbtnSpeedUp,
          csvPlayImgbtnToBack, csvPlayLinearPage, csvPlayLinearPageTo, csvPlayToolbarParent,
          csvPlayTvTitle);
    }
    // Converts the failed numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that name, for example id/csv_play_et_page_end when only that EditText
    // is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
