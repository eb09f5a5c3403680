/*
 * Binds the views of the activity_tec_account_info layout to typed final fields, so callers can
 * reach them without doing their own lookups. A caller either uses inflate, which inflates the
 * layout and passes the result to bind, or calls bind directly on a view that is already inflated.
 * Both paths end in the private constructor, which only stores references. The included toolbar is
 * exposed as a nested LayoutActivityToolbarBinding rather than a plain view. bind requires every
 * listed id to be present and casts the root to LinearLayoutCompat, so the layout file and this
 * class have to change together.
 */
package com.dev.module.course.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.library.ui.AppPageLoadingFrameLayout;
import com.dev.module.course.common.databinding.LayoutActivityToolbarBinding;
import com.dev.module.course.teacher.R;
import com.dev.module.course.ui.load.TextLoadingLinearLayout;

/**
 * Holds one reference per required view of the layout; all fields are final and set once in the
 * constructor.
 */
public final class ActivityTecAccountInfoBinding implements ViewBinding {
  /**
   * The view that was passed to bind; it is kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Built from the view under R.id.activity_toolbar by LayoutActivityToolbarBinding.bind; the
   * toolbar's inner views are reached through this nested binding.
   */
  @NonNull
  public final LayoutActivityToolbarBinding activityToolbar;

  @NonNull
  public final AppCompatEditText editEducation;

  @NonNull
  public final AppCompatEditText editGraduateSchool;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final AppCompatEditText editStuCount;

  @NonNull
  public final AppCompatEditText editTecManifesto;

  @NonNull
  public final AppCompatImageView iconAdd;

  @NonNull
  public final AppCompatImageView iconClose;

  @NonNull
  public final AppCompatImageView iconPhoto;

  @NonNull
  public final FrameLayout layoutPhoto;

  @NonNull
  public final TextLoadingLinearLayout layoutTextLoading;

  @NonNull
  public final AppPageLoadingFrameLayout pageLoad;

  @NonNull
  public final AppCompatTextView textBirthday;

  @NonNull
  public final AppCompatTextView textClassArea;

  @NonNull
  public final AppCompatTextView textGraduateTime;

  @NonNull
  public final AppCompatTextView textPianoNumber;

  @NonNull
  public final AppCompatTextView textTeachTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityTecAccountInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutActivityToolbarBinding activityToolbar,
      @NonNull AppCompatEditText editEducation, @NonNull AppCompatEditText editGraduateSchool,
      @NonNull AppCompatEditText editPhone, @NonNull AppCompatEditText editStuCount,
      @NonNull AppCompatEditText editTecManifesto, @NonNull AppCompatImageView iconAdd,
      @NonNull AppCompatImageView iconClose, @NonNull AppCompatImageView iconPhoto,
      @NonNull FrameLayout layoutPhoto, @NonNull TextLoadingLinearLayout layoutTextLoading,
      @NonNull AppPageLoadingFrameLayout pageLoad, @NonNull AppCompatTextView textBirthday,
      @NonNull AppCompatTextView textClassArea, @NonNull AppCompatTextView textGraduateTime,
      @NonNull AppCompatTextView textPianoNumber, @NonNull AppCompatTextView textTeachTime) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.editEducation = editEducation;
    this.editGraduateSchool = editGraduateSchool;
    this.editPhone = editPhone;
    this.editStuCount = editStuCount;
    this.editTecManifesto = editTecManifesto;
    this.iconAdd = iconAdd;
    this.iconClose = iconClose;
    this.iconPhoto = iconPhoto;
    this.layoutPhoto = layoutPhoto;
    this.layoutTextLoading = layoutTextLoading;
    this.pageLoad = pageLoad;
    this.textBirthday = textBirthday;
    this.textClassArea = textClassArea;
    this.textGraduateTime = textGraduateTime;
    this.textPianoNumber = textPianoNumber;
    this.textTeachTime = textTeachTime;
  }

  /**
   * Returns the same root instance on every call; it is the view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is created without a parent, so the caller
   * places getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityTecAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, and the view is added by hand when
   * attachToParent is true. Passing parent still lets the inflater build layout params from it.
   * bind receives the inflated root, not the parent, so lookups start from the layout's own root.
   */
  @NonNull
  public static ActivityTecAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tec_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView with findViewById in a fixed order and stops at the first null, so the
   * error names only the first absent view. For example, if edit_phone and icon_add were both
   * absent, the message names edit_phone, because id still holds R.id.edit_phone when the break
   * runs.
   */
  @NonNull
  public static ActivityTecAccountInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The toolbar is fetched as a plain View and only then passed to
      // LayoutActivityToolbarBinding.bind, which builds the nested binding from it.
      id = R.id.activity_toolbar;
      View activityToolbar = rootView.findViewById(id);
      if (activityToolbar == null) {
        break missingId;
      }
      LayoutActivityToolbarBinding binding_activityToolbar = LayoutActivityToolbarBinding.bind(activityToolbar);

      id = R.id.edit_education;
      AppCompatEditText editEducation = rootView.findViewById(id);
      if (editEducation == null) {
        break missingId;
      }

      id = R.id.edit_graduate_school;
      AppCompatEditText editGraduateSchool = rootView.findViewById(id);
      if (editGraduateSchool == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      AppCompatEditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_stu_count;
      AppCompatEditText editStuCount = rootView.findViewById(id);
      if (editStuCount == null) {
        break missingId;
      }

      id = R.id.edit_tec_manifesto;
      AppCompatEditText editTecManifesto = rootView.findViewById(id);
      if (editTecManifesto == null) {
        break missingId;
      }

      id = R.id.icon_add;
      AppCompatImageView iconAdd = rootView.findViewById(id);
      if (iconAdd == null) {
        break missingId;
      }

      id = R.id.icon_close;
      AppCompatImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.icon_photo;
      AppCompatImageView iconPhoto = rootView.findViewById(id);
      if (iconPhoto == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      FrameLayout layoutPhoto = rootView.findViewById(id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.layout_text_loading;
      TextLoadingLinearLayout layoutTextLoading = rootView.findViewById(id);
      if (layoutTextLoading == null) {
        break missingId;
      }

      id = R.id.page_load;
      AppPageLoadingFrameLayout pageLoad = rootView.findViewById(id);
      if (pageLoad == null) {
        break missingId;
      }

      id = R.id.text_birthday;
      AppCompatTextView textBirthday = rootView.findViewById(id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.text_class_area;
      AppCompatTextView textClassArea = rootView.findViewById(id);
      if (textClassArea == null) {
        break missingId;
      }

      id = R.id.text_graduate_time;
      AppCompatTextView textGraduateTime = rootView.findViewById(id);
      if (textGraduateTime == null) {
        break missingId;
      }

      id = R.id.text_piano_number;
      AppCompatTextView textPianoNumber = rootView.findViewById(id);
      if (textPianoNumber == null) {
        break missingId;
      }

      id = R.id.text_teach_time;
      AppCompatTextView textTeachTime = rootView.findViewById(id);
      if (textTeachTime == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The cast throws ClassCastException
      // if the layout's root is not a LinearLayoutCompat.
      return new ActivityTecAccountInfoBinding((LinearLayoutCompat) rootView,
          binding_activityToolbar, editEducation, editGraduateSchool, editPhone, editStuCount,
          editTecManifesto, iconAdd, iconClose, iconPhoto, layoutPhoto, layoutTextLoading, pageLoad,
          textBirthday, textClassArea, textGraduateTime, textPianoNumber, textTeachTime);
    }
    // Reached only through a break. id still holds the resource id of the failed lookup, and
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here makes a missing view fail at bind time, not later when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
