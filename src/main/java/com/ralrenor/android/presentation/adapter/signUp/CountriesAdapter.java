/*
 * Backs the sign-up country picker. It keeps the full country list, a filtered list that the
 * RecyclerView shows, and the selected country. setData loads the countries, filterList narrows
 * them by name prefix, and setCountrySelected marks one choice. After filtering or selecting, the
 * OnItemClickListener learns whether any country matched and whether the selected one is among the
 * shown rows. Row clicks reach the listener through CountryViewHolder.
 */
package com.ralrenor.android.presentation.adapter.signUp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.domain.models.Country;
import com.ralrenor.android.presentation.adapter.signUp.holders.CountryViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CountriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the source for filtering; filterList holds what the rows show and what getItemCount
     * counts.
     */
    public List<Country> list = new ArrayList<>();
    public List<Country> filterList = new ArrayList<>();
    private Country selectedCountry;
    private OnItemClickListener onItemClickListener;
    /**
     * True when the selected country is among the rows currently shown.
     */
    private boolean listContainsSelected;

    public CountriesAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.listContainsSelected = false;
    }

    private void checkIfExistSelected(){
        if(onItemClickListener != null){
            onItemClickListener.onExistItemSelected(listContainsSelected);
        }
    }

    public void cleanFilter(){
        filterList("");
    }

    /**
     * Matching is a case-insensitive prefix test on the name: with Spain, Sweden and France, "SW"
     * keeps only Sweden. Empty text shows every country, and the flag then only reflects whether a
     * selection exists. The listener is called directly, so one must have been given before
     * filtering.
     */
    public void filterList(String filterText) {
        filterText = filterText.toLowerCase();
        filterList.clear();
        if (filterText.isEmpty()) {
            filterList.addAll(list);
            listContainsSelected = selectedCountry == null ? false : true;
        } else {
            listContainsSelected = false;
            for (Country model : list) {
                String name = model.getName().toLowerCase();
                if (name.startsWith(filterText)) {
                    if (model.isSelected()){
                        listContainsSelected = true;
                    }
                    filterList.add(model);
                }
            }
        }
        notifyDataSetChanged();
        if (filterList.isEmpty()) {
            onItemClickListener.onNotCountriesFound();
        } else {
            onItemClickListener.onCountriesFound();
        }
        checkIfExistSelected();
    }

    /**
     * This acts only when the country is among the shown rows. A different earlier choice is
     * unselected when it is still in the full list, and a full refresh redraws both rows before
     * the new choice is stored and reported.
     */
    public void setCountrySelected(Country countrySelected) {
        int index = filterList.indexOf(countrySelected);
        if (index != -1) {
            countrySelected.setSelected(true);
            if ((selectedCountry != null) && (!countrySelected.equals(selectedCountry))){
                index = list.indexOf(selectedCountry);
                if (index != -1) {
                    selectedCountry.setSelected(false);
                }
            }
            notifyDataSetChanged();
            selectedCountry = countrySelected;
            listContainsSelected = true;
            checkIfExistSelected();
        }
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder vh = (CountryViewHolder) holder;
        vh.bindItem(filterList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        return new CountryViewHolder(v, onItemClickListener);
    }

    /**
     * list gets its own copy of the countries, while filterList starts as the given list, so every
     * country is shown until the first filter.
     */
    public void setData(List<Country> countryList) {
        list = new ArrayList<>(countryList);
        filterList = countryList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(Country country);
        void onNotCountriesFound();
        void onCountriesFound();
        void onExistItemSelected(boolean exists);
    }

}
