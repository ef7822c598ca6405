/*
 * Holds the root LinearLayout of activity_post_create with its twelve views by id, built either by
 * bind from an existing view tree or by inflate from the layout. bind looks the views up one by
 * one and builds the binding only when all are found, so no field is ever null once the binding
 * exists.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;

/**
 * View binding for activity_post_create.xml: the root and the views with ids.
 */
public final class ActivityPostCreateBinding {
  /**
   * Kept private behind getRoot, while the twelve views below are public final fields read
   * directly.
   */
  private final LinearLayout rootView;

  public final MaterialTextView accessCreatePost;

  public final AppCompatImageView arrowRightCreatePost;

  public final AppCompatImageView attachCreatePost;

  /**
   * The only text field among the bound views; the three RecyclerViews after it take attachments,
   * mentions and tags by their names.
   */
  public final AppCompatEditText editContentCreatePost;

  public final ConstraintLayout headerCreatePost;

  public final RecyclerView listAttachmentsCreatePost;

  public final RecyclerView listMentionsCreatePost;

  public final RecyclerView listTagsCreatePost;

  public final MaterialButton nextButtonCreatePost;

  public final FrameLayout parentCreatePostContainer;

  public final AppCompatImageView userAvatarCreatePost;

  public final MaterialTextView userNameCreatePost;

  /**
   * Only bind calls this, and only after every view has been found, so each argument is non-null.
   */
  private ActivityPostCreateBinding(LinearLayout rootView, MaterialTextView accessCreatePost, AppCompatImageView arrowRightCreatePost, AppCompatImageView attachCreatePost, AppCompatEditText editContentCreatePost, ConstraintLayout headerCreatePost, RecyclerView listAttachmentsCreatePost, RecyclerView listMentionsCreatePost, RecyclerView listTagsCreatePost, MaterialButton nextButtonCreatePost, FrameLayout parentCreatePostContainer, AppCompatImageView userAvatarCreatePost, MaterialTextView userNameCreatePost) {
    this.rootView = rootView;
    this.accessCreatePost = accessCreatePost;
    this.arrowRightCreatePost = arrowRightCreatePost;
    this.attachCreatePost = attachCreatePost;
    this.editContentCreatePost = editContentCreatePost;
    this.headerCreatePost = headerCreatePost;
    this.listAttachmentsCreatePost = listAttachmentsCreatePost;
    this.listMentionsCreatePost = listMentionsCreatePost;
    this.listTagsCreatePost = listTagsCreatePost;
    this.nextButtonCreatePost = nextButtonCreatePost;
    this.parentCreatePostContainer = parentCreatePostContainer;
    this.userAvatarCreatePost = userAvatarCreatePost;
    this.userNameCreatePost = userNameCreatePost;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  public static ActivityPostCreateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPostCreateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate only picks up layout params from
    // parent. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activityPostCreate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPostCreateBinding bind(View rootView) {
    // Holds the id last looked up, so a break leaves it naming the view that was missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss: if attachCreatePost and
      // headerCreatePost were both absent, only attachCreatePost's id would be reported.
      id = ViewIds.accessCreatePost;
      // findViewById searches the whole tree under rootView, so the view may sit at any depth. Its
      // generic result is cast on assignment, so a view of another type under this id throws
      // ClassCastException.
      MaterialTextView accessCreatePost = rootView.findViewById(id);
      if (accessCreatePost == null) {
        break missingId;
      }

      id = ViewIds.arrowRightCreatePost;
      AppCompatImageView arrowRightCreatePost = rootView.findViewById(id);
      if (arrowRightCreatePost == null) {
        break missingId;
      }

      id = ViewIds.attachCreatePost;
      AppCompatImageView attachCreatePost = rootView.findViewById(id);
      if (attachCreatePost == null) {
        break missingId;
      }

      id = ViewIds.editContentCreatePost;
      AppCompatEditText editContentCreatePost = rootView.findViewById(id);
      if (editContentCreatePost == null) {
        break missingId;
      }

      id = ViewIds.headerCreatePost;
      ConstraintLayout headerCreatePost = rootView.findViewById(id);
      if (headerCreatePost == null) {
        break missingId;
      }

      id = ViewIds.listAttachmentsCreatePost;
      RecyclerView listAttachmentsCreatePost = rootView.findViewById(id);
      if (listAttachmentsCreatePost == null) {
        break missingId;
      }

      id = ViewIds.listMentionsCreatePost;
      RecyclerView listMentionsCreatePost = rootView.findViewById(id);
      if (listMentionsCreatePost == null) {
        break missingId;
      }

      id = ViewIds.listTagsCreatePost;
      RecyclerView listTagsCreatePost = rootView.findViewById(id);
      if (listTagsCreatePost == null) {
        break missingId;
      }

      id = ViewIds.nextButtonCreatePost;
      MaterialButton nextButtonCreatePost = rootView.findViewById(id);
      if (nextButtonCreatePost == null) {
        break missingId;
      }

      id = ViewIds.parentCreatePostContainer;
      FrameLayout parentCreatePostContainer = rootView.findViewById(id);
      if (parentCreatePostContainer == null) {
        break missingId;
      }

      id = ViewIds.userAvatarCreatePost;
      AppCompatImageView userAvatarCreatePost = rootView.findViewById(id);
      if (userAvatarCreatePost == null) {
        break missingId;
      }

      id = ViewIds.userNameCreatePost;
      MaterialTextView userNameCreatePost = rootView.findViewById(id);
      if (userNameCreatePost == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws even after every lookup has
      // passed.
      return new ActivityPostCreateBinding((LinearLayout) rootView, accessCreatePost, arrowRightCreatePost, attachCreatePost, editContentCreatePost, headerCreatePost, listAttachmentsCreatePost, listMentionsCreatePost, listTagsCreatePost, nextButtonCreatePost, parentCreatePostContainer, userAvatarCreatePost, userNameCreatePost);
    }
    // Turns the id into its full resource name, in the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
