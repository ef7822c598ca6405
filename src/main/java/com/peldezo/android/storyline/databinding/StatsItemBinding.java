/*
 * Binds a stats row layout that holds one image and six text views. inflate builds the view and
 * calls bind, which finds each child by id in a fixed order and stops at the first one that is
 * absent, throwing with that view's resource name. Only when all seven are found is the binding
 * created with them.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;

public final class StatsItemBinding {
  /**
   * Public final fields give callers direct typed access to each child that bind found.
   */
  public final ShapeableImageView image;

  public final MaterialTextView firstText;

  public final MaterialTextView secondText;

  public final MaterialTextView thirdText;

  public final MaterialTextView fourthText;

  public final MaterialTextView fifthText;

  public final MaterialTextView sixthText;

  private StatsItemBinding(LinearLayout rootView, ShapeableImageView image,
      MaterialTextView firstText, MaterialTextView secondText,
      MaterialTextView thirdText, MaterialTextView fourthText,
      MaterialTextView fifthText, MaterialTextView sixthText) {
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  public static StatsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(LayoutIds.stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatsItemBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so on a break it names the view that failed; the order of
    // lookups decides which one is reported when several are absent.
    missingId: {
      id = ViewIds.image;
      ShapeableImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.firstText;
      MaterialTextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.secondText;
      MaterialTextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.thirdText;
      MaterialTextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewIds.fourthText;
      MaterialTextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = ViewIds.fifthText;
      MaterialTextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = ViewIds.sixthText;
      MaterialTextView sixthText = rootView.findViewById(id);
      if (sixthText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is of
      // another type.
      return new StatsItemBinding((LinearLayout) rootView, image, firstText, secondText, thirdText,
          fourthText, fifthText, sixthText);
    }
    // Example: if firstText is missing, id still holds ViewIds.firstText and the message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
