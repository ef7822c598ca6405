/*
 * Shows the loaded terms in a full-screen dialog and lets the user send acceptance only after
 * choosing accept. The dialog builds its presenter with the callback it receives. onCreate
 * inflates the layout, wires the views, then asks the presenter to load the terms, and the
 * presenter answers through showTerms or showGenericError. The two radio buttons are kept mutually
 * exclusive by hand and start with reject checked. A floating button scrolls to the end and is
 * hidden once the bottom is reached.
 */
package com.ralrenor.android.presentation.ui.login.termsAndConditions

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.ralrenor.android.R
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.presentation.customviews.MyScrollView

class TermsAndConditionsDialog(context: Context, callback: DomainCallback<Boolean>) : Dialog(context) {

    private var termsAndConditionsPresenter: TermsAndConditionsPresenter = TermsAndConditionsPresenter(this, callback)

    /**
     * Acts only when reject is checked: it switches the choice to accept and enables the next
     * button. Clicking accept again while it is already chosen changes nothing.
     */
    private fun setChecked() {
        if (findViewById<MaterialRadioButton>(R.id.rb_reject).isChecked) {
            findViewById<MaterialRadioButton>(R.id.rb_accept).isChecked = true
            findViewById<MaterialRadioButton>(R.id.rb_reject).isChecked = false
            findViewById<Button>(R.id.bt_next).isEnabled = true;
        }
    }

    /**
     * The mirror of setChecked: it acts only when accept is checked, switches the choice back to
     * reject and disables the next button.
     */
    private fun setUnChecked() {
        if (findViewById<MaterialRadioButton>(R.id.rb_accept).isChecked) {
            findViewById<MaterialRadioButton>(R.id.rb_accept).isChecked = false
            findViewById<MaterialRadioButton>(R.id.rb_reject).isChecked = true
            findViewById<Button>(R.id.bt_next).isEnabled = false
        }
    }

    private fun setupViews() {

        findViewById<MyScrollView>(R.id.scroll_terms_and_conditions).let {
            it.setOnBottomReachedListener(object : MyScrollView.OnBottomReachedListener {
                // Hiding is posted to the main looper so it runs after the current callback, while
                // showing runs directly.
                override fun onBottomReached(isEnd: Boolean) {
                    if (isEnd) {
                        Handler(Looper.getMainLooper()).post(Runnable {
                            findViewById<FloatingActionButton>(R.id.fb_scroll_bottom).hide()
                        })
                    } else {
                        findViewById<FloatingActionButton>(R.id.fb_scroll_bottom).show()
                    }
                }
            });
        }

        findViewById<MaterialRadioButton>(R.id.rb_accept).setOnClickListener {
            setChecked();
        }
        findViewById<MaterialRadioButton>(R.id.rb_reject).setOnClickListener {
            setUnChecked();
        }
        // Only the radio state is set here; the next button's starting enabled state comes from
        // the layout, since setupViews never sets it.
        findViewById<MaterialRadioButton>(R.id.rb_reject).isChecked = true


        findViewById<FloatingActionButton>(R.id.fb_scroll_bottom).setOnClickListener {
            findViewById<MyScrollView>(R.id.scroll_terms_and_conditions).apply {
                fullScroll(View.FOCUS_DOWN)
            }
        }

        // Acceptance goes through the presenter, which passes the caller's callback to the accept
        // interactor.
        findViewById<Button>(R.id.bt_next).setOnClickListener {
            termsAndConditionsPresenter.sendAcceptingTermsAndConditions()
        }

    }

    /**
     * setContentView must come before setupViews, because every findViewById call in setupViews
     * looks up views in this layout. Loading starts only after the views are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_terms_and_conditions)
        setupViews()
        termsAndConditionsPresenter.loadTermsOfService()
    }

    /**
     * Removes the window background and stretches the window to fill the screen in both
     * directions.
     */
    override fun onStart() {
        super.onStart()
        window?.apply {
            setBackgroundDrawable(null)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Html.fromHtml renders the HTML string the presenter builds from the response title and body.
     */
    fun showTerms(text: String) {
        findViewById<TextView>(R.id.tv_terms_and_conditions).text = Html.fromHtml(text)
    }

    fun showGenericError() {
        Toast.makeText(context, context.getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
    }
}
