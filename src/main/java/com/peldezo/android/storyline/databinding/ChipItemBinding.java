/*
 * Inflates the chip layout and wraps its root view, which must itself be a Chip, so getRoot gives
 * typed access to it.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.peldezo.android.storyline.LayoutIds;

import java.util.Objects;

public final class ChipItemBinding {
  private final Chip rootView;

  private ChipItemBinding(Chip rootView) {
    this.rootView = rootView;
  }

  public Chip getRoot() {
    return rootView;
  }

  public static ChipItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the new root is returned rather than the parent; it is added
    // to the parent afterwards only when asked.
    View root = inflater.inflate(LayoutIds.chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChipItemBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a Chip fails here with ClassCastException.
    return new ChipItemBinding((Chip) rootView);
  }
}
