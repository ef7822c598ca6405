/*
 * Shows a list of universities in a RecyclerView using UniversitiesViewHolder rows, each built
 * with the adapter's OnClickUniversityListener and an editing flag. setData keeps the caller's
 * list as it is, and getList returns that same object, so both sides see the same contents.
 * Remove, edit and main-option taps come back through the listener.
 */
package com.ralrenor.android.presentation.adapter.myProfile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.presentation.adapter.myProfile.holders.UniversitiesViewHolder;

import java.util.ArrayList;

public class UniversitiesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<University> list = new ArrayList<>();
    /**
     * Starts true; hideAddUniversity sets it false and nothing here sets it back. It is read only
     * when a holder is created, so rows already built keep the value they got.
     */
    private boolean isEditing = true;
    private OnClickUniversityListener universityListener;

    public UniversitiesListAdapter(OnClickUniversityListener listener) {
        universityListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public ArrayList<University> getList(){
        return list;
    }

    /**
     * Does not notify the adapter.
     */
    public void hideAddUniversity() {
        isEditing = false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((UniversitiesViewHolder) holder).bindItem(list.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_university_list, viewGroup, false);
        return new UniversitiesViewHolder(v, universityListener, isEditing);
    }

    /**
     * Replaces the list reference without copying and redraws all rows.
     */
    public void setData(ArrayList<University> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnClickUniversityListener{
        void onClickRemoved(University university);
        void onClickEdit(University university);
        void onClickMainOption(University model, boolean selectable);
    }
}
