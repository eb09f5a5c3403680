/*
 * Inflates or wraps the music-menu screen layout and exposes its search field, add icon, three
 * section rows, swipeable list and search label as final fields, so callers skip repeated view
 * lookups. Both inflate overloads funnel into bind, which can also wrap a view tree inflated
 * elsewhere. bind either returns an instance with every field filled or throws, so no public field
 * is null on a returned object. The top-level view is held privately and reached through getRoot.
 */
package com.dev.module.course.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.play.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentPlayMusicMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText editSearchContent;

  @NonNull
  public final ImageView iconAdd;

  @NonNull
  public final LinearLayoutCompat layoutAllMusic;

  @NonNull
  public final LinearLayoutCompat layoutMyMenu;

  @NonNull
  public final LinearLayoutCompat layoutRecentUse;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textSearch;

  /**
   * Private, so the only way to get an instance is through bind, after each required view has been
   * found.
   */
  private FragmentPlayMusicMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText editSearchContent, @NonNull ImageView iconAdd,
      @NonNull LinearLayoutCompat layoutAllMusic, @NonNull LinearLayoutCompat layoutMyMenu,
      @NonNull LinearLayoutCompat layoutRecentUse, @NonNull SwipeRecyclerView recyclerView,
      @NonNull AppCompatTextView textSearch) {
    this.rootView = rootView;
    this.editSearchContent = editSearchContent;
    this.iconAdd = iconAdd;
    this.layoutAllMusic = layoutAllMusic;
    this.layoutMyMenu = layoutMyMenu;
    this.layoutRecentUse = layoutRecentUse;
    this.recyclerView = recyclerView;
    this.textSearch = textSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayMusicMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayMusicMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater returns the parent
    // rather than the layout's own top view, and bind would then search and cast the wrong view;
    // the parent is still passed so the root's layout attributes produce matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_play_music_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayMusicMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view not found;
    // with icon_add and text_search both absent, only icon_add is reported and the later lookups
    // never run.
    missingId: {
      id = R.id.edit_search_content;
      AppCompatEditText editSearchContent = rootView.findViewById(id);
      if (editSearchContent == null) {
        break missingId;
      }

      id = R.id.icon_add;
      ImageView iconAdd = rootView.findViewById(id);
      if (iconAdd == null) {
        break missingId;
      }

      id = R.id.layout_all_music;
      LinearLayoutCompat layoutAllMusic = rootView.findViewById(id);
      if (layoutAllMusic == null) {
        break missingId;
      }

      id = R.id.layout_my_menu;
      LinearLayoutCompat layoutMyMenu = rootView.findViewById(id);
      if (layoutMyMenu == null) {
        break missingId;
      }

      id = R.id.layout_recent_use;
      LinearLayoutCompat layoutRecentUse = rootView.findViewById(id);
      if (layoutRecentUse == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_search;
      AppCompatTextView textSearch = rootView.findViewById(id);
      if (textSearch == null) {
        break missingId;
      }

      return new FragmentPlayMusicMenuBinding((LinearLayoutCompat) rootView, editSearchContent,
          iconAdd, layoutAllMusic, layoutMyMenu, layoutRecentUse, recyclerView, textSearch);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message;
    // NullPointerException is unchecked, so callers get no compile-time prompt to handle a layout
    // that lacks a view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
