/*
 * Binds R.layout.dialog_music_add, whose LinearLayoutCompat root holds an
 * AppPageLoadingFrameLayout (page_load), an AppRecyclerView (recycler_view), an AppRefreshLayout
 * (refresh_layout) and an AppCompatTextView (text_confirm). The inflate overloads build the tree
 * and pass its root to bind. bind looks up the four views in that order and stops at the first one
 * not found, throwing a NullPointerException that names its ID. Otherwise it returns a binding
 * whose fields all hold found views.
 */
package com.dev.module.course.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.library.ui.AppPageLoadingFrameLayout;
import com.dev.module.course.play.R;
import com.dev.module.course.ui.AppRefreshLayout;
import com.dev.module.course.ui.recycler.AppRecyclerView;

public final class DialogMusicAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppPageLoadingFrameLayout pageLoad;

  @NonNull
  public final AppRecyclerView recyclerView;

  @NonNull
  public final AppRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView textConfirm;

  private DialogMusicAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppPageLoadingFrameLayout pageLoad, @NonNull AppRecyclerView recyclerView,
      @NonNull AppRefreshLayout refreshLayout, @NonNull AppCompatTextView textConfirm) {
    this.rootView = rootView;
    this.pageLoad = pageLoad;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_music_add, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicAddBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      // FragmentPlayMusicListBinding looks up the same IDs. Each binding searches only within its
      // own root, so the two do not interfere.
      id = R.id.page_load;
      AppPageLoadingFrameLayout pageLoad = rootView.findViewById(id);
      if (pageLoad == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The typed assignment casts the found view, so a view of another class under recycler_view
      // throws ClassCastException instead of reaching the null check.
      AppRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AppRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      AppCompatTextView textConfirm = rootView.findViewById(id);
      if (textConfirm == null) {
        break missingId;
      }

      return new DialogMusicAddBinding((LinearLayoutCompat) rootView, pageLoad, recyclerView,
          refreshLayout, textConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
