/*
 * Binds the launcher protocol dialog layout: a LinearLayout root with three AppCompatTextView
 * children for agree, disagree and the protocol prompt text. Callers inflate the layout or adopt
 * an existing view, and every path goes through bind, which resolves all three children before
 * creating the binding. If any child is missing, bind throws instead of returning a partial
 * binding, so holders of a binding can use every field without null checks.
 */
package com.taltato.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.taltato.course.R;

public final class DialogLauncherProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textAgree;

  @NonNull
  public final AppCompatTextView textDisagree;

  @NonNull
  public final AppCompatTextView textProtocolPromote;

  private DialogLauncherProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textAgree, @NonNull AppCompatTextView textDisagree,
      @NonNull AppCompatTextView textProtocolPromote) {
    this.rootView = rootView;
    this.textAgree = textAgree;
    this.textDisagree = textDisagree;
    this.textProtocolPromote = textProtocolPromote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLauncherProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the dialog content is returned detached and can be handed
    // to whatever window shows it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLauncherProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself;
    // attaching is then done explicitly and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_launcher_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLauncherProtocolBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so a break from the labelled block leaves the ID of
    // the missing view for the error message; with text_agree present but text_disagree absent,
    // the message names text_disagree.
    int id;
    missingId: {
      id = R.id.text_agree;
      AppCompatTextView textAgree = rootView.findViewById(id);
      if (textAgree == null) {
        break missingId;
      }

      id = R.id.text_disagree;
      AppCompatTextView textDisagree = rootView.findViewById(id);
      if (textDisagree == null) {
        break missingId;
      }

      id = R.id.text_protocol_promote;
      AppCompatTextView textProtocolPromote = rootView.findViewById(id);
      if (textProtocolPromote == null) {
        break missingId;
      }

      // Only reached once all three children were found; a root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new DialogLauncherProtocolBinding((LinearLayout) rootView, textAgree, textDisagree,
          textProtocolPromote);
    }
    // The resource name gives the message a readable package:type/entry label in place of the bare
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
