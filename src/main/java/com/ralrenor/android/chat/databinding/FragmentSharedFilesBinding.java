/*
 * Binds the fragment_shared_files layout's downloading container, circular progress indicator,
 * list and empty-state text to typed fields. Both inflate overloads end in bind. bind finds each
 * child by id under the root in a fixed order and throws NullPointerException naming the first id
 * not found, so a returned instance has all four public fields non-null. The root itself is kept
 * privately and returned by getRoot.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.chat.R;

public final class FragmentSharedFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDownloading;

  @NonNull
  public final CircularProgressIndicator clpb;

  @NonNull
  public final RecyclerView rvPendings;

  @NonNull
  public final TextView tvEmptyData;

  private FragmentSharedFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDownloading, @NonNull CircularProgressIndicator clpb,
      @NonNull RecyclerView rvPendings, @NonNull TextView tvEmptyData) {
    this.rootView = rootView;
    this.clDownloading = clDownloading;
    this.clpb = clpb;
    this.rvPendings = rvPendings;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value. With true the inflater would return
    // parent, and bind would search and cast that instead.
    View root = inflater.inflate(R.layout.fragment_shared_files, parent, false);
    // A true flag with a null parent fails at addView, so true is only valid together with a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedFilesBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.cl_downloading;
      ConstraintLayout clDownloading = rootView.findViewById(id);
      if (clDownloading == null) {
        break missingId;
      }

      id = R.id.clpb;
      // The id must resolve to a CircularProgressIndicator; a view of another class here fails the
      // assignment with ClassCastException, not with the missing-view message.
      CircularProgressIndicator clpb = rootView.findViewById(id);
      if (clpb == null) {
        break missingId;
      }

      id = R.id.rv_pendings;
      RecyclerView rvPendings = rootView.findViewById(id);
      if (rvPendings == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = rootView.findViewById(id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a root of
      // another class throws ClassCastException here.
      return new FragmentSharedFilesBinding((ConstraintLayout) rootView, clDownloading, clpb,
          rvPendings, tvEmptyData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
