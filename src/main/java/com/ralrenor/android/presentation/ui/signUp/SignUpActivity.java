/*
 * Hosts the five-page sign-up pager and forwards user actions to SignUpPresenter, which answers by
 * calling the show methods back. A Next tap goes to the presenter, which picks the next step from
 * its own record of the position. The show method then moves the pager, and the pager's
 * page-change listener reports the new position back to the presenter. Pages run 0 countries, 1
 * roles, 2 user data, 3 terms, 4 confirmation. The keyboard listener and activateNextButton share
 * keyboardVisible to decide when the info text and a disabled Next button are hidden.
 */
package com.ralrenor.android.presentation.ui.signUp;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.adapter.signUp.SignUpPagerAdapter;
import com.ralrenor.android.presentation.customviews.ViewPagerNoSwipe;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;
import com.ralrenor.android.presentation.utils.KeyboardUtils;
import com.ralrenor.android.presentation.utils.Utils;

public class SignUpActivity extends BaseMVPActivity<SignUpPresenter> implements SignUpContract.View {
    ViewPagerNoSwipe viewPagerNoSwipe;
    TextView tvInfo;
    Button btNext;
    private SignUpPagerAdapter viewPagerAdapter;
    /**
     * Last state from the keyboard toggle listener; activateNextButton reads it so a disabled
     * button is hidden only while the keyboard is up.
     */
    private boolean keyboardVisible;
    public SignUpActivity() {

        mPresenter = new SignUpPresenter();
    }

    // Events
    private void onNextClicked(View v) {
        mPresenter.onClickNext();
    }

    /* Private methods */

    private void updateKeyboardVisibility(boolean visible) {
        // The info text shows only with the keyboard closed and the pager off page 3. Next hides
        // only when the keyboard is open and the button is disabled: with the keyboard up on page
        // 2 and no password yet it becomes GONE, while an enabled button stays visible.
        keyboardVisible = visible;

        // Info
        tvInfo.setVisibility(!visible && viewPagerNoSwipe.getCurrentItem() != 3 ? View.VISIBLE : View.GONE);
        // Button
        btNext.setVisibility(visible && !btNext.isEnabled() ? View.GONE : View.VISIBLE);
    }

    private void initViews() {
        //adapter
        viewPagerAdapter = new SignUpPagerAdapter(getSupportFragmentManager(), getApplicationContext());
        viewPagerNoSwipe.setAdapter(viewPagerAdapter);
        // Keeps up to four pages on each side of the current one, so moving among pages 0 to 4
        // never destroys a page and the input on it.
        viewPagerNoSwipe.setOffscreenPageLimit(4);

        viewPagerNoSwipe.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires when setCurrentItem changes the page, which is how the presenter learns
                // the position that onClickNext switches on.
                mPresenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Next button
        btNext.setOnClickListener(this::onNextClicked);

        // Keyboard visibility
        KeyboardUtils.addKeyboardToggleListener(this, this::updateKeyboardVisibility);
    }

    /* Interface Methods */

    @Override
    public void activateNextButton(boolean activate) {
        btNext.setEnabled(activate);

        // Enabling always shows the button, while disabling hides it only with the keyboard open
        // and otherwise leaves its visibility as it was.
        if (activate) btNext.setVisibility(View.VISIBLE);
        else if (keyboardVisible) btNext.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        Utils.hideKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        // Page 0 falls through to the default back handling. On later pages the presenter steps
        // back one page, or finishes the activity on page 4.
        if (viewPagerNoSwipe.getCurrentItem() > 0) {
            mPresenter.onBackCurrentPage(viewPagerNoSwipe.getCurrentItem());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup);

        // Views must be bound before initViews attaches listeners to them and before the
        // presenter's onInitialize calls showCountries on them.
        viewPagerNoSwipe = (ViewPagerNoSwipe) findViewById(R.id.vp_swipe);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        btNext = (Button) findViewById(R.id.bt_next);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Setup views
        initViews();

        // Initialize
        mPresenter.onInitialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts like the back key, stepping back one page; the event is still passed
        // to super afterwards.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showConfirmation() {
        // Page 4 is shown after registration succeeds and the Up arrow is turned off here. The
        // back key still reaches onBackCurrentPage, which finishes the activity on this page.
        viewPagerNoSwipe.setCurrentItem(4);
        // Info
        tvInfo.setVisibility(View.GONE);
        // Back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Set title
        setTitle(viewPagerAdapter.getPageTitle(4));
    }

    @Override
    public void showCountries(boolean isActivateNextButton) {
        // Back button
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        tvInfo.setVisibility(View.VISIBLE);

        // Set title
        setTitle(viewPagerAdapter.getPageTitle(0));

        // Move to first page
        viewPagerNoSwipe.setCurrentItem(0);

        // The flag comes from the presenter's check of the current sign-up data, so the button
        // matches the page as soon as it appears, before any data change is observed.
        activateNextButton(isActivateNextButton);
    }

    @Override
    public void showRoles(boolean isActivateNextButton) {
        viewPagerNoSwipe.setCurrentItem(1);
        // Info
        tvInfo.setVisibility(View.VISIBLE);
        // Back button
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle(viewPagerAdapter.getPageTitle(1));

        activateNextButton(isActivateNextButton);
    }

    @Override
    public void showTerms(boolean isActivateNextButton) {
        viewPagerNoSwipe.setCurrentItem(3);

        // Info
        tvInfo.setVisibility(View.GONE);
        // Back button
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle(viewPagerAdapter.getPageTitle(3));

        activateNextButton(isActivateNextButton);
    }

    @Override
    public void showUserData(boolean isActivateNextButton) {
        viewPagerNoSwipe.setCurrentItem(2);

        // Info
        tvInfo.setVisibility(View.VISIBLE);
        // Back button
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle(viewPagerAdapter.getPageTitle(2));

        activateNextButton(isActivateNextButton);
    }
}
