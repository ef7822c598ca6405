/*
 * Supplies a two-page pager of pending-contact lists, received first and sent second, each paired
 * with its localized tab title. Both fragments are created once in the constructor and held in the
 * tabs list. getItem hands out those same instances, and getPageTitle reads the stored titles.
 * onSearch forwards a search term to every held fragment.
 */
package com.ralrenor.android.presentation.adapter.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralrenor.android.R;
import com.ralrenor.android.data.models.ItemTab;
import com.ralrenor.android.presentation.ui.contacts.pendings.PendingListFragment.PendingListFragment;

import java.util.ArrayList;
import java.util.List;

public class PendingsViewPagerAdapter extends FragmentPagerAdapter {

    private List<ItemTab> tabs;
    private Context context;

    public PendingsViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        setTabs();

    }

    private void setTabs() {
        tabs = new ArrayList<>();

        tabs.add(new ItemTab(PendingListFragment
                .newInstance(PendingListFragment.PENDING_TYPE.RECEIVED), context.getResources()
                .getString(R.string.received_label)));

        tabs.add(new ItemTab(PendingListFragment
                .newInstance(PendingListFragment.PENDING_TYPE.SENT), context.getResources()
                .getString(R.string.sent_label)));
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    public void onSearch(String searchTerm) {
        // The cast holds because setTabs only ever adds PendingListFragment instances; adding
        // another fragment type to tabs would make this loop throw ClassCastException.
        for (ItemTab itemTab : tabs) {
            PendingListFragment pendingListFragment =
                    (PendingListFragment) itemTab.getFragment();
            pendingListFragment.onSearch(searchTerm);
        }
    }
}
