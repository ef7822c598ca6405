/*
 * Screen that resends a confirmation email for the address passed in the intent. A missing or
 * empty address ends the screen with a generic error before injection. Otherwise the resend
 * component, built with that address, injects the view model. The button forwards clicks to the
 * view model, and its three LiveData streams drive toasts, the progress dialog and closing the
 * screen.
 */
package com.ralrenor.android.presentation.ui.resendemail

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.ralrenor.android.R
import com.ralrenor.android.base.BaseActivity
import com.ralrenor.android.presentation.ui.resendemail.dagger.ResendEmailComponent

import javax.inject.Inject

class ResendEmailActivity : BaseActivity() {

    @LayoutRes
    override val layoutRes = R.layout.activity_resend_email

    @Inject
    lateinit var viewModel: ResendEmailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so one emptiness check covers both cases.
        val email = intent.getStringExtra(EXTRA_RESEND_EMAIL) ?: ""
        if (email.isNotEmpty()) {
            ResendEmailComponent.init(email, this).inject(this)
        } else {
            showGenericError()
            finish()
            // Returning here matters: viewModel is never injected on this path, and any later
            // access to it would throw.
            return
        }
        findViewById<Button>(R.id.resendEmailButton).setOnClickListener {
            viewModel.onResendEmailClicked()
        }

        val resendFullString = getString(R.string.resend_confirm_email)
        val mainString = getString(R.string.resend_email_text, resendFullString)
        // Precondition: resend_email_text must contain the argument verbatim, or indexOf gives -1
        // and the span range is invalid. For a 12-character phrase found at index 20, the bold
        // span covers 20 up to 32.
        val boldStart = mainString.indexOf(resendFullString)
        val stringResend = SpannableStringBuilder(mainString)
        stringResend.setSpan(
            StyleSpan(Typeface.BOLD),
            boldStart, boldStart + resendFullString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.resendMessage).text = stringResend
        subscribeOnViewModel()
    }

    private fun subscribeOnViewModel() {
        viewModel.showError.observe(this, this::showToast)

        viewModel.showProgress.observe(this) {
            if (it) showProgressDialog(R.string.def_progress_loading)
            else hideProgressDialog()
        }
        // Success shows its message and then closes the screen; errors only toast and leave it
        // open for another try.
        viewModel.showSuccess.observe(this) {
            showToast(it)
            finish()
        }
    }

    companion object {
        const val EXTRA_RESEND_EMAIL = "EXTRA_RESEND_EMAIL"
    }
}
