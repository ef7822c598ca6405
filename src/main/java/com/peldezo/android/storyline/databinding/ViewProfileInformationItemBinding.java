/*
 * Binds one row of profile information: a chevron image and six text views for title, subtitle,
 * item title, item subtitle, date and place, taken from view_profile_information_item. inflate
 * creates the row and passes it to bind. bind looks up all seven ids one after another and only
 * then calls the private constructor, so each public field is set and non-null in any holder it
 * returns.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;
import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;

/**
 * View binding for view_profile_information_item.xml: the root and the views with ids.
 */
public final class ViewProfileInformationItemBinding {
  private final LinearLayout rootView;

  public final ImageView chevron;

  public final MaterialTextView date;

  public final MaterialTextView itemSubtitle;

  public final MaterialTextView itemTitle;

  public final MaterialTextView place;

  public final MaterialTextView subtitle;

  public final MaterialTextView title;

  /**
   * Takes the views bind has already found; nothing else can build a holder because the
   * constructor is private.
   */
  private ViewProfileInformationItemBinding(LinearLayout rootView, ImageView chevron, MaterialTextView date, MaterialTextView itemSubtitle, MaterialTextView itemTitle, MaterialTextView place, MaterialTextView subtitle, MaterialTextView title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.date = date;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
    this.place = place;
    this.subtitle = subtitle;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewProfileInformationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProfileInformationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_profile_information_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The shared int id always holds the id being checked, so whichever lookup breaks out of the
   * labelled block leaves its own id for the error. The order of the checks decides which id is
   * reported when several are missing: with date and place both absent, date is reported.
   */
  public static ViewProfileInformationItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.chevron;
      ImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = ViewIds.date;
      MaterialTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = ViewIds.itemSubtitle;
      MaterialTextView itemSubtitle = rootView.findViewById(id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = ViewIds.itemTitle;
      MaterialTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = ViewIds.place;
      MaterialTextView place = rootView.findViewById(id);
      if (place == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      MaterialTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ViewProfileInformationItemBinding((LinearLayout) rootView, chevron, date, itemSubtitle, itemTitle, place, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch that type also catch a layout
    // missing one of the seven views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
