/*
 * Holds typed references to the fifteen child views of the consultation message item layout, whose
 * root is a LinearLayout. These views are three buttons, one ImageView and eleven TextViews. Both
 * inflate overloads end in bind, which finds every child by id and returns an instance whose final
 * fields expose those views. If any id is absent under the root, bind throws a
 * NullPointerException that names that id instead of returning a partly filled holder. getRoot
 * returns the same view that bind received.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ItemConsultationMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three Button fields are typed as Button, so a layout that puts a different widget under
   * one of these ids fails in bind with a ClassCastException rather than a null.
   */
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView ageTitle;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final TextView requestStatus;

  @NonNull
  public final TextView requestTitle;

  @NonNull
  public final ImageView senderAvatar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvConsultationDate;

  /**
   * Private, so every instance comes from bind with all fifteen views already checked for null.
   * The parameter order matches the order in which bind looks the views up.
   */
  private ItemConsultationMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptButton, @NonNull TextView age, @NonNull TextView ageTitle,
      @NonNull Button cancelButton, @NonNull Button continueButton, @NonNull TextView customerName,
      @NonNull TextView date, @NonNull TextView dateTitle, @NonNull TextView description,
      @NonNull TextView descriptionTitle, @NonNull TextView requestStatus,
      @NonNull TextView requestTitle, @NonNull ImageView senderAvatar, @NonNull TextView timeText,
      @NonNull TextView tvConsultationDate) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.age = age;
    this.ageTitle = ageTitle;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.customerName = customerName;
    this.date = date;
    this.dateTitle = dateTitle;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.requestStatus = requestStatus;
    this.requestTitle = requestTitle;
    this.senderAvatar = senderAvatar;
    this.timeText = timeText;
    this.tvConsultationDate = tvConsultationDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsultationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsultationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the item root and not the parent. The
    // parent only supplies layout params, and attachment, if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.item_consultation_message, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsultationMessageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Every lookup that returns null breaks out here with id still set to that view's id. The
    // first absent view in this sequence is therefore the one reported, even if later ones are
    // also absent.
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = rootView.findViewById(id);
      if (age == null) {
        break missingId;
      }

      id = R.id.ageTitle;
      TextView ageTitle = rootView.findViewById(id);
      if (ageTitle == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = rootView.findViewById(id);
      if (customerName == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout, not only as direct children.
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateTitle;
      TextView dateTitle = rootView.findViewById(id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionTitle;
      TextView descriptionTitle = rootView.findViewById(id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.requestStatus;
      TextView requestStatus = rootView.findViewById(id);
      if (requestStatus == null) {
        break missingId;
      }

      id = R.id.requestTitle;
      TextView requestTitle = rootView.findViewById(id);
      if (requestTitle == null) {
        break missingId;
      }

      id = R.id.senderAvatar;
      ImageView senderAvatar = rootView.findViewById(id);
      if (senderAvatar == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_consultation_date;
      TextView tvConsultationDate = rootView.findViewById(id);
      if (tvConsultationDate == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded. The cast still throws ClassCastException
      // if the root passed to bind is not a LinearLayout.
      return new ItemConsultationMessageBinding((LinearLayout) rootView, acceptButton, age, ageTitle,
          cancelButton, continueButton, customerName, date, dateTitle, description,
          descriptionTitle, requestStatus, requestTitle, senderAvatar, timeText,
          tvConsultationDate);
    }
    // Resolves the numeric id to its package:type/entry name. For example, a layout without
    // timeText produces a message ending in id/timeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
