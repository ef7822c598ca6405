/*
 * Start screen with two buttons, one leading to registration and one to login. A click goes to the
 * presenter, which calls back goToRegister or goToLogin on this view, and those hand navigation
 * off to Router.
 */
package com.ralrenor.android.presentation.ui.freshscreen

import android.os.Bundle
import android.widget.Button
import com.ralrenor.android.R
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity

class FreshScreenActivity : BaseMVPActivity<FreshScreenPresenter>(), FreshScreenContract.View {

    /**
     * The presenter is assigned in init so mPresenter is set before onCreate or any click can use
     * it.
     */
    init {
        mPresenter = FreshScreenPresenter()
    }

    private fun initViews() {
        findViewById<Button>(R.id.btRegister).setOnClickListener {
            mPresenter.onClickRegister()
        }

        findViewById<Button>(R.id.btLogin).setOnClickListener {
            mPresenter.onClickLogin()
        }
    }

    override fun goToLogin() {
        Router.goToLogin(this)
    }

    override fun goToRegister() {
        Router.goToSignUpActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fresh_screen)
        // initViews must run after setContentView, because the buttons it looks up exist only once
        // the layout is inflated.
        initViews()
    }
}
