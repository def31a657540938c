package com.RaldaVex.sutihr.models;

/**
 * Selection state starts false and changes only through setSelected.
 */
public class CheckboxModel {

    public CheckboxModel(boolean isSelected) {
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    boolean isSelected;
}
