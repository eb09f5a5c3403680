/*
 * Binds R.layout.activity_play_main, a LinearLayoutCompat root holding three FragmentContainerView
 * children with IDs fragment_music_list, fragment_music_menu and fragment_play_setting. inflate
 * builds the tree and calls bind. bind resolves the three containers in that order and returns a
 * binding only when all three are found; otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package com.dev.module.course.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dev.module.course.play.R;

public final class ActivityPlayMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * These fields reference the containers themselves; the binding does not reach any fragments
   * placed in them.
   */
  @NonNull
  public final FragmentContainerView fragmentMusicList;

  @NonNull
  public final FragmentContainerView fragmentMusicMenu;

  @NonNull
  public final FragmentContainerView fragmentPlaySetting;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private ActivityPlayMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView fragmentMusicList,
      @NonNull FragmentContainerView fragmentMusicMenu,
      @NonNull FragmentContainerView fragmentPlaySetting) {
    this.rootView = rootView;
    this.fragmentMusicList = fragmentMusicList;
    this.fragmentMusicMenu = fragmentMusicMenu;
    this.fragmentPlaySetting = fragmentPlaySetting;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false and added afterwards, so the returned binding
   * is the same whether or not it is attached.
   */
  @NonNull
  public static ActivityPlayMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_play_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.fragment_music_list;
      FragmentContainerView fragmentMusicList = rootView.findViewById(id);
      if (fragmentMusicList == null) {
        break missingId;
      }

      id = R.id.fragment_music_menu;
      FragmentContainerView fragmentMusicMenu = rootView.findViewById(id);
      if (fragmentMusicMenu == null) {
        break missingId;
      }

      id = R.id.fragment_play_setting;
      FragmentContainerView fragmentPlaySetting = rootView.findViewById(id);
      if (fragmentPlaySetting == null) {
        break missingId;
      }

      return new ActivityPlayMainBinding((LinearLayoutCompat) rootView, fragmentMusicList,
          fragmentMusicMenu, fragmentPlaySetting);
    }
    // Example: with fragment_music_list and fragment_music_menu present but fragment_play_setting
    // absent, id holds R.id.fragment_play_setting and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
