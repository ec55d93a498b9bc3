/*
 * Keeps an ordered, growable list of child LayoutWidgets. onEvent fills it, onReset clears it, and
 * copyFrom rebuilds it through a map from source widgets to their copies. collectTo and
 * getFirstIndex read only the first childCount slots.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class NodeGroup extends LayoutWidget implements StateListener {
    public LayoutWidget[] children = new LayoutWidget[4];
    public int childCount = 0;

    @Override
    public void onStateChanged(LayoutContainer state) {

    }

    @Override
    public void onReset() {
        this.childCount = 0;
        Arrays.fill(children, null);
    }

    @Override
    public void onEvent(LayoutWidget node) {
        // Self and null are skipped, so copyFrom drops any child that is absent from the map.
        if (node == this || node == null) {
            return;
        }

        // When the array is full it doubles: adding a fifth child grows capacity from 4 to 8.
        if (childCount + 1 > children.length) {
            children = Arrays.copyOf(children, 2 * children.length);
        }
        children[childCount] = node;
        childCount = childCount + 1;
    }

    @Override
    public void copyFrom(LayoutWidget src, HashMap<LayoutWidget, LayoutWidget> map) {
        super.copyFrom(src, map);
        NodeGroup grp = (NodeGroup) src;
        childCount = 0;
        int count = grp.childCount;
        for (int i = 0; i < count; i++) {
            onEvent(map.get(grp.children[i]));
        }
    }

    /**
     * Every child is added to the group before any dependents are collected.
     */
    public void collectTo(ArrayList<LayoutWidget> all,int t,ConstraintGroup group) {
        for (int i = 0; i < childCount; i++) {
            group.addWidget(children[i]);
        }

        for (int i = 0; i < childCount; i++) {
            GroupingUtil.collectDependents(children[i],t,all, group);
        }
    }

    public int getFirstIndex(int type){
        for (int i=0;i<childCount;i++){
            LayoutWidget child=children[i];
            // Type 0 reads primaryIndex and type 1 reads secondaryIndex, skipping children where
            // it is -1; any other type returns -1.
            if(type==0&&child.primaryIndex!=-1){
                return child.primaryIndex;
            }

            if(type==1&&child.secondaryIndex!=-1){
                return child.secondaryIndex;
            }
        }
        return  -1;
    }

}
