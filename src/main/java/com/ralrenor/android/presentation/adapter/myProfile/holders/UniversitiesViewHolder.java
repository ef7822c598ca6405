/*
 * Displays one university row in a profile list. bindItem stores the university, writes its name,
 * rebuilds one text line per degree and, in editing mode, shows a star for whether it is the main
 * university. The main-option area and the edit and remove popup items report to the adapter's
 * listener with the university bound at tap time, so a row must be bound before it can be tapped.
 * The editing flag is given at construction and never changes.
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
import com.ralrenor.android.chat.domain.model.Selectable;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.presentation.adapter.myProfile.UniversitiesListAdapter;
import com.ralrenor.android.resources.AttributeUtilsKt;

public class UniversitiesViewHolder extends RecyclerView.ViewHolder {

    TextView tvUniversity;
    LinearLayout llDegrees;
    LinearLayout llOptions;
    ImageView ivMainIcon;
    LinearLayout llMainOption;
    private University university;
    private final UniversitiesListAdapter.OnClickUniversityListener listener;
    /**
     * Final and set only by the constructor, so a holder's display or editing mode holds across
     * every rebind.
     */
    private final boolean isEditing;

    public UniversitiesViewHolder(View itemView, UniversitiesListAdapter.OnClickUniversityListener listener, boolean isEditing) {
        super(itemView);
        tvUniversity = itemView.findViewById(R.id.tv_university);
        llDegrees = itemView.findViewById(R.id.ll_degrees);
        llOptions = itemView.findViewById(R.id.ll_options);
        ivMainIcon = itemView.findViewById(R.id.iv_main_icon);
        llMainOption = itemView.findViewById(R.id.ll_main_option);
        // Registered once. The handlers read the university field when tapped, so after recycling
        // they act on the newly bound item.
        llMainOption.setOnClickListener(view -> onMainOptionClick(listener, view));
        llOptions.setOnClickListener(this::onOptionsClick);
        this.listener = listener;
        this.isEditing = isEditing;
    }

    /**
     * Sends the inverted main state: a university that is not main is sent with true. The icon is
     * not updated here and changes only on a later bindItem.
     */
    private void onMainOptionClick(UniversitiesListAdapter.OnClickUniversityListener listener, View view) {
        listener.onClickMainOption(university, !university.isMain());
    }

    private void onOptionsClick(View view) {
        openOptions();
    }

    /**
     * True marks the edit and remove items as handled; any other menu id returns false and is left
     * to the popup.
     */
    private boolean onOptionsMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.opt_edit:
                this.listener.onClickEdit(this.university);
                return true;
            case R.id.opt_remove:
                this.listener.onClickRemoved(this.university);
                return true;
            default:
                return false;
        }
    }

    void addDegree(String degree) {
        // Each degree becomes its own styled TextView, sized to its text, with a 10-pixel top
        // margin between lines.
        TextView textView = new TextView(itemView.getContext());
        TextViewCompat.setTextAppearance(textView, AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.textAppearanceBody1));
        textView.setTextColor(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorOnBackground));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,10,0,0);
        textView.setLayoutParams(params);
        textView.setText(degree);
        llDegrees.addView(textView);
    }

    public void bindItem(University university) {
        this.university = university;
        // Needed because holders are reused; without clearing, degree lines from the previously
        // bound university would stay under the new one.
        llDegrees.removeAllViews();
        tvUniversity.setText(university.name);
        if (!this.isEditing) {
            llOptions.setVisibility(View.GONE);
            llMainOption.setVisibility(View.GONE);
        } else {
            llMainOption.setVisibility(View.VISIBLE);
            if (university.isMain()) {
                ivMainIcon.setImageDrawable(itemView.getResources().getDrawable(R.drawable.star_on));
            } else  {
                ivMainIcon.setImageDrawable(itemView.getResources().getDrawable(R.drawable.star_off));
            }
        }
        for(Selectable s: university.getDegrees()) {
            addDegree(s.name);
        }
    }

    /**
     * Builds and shows a new popup on each tap, styled through the theme wrapper and anchored to
     * the options area, with item clicks routed to onOptionsMenuItemClick.
     */
    void openOptions() {
        Context wrapper = new ContextThemeWrapper(itemView.getContext(), R.style.Widget_RalreNor_PopupMenu);
        PopupMenu popupMenu = new PopupMenu(wrapper, this.llOptions);
        popupMenu.inflate(R.menu.universities_options_menu);
        popupMenu.setOnMenuItemClickListener(this::onOptionsMenuItemClick);
        popupMenu.show();
    }
}
