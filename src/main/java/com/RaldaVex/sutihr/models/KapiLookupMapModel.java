package com.RaldaVex.sutihr.models;

/**
 * One row of the KPI library list. A section row carries the library group name; an item row
 * carries a KPI name and id and the name of the group it belongs to.
 */
public class KapiLookupMapModel {
    String key;
    String value;
    boolean section;
    String sectionName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * True for a group header row, false for a KPI row.
     */
    public boolean getSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
