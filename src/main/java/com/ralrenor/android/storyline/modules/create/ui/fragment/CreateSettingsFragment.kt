/*
 * Shows full-screen settings with two switches that read and write the comment and notification
 * flags on the CreatePostViewModel scoped to the hosting CreatePostActivity. onCreate obtains the
 * view model, onViewCreated wires the toolbar and both switches, and onStart stretches the window
 * with no background. Each toggle is written to the view model as it happens, with no separate
 * save step.
 */
package com.ralrenor.android.storyline.modules.create.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.MaterialToolbar
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.StyleIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.modules.create.navigator.CreatePostNavigator
import com.ralrenor.android.storyline.modules.create.ui.activity.CreatePostActivity
import com.ralrenor.android.storyline.modules.create.viewmodel.CreatePostViewModel
import com.ralrenor.android.storyline.modules.create.viewmodel.CreatePostViewModelFactory

class CreateSettingsFragment : DialogFragment() {
    /**
     * Assigned in onCreate, so it must not be read before that lifecycle step.
     */
    lateinit var createPostViewModel: CreatePostViewModel

    companion object {
        const val TAG = "CreateSettingsFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.fullScreenDialogTheme)
        (activity as CreatePostActivity).let {
            val factory = CreatePostViewModelFactory(CreatePostNavigator(it))
            createPostViewModel = ViewModelProvider(it, factory).get(CreatePostViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragmentCreateSettings, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Applied every time the fragment starts; when the dialog or its window is null, the step
        // is skipped.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss lets closing still work when the tap arrives after the fragment
        // state has been saved.
        requireView().findViewById<MaterialToolbar>(ViewIds.toolbarSettings).setNavigationOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<SwitchCompat>(ViewIds.commentsSwitch).apply {
            // The initial state is set before the listener is attached, so seeding the switch does
            // not write back to the view model.
            isChecked = createPostViewModel.isCommentsEnable
            setOnCheckedChangeListener { _, isChecked ->
                createPostViewModel.isCommentsEnable = isChecked
            }
        }
        requireView().findViewById<SwitchCompat>(ViewIds.notificationsSwitch).apply {
            isChecked = createPostViewModel.isNotificationEnable
            setOnCheckedChangeListener { _, isChecked ->
                createPostViewModel.isNotificationEnable = isChecked
            }
        }
    }
}
