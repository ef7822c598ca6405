/*
 * Shows a list of users that can be picked for a group, with an optional case-insensitive text
 * filter. The full list comes from setData; filterByText builds a second list of matching members
 * and switches a flag, and getActiveList returns whichever list that flag selects, so item count
 * and binding always agree on one list. clearTextFilter switches back to the full list.
 * updateUserStatus changes one member's status and refreshes its row on the main thread.
 */
package com.ralrenor.android.presentation.adapter.groups;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.presentation.adapter.groups.holders.SelectMemberViewHolder;
import com.ralrenor.android.presentation.models.MemberGroupItem;

import java.util.ArrayList;

public class MembersToSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<MemberGroupItem> mList = new ArrayList<>();
    private ArrayList<MemberGroupItem> mListFiltered = new ArrayList<>();
    /**
     * When true, rows come from mListFiltered; otherwise from mList.
     */
    private boolean mIsTextFiltering = false;
    private OnItemSelectListener mOnItemSelectListener;
    private OnItemDeselectListener mOnItemDeselectListener;

    /**
     * Only the select listener is set here and the deselect one stays null; the other constructor
     * does the opposite, and both are handed to every holder.
     */
    public MembersToSelectAdapter(Context context, OnItemSelectListener onItemSelectListener) {
        this.mContext = context;
        this.mOnItemSelectListener = onItemSelectListener;
    }

    public MembersToSelectAdapter(Context context, OnItemDeselectListener onItemDeselectListener) {
        this.mContext = context;
        this.mOnItemDeselectListener = onItemDeselectListener;
    }

    private void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Null email, name or username count as empty text, so they match only an empty query; an
     * empty query matches every member because every string contains "". For example, the query
     * "ANA" matches the name "Mariana" since both sides are lowercased.
     */
    private boolean matchTextFilter(MemberGroupItem member, String queryText) {
        String userEmail = member.getUserData().getEmail() != null ? member.getUserData().getEmail().toLowerCase() : "";
        String userName = member.getUserData().getName() != null ? member.getUserData().getName().toLowerCase() : "";
        String username = member.getUserData().getUsername() != null ? member.getUserData().getUsername().toLowerCase() : "";

        return username.contains(queryText.toLowerCase())
                || userName.contains(queryText.toLowerCase())
                || userEmail.contains(queryText.toLowerCase());
    }

    /**
     * Only the flag is reset; mListFiltered keeps its last results until the next filterByText
     * call clears it.
     */
    public void clearTextFilter() {
        mIsTextFiltering = false;
        notifyDataSetChanged();
    }

    /**
     * The filtered list is rebuilt from scratch from mList on each call and holds the same member
     * objects, not copies.
     */
    public void filterByText(String queryText) {
        mIsTextFiltering = true;
        mListFiltered.clear();

        for (int i = 0; i < mList.size(); i++) {
            if (matchTextFilter(mList.get(i), queryText)) {
                mListFiltered.add(mList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<MemberGroupItem> getActiveList() {
        if (mIsTextFiltering) {
            return mListFiltered;
        }
        return mList;
    }

    @Override
    public int getItemCount() {
        return getActiveList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectMemberViewHolder selectMemberViewHolder = (SelectMemberViewHolder) holder;
        MemberGroupItem memberGroup = getActiveList().get(position);
        selectMemberViewHolder.bindItem(memberGroup);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_participant_all_data, parent, false);
        return new SelectMemberViewHolder(v, mContext, mOnItemSelectListener, mOnItemDeselectListener);
    }

    /**
     * Keeps the caller's list object; mListFiltered is not rebuilt here, so while a filter is
     * active the rows still come from the previous results.
     */
    public void setData(ArrayList<MemberGroupItem> membersList) {
        this.mList = membersList;
        notifyDataSetChanged();
    }

    /**
     * Searches only the active list, but because filtered entries are the same objects as in
     * mList, the new status is visible in both. The index is copied into pos so the lambda can
     * capture it, and the refresh is posted to the main looper so notifyItemChanged runs on the
     * main thread.
     */
    public void updateUserStatus(UserItem userItem) {
        ArrayList<MemberGroupItem> activeList = getActiveList();
        for (int i = 0; i < activeList.size(); i++) {
            if (activeList.get(i).getUserData().getId().equals(userItem.getId())) {
                activeList.get(i).getUserData().setUserStatus(userItem.getUserStatus());
                int pos = i;
                new Handler(Looper.getMainLooper()).post(() -> refreshItem(pos));
                break;
            }
        }
    }

    public interface OnItemSelectListener {
        void onClick(MemberGroupItem memberGroup);

    }

    public interface OnItemDeselectListener {
        void onClick(MemberGroupItem memberGroup);
    }
}
