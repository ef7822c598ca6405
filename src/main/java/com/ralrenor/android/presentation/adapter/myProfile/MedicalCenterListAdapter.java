/*
 * Lists medical centers in a RecyclerView using MedicalCenterViewHolder rows, each built with the
 * adapter's listener and its editing flag. The adapter shares its list with callers: setData keeps
 * the given list itself, and getMedicalCenters returns that same object. Removals, edits and
 * main-option choices come back through OnClickMedicalCenterListener.
 */
package com.ralrenor.android.presentation.adapter.myProfile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.presentation.adapter.myProfile.holders.MedicalCenterViewHolder;

import java.util.ArrayList;

public class MedicalCenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<MedicalCenter> list = new ArrayList<>();
    /**
     * Starts true and is read only in onCreateViewHolder, so a change made through setIsEditing
     * reaches only holders created afterwards.
     */
    private Boolean isEditting = true;
    private final OnClickMedicalCenterListener listener;

    public MedicalCenterListAdapter(OnClickMedicalCenterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public ArrayList<MedicalCenter> getMedicalCenters() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MedicalCenterViewHolder) holder).bindItem(list.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_medical_center_list, viewGroup, false);
        return new MedicalCenterViewHolder(v, isEditting, listener);
    }

    /**
     * Stores the reference, not a copy, so changes the caller makes to that list appear in the
     * rows after the next notify.
     */
    public void setData(ArrayList<MedicalCenter> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so rows that already exist are not rebuilt.
     */
    public void setIsEditing(boolean isEditing) {
        this.isEditting = isEditing;
    }

    public interface OnClickMedicalCenterListener{
        void onClickRemoved(MedicalCenter medicalCenter);
        void onClickEdit(MedicalCenter medicalCenter);
        void onClickMainOption(MedicalCenter medicalCenter, boolean selectable);
    }
}
