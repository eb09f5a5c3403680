/*
 * Binds R.layout.activity_stu_register, rooted at a plain LinearLayout. It exposes the toolbar
 * binding, a checkbox, five edit texts, two loading layouts and a protocol text as final fields.
 * Both inflate overloads create the tree and pass it to bind. bind resolves the ten children one
 * by one in the constructor's argument order. It hands them to the private constructor only when
 * none is missing; otherwise it throws with the first missing id's resource name.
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

public final class ActivityStuRegisterBinding implements ViewBinding {
  /**
   * Declared as android.widget.LinearLayout, so the inflated root must be that class or a subclass
   * for the cast in bind to pass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding created from the view under R.id.activity_toolbar; toolbar children are
   * reached through it.
   */
  @NonNull
  public final LayoutActivityToolbarBinding activityToolbar;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * The five edit fields share the AppCompatEditText type, so the casts in bind cannot detect
   * swapped ids among them; each field is tied to its view by its id alone.
   */
  @NonNull
  public final AppCompatEditText editCode;

  @NonNull
  public final AppCompatEditText editName;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final AppCompatEditText editPwd;

  @NonNull
  public final AppCompatEditText editPwdConfirm;

  /**
   * layoutCodeAction and layoutRegister are both TextLoadingLinearLayout and are likewise told
   * apart only by their ids.
   */
  @NonNull
  public final TextLoadingLinearLayout layoutCodeAction;

  @NonNull
  public final TextLoadingLinearLayout layoutRegister;

  @NonNull
  public final AppCompatTextView textProtocol;

  /**
   * Receives views already checked by bind, so none of the eleven arguments is null when called
   * from there.
   */
  private ActivityStuRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutActivityToolbarBinding activityToolbar,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatEditText editCode,
      @NonNull AppCompatEditText editName, @NonNull AppCompatEditText editPhone,
      @NonNull AppCompatEditText editPwd, @NonNull AppCompatEditText editPwdConfirm,
      @NonNull TextLoadingLinearLayout layoutCodeAction,
      @NonNull TextLoadingLinearLayout layoutRegister, @NonNull AppCompatTextView textProtocol) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.checkbox = checkbox;
    this.editCode = editCode;
    this.editName = editName;
    this.editPhone = editPhone;
    this.editPwd = editPwd;
    this.editPwdConfirm = editPwdConfirm;
    this.layoutCodeAction = layoutCodeAction;
    this.layoutRegister = layoutRegister;
    this.textProtocol = textProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStuRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only to size the root's layout params; attaching is done here
   * by addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityStuRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stu_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants, and a view of the wrong class for its field
   * throws ClassCastException rather than breaking out.
   */
  @NonNull
  public static ActivityStuRegisterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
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

      // From here the edit fields are checked in the order code, name, phone, pwd, pwd_confirm. If
      // edit_name and edit_pwd are both missing, id stops at R.id.edit_name.
      id = R.id.edit_code;
      AppCompatEditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_name;
      AppCompatEditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      AppCompatEditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      AppCompatEditText editPwd = rootView.findViewById(id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_pwd_confirm;
      AppCompatEditText editPwdConfirm = rootView.findViewById(id);
      if (editPwdConfirm == null) {
        break missingId;
      }

      // The loading layouts are checked after every edit field, so a missing layout_register is
      // only reported once all five edit texts were found.
      id = R.id.layout_code_action;
      TextLoadingLinearLayout layoutCodeAction = rootView.findViewById(id);
      if (layoutCodeAction == null) {
        break missingId;
      }

      id = R.id.layout_register;
      TextLoadingLinearLayout layoutRegister = rootView.findViewById(id);
      if (layoutRegister == null) {
        break missingId;
      }

      id = R.id.text_protocol;
      AppCompatTextView textProtocol = rootView.findViewById(id);
      if (textProtocol == null) {
        break missingId;
      }

      return new ActivityStuRegisterBinding((LinearLayout) rootView, binding_activityToolbar,
          checkbox, editCode, editName, editPhone, editPwd, editPwdConfirm, layoutCodeAction,
          layoutRegister, textProtocol);
    }
    // id still holds the failing lookup's id here, and getResourceName turns it into a name such
    // as one ending in id/edit_pwd_confirm for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
