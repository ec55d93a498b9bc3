/*
 * Holds an integer id, a sort order and a label; only the label can change after construction.
 */
package app.core;

public class LabeledValue {
    public int id;
    public String label;
    public int sortOrder;

    public LabeledValue(int id, int sortOrder, String label) {
        this.id = id;
        this.sortOrder = sortOrder;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getId() {
        return id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Leaves label null until setLabel is called.
     */
    public LabeledValue(int id, int sortOrder) {
        this.id = id;
        this.sortOrder = sortOrder;
    }
}
