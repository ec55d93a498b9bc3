package com.eldaza.lanuagexml.bean;

/**
 * One row of the language sheet that LanuageCreatorManager reads: its row index and the
 * string name (key) that the other sheets' values are written under.
 */
public class LanuageEntity {
    private int index;
    private String key;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
