/*
 * Displays one medical center row in a profile list. bindItem stores the center, writes its name,
 * rebuilds one text line per service and, in editing mode, shows a star for whether the center is
 * the main one. Taps on the main-option area and on the edit and remove popup items go to the
 * adapter's listener with the center bound at that moment, so bindItem must run before any tap is
 * handled. The editing flag is fixed at construction and decides whether the option controls are
 * hidden.
 */
package com.ralrenor.android.presentation.adapter.myProfile.holders;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.chat.domain.model.Selectable;
import com.ralrenor.android.presentation.adapter.myProfile.MedicalCenterListAdapter;
import com.ralrenor.android.resources.AttributeUtilsKt;

public class MedicalCenterViewHolder extends RecyclerView.ViewHolder  {

    TextView tvMedicalCenter;
    LinearLayout llServices;
    LinearLayout llOptions;
    ImageView ivMainIcon;
    LinearLayout llMainOption;
    private MedicalCenter medicalCenter;
    private MedicalCenterListAdapter.OnClickMedicalCenterListener listener;
    /**
     * Fixed for the holder's lifetime, so a holder never moves between display and editing modes
     * across rebinds.
     */
    private final boolean isEditting;

    public MedicalCenterViewHolder(View itemView, Boolean isEdittable, MedicalCenterListAdapter.OnClickMedicalCenterListener listener) {
        super(itemView);
        tvMedicalCenter = itemView.findViewById(R.id.tv_medical_center);
        llServices = itemView.findViewById(R.id.ll_services);
        llOptions = itemView.findViewById(R.id.ll_options);
        ivMainIcon = itemView.findViewById(R.id.iv_main_icon);
        llMainOption = itemView.findViewById(R.id.ll_main_option);
        // Handlers are registered once and read the medicalCenter field when tapped, so they act
        // on whichever item was bound last rather than the one bound at construction.
        llMainOption.setOnClickListener(view -> onMainOptionClick(listener, view));
        llOptions.setOnClickListener(this::onOptionsClick);
        this.listener = listener;
        this.isEditting = isEdittable;

    }

    /**
     * Asks for the opposite of the current state: a center whose isMain() is true is sent with
     * false. The star icon is not touched here and changes only when this row is bound again.
     */
    private void onMainOptionClick(MedicalCenterListAdapter.OnClickMedicalCenterListener listener, View view) {
        listener.onClickMainOption(medicalCenter, !medicalCenter.isMain());
    }

    private void onOptionsClick(View view) {
        openOptions();
    }

    /**
     * Returns true for the two handled menu ids so the popup treats the tap as consumed; any other
     * id is reported as unhandled.
     */
    private boolean onOptionsMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.opt_edit:
                this.listener.onClickEdit(this.medicalCenter);
                return true;
            case R.id.opt_remove:
                this.listener.onClickRemoved(this.medicalCenter);
                return true;
            default:
                return false;
        }
    }

    void addService(String service){
        // Each service line is built in code, styled from theme attributes, sized to its text and
        // given a 10-pixel top margin that spaces the lines apart.
        TextView textView = new TextView(itemView.getContext());
        TextViewCompat.setTextAppearance(textView, AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.textAppearanceBody1));
        textView.setTextColor(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorOnBackground));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,10,0,0);
        textView.setLayoutParams(params);
        textView.setText(service);
        llServices.addView(textView);
    }

    public void bindItem(MedicalCenter medicalCenter)
    {
        this.medicalCenter = medicalCenter;
        // Cleared first because a recycled holder still has the previous item's service lines;
        // without this, lines from earlier items would pile up.
        llServices.removeAllViews();
        tvMedicalCenter.setText(medicalCenter.name);
        if (!this.isEditting) {
            llOptions.setVisibility(View.GONE);
            llMainOption.setVisibility(View.GONE);
        } else {
            llMainOption.setVisibility(View.VISIBLE);
            if (medicalCenter.isMain()) {
                ivMainIcon.setImageDrawable(itemView.getResources().getDrawable(R.drawable.star_on));
            } else  {
                ivMainIcon.setImageDrawable(itemView.getResources().getDrawable(R.drawable.star_off));
            }
        }
        for(Selectable s: medicalCenter.getServices()){
            addService(s.name);

        }
    }

    void openOptions() {
        // A new popup is built on every tap, themed with the app's popup style through the wrapper
        // and anchored to the options area. Its item clicks come back to onOptionsMenuItemClick.
        Context wrapper = new ContextThemeWrapper(itemView.getContext(), R.style.Widget_RalreNor_PopupMenu);
        PopupMenu popupMenu = new PopupMenu(wrapper, this.llOptions);
        popupMenu.inflate(R.menu.medical_center_options_menu);
        popupMenu.setOnMenuItemClickListener(this::onOptionsMenuItemClick);
        popupMenu.show();
    }
}
