/*
 * Null-safe helpers for closing material dialogs, acting only when the dialog is showing, plus a
 * factory for a full-screen-style loading dialog.
 */
package com.dev.module.course.play.java.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import com.dev.module.course.play.R;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.app.Dialog;

public final class DialogUtil {

  private DialogUtil() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  public static void dismiss(Dialog dialog) {
    if (dialog != null && dialog.isShowing()) {
      // The content is cleared and then the dialog is dismissed immediately.
      dialog.clearContent();
      dialog.dismissImmediately();
    }
  }

  public static void dismiss(BottomSheetDialog dialog) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismissImmediately();
    }
  }

  /**
   * Unlike the one-argument overload, this calls dismiss() rather than dismissImmediately(), and
   * it sets the listener only after that call.
   */
  public static void dismiss(Dialog dialog, DialogInterface.OnDismissListener dismissListener) {
    if (dialog != null && dialog.isShowing()) {
      dialog.clearContent();
      dialog.dismiss();
      dialog.setOnDismissListener(dismissListener);
    }
  }

  public static Dialog createLoadingDialog(Context context) {
    Dialog dialog = new Dialog.Builder()
        .contentView(R.layout.dialog_loading)
        .style(R.style.DialogStyle)
        .build(context);
    // The dialog cannot be cancelled, so the back key cannot close it. With zero elevation and a
    // transparent background, only the loading layout is visible. The caller must show and later
    // dismiss it.
    dialog.setCancelable(false);
    dialog.elevation(0);
    dialog.backgroundColor(ContextCompat.getColor(context, R.color.transparent));
    return dialog;
  }
}
