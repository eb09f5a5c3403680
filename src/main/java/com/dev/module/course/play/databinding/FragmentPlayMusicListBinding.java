/*
 * Binds R.layout.fragment_play_music_list, a LinearLayoutCompat root with four children: an
 * AppPageLoadingFrameLayout under page_load, an AppRecyclerView under recycler_view, an
 * AppRefreshLayout under refresh_layout and an AppCompatTextView under text_music_action. The
 * inflate overloads create the tree and call bind, which resolves the children in that order and
 * builds the binding only when all four are found. The fields match DialogMusicAddBinding except
 * that the last view is text_music_action rather than text_confirm.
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

public final class FragmentPlayMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppPageLoadingFrameLayout pageLoad;

  @NonNull
  public final AppRecyclerView recyclerView;

  @NonNull
  public final AppRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView textMusicAction;

  /**
   * Private, so instances come only from bind, which never passes null.
   */
  private FragmentPlayMusicListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppPageLoadingFrameLayout pageLoad, @NonNull AppRecyclerView recyclerView,
      @NonNull AppRefreshLayout refreshLayout, @NonNull AppCompatTextView textMusicAction) {
    this.rootView = rootView;
    this.pageLoad = pageLoad;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textMusicAction = textMusicAction;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater build layout parameters for it while still returning the
   * layout's own root. Attachment is left to the addView below.
   */
  @NonNull
  public static FragmentPlayMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_play_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayMusicListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.page_load;
      AppPageLoadingFrameLayout pageLoad = rootView.findViewById(id);
      if (pageLoad == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AppRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AppRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_music_action;
      AppCompatTextView textMusicAction = rootView.findViewById(id);
      if (textMusicAction == null) {
        break missingId;
      }

      return new FragmentPlayMusicListBinding((LinearLayoutCompat) rootView, pageLoad, recyclerView,
          refreshLayout, textMusicAction);
    }
    // Example: with page_load, recycler_view and refresh_layout found but text_music_action
    // absent, id holds R.id.text_music_action and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
