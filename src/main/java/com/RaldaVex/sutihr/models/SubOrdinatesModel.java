/*
 * Holds one subordinate as an id and name pair. Both come from the constructor, and either can be
 * replaced later: the id through setKey and the name through setSubordinate_name.
 */
package com.RaldaVex.sutihr.models;

public class SubOrdinatesModel {
    String  subordinate_id;
    String subordinate_name;

    public SubOrdinatesModel(String subordinate_id, String subordinate_name) {
        this.subordinate_id = subordinate_id;
        this.subordinate_name = subordinate_name;


    }

    public String getSubordinate_id() {
        return subordinate_id;
    }

    public void setKey(String subordinate_id) {
        this.subordinate_id = subordinate_id;
    }

    public String getSubordinate_name() {
        return subordinate_name;
    }

    public void setSubordinate_name(String subordinate_name) {
        this.subordinate_name = subordinate_name;
    }
}
