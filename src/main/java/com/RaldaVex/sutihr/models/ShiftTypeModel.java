package com.RaldaVex.sutihr.models;

/**
 * An id and a display name from a reply map: shift types, departments, note types, interview
 * statuses and the like. Both are stored as given.
 */
public class ShiftTypeModel {
    String id;
    String shift;

    public ShiftTypeModel(String id, String shift) {
        this.id = id;
        this.shift = shift;
    }

    public String getId() {
        return id;
    }

    public String getShift() {
        return shift;
    }

    /**
     * The display name. SimpleSearchAdapter matches the typed prefix against this text.
     */
    @Override
    public String toString() {
        return shift;
    }
}
