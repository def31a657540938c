package com.RaldaVex.sutihr.models;

/**
 * A job category, activity, location or similar choice: its id and the name shown in the
 * spinner. Both are stored as given.
 */
public class EmpCategoryModel {
    String id;
    String category;

    public EmpCategoryModel(String id, String category) {
        this.id = id;
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }
}
