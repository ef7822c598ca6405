/*
 * A search box inflated into itself that reports every text edit to an optional listener. A remove
 * button notifies the listener and then clears the field. Clearing goes through the same text
 * watcher, so a remove tap reaches the listener as onClickRemove followed by onSearch with an
 * empty string.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ralrenor.android.R;

import java.util.Objects;

public class MySearchView extends RelativeLayout {

    public interface OnSearchListener{ void onSearch(String text); void onClickRemove();}

    private EditText etSearch;
    private RelativeLayout rlRemove;

    private OnSearchListener searchListener;

    public MySearchView(Context context) {
        super(context);
        initView(context, null);
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MySearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void onRemoveClicked(View v){
        if(searchListener != null){
            // The field is cleared only when a listener is set. With no listener, a remove tap
            // changes nothing.
            searchListener.onClickRemove();
            etSearch.setText("");
        }
    }

    private void initView(Context context, AttributeSet attrs){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Objects.requireNonNull(inflater).inflate(R.layout.view_my_search, this, true);

        etSearch = findViewById(R.id.et_search);
        rlRemove = findViewById(R.id.rl_remove_search);

        rlRemove.setOnClickListener(v -> onRemoveClicked(v));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is called on each edit with the whole current text. Typing "ab"
                // gives "a" and then "ab".
                if(searchListener != null){
                    searchListener.onSearch(s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

    }

    public void setOnSearchListener(OnSearchListener listener){
        searchListener = listener;
    }
}
