/*
 * Builds a fresh pad entity preset with pad code "_" and type 4, for callers that need a default
 * pad.
 */
package app.core;

import com.brivitor.databaseapi.pad.entity.PadEntity;

public abstract class PadEntityFactory {


    public static PadEntity createDefaultPad() {
        PadEntity padEntity = new PadEntity();
        padEntity.setPadCode("_");
        padEntity.setType(4);
        return padEntity;
    }
}
