/*
 * Pairs one PadGroupEntity with a list of PadGroupItemEntity records, exposing both as public
 * fields and through matching getters and setters. Nothing is copied or checked: the setter stores
 * the list by reference and either part may be null. toString delegates to each part's own
 * toString, including every item in the list.
 */
package com.brivitor.databaseapi.pad.entity;

import java.util.List;

public class PadGroupWithItem {
    public PadGroupEntity mPadGroupEntity;

    public List<PadGroupItemEntity> mPadGroupItemEntities;

    public PadGroupWithItem() {}

    public PadGroupEntity getPadGroupEntity() {
        return mPadGroupEntity;
    }

    public List<PadGroupItemEntity> getPadGroupItemEntities() {
        return mPadGroupItemEntities;
    }

    public void setPadGroupEntity(PadGroupEntity mPadGroupEntity) {
        this.mPadGroupEntity = mPadGroupEntity;
    }

    public void setPadGroupItemEntities(List<PadGroupItemEntity> mPadGroupItemEntities) {
        this.mPadGroupItemEntities = mPadGroupItemEntities;
    }

    @Override
    public String toString() {
        return "PadGroupWithItem{" +
                "mPadGroupEntity=" + mPadGroupEntity +
                ", PadGroupItemEntities=" + mPadGroupItemEntities +
                '}';
    }
}
