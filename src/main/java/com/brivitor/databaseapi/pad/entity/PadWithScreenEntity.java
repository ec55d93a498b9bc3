/*
 * Pairs a PadEntity with its PadScreenEntity. The fields carry an m prefix, while the accessors
 * and the toString labels drop it. Unlike PadWithControlEntity, it is not Serializable.
 */
package com.brivitor.databaseapi.pad.entity;

public class PadWithScreenEntity {

    /**
     * Both public fields start null until a setter or direct assignment fills them.
     */
    public PadEntity mPadEntity;

    public PadScreenEntity mScreenEntity;

    public PadEntity getPadEntity() {
        return mPadEntity;
    }

    public PadScreenEntity getScreenEntity() {
        return mScreenEntity;
    }

    public void setPadEntity(PadEntity padEntity) {
        this.mPadEntity = padEntity;
    }

    public void setScreenEntity(PadScreenEntity screenEntity) {
        this.mScreenEntity = screenEntity;
    }

    @Override
    public String toString() {
        return "PadWithScreenEntity{" +
                "PadEntity=" + mPadEntity +
                ", ScreenEntity=" + mScreenEntity +
                '}';
    }

}
