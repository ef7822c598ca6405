/*
 * Shows a chat group's profile and lets the user edit or leave it. onCreate reads the group name,
 * id and announcement flag from the intent and builds the ViewModel through a factory that also
 * gets a navigator bound to this activity. It then wires the views, subscribes to the ViewModel's
 * LiveData, and only then asks for the group to load. Observers repaint the screen from what the
 * ViewModel emits, and clicks, dialogs, activity results and permission results are all passed
 * back to the ViewModel. Scrolling the collapsing app bar switches the toolbar look through flags,
 * so each change is applied once per threshold crossing.
 */
package com.ralrenor.android.chat.modules.groupprofile.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.base.ui.view.BackableEditText
import com.ralrenor.android.chat.databinding.ActivityGroupProfileBinding
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.modules.groupprofile.navigator.GroupProfileNavigator
import com.ralrenor.android.chat.modules.groupprofile.ui.adapter.GroupMembersAdapter
import com.ralrenor.android.chat.modules.groupprofile.viewmodel.GroupProfileViewModel
import com.ralrenor.android.chat.modules.groupprofile.viewmodel.GroupProfileViewModelFactory
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.chat.util.UtilsDpsPxsConversion
import com.ralrenor.android.resources.getColorAttribute

import java.util.ArrayList

import kotlin.math.abs

class GroupProfileActivity : AppCompatActivity(), AppBarLayout.OnOffsetChangedListener {

    private lateinit var groupProfileViewModel: GroupProfileViewModel
    private lateinit var groupMembersAdapter: GroupMembersAdapter
    private lateinit var binding: ActivityGroupProfileBinding
    private var groupName: String? = null
    private var groupId: String? = null
    /**
     * Set only by showAdminOptions and never cleared; handleAlphaOnTitle reads it so the camera
     * icon comes back on expand only for admins.
     */
    private var isAdminOptionsAreEnabled = false
    /**
     * Both flags hold the current toolbar state, because onOffsetChanged fires on every scroll
     * step and should not redo view updates; the container flag starts true since the app bar
     * starts expanded.
     */
    private var isTheTitleVisible = false
    private var isTheTitleContainerVisible = true
    /**
     * Hides the leave option in setBaseView and is passed to the avatar loader.
     */
    private var isAnnouncementRoom = false

    companion object {
        /**
         * Thresholds are fractions of the app bar's total scroll range.
         */
        private const val PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.8f
        private const val PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.2f
        /**
         * Largest number of members listed before the "more participants" row is shown.
         */
        private const val NUM_PARTICIPANTS_MAX = 8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras leave the name and id null and the flag false.
        groupName = intent.getStringExtra("group")
        groupId = intent.getStringExtra("group_id")
        isAnnouncementRoom = intent.getBooleanExtra("announcements_room_key", false)
        val navigator = GroupProfileNavigator(this)
        // ViewModelProvider returns an existing ViewModel for this activity if there is one, so
        // the factory arguments matter only on first creation.
        groupProfileViewModel = ViewModelProvider(
                this,
                GroupProfileViewModelFactory(navigator, groupName, groupId)
        ).get(GroupProfileViewModel::class.java)
        // setupViews creates the adapter that the members observer fills, so it has to run before
        // the observers can deliver data.
        setupViews()
        setupObservers()
        // Runs on every onCreate, including recreation.
        groupProfileViewModel.loadGroupInfo(groupId)
    }

    private fun setupObservers() {
        groupProfileViewModel.group.observe(this, { group ->
            showGroupName(group.fullName)
            // Admin options appear when the group marks the user as admin, or when the group's
            // adminId equals the user id from ManagerChat.provider.
            if (group.isCurrentUserAdmin || (!group.isCurrentUserAdmin && group.adminId == ManagerChat.provider?.userId)) {
                showAdminOptions()
            }
            showGroupCreation(group.creatorName, group.date)
            // Swaps the separators and count to surface colour and hides the button placeholder
            // once group data arrives.
            setBaseView()
        })

        groupProfileViewModel.members.observe(this, { memberGroups ->
            if (memberGroups.size > NUM_PARTICIPANTS_MAX) {
                binding.llMoreParticipants.visibility = View.VISIBLE
                showMemberList(memberGroups.subList(0, NUM_PARTICIPANTS_MAX))
            } else {
                showMemberList(memberGroups)
            }
            binding.tvNumParticipants.text = getString(R.string.create_group_lbl_total_members, memberGroups.size)
        })

        groupProfileViewModel.isNeedToShowMessage.observe(this, { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        })

        // The emitted value is ignored; the avatar is reloaded from groupId.
        groupProfileViewModel.isNeedUpdateAvatar.observe(this, {
            showAvatar()
        })

        groupProfileViewModel.isNeedToShowLoading.observe(this, { isLoading ->
            showLoading(isLoading)
        })

        groupProfileViewModel.newAdmin.observe(this, { username ->
            showDoAdminToast(username)
        })

        groupProfileViewModel.isNeedHideConnectButtonForMember.observe(this, { memberToConnect ->
            hideConnectButtonForMember(memberToConnect)
        })

        groupProfileViewModel.isNeedToShowDialogSelector.observe(this, { menuOptions ->
            showDialogSelector(menuOptions)
        })
    }

