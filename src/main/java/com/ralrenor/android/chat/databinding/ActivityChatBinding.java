/*
 * Binds the views of the chat screen layout to typed, named fields so callers can reach each view
 * without looking it up again. A caller either inflates the layout through one of the inflate
 * methods, which hand the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up every listed view under that root in a fixed order and stops at the first one that
 * is absent. Only when all are found does it call the private constructor, which stores each
 * reference once. The resulting object holds no other state and never refreshes its references
 * after creation.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.chat.R;
import com.ralrenor.android.chat.base.ui.view.AudioRecorderView;
import com.ralrenor.android.chat.base.ui.view.BackableEditText;
import com.ralrenor.android.chat.base.ui.view.ReplyMessageChatView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and
 * assigned there exactly once, so a binding points at the same view objects for its whole life.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the very object passed to bind, cast to
   * CoordinatorLayout, so it can never be the same object as any of the RelativeLayout fields
   * below.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView announcementsHeaderText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AudioRecorderView audioPanel;

  @NonNull
  public final ImageView audioRecorder;

  @NonNull
  public final LinearLayout bottomOptions;

  @NonNull
  public final FrameLayout bottomPanelContainer;

  /**
   * Unlike its neighbours, this field holds a nested binding rather than a view. bind finds the
   * view with ID bottomPanelsContainer and hands it to ViewChatAttachmentSelectorBinding.bind, so
   * the panels inside that container are reached through the nested object's own fields.
   */
  @NonNull
  public final ViewChatAttachmentSelectorBinding bottomPanelsContainer;

  @NonNull
  public final BackableEditText etMessage;

  @NonNull
  public final FloatingActionButton fbScrollBottom;

  @NonNull
  public final ImageView ivAttach;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBin;

  @NonNull
  public final ImageView ivSearchMsgArrowLeft;

  @NonNull
  public final ImageView ivSearchMsgArrowRight;

  @NonNull
  public final ImageView ivSendButton;

  @NonNull
  public final ImageView ivStickers;

  @NonNull
  public final ImageView ivThunder;

  @NonNull
  public final LinearLayout llBlockButtonsContainer;

  @NonNull
  public final LinearLayout llBlockedContactContainer;

  @NonNull
  public final LinearLayout llEditQuickAnswersButton;

  @NonNull
  public final LinearLayout llQuickAnswersContainer;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LinearLayout llSendMultimedia;

  @NonNull
  public final LinearLayout llStickersGallery;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final LinearLayout llToolbarTitle;

  @NonNull
  public final ReplyMessageChatView replyChatView;

  @NonNull
  public final CircularProgressIndicator requestProgress;

  /**
   * Typed as plain View, so bind accepts a view of any class under this ID; vStateUser is typed
   * the same way.
   */
  @NonNull
  public final View requestProgressBackground;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlContainerInputs;

  /**
   * An inner layout, distinct from the root returned by getRoot, which bind requires to be a
   * CoordinatorLayout.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlSearchResultsBox;

  @NonNull
  public final RecyclerView rvChatMembers;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final RecyclerView rvQuickAnswer;

  @NonNull
  public final RecyclerView rvStickersCategories;

  @NonNull
  public final RecyclerView rvStickersGallery;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout topActionsContainer;

  @NonNull
  public final TextView tvBlockedMessage;

  @NonNull
  public final TextView tvBoxDate;

  @NonNull
  public final TextView tvCurrentSearchResults;

  @NonNull
  public final TextView tvSearchMessageNoResults;

  @NonNull
  public final TextView tvToolbarSubtitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvUnblockButton;

  @NonNull
  public final TextView tvViewProfileButton;

  @NonNull
  public final View vStateUser;

  private ActivityChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView announcementsHeaderText, @NonNull AppBarLayout appBar,
      @NonNull AudioRecorderView audioPanel, @NonNull ImageView audioRecorder,
      @NonNull LinearLayout bottomOptions, @NonNull FrameLayout bottomPanelContainer,
      @NonNull ViewChatAttachmentSelectorBinding bottomPanelsContainer,
      @NonNull BackableEditText etMessage, @NonNull FloatingActionButton fbScrollBottom,
      @NonNull ImageView ivAttach, @NonNull ImageView ivAvatar, @NonNull ImageView ivBin,
      @NonNull ImageView ivSearchMsgArrowLeft, @NonNull ImageView ivSearchMsgArrowRight,
      @NonNull ImageView ivSendButton, @NonNull ImageView ivStickers, @NonNull ImageView ivThunder,
      @NonNull LinearLayout llBlockButtonsContainer,
      @NonNull LinearLayout llBlockedContactContainer,
      @NonNull LinearLayout llEditQuickAnswersButton,
      @NonNull LinearLayout llQuickAnswersContainer, @NonNull LinearLayout llSend,
      @NonNull LinearLayout llSendMultimedia, @NonNull LinearLayout llStickersGallery,
      @NonNull LinearLayout llToolbar, @NonNull LinearLayout llToolbarTitle,
      @NonNull ReplyMessageChatView replyChatView,
      @NonNull CircularProgressIndicator requestProgress,
      @NonNull View requestProgressBackground, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlContainerInputs, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlSearchResultsBox, @NonNull RecyclerView rvChatMembers,
      @NonNull RecyclerView rvMessages, @NonNull RecyclerView rvQuickAnswer,
      @NonNull RecyclerView rvStickersCategories, @NonNull RecyclerView rvStickersGallery,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull FrameLayout topActionsContainer, @NonNull TextView tvBlockedMessage,
      @NonNull TextView tvBoxDate, @NonNull TextView tvCurrentSearchResults,
      @NonNull TextView tvSearchMessageNoResults, @NonNull TextView tvToolbarSubtitle,
      @NonNull TextView tvToolbarTitle, @NonNull TextView tvUnblockButton,
      @NonNull TextView tvViewProfileButton, @NonNull View vStateUser) {
    // The parameter order must match the call in bind one for one. Many parameters share a type,
    // such as the many ImageView and TextView arguments, so swapping two of them would still
    // compile and would silently bind the wrong views.
    this.rootView = rootView;
    this.announcementsHeaderText = announcementsHeaderText;
    this.appBar = appBar;
    this.audioPanel = audioPanel;
    this.audioRecorder = audioRecorder;
    this.bottomOptions = bottomOptions;
    this.bottomPanelContainer = bottomPanelContainer;
    this.bottomPanelsContainer = bottomPanelsContainer;
    this.etMessage = etMessage;
    this.fbScrollBottom = fbScrollBottom;
    this.ivAttach = ivAttach;
    this.ivAvatar = ivAvatar;
    this.ivBin = ivBin;
    this.ivSearchMsgArrowLeft = ivSearchMsgArrowLeft;
    this.ivSearchMsgArrowRight = ivSearchMsgArrowRight;
    this.ivSendButton = ivSendButton;
    this.ivStickers = ivStickers;
    this.ivThunder = ivThunder;
    this.llBlockButtonsContainer = llBlockButtonsContainer;
    this.llBlockedContactContainer = llBlockedContactContainer;
    this.llEditQuickAnswersButton = llEditQuickAnswersButton;
    this.llQuickAnswersContainer = llQuickAnswersContainer;
    this.llSend = llSend;
    this.llSendMultimedia = llSendMultimedia;
    this.llStickersGallery = llStickersGallery;
    this.llToolbar = llToolbar;
    this.llToolbarTitle = llToolbarTitle;
    this.replyChatView = replyChatView;
    this.requestProgress = requestProgress;
    this.requestProgressBackground = requestProgressBackground;
    this.rlAvatar = rlAvatar;
    this.rlContainerInputs = rlContainerInputs;
    this.rlRoot = rlRoot;
    this.rlSearchResultsBox = rlSearchResultsBox;
    this.rvChatMembers = rvChatMembers;
    this.rvMessages = rvMessages;
    this.rvQuickAnswer = rvQuickAnswer;
    this.rvStickersCategories = rvStickersCategories;
    this.rvStickersGallery = rvStickersGallery;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.topActionsContainer = topActionsContainer;
    this.tvBlockedMessage = tvBlockedMessage;
    this.tvBoxDate = tvBoxDate;
    this.tvCurrentSearchResults = tvCurrentSearchResults;
    this.tvSearchMessageNoResults = tvSearchMessageNoResults;
    this.tvToolbarSubtitle = tvToolbarSubtitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvUnblockButton = tvUnblockButton;
    this.tvViewProfileButton = tvViewProfileButton;
    this.vStateUser = vStateUser;
  }

  /**
   * Meets the ViewBinding contract with the narrower CoordinatorLayout return type, so callers can
   * use coordinator methods on the root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and attachToParent false. The root is
   * created detached, without layout params derived from a parent.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. parent, when given, only
    // lets the inflater build layout params for the root. Attaching is done separately below,
    // after inflation finishes.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs. Binding happens after the add, so if bind then fails,
    // the root is already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no inflation. rootView must hold every ID below somewhere in its tree, and each
   * lookup uses findViewById, which searches rootView and all its descendants, so an ID may sit at
   * any depth. The root itself must be a CoordinatorLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its ID kept in "id" for the error message.
    int id;
    // The labeled block gives every failure one shared exit. Each break skips the return, so
    // leaving the block without returning always means the lookup just recorded in id came back
    // null.
    missingId: {
      id = R.id.announcementsHeaderText;
      // findViewById is generic. If the view found under this ID has a different class than the
      // local variable's type, the implicit cast throws ClassCastException here rather than
      // producing the missing-view error. The same holds for every typed lookup below.
      TextView announcementsHeaderText = rootView.findViewById(id);
      if (announcementsHeaderText == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.audio_panel;
      AudioRecorderView audioPanel = rootView.findViewById(id);
      if (audioPanel == null) {
        break missingId;
      }

      id = R.id.audioRecorder;
      ImageView audioRecorder = rootView.findViewById(id);
      if (audioRecorder == null) {
        break missingId;
      }

      id = R.id.bottom_options;
      LinearLayout bottomOptions = rootView.findViewById(id);
      if (bottomOptions == null) {
        break missingId;
      }

      id = R.id.bottomPanelContainer;
      FrameLayout bottomPanelContainer = rootView.findViewById(id);
      if (bottomPanelContainer == null) {
        break missingId;
      }

      id = R.id.bottomPanelsContainer;
      // Looked up as plain View, because only the nested bind call below receives it.
      View bottomPanelsContainer = rootView.findViewById(id);
      if (bottomPanelsContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the lookups that
      // follow. If a later view turns out to be missing, this local object is dropped along with
      // the failure. Any exception the nested bind throws leaves this method at once, because
      // nothing here catches it.
      ViewChatAttachmentSelectorBinding binding_bottomPanelsContainer = ViewChatAttachmentSelectorBinding.bind(bottomPanelsContainer);

      id = R.id.et_message;
      BackableEditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fb_scroll_bottom;
      FloatingActionButton fbScrollBottom = rootView.findViewById(id);
      if (fbScrollBottom == null) {
        break missingId;
      }

      id = R.id.iv_attach;
      ImageView ivAttach = rootView.findViewById(id);
      if (ivAttach == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Lookup order decides only which ID the error names. If both iv_bin and rv_messages were
      // absent, the break at iv_bin fires first, so the message names iv_bin and rv_messages is
      // never checked.
      id = R.id.iv_bin;
      ImageView ivBin = rootView.findViewById(id);
      if (ivBin == null) {
        break missingId;
      }

      id = R.id.iv_search_msg_arrow_left;
      ImageView ivSearchMsgArrowLeft = rootView.findViewById(id);
      if (ivSearchMsgArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_search_msg_arrow_right;
      ImageView ivSearchMsgArrowRight = rootView.findViewById(id);
      if (ivSearchMsgArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_send_button;
      ImageView ivSendButton = rootView.findViewById(id);
      if (ivSendButton == null) {
        break missingId;
      }

      id = R.id.iv_stickers;
      ImageView ivStickers = rootView.findViewById(id);
      if (ivStickers == null) {
        break missingId;
      }

      id = R.id.iv_thunder;
      ImageView ivThunder = rootView.findViewById(id);
      if (ivThunder == null) {
        break missingId;
      }

      id = R.id.ll_block_buttons_container;
      LinearLayout llBlockButtonsContainer = rootView.findViewById(id);
      if (llBlockButtonsContainer == null) {
        break missingId;
      }

      id = R.id.ll_blocked_contact_container;
      LinearLayout llBlockedContactContainer = rootView.findViewById(id);
      if (llBlockedContactContainer == null) {
        break missingId;
      }

      id = R.id.ll_edit_quick_answers_button;
      LinearLayout llEditQuickAnswersButton = rootView.findViewById(id);
      if (llEditQuickAnswersButton == null) {
        break missingId;
      }

      id = R.id.ll_quick_answers_container;
      LinearLayout llQuickAnswersContainer = rootView.findViewById(id);
      if (llQuickAnswersContainer == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = rootView.findViewById(id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.ll_send_multimedia;
      LinearLayout llSendMultimedia = rootView.findViewById(id);
      if (llSendMultimedia == null) {
        break missingId;
      }

      id = R.id.ll_stickers_gallery;
      LinearLayout llStickersGallery = rootView.findViewById(id);
      if (llStickersGallery == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = rootView.findViewById(id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_title;
      LinearLayout llToolbarTitle = rootView.findViewById(id);
      if (llToolbarTitle == null) {
        break missingId;
      }

      id = R.id.replyChatView;
      ReplyMessageChatView replyChatView = rootView.findViewById(id);
      if (replyChatView == null) {
        break missingId;
      }

      id = R.id.requestProgress;
      CircularProgressIndicator requestProgress = rootView.findViewById(id);
      if (requestProgress == null) {
        break missingId;
      }

      id = R.id.requestProgressBackground;
      View requestProgressBackground = rootView.findViewById(id);
      if (requestProgressBackground == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_container_inputs;
      RelativeLayout rlContainerInputs = rootView.findViewById(id);
      if (rlContainerInputs == null) {
        break missingId;
      }

      // Stays separate from the root even though its name suggests otherwise. A RelativeLayout can
      // never be the CoordinatorLayout that bind casts rootView to.
      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rl_search_results_box;
      RelativeLayout rlSearchResultsBox = rootView.findViewById(id);
      if (rlSearchResultsBox == null) {
        break missingId;
      }

      id = R.id.rv_chat_members;
      RecyclerView rvChatMembers = rootView.findViewById(id);
      if (rvChatMembers == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = rootView.findViewById(id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.rv_quick_answer;
      RecyclerView rvQuickAnswer = rootView.findViewById(id);
      if (rvQuickAnswer == null) {
        break missingId;
      }

      id = R.id.rv_stickers_categories;
      RecyclerView rvStickersCategories = rootView.findViewById(id);
      if (rvStickersCategories == null) {
        break missingId;
      }

      id = R.id.rv_stickers_gallery;
      RecyclerView rvStickersGallery = rootView.findViewById(id);
      if (rvStickersGallery == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topActionsContainer;
      FrameLayout topActionsContainer = rootView.findViewById(id);
      if (topActionsContainer == null) {
        break missingId;
      }

      id = R.id.tv_blocked_message;
      TextView tvBlockedMessage = rootView.findViewById(id);
      if (tvBlockedMessage == null) {
        break missingId;
      }

      id = R.id.tv_box_date;
      TextView tvBoxDate = rootView.findViewById(id);
      if (tvBoxDate == null) {
        break missingId;
      }

      id = R.id.tv_current_search_results;
      TextView tvCurrentSearchResults = rootView.findViewById(id);
      if (tvCurrentSearchResults == null) {
        break missingId;
      }

      id = R.id.tv_search_message_no_results;
      TextView tvSearchMessageNoResults = rootView.findViewById(id);
      if (tvSearchMessageNoResults == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_subtitle;
      TextView tvToolbarSubtitle = rootView.findViewById(id);
      if (tvToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_unblock_button;
      TextView tvUnblockButton = rootView.findViewById(id);
      if (tvUnblockButton == null) {
        break missingId;
      }

      id = R.id.tv_view_profile_button;
      TextView tvViewProfileButton = rootView.findViewById(id);
      if (tvViewProfileButton == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all the required views were found and id is
      // no longer needed.
      id = R.id.v_state_user;
      View vStateUser = rootView.findViewById(id);
      if (vStateUser == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup. A root of the wrong class that
      // contains all the IDs fails with ClassCastException, while one that is also missing an ID
      // fails earlier with the missing-view error.
      return new ActivityChatBinding((CoordinatorLayout) rootView, announcementsHeaderText, appBar,
          audioPanel, audioRecorder, bottomOptions, bottomPanelContainer,
          binding_bottomPanelsContainer, etMessage, fbScrollBottom, ivAttach, ivAvatar, ivBin,
          ivSearchMsgArrowLeft, ivSearchMsgArrowRight, ivSendButton, ivStickers, ivThunder,
          llBlockButtonsContainer, llBlockedContactContainer, llEditQuickAnswersButton,
          llQuickAnswersContainer, llSend, llSendMultimedia, llStickersGallery, llToolbar,
          llToolbarTitle, replyChatView, requestProgress, requestProgressBackground, rlAvatar,
          rlContainerInputs, rlRoot, rlSearchResultsBox, rvChatMembers, rvMessages, rvQuickAnswer,
          rvStickersCategories, rvStickersGallery, swipeRefresh, toolbar, topActionsContainer,
          tvBlockedMessage, tvBoxDate, tvCurrentSearchResults, tvSearchMessageNoResults,
          tvToolbarSubtitle, tvToolbarTitle, tvUnblockButton, tvViewProfileButton, vStateUser);
    }
    // Reached only through a break, when id holds the first ID whose lookup returned null.
    // getResourceName turns the integer into its full resource name, in package:type/entry form,
    // so the message reads as a name rather than a number. It throws Resources.NotFoundException
    // if the integer has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and of both inflate methods need no throws
    // clause. Nothing in this class catches it, so it reaches whoever started the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
