/*
 * Pairs one PadEntity with the list of PadControlEntity records that go with it, and exposes both
 * as public fields as well as through getters and setters.
 */
package com.brivitor.databaseapi.pad.entity;

import java.io.Serializable;
import java.util.List;

public class PadWithControlEntity implements Serializable {

    public PadEntity padEntity;

    /**
     * This may be null until set. Java serialization of this object succeeds only if each element
     * and the PadEntity are themselves serializable.
     */
    public List<PadControlEntity> padControlEntityList;

    public List<PadControlEntity> getPadControlEntityList() {
        return padControlEntityList;
    }

    public PadEntity getPadEntity() {
        return padEntity;
    }

    public void setPadControlEntityList(List<PadControlEntity> padControlEntityList) {
        this.padControlEntityList = padControlEntityList;
    }

    public void setPadEntity(PadEntity padEntity) {
        this.padEntity = padEntity;
    }

    @Override
    public String toString() {
        return "PadWithControlEntity{" +
                "padEntity=" + padEntity +
                ", padControlEntityList=" + padControlEntityList +
                '}';
    }
}
