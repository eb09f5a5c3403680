/*
 * Wraps a dialog layout that has a LinearLayoutCompat root and five text views, two of which act
 * as cancel and confirm controls. The inflate overloads create the view tree and pass it to bind.
 * bind looks up the five IDs and builds the binding through the private constructor. Any missing
 * ID ends the call with an exception that names the view.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.student.R;

/**
 * 学生预约信息
 */
public final class DialogStuInvitationBinding implements ViewBinding {
  /**
   * Returned by getRoot; a dialog host would use this view as its content.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textCancel;

  @NonNull
  public final AppCompatTextView textConfirm;

  @NonNull
  public final AppCompatTextView textPianoName;

  @NonNull
  public final AppCompatTextView textTecList;

  @NonNull
  public final AppCompatTextView textTimeList;

  /**
   * Takes views that bind has already checked for null, so the constructor only stores them and
   * does no checks of its own.
   */
  private DialogStuInvitationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textCancel, @NonNull AppCompatTextView textConfirm,
      @NonNull AppCompatTextView textPianoName, @NonNull AppCompatTextView textTecList,
      @NonNull AppCompatTextView textTimeList) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
    this.textPianoName = textPianoName;
    this.textTecList = textTecList;
    this.textTimeList = textTimeList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStuInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStuInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the single-argument overload, parent is null and attachToParent is false, so the root
    // is built without parent layout parameters and left detached for the caller to place.
    View root = inflater.inflate(R.layout.dialog_stu_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStuInvitationBinding bind(@NonNull View rootView) {
    // The lookups run in declaration order (cancel, confirm, piano name, tec list, time list); if
    // text_piano_name and text_time_list were both missing, only the first failure is reported,
    // because the break leaves id at R.id.text_piano_name.
    int id;
    missingId: {
      id = R.id.text_cancel;
      AppCompatTextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      AppCompatTextView textConfirm = rootView.findViewById(id);
      if (textConfirm == null) {
        break missingId;
      }

      id = R.id.text_piano_name;
      AppCompatTextView textPianoName = rootView.findViewById(id);
      if (textPianoName == null) {
        break missingId;
      }

      id = R.id.text_tec_list;
      AppCompatTextView textTecList = rootView.findViewById(id);
      if (textTecList == null) {
        break missingId;
      }

      id = R.id.text_time_list;
      AppCompatTextView textTimeList = rootView.findViewById(id);
      if (textTimeList == null) {
        break missingId;
      }

      // The cast is reached only after all five lookups succeed, and it throws ClassCastException
      // if the root is not a LinearLayoutCompat.
      return new DialogStuInvitationBinding((LinearLayoutCompat) rootView, textCancel, textConfirm,
          textPianoName, textTecList, textTimeList);
    }
    // The resource name is looked up through the root view's Resources, so it resolves against the
    // same package that the layout was inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