    private fun setupViews() {
        groupMembersAdapter = GroupMembersAdapter(groupProfileViewModel)
        val layoutManager = LinearLayoutManager(this)
        binding.rvMembers.layoutManager = layoutManager
        binding.rvMembers.adapter = groupMembersAdapter
        // Nested scrolling is turned off so the list does not take scroll events away from the app
        // bar.
        ViewCompat.setNestedScrollingEnabled(binding.rvMembers, false)
        // The RecyclerView's own size does not depend on the adapter's contents.
        binding.rvMembers.setHasFixedSize(true)
        binding.appbar.addOnOffsetChangedListener(this)
        binding.mspAddMembers.setOnClickListener {
            groupProfileViewModel.onClickAddParticipants()
        }
        binding.llMoreParticipants.setOnClickListener {
            groupProfileViewModel.loadAllParticipants()
        }
        binding.tvLeaveRoom.setOnClickListener {
            showConfirmLeaveGroup()
        }
        binding.tvDeleteRoom.setOnClickListener {
            showConfirmDeleteGroup()
        }
        binding.ivToolbarBack.setOnClickListener {
            // The name currently shown is passed, so an edited name reaches the ViewModel on exit.
            groupProfileViewModel.onBackPressed(binding.tvGroupName.text.toString())
        }
        binding.mspSharedFiles.setOnClickListener {
            groupProfileViewModel.onClickSharedFiles()
        }

        // Fires when editing ends: a null text is sent as an empty string, both labels show the
        // new name, and the field leaves edit mode.
        binding.etGroupName.setOnDoneKeyDownListener(object : BackableEditText.OnDoneKeyDownListener {
            override fun onChange(text: String?) {
                groupProfileViewModel.onEditGroupName(text ?: "")
                binding.tvGroupName.text = text
                binding.tvToolbarTitle.text = text
                noEditGroupName()
            }
        })
    }

