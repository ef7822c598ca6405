/*
 * Keeps an editable list of specialties in a RecyclerView, each row showing a name and a close
 * button. Pressing close only reports that row's specialty to the OnCloseListener given to the
 * adapter. The list changes only through addElem, removeElem or setData, and each of these calls
 * notifyDataSetChanged so every row redraws. getArrayId returns the ids in row order.
 */
package com.ralrenor.android.presentation.adapter.myProfile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.Specialty;

import java.util.ArrayList;

public class ExtraSpecialityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Owned by the adapter: setData copies into it instead of keeping the caller's list.
     */
    private ArrayList<Specialty> arrayList = new ArrayList<>();
    private final OnCloseListener listener;

    public ExtraSpecialityListAdapter(OnCloseListener listener) {
        this.listener = listener;
    }

    /**
     * Duplicates are allowed, so adding the same specialty twice shows two rows.
     */
    public void addElem(Specialty specialty){
        arrayList.add(specialty);
        notifyDataSetChanged();
    }

    /**
     * Ids come out in the same order as the rows. For example, rows with ids 4 and 9 give [4, 9],
     * and an empty list gives an empty result.
     */
    public ArrayList<Integer> getArrayId(){
        ArrayList<Integer> list = new ArrayList<>();
        for(Specialty specialty :arrayList){
            list.add(specialty.id);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ExtraSpecialtyViewHolder) holder).bindItem(arrayList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_textview_removable, viewGroup, false);
        return new ExtraSpecialtyViewHolder(v, listener);
    }

    /**
     * Removes only the first element equal to specialty. Nothing changes if it is absent.
     */
    public void removeElem(Specialty specialty){
        arrayList.remove(specialty);
        notifyDataSetChanged();
    }

    public void setData(final ArrayList<Specialty> newList){
        // Clears first and then copies, so later changes to newList do not reach the rows.
        arrayList.clear();
        arrayList.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Keeps the bound specialty so the close button reports the item now shown in this row.
     */
    class ExtraSpecialtyViewHolder extends RecyclerView.ViewHolder{

        private final OnCloseListener listener;
        TextView tv;
        private Specialty specialty;

        ExtraSpecialtyViewHolder(@NonNull View itemView, OnCloseListener listener) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            itemView.findViewById(R.id.iv_close).setOnClickListener((View v) ->
                    handleCloseClick(listener, v));

            this.listener = listener;
        }

        /**
         * Reports the specialty last bound by bindItem rather than a position.
         */
        private void handleCloseClick(OnCloseListener listener, View v) {
            listener.onClose(specialty);
        }

        public void bindItem(Specialty extraSpeciality){
            specialty = extraSpeciality;
            tv.setText(extraSpeciality.name);
        }
    }

    public interface OnCloseListener{
        void onClose(Specialty specialty);
    }
}
