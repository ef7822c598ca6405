/*
 * Shows universities in a selectable list and reports a tapped one through OnSelectItem. The
 * university given at construction is copied into each holder and marks the current choice. Its
 * row is drawn in the primary color and cannot be tapped, while every other row uses the
 * background text color and is clickable. Rows are matched with University.equals.
 */
package com.ralrenor.android.presentation.adapter.selectors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class UniversitySelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<University> list;
    private OnSelectItem listener;
    private University university;
    public UniversitySelectableAdapter(OnSelectItem listener, University university) {
        this.listener = listener;
        this.list = new ArrayList<>();
        this.university = university;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableViewHolder selectableViewHolder = (SelectableViewHolder) holder;
        // Safe to cast because this adapter creates only SelectableViewHolder instances.
        selectableViewHolder.bindItem(list.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable_list, parent, false);
        return new SelectableViewHolder(view, this.listener, this.university);
    }

    class SelectableViewHolder extends RecyclerView.ViewHolder {

        TextView tvSelectable;
        private OnSelectItem selectListener;
        private University university;


        public SelectableViewHolder(View itemView, OnSelectItem listener, University university) {
            super(itemView);
            tvSelectable = itemView.findViewById(R.id.tv_selectable);
            this.selectListener = listener;
            this.university = university;
        }

        private void selectItem(University university, View view) {
            this.selectListener.onSelect(university);
        }

        public void bindItem(University university) {
            // With no current university, every row is clickable. Otherwise a row matches when
            // University.equals finds it equal to the stored choice.
            if (this.university != null && university.equals(this.university)) {
                tvSelectable.setTextColor(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorPrimary));
                // Removing the listener matters because the holder may be reused from a clickable
                // row.
                itemView.setOnClickListener(null);
            } else {
                tvSelectable.setTextColor(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorOnBackground));
                itemView.setOnClickListener(view -> selectItem(university, view));
            }
            tvSelectable.setText(university.name);
        }
    }

    public void setData(ArrayList<University> dataList) {
        // Appends rather than replaces, so repeated calls add their items after those already
        // listed.
        this.list.addAll(dataList);
        notifyDataSetChanged();
    }

    public interface OnSelectItem {
        void onSelect(University item);
    }
}
