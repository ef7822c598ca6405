/*
 * Hosts the pending invitations screen: a TabLayout wired to a ViewPager whose adapter supplies
 * the tabs, plus a search action in the toolbar. Intent extras carry an optional preloaded pending
 * list and a flag for being opened from a notification; both go to PendingsPresenter. Search text,
 * search collapse, back navigation and socket reconnection are all forwarded to that presenter.
 */
package com.ralrenor.android.presentation.ui.contacts.pendings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.TextViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.presentation.adapter.tabs.PendingsViewPagerAdapter;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.ArrayList;

public class PendingsActivity extends BaseMVPActivity<PendingsPresenter> implements PendingsContract.View {

    TabLayout tabLayout;
    ViewPager viewPager;
    private PendingsViewPagerAdapter viewPagerAdapter;

    public PendingsActivity(){
        this.mPresenter = new PendingsPresenter();
        this.enableReconnectionHandling();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pendings_contacts);
        if(getSupportActionBar() !=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.vp);
        // The pager is set up before the presenter starts, because initialization may push data
        // into the shared view model right away.
        initViews();
        // A missing pending_list extra yields null, and is_from_notification defaults to false.
        mPresenter.onInitialize(getPendingList(), isFromNotification());
    }

    private ArrayList<ContactListItem> getPendingList(){
        return getIntent().getParcelableArrayListExtra("pending_list");
    }

    private void initViews() {
        viewPagerAdapter = new PendingsViewPagerAdapter(getSupportFragmentManager(), getApplicationContext());
        // Keeps pages up to two positions from the current one alive, so switching tabs does not
        // destroy the other list and its observers.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it follows the same presenter
        // decision as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        mPresenter.onBackPressed();
    }

    private Boolean isFromNotification(){
        return getIntent().getBooleanExtra("is_from_notification", false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSocketConnected() {
        super.onSocketConnected();
        this.mPresenter.reset();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
            TextViewCompat.setTextAppearance(searchEditText, AttributeUtilsKt.getColorAttribute(this, R.attr.textAppearanceBody1));
            searchEditText.setTextColor(AttributeUtilsKt.getColorAttribute(this, R.attr.colorOnBackground));
            searchEditText.setHintTextColor(AttributeUtilsKt.getColorAttribute(this, R.attr.colorOnSurface));
            searchView.setQueryHint(getString(R.string.search_label));
            // Removes the default width cap so the expanded search field can span the toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView default; filtering already
                    // happens on every text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    mPresenter.onSearch(newText);
                    return true;
                }
            });
            searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    mPresenter.cancelSearch();
                    return true;
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }
}
