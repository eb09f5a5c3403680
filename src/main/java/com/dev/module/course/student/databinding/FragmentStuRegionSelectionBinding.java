/*
 * Wraps a region picker layout: a back image and back text, a region text, a count text and an
 * AppRecyclerView under a plain LinearLayout root. The inflate overloads create the view tree, and
 * bind resolves the five children. Either a complete binding is returned or an exception names the
 * first missing view. Click handling and list content are left to the caller.
 */
package com.dev.module.course.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.student.R;
import com.dev.module.course.ui.recycler.AppRecyclerView;

/**
 * Instances come only from bind, which is the sole caller of the private constructor.
 */
public final class FragmentStuRegionSelectionBinding implements ViewBinding {
  /**
   * A framework LinearLayout rather than LinearLayoutCompat, so bind's cast requires that exact
   * root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final AppRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textBack;

  @NonNull
  public final AppCompatTextView textCount;

  @NonNull
  public final AppCompatTextView textRegion;

  private FragmentStuRegionSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBack, @NonNull AppRecyclerView recyclerView,
      @NonNull AppCompatTextView textBack, @NonNull AppCompatTextView textCount,
      @NonNull AppCompatTextView textRegion) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.recyclerView = recyclerView;
    this.textBack = textBack;
    this.textCount = textCount;
    this.textRegion = textRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStuRegionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStuRegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the single-argument overload means parent is null and nothing is attached; with a
    // parent, attaching is a separate addView step that runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stu_region_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStuRegionSelectionBinding bind(@NonNull View rootView) {
    // Five lookups in order; if text_count is absent, image_back, recycler_view and text_back
    // resolve, and the break leaves id at R.id.text_count for the message.
    int id;
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AppRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_back;
      AppCompatTextView textBack = rootView.findViewById(id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_count;
      AppCompatTextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_region;
      AppCompatTextView textRegion = rootView.findViewById(id);
      if (textRegion == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds. It throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentStuRegionSelectionBinding((LinearLayout) rootView, imageBack, recyclerView,
          textBack, textCount, textRegion);
    }
    // The name comes from the root view's Resources, which turns the stored ID into the
    // package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
