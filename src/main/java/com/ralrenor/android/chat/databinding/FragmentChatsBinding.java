/*
 * Binds the chats list screen from R.layout.fragment_chats: a ConstraintLayout root holding an
 * EmptyListView, a floating action button, a circular progress indicator and a RecyclerView. bind
 * finds the four children in that order and returns a binding only when all of them exist;
 * otherwise it throws a NullPointerException naming the first missing ID. The binding only holds
 * view references and does not set what the views show.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.chat.R;
import com.ralrenor.android.chat.base.ui.view.EmptyListView;

public final class FragmentChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EmptyListView, so the view with ID empty_list must be that class or a subclass;
   * otherwise the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final EmptyListView emptyList;

  @NonNull
  public final FloatingActionButton fabNewChat;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentChatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyListView emptyList, @NonNull FloatingActionButton fabNewChat,
      @NonNull CircularProgressIndicator progress, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.fabNewChat = fabNewChat;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without adding it;
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.empty_list;
      EmptyListView emptyList = rootView.findViewById(id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.fabNewChat;
      FloatingActionButton fabNewChat = rootView.findViewById(id);
      if (fabNewChat == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four children have been found, but a root that is not a ConstraintLayout still fails
      // here with ClassCastException.
      return new FragmentChatsBinding((ConstraintLayout) rootView, emptyList, fabNewChat, progress,
          recyclerView);
    }
    // Reached only through a break, with id left on the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
