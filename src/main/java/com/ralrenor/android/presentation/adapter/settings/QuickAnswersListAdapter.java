/*
 * Lists the user's quick answers in a RecyclerView, each inside a card whose options button opens
 * a popup menu to edit or remove that answer. A menu choice is passed to the OnItemClickListener
 * with the answer's id, plus its text for edits. The adapter changes its list only when the caller
 * then calls removeQuickAnswer or updateList. The popup keeps the chosen answer object and finds
 * it again when an option is picked, so a list change while the menu is open does not report a
 * different answer.
 */
package com.ralrenor.android.presentation.adapter.settings;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.customviews.MyCard;
import com.ralrenor.android.presentation.models.QuickAnswerListItem;

import java.util.ArrayList;

public class QuickAnswersListAdapter extends RecyclerView.Adapter<QuickAnswersListAdapter.QuickAnswersViewHolder>{

    private Context mContext;
    /**
     * This refers to the list object passed to the constructor or to updateList, not a copy, so
     * removals here also change that caller's list.
     */
    private ArrayList<QuickAnswerListItem> mQuickAnswersList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener{
        void onMenuRemoveQuickAnswerClicked(String quickAnswerId);
        void onMenuEditQuickAnswerClicked(String quickAnswerId, String quickAnswerText);
    }


    public QuickAnswersListAdapter(Context context, ArrayList<QuickAnswerListItem> quickAnswersList, OnItemClickListener listener){
        mContext = context;
        mQuickAnswersList = quickAnswersList;
        mListener = listener;
    }


    @Override
    public QuickAnswersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_answer, parent, false);
        return new QuickAnswersViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return mQuickAnswersList.size();
    }


    /**
     * Removes the first answer whose id equals the given one and animates only that row; an
     * unknown id changes nothing. For ids [x, y] and "y", i ends at 1.
     */
    public void removeQuickAnswer(String removedQuickAnswerId) {
        boolean itemFound = false;
        int i = 0;

        while (!itemFound && i<mQuickAnswersList.size()){
            if (mQuickAnswersList.get(i).getQuickAnswerID().equals(removedQuickAnswerId)){
                itemFound = true;
            }
            else {
                i++;
            }
        }

        if (itemFound){
            mQuickAnswersList.remove(i);
            notifyItemRemoved(i);
        }
    }


    /**
     * Swaps in the new list object and redraws every row, since nothing is compared with the old
     * list.
     */
    public void updateList(ArrayList<QuickAnswerListItem> customAnswers) {
        mQuickAnswersList = customAnswers;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(QuickAnswersViewHolder holder, int position) {
        holder.tvQuickAnswer.setText(mQuickAnswersList.get(position).getQuickAnswerText());
    }


    /**
     * As an inner class, the holder's options listener can call the adapter's showPopUpMenu.
     */
    public class QuickAnswersViewHolder extends RecyclerView.ViewHolder{

        MyCard mcQuickAnswerItem;
        TextView tvQuickAnswer;

        public QuickAnswersViewHolder(View item) {
            super(item);

            mcQuickAnswerItem = item.findViewById(R.id.mc_quick_answer_item);
            tvQuickAnswer = item.findViewById(R.id.tv_quick_answer);
            mcQuickAnswerItem.setOnOptionsMenuClickedListener(new MyCard.OnOptionsMenuClickedListener() {
                @Override
                public void onOptionsMenuClicked(View view) {
                    // The adapter position is taken when the menu button is tapped; the popup
                    // looks up that answer again when a menu item is chosen.
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is no longer bound to an item, for example
                    // while its removal is being animated, and in that case the tap is ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        showPopUpMenu(item, view, position);
                    }
                }
            });
        }
    }


    private void showPopUpMenu(View item, View anchor, int position){
        // Wrapping the item's context in the popup style themes the menu without restyling the
        // rest of the row.
        ContextThemeWrapper ctw = new ContextThemeWrapper(item.getContext(), R.style.Widget_RalreNor_PopupMenu);
        PopupMenu popup = new PopupMenu(ctw, anchor);
        popup.inflate(R.menu.quick_answers_options_menu);

        QuickAnswerListItem quickAnswer = mQuickAnswersList.get(position);
        popup.setOnMenuItemClickListener(menuItem -> {
            // indexOf finds the answer by equals. If the answer was removed while the menu was
            // open, the result is -1 and the click is reported as unhandled. If earlier rows were
            // removed, the new index is used instead of the one captured at tap time.
            int currentPosition = mQuickAnswersList.indexOf(quickAnswer);
            return currentPosition != -1 && handleMenuItemClick(currentPosition, menuItem);
        });

        popup.show();
    }

    /**
     * Maps the chosen menu id to a listener call and returns true for the two known options. Any
     * other id returns false, so the menu treats the click as unhandled.
     */
    private boolean handleMenuItemClick(int position, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.opt_remove_quick_answer:
                mListener.onMenuRemoveQuickAnswerClicked(mQuickAnswersList.get(position).getQuickAnswerID());
                return true;
            case R.id.opt_edit_quick_answer:
                mListener.onMenuEditQuickAnswerClicked(
                        mQuickAnswersList.get(position).getQuickAnswerID(),
                        mQuickAnswersList.get(position).getQuickAnswerText()
                );
                return true;
            default:
                return false;
        }
    }

}
