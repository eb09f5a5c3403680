/*
 * Binds a list layout made of two TextLoadingLinearLayout blocks, an AppRecyclerView and a count
 * text, under a LinearLayoutCompat root. A caller inflates through either inflate overload, or
 * passes an existing view to bind. bind finds the four children in a fixed order and then calls
 * the private constructor. A missing child ends bind with an exception naming it.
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
import com.dev.module.course.ui.load.TextLoadingLinearLayout;
import com.dev.module.course.ui.recycler.AppRecyclerView;

/**
 * 学生邀请信息
 */
public final class FragmentStuInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Project layout type stored as found; the loading and text behavior lives in that class, not
   * here.
   */
  @NonNull
  public final TextLoadingLinearLayout layoutTextInvitation;

  @NonNull
  public final TextLoadingLinearLayout layoutTextPaid;

  @NonNull
  public final AppRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textCount;

  /**
   * Stores views already checked by bind, so no field is ever null after construction.
   */
  private FragmentStuInvitationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextLoadingLinearLayout layoutTextInvitation,
      @NonNull TextLoadingLinearLayout layoutTextPaid,
      @NonNull AppRecyclerView recyclerView, @NonNull AppCompatTextView textCount) {
    this.rootView = rootView;
    this.layoutTextInvitation = layoutTextInvitation;
    this.layoutTextPaid = layoutTextPaid;
    this.recyclerView = recyclerView;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStuInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStuInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached first; attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_stu_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStuInvitationBinding bind(@NonNull View rootView) {
    // If layout_text_paid is missing, the first lookup succeeds, the second breaks with id equal
    // to R.id.layout_text_paid, and recycler_view and text_count are never looked up.
    int id;
    missingId: {
      id = R.id.layout_text_invitation;
      TextLoadingLinearLayout layoutTextInvitation = rootView.findViewById(id);
      if (layoutTextInvitation == null) {
        break missingId;
      }

      id = R.id.layout_text_paid;
      TextLoadingLinearLayout layoutTextPaid = rootView.findViewById(id);
      if (layoutTextPaid == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AppRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_count;
      AppCompatTextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      return new FragmentStuInvitationBinding((LinearLayoutCompat) rootView, layoutTextInvitation,
          layoutTextPaid, recyclerView, textCount);
    }
    // The message joins a fixed prefix to the resource name, so it reads like "Missing required
    // view with ID: " followed by a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
