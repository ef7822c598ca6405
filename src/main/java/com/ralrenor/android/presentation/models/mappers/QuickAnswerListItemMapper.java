/*
 * Turns domain quick answers into display list items, one item per answer in the same order,
 * keeping only each answer's id and text. A single lazily created instance is reached through
 * getInstance.
 */
package com.ralrenor.android.presentation.models.mappers;

import com.ralrenor.android.domain.models.QuickAnswer;
import com.ralrenor.android.presentation.models.QuickAnswerListItem;

import java.util.ArrayList;
import java.util.List;

public class QuickAnswerListItemMapper {

    private static QuickAnswerListItemMapper INSTANCE;

    private QuickAnswerListItemMapper(){

    }

    public static QuickAnswerListItemMapper getInstance(){
        if (INSTANCE==null)
            INSTANCE = new QuickAnswerListItemMapper();
        return INSTANCE;
    }

    /**
     * An empty list gives an empty result, and a null list throws on size().
     */
    public ArrayList<QuickAnswerListItem> transform(List<QuickAnswer> list){

        ArrayList<QuickAnswerListItem> result = new ArrayList<>();

        for (int x=0; x< list.size();x++){
            result.add(new QuickAnswerListItem(list.get(x).getQuickAnswerID(), list.get(x).getQuickAnswerText()));
        }

        return result;

    }

}
