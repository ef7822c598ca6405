/*
 * Groups CardField entries in an ordered list; the no-argument constructor starts empty, while the
 * other constructor and the setter keep the caller's list itself, not a copy.
 */
package com.ralrenor.android.data.models;

import java.util.ArrayList;

public class CardGroupField {

    private ArrayList<CardField> cardFields = new ArrayList<>();

    public CardGroupField(ArrayList<CardField> cardFields) {
        this.cardFields = cardFields;
    }

    public CardGroupField() {}

    public ArrayList<CardField> getCardFields() {
        return cardFields;
    }

    public void setCardFields(ArrayList<CardField> cardFields) {
        this.cardFields = cardFields;
    }
}