    /**
     * verticalOffset is 0 when expanded and becomes more negative as the bar collapses. With a
     * range of 400 and an offset of -320, percentage is 0.8, so both handlers take their collapsed
     * branch. If the range is 0, the 0/0 result is NaN, every comparison fails, and the expanded
     * branches run.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val maxScroll = appBarLayout!!.totalScrollRange
        val percentage = abs(verticalOffset).toFloat() / maxScroll.toFloat()
        handleAlphaOnTitle(percentage)
        handleToolbarTitleVisibility(percentage)
    }

    /**
     * At 0.2 or above, the toolbar gets the primary colour and the camera icon is hidden. Below
     * 0.2, the background colour returns and the icon reappears only for admins.
     */
    private fun handleAlphaOnTitle(percentage: Float) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (isTheTitleContainerVisible) {
                binding.toolbar.setBackgroundColor(getColorAttribute(this, R.attr.colorPrimary))
                binding.ivIconCamera.visibility = View.GONE
                isTheTitleContainerVisible = false
            }
        } else {
            if (!isTheTitleContainerVisible) {
                binding.toolbar.setBackgroundColor(getColorAttribute(this, android.R.attr.colorBackground))
                if (isAdminOptionsAreEnabled) {
                    binding.ivIconCamera.visibility = View.VISIBLE
                }
                isTheTitleContainerVisible = true
            }
        }
    }

    /**
     * At 0.8 or above, the toolbar title is shown and the toolbar gets a 4 dp elevation. Below
     * that, the title is hidden and the elevation goes back to 0.
     */
    private fun handleToolbarTitleVisibility(percentage: Float) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!isTheTitleVisible) {
                binding.tvToolbarTitle.visibility = View.VISIBLE
                binding.toolbar.elevation = UtilsDpsPxsConversion.dpsToPxs(this, 4f)
                isTheTitleVisible = true
            }
        } else {
            if (isTheTitleVisible) {
                binding.tvToolbarTitle.visibility = View.GONE
                binding.toolbar.elevation = UtilsDpsPxsConversion.dpsToPxs(this, 0f)
                isTheTitleVisible = false
            }

        }
    }

    private fun showGroupCreation(adminName: String?, date: String?) {
        // Clears the views' backgrounds before setting their text.
        binding.tvCreateBy.background = null
        binding.tvCreateByTitle.background = null
        binding.tvCreateByTitle.text = resources.getString(R.string.create_by)
        // The format string receives the creator name first and the date second.
        binding.tvCreateBy.text = String.format(getString(R.string.group_profile_created_by_user_on_date), adminName, date)
    }

    private fun showGroupName(groupName: String?) {
        binding.tvGroupName.text = groupName
        binding.tvToolbarTitle.text = groupName
    }

    private fun showMemberList(memberGroups: List<ContactListItem>) {
        // Hides the placeholder and shows the list and the shared-files entry.
        binding.llViewPlaceholder.visibility = View.GONE
        binding.rvMembers.visibility = View.VISIBLE
        binding.mspSharedFiles.visibility = View.VISIBLE
        // Copies into a new ArrayList, so the adapter never holds the subList view of the emitted
        // list.
        groupMembersAdapter.setData(ArrayList(memberGroups))
    }

    private fun setBaseView() {
        binding.vFirstSeparator.setBackgroundColor(getColorAttribute(this, R.attr.colorSurface))
        binding.vSecondSeparator.setBackgroundColor(getColorAttribute(this, R.attr.colorSurface))
        binding.tvNumParticipants.setBackgroundColor(getColorAttribute(this, R.attr.colorSurface))
        binding.vButtonPlaceholder.visibility = View.GONE
        // Announcement rooms never show the leave option.
        if (isAnnouncementRoom) {
            binding.tvLeaveRoom.visibility = View.GONE
        } else {
            binding.tvLeaveRoom.visibility = View.VISIBLE
        }
    }

    /**
     * May run on each group emission; it reassigns the same listeners and visibilities each time.
     */
    private fun showAdminOptions() {
        isAdminOptionsAreEnabled = true
        // Only admins get click handlers on the name and avatar areas.
        binding.rlGroupName.setOnClickListener {
            editGroupName()
        }
        binding.ivEditUsername.visibility = View.VISIBLE
        binding.ivIconCamera.visibility = View.VISIBLE
        binding.rlAvatar.setOnClickListener {
            showDialogImageSource()
        }
        binding.mspAddMembers.visibility = View.VISIBLE
        binding.tvDeleteRoom.visibility = View.VISIBLE
    }

    private fun showAvatar() {
        // Nothing is loaded while groupId is null. showLoading is passed as the callback, so the
        // loader drives the spinner.
        groupId?.let { groupId ->
            UtilsAvatar.showAvatar(
                    groupId,
                    null,
                    isAnnouncementRoom,
                    binding.ivAvatar,
                    true,
                    true,
                    ::showLoading
            )
        }
    }

    private fun showLoading(isNeedToShowLoading: Boolean) {
        // Showing the spinner also replaces the avatar with the placeholder drawable.
        if (isNeedToShowLoading) {
            binding.ivAvatar.setImageResource(R.drawable.ic_avatar_white_placeholder)
            binding.cpLoading.visibility = View.VISIBLE
            binding.cpLoading.show()
        } else {
            binding.cpLoading.hide()
            binding.cpLoading.visibility = View.GONE
        }
    }

    private fun showConfirmLeaveGroup() {
        // With a null negative handler, "No" only dismisses the dialog.
        openAlertDialog(
                stringMessageResource = getString(R.string.group_profile_dlg_confirm_leave_group),
                stringPositiveButtonResource = R.string.def_lbl_yes,
                stringNegativeButtonResource = R.string.def_lbl_no,
                handlerPositiveButton = {
                    groupProfileViewModel.onLeaveGroup()
                },
                handlerNegativeButton = null
        )
    }

    private fun showConfirmDeleteGroup() {
        openAlertDialog(
                stringMessageResource = getString(R.string.group_profile_dlg_confirm_delete_group),
                stringPositiveButtonResource = R.string.def_lbl_yes,
                stringNegativeButtonResource = R.string.def_lbl_no,
                handlerPositiveButton = {
                    groupProfileViewModel.onDeleteGroup()
                },
                handlerNegativeButton = null
        )
    }

    private fun showDoAdminToast(username: String?) {
        Toast.makeText(this, String.format(getString(R.string.group_profile_user_as_admin_message), username), Toast.LENGTH_SHORT).show()
    }

    /**
     * Switches the header into edit mode: the static container is hidden and the edit field is
     * shown, focused and filled with the current name.
     */
    private fun editGroupName() {
        binding.etGroupName.setOnBackDone()
        binding.rlGroupNameContainer.visibility = View.GONE
        binding.etGroupName.apply {
            visibility = View.VISIBLE
            isFocusable = true
            isCursorVisible = true
            isFocusableInTouchMode = true
            requestFocus()
            setText(binding.tvGroupName.text)
            // Places the cursor at the end; for "Team" the selection goes to 4.
            text?.let {
                val pos = it.length
                setSelection(pos)
            }
        }
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        showKeyboard()
    }

    /**
     * Returns to display mode; the label text was already updated by the done listener.
     */
    private fun noEditGroupName() {
        hideKeyboard()
        binding.etGroupName.visibility = View.GONE
        binding.tvGroupName.visibility = View.VISIBLE
        binding.rlGroupNameContainer.visibility = View.VISIBLE
    }

    private fun showKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etGroupName, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The hide request is made only while the input method is accepting text.
        if (imm.isAcceptingText) {
            imm.hideSoftInputFromWindow(binding.etGroupName.windowToken, 0)
        }
    }

    private fun showDialogImageSource() {
        // "Gallery" goes on the positive button and "Camera" on the negative one, so each button
        // maps to one ViewModel call.
        openAlertDialog(
                stringMessageResource = getString(R.string.dialog_imagesource_title),
                stringPositiveButtonResource = R.string.dialog_imagesource_gallery_title,
                stringNegativeButtonResource = R.string.dialog_imagesource_camera_title,
                handlerPositiveButton = {
                    groupProfileViewModel.onClickDialogGallery()
                },
                handlerNegativeButton = {
                    groupProfileViewModel.onClickDialogCamera()
                }
        )
    }

    /**
     * Null button labels fall back to yes/no. Each handler runs before its dialog is dismissed.
     * Because the dialog is cancelable, back or an outside tap closes it without calling either
     * handler.
     */
    @Suppress("SameParameterValue")
    private fun openAlertDialog(
            stringMessageResource: String,
            stringPositiveButtonResource: Int? = null,
            stringNegativeButtonResource: Int? = null,
            handlerPositiveButton: () -> Unit = {},
            handlerNegativeButton: (() -> Unit)? = {}
    ) {
        val builder = AlertDialog.Builder(this, R.style.ThemeOverlay_RalreNor_MaterialAlertDialog)
        builder.setMessage(stringMessageResource)
        builder.setCancelable(true)
        builder.setPositiveButton(stringPositiveButtonResource ?: R.string.def_lbl_yes) { dialog: DialogInterface, _: Int ->
            handlerPositiveButton()
            dialog.dismiss()
        }

        builder.setNegativeButton(stringNegativeButtonResource ?: R.string.def_lbl_no) { dialog: DialogInterface, _: Int ->
            handlerNegativeButton?.invoke()
            dialog.dismiss()
        }

        builder.create().show()
    }

    /**
     * Results go to the ViewModel, which interprets the request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        groupProfileViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are forwarded; the permission names are dropped.
        groupProfileViewModel.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * A tapped item is reported by its label string, not its index, so labels must be unique for
     * the ViewModel to tell options apart.
     */
    private fun showDialogSelector(menuOptions: Array<String>) {
        val builder = AlertDialog.Builder(this, R.style.ThemeOverlay_RalreNor_MaterialAlertDialog)
        builder.setItems(menuOptions) { dialog, which ->
            groupProfileViewModel.onSelectOptionMenu(menuOptions[which])
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * The adapter decides which row matches the given member.
     */
    private fun hideConnectButtonForMember(memberToConnect: ContactListItem) {
        groupMembersAdapter.hideConnectButton(memberToConnect)
    }
}
