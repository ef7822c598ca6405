/*
 * Holds the dialog_loading layout's root and its single text view, content, so a loading dialog
 * can set its message without a lookup. bind is the only path to an instance, and it throws
 * instead of returning a holder whose content is missing.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;
import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;

/**
 * View binding for dialog_loading.xml: the root and the views with ids.
 */
public final class DialogLoadingBinding {
  private final LinearLayout rootView;

  public final MaterialTextView content;

  private DialogLoadingBinding(LinearLayout rootView, MaterialTextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.content;
      MaterialTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The root is cast as it is, so bind expects the tree's top element to be a LinearLayout;
      // any other root type ends in a ClassCastException instead of the missing-id error.
      return new DialogLoadingBinding((LinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
