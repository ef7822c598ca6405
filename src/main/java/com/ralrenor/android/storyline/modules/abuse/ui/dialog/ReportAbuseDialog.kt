/*
 * Shows a full-screen, non-cancelable dialog that walks the user through a three-step abuse report
 * on a post, or on a comment when a comment id is passed. getInstance packs the post and comment
 * fields into arguments. onViewCreated rebuilds a Report or ReportComment from them, adds reporter
 * and space data, and creates the AbuseViewModel with a navigator. The two buttons only call
 * nextStep and backStep. The view model's currentStep, isSending, isSent and isError LiveData then
 * update the titles, the button labels, the child step fragment, the progress indicator and the
 * toasts.
 */
package com.ralrenor.android.storyline.modules.abuse.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.resources.getColorAttribute
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.report.Report
import com.ralrenor.android.storyline.domain.model.report.ReportComment
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.abuse.navigator.AbuseNavigator
import com.ralrenor.android.storyline.modules.abuse.ui.fragment.Step1OptionsFragment
import com.ralrenor.android.storyline.modules.abuse.ui.fragment.Step2DetailFragment
import com.ralrenor.android.storyline.modules.abuse.ui.fragment.Step3ConfirmFragment
import com.ralrenor.android.storyline.modules.abuse.viewmodel.AbuseViewModel
import com.ralrenor.android.storyline.modules.abuse.viewmodel.AbuseViewModelFactory

