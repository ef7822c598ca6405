/*
 * Binds the view_message_meta_url layout, a RelativeLayout root holding an image, a link-meta
 * container, title, subtitle and link-subtitle texts and a line view. The inflate overloads build
 * the tree and pass its root to bind. bind resolves the six children by id in a fixed order, stops
 * at the first one absent and names it by resource name in the exception.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrenor.android.chat.R;

public final class ViewMessageMetaUrlBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llLinkMeta;

  @NonNull
  public final TextView tvLinkSubtitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private ViewMessageMetaUrlBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llLinkMeta, @NonNull TextView tvLinkSubtitle,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llLinkMeta = llLinkMeta;
    this.tvLinkSubtitle = tvLinkSubtitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageMetaUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageMetaUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's root instead of the parent; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_message_meta_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageMetaUrlBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found.
    int id;
    missingId: {
      // R.id.iv_image is also used by ViewMessageImageBinding, where it is cast to
      // AppCompatImageView; here it is cast only to ImageView, which either type passes.
      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_link_meta;
      LinearLayout llLinkMeta = (LinearLayout) rootView.findViewById(id);
      if (llLinkMeta == null) {
        break missingId;
      }

      id = R.id.tv_link_subtitle;
      TextView tvLinkSubtitle = (TextView) rootView.findViewById(id);
      if (tvLinkSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // v_line is kept as a plain View with no cast, so any view type under this id is accepted.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new ViewMessageMetaUrlBinding((RelativeLayout) rootView, ivImage, llLinkMeta,
          tvLinkSubtitle, tvSubtitle, tvTitle, vLine);
    }
    // getResourceName gives the package:type/name form of the failing id; it throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
