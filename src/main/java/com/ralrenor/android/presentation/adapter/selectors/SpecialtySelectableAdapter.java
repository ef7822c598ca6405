/*
 * Shows specialties in a selectable list and reports a tapped one through OnSelectItem. The
 * current specialty and any entry in extraSpecialties are passed in at construction and copied
 * into each holder. Those entries are drawn in the primary color and cannot be tapped; all others
 * use the background text color and are clickable. Matching relies on Specialty.equals, both
 * directly and through List.contains.
 */
package com.ralrenor.android.presentation.adapter.selectors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.Specialty;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class SpecialtySelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Specialty> list;
    private OnSelectItem listener;
    private Specialty specialty;
    private ArrayList<Specialty> extraSpecialties;
    public SpecialtySelectableAdapter(OnSelectItem listener, Specialty specialty, ArrayList<Specialty> extraSpecialties) {
        this.listener = listener;
        this.list = new ArrayList<>();
        this.specialty = specialty;
        this.extraSpecialties = extraSpecialties;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableViewHolder selectableViewHolder = (SelectableViewHolder) holder;
        // Safe to cast because onCreateViewHolder creates only SelectableViewHolder instances.
        selectableViewHolder.bindItem(list.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable_list, parent, false);
        return new SelectableViewHolder(view, this.listener, this.specialty, this.extraSpecialties);
    }

    class SelectableViewHolder extends RecyclerView.ViewHolder {

        TextView tvSelectable;
        private OnSelectItem selectListener;
        private Specialty specialty;
        private ArrayList<Specialty> specialties;

        public SelectableViewHolder(View itemView, OnSelectItem listener, Specialty specialty, ArrayList<Specialty> extraSpecialties) {
            super(itemView);
            tvSelectable = itemView.findViewById(R.id.tv_selectable);
            this.selectListener = listener;
            this.specialty = specialty;
            this.specialties = extraSpecialties;
        }

        private void selectItem(Specialty specialty, View view) {
            this.selectListener.onSelect(specialty);
        }

        public void bindItem(Specialty specialty) {
            // Cleared up front because a recycled holder may keep a listener from an earlier
            // clickable row; only the selectable branch below sets a new one.
            itemView.setOnClickListener(null);
            // There are three cases: equal to the current specialty, present in the extras, or
            // neither. With current A and extras [B], binding A or B gives a highlighted row that
            // cannot be tapped, while C becomes clickable. A null current or null extras list
            // skips that check.
            if (this.specialty == null || !specialty.equals(this.specialty)) {
                if (this.specialties == null || !this.specialties.contains(specialty)) {
                    tvSelectable.setTextColor(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorOnBackground));
                    itemView.setOnClickListener(view -> selectItem(specialty, view));
                } else {
                    tvSelectable.setTextColor(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorPrimary));

                }
            } else {
                tvSelectable.setTextColor(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorPrimary));
            }
            tvSelectable.setText(specialty.name);
        }
    }

    public void setData(ArrayList<Specialty> dataList) {
        // Adds to the existing items instead of replacing them, then redraws every row.
        this.list.addAll(dataList);
        notifyDataSetChanged();
    }

    public interface OnSelectItem {
        void onSelect(Specialty item);
    }
}