class ReportAbuseDialog : DialogFragment() {
    /**
     * Stays null until onViewCreated runs with arguments. Every use goes through ?., so without
     * arguments no button or observer is ever wired.
     */
    private var abuseViewModel: AbuseViewModel? = null

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the dialog's view is destroyed.
     * They must be registered after abuseViewModel is assigned, or these calls do nothing.
     */
    private fun setupObservers() {
        abuseViewModel?.currentStep?.observe(viewLifecycleOwner) { step ->
            when (step) {
                // Step 1 hides the positive button, so only the negative button is shown, with the
                // options-step label and color.
                AbuseViewModel.STEP1_OPTIONS -> {
                    (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.stepTitle) as TextView)
                        .setText(com.peldezo.android.storyline.StringRes.titleStepOptions)
                    (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responsePositive) as AppCompatButton).visibility =
                        View.GONE
                    (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responseNegative) as AppCompatButton).setText(
                        com.peldezo.android.storyline.StringRes.negativeButtonStepOptions
                    )
                    (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responseNegative) as AppCompatButton).setTextColor(
                        getColorAttribute(
                            requireContext(),
                            com.peldezo.android.storyline.AttrIds.colorNegativeStepOptions
                        )
                    )
                    // replace swaps out whatever step fragment currently fills frameLayoutSteps.
                    // The tag lets the fragment be found by name later, and commit applies the
                    // change asynchronously.
                    childFragmentManager.beginTransaction().apply {
                        replace(com.peldezo.android.storyline.ViewIds.frameLayoutSteps,
                            Step1OptionsFragment(),
                            "Step1OptionsFragment")
                        commit()
                    }
                }
                AbuseViewModel.STEP2_COMMENT -> {
                    (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.stepTitle) as TextView)
                        .setText(com.peldezo.android.storyline.StringRes.titleStepDetail)
                    (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responsePositive) as AppCompatButton).apply {
                        // The button must be shown again here because step 1 hid it.
                        visibility = View.VISIBLE
                    }
                    (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responsePositive) as AppCompatButton).setText(
                        com.peldezo.android.storyline.StringRes.positiveButtonStepDetail)
                    (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responseNegative) as AppCompatButton).setText(
                        com.peldezo.android.storyline.StringRes.negativeButtonStepDetail)
                    (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responseNegative) as AppCompatButton).setTextColor(
                        getColorAttribute(requireContext(), com.peldezo.android.storyline.AttrIds.colorNegativeStepDetail))
                    childFragmentManager.beginTransaction().apply {
                        replace(com.peldezo.android.storyline.ViewIds.frameLayoutSteps,
                            Step2DetailFragment(),
                            "Step2DetailFragment")
                        commit()
                    }
                }
                // Step 3 changes only the title and the positive label. The negative button keeps
                // the text and color of the last step shown.
                AbuseViewModel.STEP3_CONFIRM -> {
                    (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.stepTitle) as TextView)
                        .setText(com.peldezo.android.storyline.StringRes.titleStepConfirm)
                    (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responsePositive) as AppCompatButton).setText(
                        com.peldezo.android.storyline.StringRes.positiveButtonStepConfirm)
                    childFragmentManager.beginTransaction().apply {
                        replace(com.peldezo.android.storyline.ViewIds.frameLayoutSteps,
                            Step3ConfirmFragment(),
                            "Step3ConfirmFragment")
                        commit()
                    }
                }
            }
        }
        // While a send is in progress, the step container is hidden, the spinner is shown, and
        // both buttons are disabled so no step change or second send can start. A false value
        // restores all four.
        abuseViewModel?.isSending?.observe(viewLifecycleOwner) { isSending ->
            if (isSending) {
                (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.frameLayoutSteps) as FrameLayout).visibility =
                    View.GONE
                (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.progressWaitSendReport) as CircularProgressIndicator).visibility =
                    View.VISIBLE
                (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responsePositive) as AppCompatButton).isEnabled =
                    false
                (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responseNegative) as AppCompatButton).isEnabled =
                    false
            } else {
                (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.frameLayoutSteps) as FrameLayout).visibility =
                    View.VISIBLE
                (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.progressWaitSendReport) as CircularProgressIndicator).visibility =
                    View.GONE
                (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responsePositive) as AppCompatButton).isEnabled =
                    true
                (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responseNegative) as AppCompatButton).isEnabled =
                    true
            }
        }
        // A false value does nothing. A true value shows the success toast and closes the dialog,
        // and dismissAllowingStateLoss avoids an exception if the state is already saved.
        abuseViewModel?.isSent?.observe(viewLifecycleOwner) { isSent ->
            if (isSent) {
                Toast.makeText(requireContext(),
                    com.peldezo.android.storyline.StringRes.reportSentMessage,
                    Toast.LENGTH_LONG).show()
                dismissAllowingStateLoss()
            }
        }

        // An error only shows a toast. The dialog stays open on the current step.
        abuseViewModel?.isError?.observe(viewLifecycleOwner) { isError ->
            if (isError) {
                Toast.makeText(requireContext(),
                    com.peldezo.android.storyline.StringRes.reportErrorMessage,
                    Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The buttons do not change the UI themselves. The view model moves the step, and the
     * currentStep observer redraws the screen.
     */
    private fun setupViews() {
        (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responsePositive) as AppCompatButton).setOnClickListener {
            abuseViewModel?.nextStep()
        }
        (requireView().findViewById<View>(com.peldezo.android.storyline.ViewIds.responseNegative) as AppCompatButton).setOnClickListener {
            abuseViewModel?.backStep()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.peldezo.android.storyline.StyleIds.reportAbuseDialogStyle)
        // Back press and outside touches do not close the dialog. It closes through the isSent
        // observer or through AbuseNavigator.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(com.peldezo.android.storyline.LayoutIds.dialogReportAbuse, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart. MATCH_PARENT makes the dialog fill the screen, and the
        // null background removes the default dialog frame so the layout draws its own.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle, nothing below runs and the dialog stays inert.
        arguments?.let {
            // A missing or empty COMMENT_ID selects a plain Report. For example, getInstance(post)
            // puts no comment keys, getString returns null, and a Report is built.
            val report = if (it.getString(COMMENT_ID).isNullOrEmpty()) {
                Report()
            } else {
                ReportComment().apply {
                    commentId = it.getString(COMMENT_ID)
                    commentAuthorEmail = it.getString(COMMENT_AUTHOR_MAIL)
                    comment = it.getString(COMMENT_TEXT)
                }
            }
            report.apply {
                // This literal key must match the one written by getInstance.
                postId = it.getString("idPost")
                postAuthorEmail = it.getString(POST_AUTHOR_MAIL)
                // If ManagerStoryline.provider is null, both reporter fields stay null.
                reporterId = ManagerStoryline.provider?.userId
                reporterEmail = ManagerStoryline.provider?.userMail
                spaceId = SharedPreferencesPrivateSpaces.spaceId
                spaceName = SharedPreferencesPrivateSpaces.currentSpaceName
            }
            // The view model is scoped to this dialog's own store. If an instance already exists
            // there, ViewModelProvider returns it and the factory, with this new report, is not
            // used.
            abuseViewModel = ViewModelProvider(viewModelStore,
                AbuseViewModelFactory(report, this)).get(AbuseViewModel::class.java)
            // The navigator is passed before observers are wired, so it is available as soon as
            // any step logic runs.
            abuseViewModel?.onCreatedDialog(AbuseNavigator(this))
            setupViews()
            // LiveData delivers the current value on observe, so the current step is drawn at
            // once.
            setupObservers()
        }
    }

    companion object {
        const val TAG = "ReportAbuseDialog"
        /**
         * These constants are the bundle keys shared by getInstance and onViewCreated. Their
         * string values are used as they stand.
         */
        const val POST_AUTHOR_MAIL = "authorId"
        const val COMMENT_ID = "commentId"
        const val COMMENT_TEXT = "commentText"
        const val COMMENT_AUTHOR_MAIL = "commentAuthorEmail"


        @JvmOverloads
        fun getInstance(post: Post?, comment: Comment? = null): ReportAbuseDialog {
            val args = Bundle()
            args.putString("idPost", post?.serverId)
            args.putString(POST_AUTHOR_MAIL, post?.authorMail)
            comment?.let {
                args.putString(COMMENT_ID, comment.commentId)
                args.putString(COMMENT_TEXT, comment.text)
                args.putString(COMMENT_AUTHOR_MAIL, comment.authorMail)
            }
            return ReportAbuseDialog().apply {
                arguments = args
            }
        }
    }
}
