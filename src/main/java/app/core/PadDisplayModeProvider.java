/*
 * Builds a fixed five-entry list of PadDisplayModeEntity objects behind the single shared
 * INSTANCE. Each call to getDisplayModes creates new entity objects.
 */
package app.core;

import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PadDisplayModeProvider {
    public static final PadDisplayModeProvider INSTANCE = new PadDisplayModeProvider();

    public static List<PadDisplayModeEntity> getDisplayModes() {
        Integer firstValue;
        Boolean selectedFlag;
        Boolean otherFlag;
        // The chained assignments set firstValue to 1 and both flags to Boolean.TRUE. Ids 0 to 4
        // therefore get 1, 1, 2, 3 and 10 as their second argument, every entry gets TRUE as its
        // fourth argument, and only id 0 passes true as its seventh.
        return CollectionsKt.listOf(new PadDisplayModeEntity[]{new PadDisplayModeEntity(0, firstValue = Integer.valueOf(1), null, otherFlag = selectedFlag = Boolean.TRUE, "basecomp_pad_mode_auto", "icon_pad_mode_auto", true, "自动"), new PadDisplayModeEntity(1, firstValue, null, selectedFlag, "basecomp_pad_mode_one_row", "icon_pad_mode_one", false, "单列模式"), new PadDisplayModeEntity(2, Integer.valueOf(2), null, otherFlag, "basecomp_pad_mode_two_row", "icon_pad_mode_two", false, "双列模式"), new PadDisplayModeEntity(3, Integer.valueOf(3), null, otherFlag, "basecomp_pad_mode_three_row", "icon_pad_mode_three", false, "三列模式"), new PadDisplayModeEntity(4, Integer.valueOf(10), null, otherFlag, "basecomp_pad_mode_list", "icon_pad_mode_list", false, "列表模式")});
    }
}
