package com.RaldaVex.sutihr.models;

/**
 * One entry of a JSON map from a reply (for example goalDeptList or effortTypeMap): the map key,
 * usually an id, and its value, usually the text shown. Both are stored as given.
 */
public class KeyValueModel {
    String key;
    String value;

    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
