/*
 * Binds the activity_tec_login layout's toolbar, checkbox, protocol row, loading button and text
 * fields to final fields. Unlike the other bindings in this package, its root is a plain
 * LinearLayout, and both getRoot and bind use that type. inflate creates the tree and passes the
 * root to bind, which checks seven ids in order and throws a NullPointerException naming the first
 * one missing. The private constructor only stores the references that bind found.
 */
package com.dev.module.course.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.common.databinding.LayoutActivityToolbarBinding;
import com.dev.module.course.teacher.R;
import com.dev.module.course.ui.load.TextLoadingLinearLayout;

public final class ActivityTecLoginBinding implements ViewBinding {
  /**
   * Declared as LinearLayout rather than LinearLayoutCompat, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding created from the view found under R.id.activity_toolbar.
   */
  @NonNull
  public final LayoutActivityToolbarBinding activityToolbar;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final TextLoadingLinearLayout layoutTextLoading;

  @NonNull
  public final AppCompatEditText textPassword;

  @NonNull
  public final AppCompatEditText textPhone;

  @NonNull
  public final AppCompatTextView textProtocol;

  private ActivityTecLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutActivityToolbarBinding activityToolbar, @NonNull AppCompatCheckBox checkbox,
      @NonNull LinearLayout layoutProtocol, @NonNull TextLoadingLinearLayout layoutTextLoading,
      @NonNull AppCompatEditText textPassword, @NonNull AppCompatEditText textPhone,
      @NonNull AppCompatTextView textProtocol) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.checkbox = checkbox;
    this.layoutProtocol = layoutProtocol;
    this.layoutTextLoading = layoutTextLoading;
    this.textPassword = textPassword;
    this.textPhone = textPhone;
    this.textProtocol = textProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTecLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; the root is added to parent by hand when attachToParent is
   * true, then bound.
   */
  @NonNull
  public static ActivityTecLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tec_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in the order toolbar, checkbox, layout_protocol, layout_text_loading,
   * text_password, text_phone, text_protocol; the first null decides which id the error reports.
   */
  @NonNull
  public static ActivityTecLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Looked up as a plain View, because only the nested binding, not the view itself, is
      // stored.
      id = R.id.activity_toolbar;
      View activityToolbar = rootView.findViewById(id);
      if (activityToolbar == null) {
        break missingId;
      }
      LayoutActivityToolbarBinding binding_activityToolbar = LayoutActivityToolbarBinding.bind(activityToolbar);

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      LinearLayout layoutProtocol = rootView.findViewById(id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.layout_text_loading;
      TextLoadingLinearLayout layoutTextLoading = rootView.findViewById(id);
      if (layoutTextLoading == null) {
        break missingId;
      }

      id = R.id.text_password;
      AppCompatEditText textPassword = rootView.findViewById(id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.text_phone;
      AppCompatEditText textPhone = rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_protocol;
      AppCompatTextView textProtocol = rootView.findViewById(id);
      if (textProtocol == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new ActivityTecLoginBinding((LinearLayout) rootView, binding_activityToolbar, checkbox,
          layoutProtocol, layoutTextLoading, textPassword, textPhone, textProtocol);
    }
    // id is the last value assigned before the break, which is the id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
