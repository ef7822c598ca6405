/*
 * Converts quick-answer responses into QuickAnswer models. The last converted list is kept in the
 * shared instance so deleteFromList can remove entries from it. transform must run before
 * deleteFromList, because the list is null until then, and each transform replaces the list.
 */
package com.ralrenor.android.domain.models.parsers;

import com.ralrenor.android.chat.domain.repository.remote.api.response.QuickAnswersResponse;
import com.ralrenor.android.domain.models.QuickAnswer;

import java.util.ArrayList;
import java.util.List;

public class QuickAnswerParser {

    private static QuickAnswerParser INSTANCE;

    ArrayList<QuickAnswer> quickAnswersList;

    private QuickAnswerParser(){}

    public static QuickAnswerParser getInstance(){
        if(INSTANCE == null){
            INSTANCE = new QuickAnswerParser();
        }
        return INSTANCE;
    }

    public ArrayList<QuickAnswer> transform(List<QuickAnswersResponse> quickAnswersResponses){
        quickAnswersList = new ArrayList<>();
        for(int i = 0; i < quickAnswersResponses.size(); i++){
            quickAnswersList.add(
                    new QuickAnswer(
                            quickAnswersResponses.get(i).getQuickAnswerID(),
                            quickAnswersResponses.get(i).getQuickAnswerText()

                    )
            );
        }
        return quickAnswersList;
    }

    /**
     * Removes only the first answer whose id matches. The loop stops right after the removal,
     * because continuing a for-each loop over a list that was just changed would throw
     * ConcurrentModificationException.
     */
    public void deleteFromList(String quickAnswerID){
        for (QuickAnswer quickAnswer : quickAnswersList){
            if(quickAnswer.getQuickAnswerID().equals(quickAnswerID)){
                quickAnswersList.remove(quickAnswer);
                break;

            }
        }
    }

}
