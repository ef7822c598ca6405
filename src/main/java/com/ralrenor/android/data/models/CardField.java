/*
 * Describes one field of an editable card form: an int title, a FIELD_TYPE that picks how the
 * field is shown, a string value with hint text, and, for list fields, a list of Selectable items
 * with a button label.
 */
package com.ralrenor.android.data.models;

import com.ralrenor.android.chat.domain.model.Selectable;

import java.util.ArrayList;
import java.util.List;

public class CardField {

    private int title;
    private CardField.FIELD_TYPE typeField;
    private String value;
    private String hintValue = "";
    /**
     * The wildcard type lets a list of any Selectable subclass be stored, but code reading it can
     * only treat elements as Selectable and cannot add any element other than null.
     */
    private List<?extends Selectable> selectableLists = new ArrayList<>();
    private String selectableButtonText = "";

    /**
     * Sets value and hint from the arguments, so a null hint replaces the empty default.
     */
    public CardField(int title, CardField.FIELD_TYPE typeField, String value, String cardHintMessage) {
        this.title = title;
        this.typeField = typeField;
        this.value = value;
        this.hintValue = cardHintMessage;
    }

    /**
     * Leaves value null, while hint, button text and the selectable list keep their empty
     * defaults.
     */
    public CardField(int title, CardField.FIELD_TYPE typeField) {
        this.title = title;
        this.typeField = typeField;
    }

    public String getHintValue() {
        return hintValue;
    }

    public String getSelectableButtonText() {
        return selectableButtonText;
    }

    public List<?extends Selectable> getSelectableLists() {
        return selectableLists;
    }

    public int getTitle() {
        return title;
    }

    public CardField.FIELD_TYPE getTypeField() {
        return typeField;
    }

    public String getValue() {
        return value;
    }

    public void setHintValue(String hintValue) {
        this.hintValue = hintValue;
    }

    public void setSelectableButtonText(String selectableButtonText) {
        this.selectableButtonText = selectableButtonText;
    }

    public void setSelectableLists(List<?extends Selectable> selectableLists) {
        this.selectableLists = selectableLists;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setTypeField(CardField.FIELD_TYPE typeField) {
        this.typeField = typeField;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public enum FIELD_TYPE {TEXT_VIEW, EDIT_TEXT, REMOVABLE_LIST, TEXT_AREA}
}
