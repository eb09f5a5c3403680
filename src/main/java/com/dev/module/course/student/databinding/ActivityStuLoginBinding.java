/*
 * Binds R.layout.activity_stu_login, rooted at a plain android.widget.LinearLayout. It exposes the
 * toolbar binding, a checkbox, a protocol row and its text, a loading layout, two edit texts and a
 * register text. inflate builds the tree and passes it to bind. bind resolves eight children in
 * declaration order and gives up at the first that is missing. The private constructor receives
 * only checked views, so every public field is set once and never null.
 */
package com.dev.module.course.student.databinding;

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
import com.dev.module.course.student.R;
import com.dev.module.course.ui.load.TextLoadingLinearLayout;

public final class ActivityStuLoginBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, not LinearLayoutCompat, so getRoot and the cast in bind both use the
   * framework class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by bind from the view under R.id.activity_toolbar, so toolbar children are reached
   * through this binding.
   */
  @NonNull
  public final LayoutActivityToolbarBinding activityToolbar;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * A plain LinearLayout looked up by R.id.layout_protocol; any view of that class or a subclass
   * with this id satisfies the cast.
   */
  @NonNull
  public final LinearLayout layoutProtocol;

  /**
   * Looked up as TextLoadingLinearLayout, so the view under R.id.layout_text_loading must be that
   * class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final TextLoadingLinearLayout layoutTextLoading;

  /**
   * textPassword and textPhone share a type, so the casts cannot catch an id pointing at the other
   * field's view; only the ids keep them apart.
   */
  @NonNull
  public final AppCompatEditText textPassword;

  @NonNull
  public final AppCompatEditText textPhone;

  @NonNull
  public final AppCompatTextView textProtocol;

  @NonNull
  public final AppCompatTextView textRegister;

  private ActivityStuLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutActivityToolbarBinding activityToolbar,
      @NonNull AppCompatCheckBox checkbox, @NonNull LinearLayout layoutProtocol,
      @NonNull TextLoadingLinearLayout layoutTextLoading,
      @NonNull AppCompatEditText textPassword, @NonNull AppCompatEditText textPhone,
      @NonNull AppCompatTextView textProtocol, @NonNull AppCompatTextView textRegister) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.checkbox = checkbox;
    this.layoutProtocol = layoutProtocol;
    this.layoutTextLoading = layoutTextLoading;
    this.textPassword = textPassword;
    this.textPhone = textPhone;
    this.textProtocol = textProtocol;
    this.textRegister = textRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStuLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true; parent is still passed to the
   * inflater so the root's layout params can be built. attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityStuLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stu_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the final cast throws ClassCastException after all eight
   * lookups have passed.
   */
  @NonNull
  public static ActivityStuLoginBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments. For example, if both
      // text_phone and text_register are missing, id ends as R.id.text_phone, because the break
      // stops further checks.
      id = R.id.activity_toolbar;
      View activityToolbar = rootView.findViewById(id);
      if (activityToolbar == null) {
        break missingId;
      }
      // Wrapping happens right away, before later lookups, so any error raised while building the
      // toolbar binding comes before the missing-view checks for the remaining ids.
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

      id = R.id.text_register;
      AppCompatTextView textRegister = rootView.findViewById(id);
      if (textRegister == null) {
        break missingId;
      }

      return new ActivityStuLoginBinding((LinearLayout) rootView, binding_activityToolbar, checkbox,
          layoutProtocol, layoutTextLoading, textPassword, textPhone, textProtocol,
          textRegister);
    }
    // Turns the stored id into a package:type/entry name, so a missing checkbox is reported with a
    // name ending in id/checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
