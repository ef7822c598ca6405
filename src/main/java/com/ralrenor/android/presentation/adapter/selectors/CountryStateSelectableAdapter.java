/*
 * Shows country or state names in a RecyclerView and reports a tapped name through OnSelectItem.
 * The name given to setItemSelected is drawn in the primary color and cannot be tapped; every
 * other name can. Each holder copies that name when it is created, so setItemSelected affects only
 * holders created after the call, and it does not refresh the list by itself.
 */
package com.ralrenor.android.presentation.adapter.selectors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class CountryStateSelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> list;
    private OnSelectItem listener;
    private String countryState;

    public CountryStateSelectableAdapter(OnSelectItem listener) {
        this.listener = listener;
        this.list = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SelectableViewHolder
        // instances.
        SelectableViewHolder selectableViewHolder = (SelectableViewHolder) holder;
        selectableViewHolder.bindItem(list.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable_list, parent, false);
        return new SelectableViewHolder(view, this.listener, this.countryState);
    }

    class SelectableViewHolder extends RecyclerView.ViewHolder {

        TextView tvSelectable;
        private OnSelectItem selectListener;
        private String countryState;

        public SelectableViewHolder(View itemView, OnSelectItem listener, String countryState) {
            super(itemView);
            tvSelectable = itemView.findViewById(R.id.tv_selectable);
            this.selectListener = listener;
            this.countryState = countryState;
        }

        private void selectItem(String item, View view) {
            this.selectListener.onSelect(item);
        }

        public void bindItem(String string) {
            // With no selection every row is clickable. The match is exact String equality, so
            // names that differ only in letter case count as different.
            if (this.countryState != null && string.equals(this.countryState)) {
                tvSelectable.setTextColor(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorPrimary));
                // The listener is removed because a recycled holder may still carry one from a
                // clickable row.
                itemView.setOnClickListener(null);
            } else {
                tvSelectable.setTextColor(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorOnBackground));
                itemView.setOnClickListener(view -> selectItem(string, view));
            }
            tvSelectable.setText(string);
        }
    }

    public void setData(ArrayList<String> dataList) {
        // Appends to the items already held rather than replacing them, so calling it twice shows
        // both lists one after the other.
        this.list.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setItemSelected(String countryState) {
        this.countryState = countryState;
    }

    public interface OnSelectItem {
        void onSelect(String string);
    }
}
