/*
 * Binds one Country to a row of the sign-up country list, showing its name, a check mark when it
 * is selected, and a flag image loaded from a remote URL built from the country's short code. Each
 * bind stores the country and attaches the row click handler again. That handler marks the stored
 * country selected and reports it to the listener supplied by the adapter.
 */
package com.ralrenor.android.presentation.adapter.signUp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.util.ImgHelper;
import com.ralrenor.android.domain.models.Country;
import com.ralrenor.android.presentation.adapter.signUp.CountriesAdapter;

public class CountryViewHolder extends RecyclerView.ViewHolder {

    ImageView ivCheck;
    TextView tvName;
    ImageView ivFlag;
    private Country country;
    private CountriesAdapter.OnItemClickListener onItemClickListener;

    public CountryViewHolder(View itemView,
                             CountriesAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        ivCheck = itemView.findViewById(R.id.iv_country_selected);
        tvName = itemView.findViewById(R.id.tv_country_name);
        ivFlag = itemView.findViewById(R.id.iv_country_flag);
        this.onItemClickListener = onItemClickListener;
    }

    private void onCountryClicked(View v) {
        country.setSelected(true);
        onItemClickListener.onItemClick(country);
    }

    private void setFields() {
        tvName.setText(country.getName());
        // The else branch matters because holders are recycled: without hiding the check, a row
        // reused for an unselected country would still show the previous country's mark.
        if (country.isSelected()) {
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
        }
        //set image
        String imageUrl =
                "https://app.example/_/src/assets/images/flags/" + country.getCountryShortCode() +
                        ".png";
        ImgHelper.Companion.showImage(ivFlag,
                imageUrl,
                R.drawable.bg_round_rectangle_gray_radius_10);

        // The lambda reads the country field at click time, so a click always reports the country
        // from the most recent bindItem call.
        itemView.setOnClickListener(v -> onCountryClicked(v));
    }

    public void bindItem(Country country) {
        this.country = country;
        setFields();
    }

}
