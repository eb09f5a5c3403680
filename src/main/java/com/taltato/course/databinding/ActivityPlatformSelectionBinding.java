/*
 * Binds the platform selection layout: a LinearLayout root with a title and four AppCompatTextView
 * entries, one each for the stu, tec and train platforms and one for the version update text. The
 * inflate overloads hand the new view to bind, which resolves the five children by ID in a fixed
 * order and fails on the first that is missing, so a successful binding always has every field
 * set. The fields are final, so each binding stays tied to the view tree it was built from.
 */
package com.taltato.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.taltato.course.R;

public final class ActivityPlatformSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView activityTitle;

  @NonNull
  public final AppCompatTextView textPlatformStu;

  @NonNull
  public final AppCompatTextView textPlatformTec;

  @NonNull
  public final AppCompatTextView textPlatformTrain;

  @NonNull
  public final AppCompatTextView textUpdateVersion;

  private ActivityPlatformSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView activityTitle, @NonNull AppCompatTextView textPlatformStu,
      @NonNull AppCompatTextView textPlatformTec, @NonNull AppCompatTextView textPlatformTrain,
      @NonNull AppCompatTextView textUpdateVersion) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.textPlatformStu = textPlatformStu;
    this.textPlatformTec = textPlatformTec;
    this.textPlatformTrain = textPlatformTrain;
    this.textUpdateVersion = textUpdateVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlatformSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent LayoutParams and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlatformSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching through addView afterwards keeps the
    // returned root the inflated layout itself rather than the parent; this path needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_platform_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlatformSelectionBinding bind(@NonNull View rootView) {
    // id always carries the ID of the most recent lookup; breaking out of the labelled block
    // leaves it pointing at the view that was not found, for example text_platform_tec when the
    // first two lookups succeeded and the third returned null.
    int id;
    missingId: {
      id = R.id.activity_title;
      // findViewById checks the root and all of its descendants, so these views may sit at any
      // depth under the root.
      AppCompatTextView activityTitle = rootView.findViewById(id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.text_platform_stu;
      AppCompatTextView textPlatformStu = rootView.findViewById(id);
      if (textPlatformStu == null) {
        break missingId;
      }

      id = R.id.text_platform_tec;
      AppCompatTextView textPlatformTec = rootView.findViewById(id);
      if (textPlatformTec == null) {
        break missingId;
      }

      id = R.id.text_platform_train;
      AppCompatTextView textPlatformTrain = rootView.findViewById(id);
      if (textPlatformTrain == null) {
        break missingId;
      }

      id = R.id.text_update_version;
      AppCompatTextView textUpdateVersion = rootView.findViewById(id);
      if (textUpdateVersion == null) {
        break missingId;
      }

      // Only reached after all five lookups found a view; a root of any type other than
      // LinearLayout makes this cast throw ClassCastException.
      return new ActivityPlatformSelectionBinding((LinearLayout) rootView, activityTitle,
          textPlatformStu, textPlatformTec, textPlatformTrain, textUpdateVersion);
    }
    // Converts the failing numeric ID into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
