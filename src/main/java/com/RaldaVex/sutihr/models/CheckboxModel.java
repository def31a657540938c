package com.RaldaVex.sutihr.models;

/**
 * Selection state starts as given to the constructor and changes through setSelected.
 */
public class CheckboxModel {

    public CheckboxModel(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    boolean isSelected;
}
