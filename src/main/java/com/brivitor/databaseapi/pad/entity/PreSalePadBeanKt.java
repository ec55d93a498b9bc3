/*
 * Two presale type codes kept as Strings, so they must be compared with equals and not as numbers.
 */
package com.brivitor.databaseapi.pad.entity;

import org.jetbrains.annotations.NotNull;

public final class PreSalePadBeanKt {
    public static final  @NotNull
    String PRESALE_TYPE_ALLOCATE_TO_FREE = "1";

    public static final  @NotNull
    String PRESALE_TYPE_PRE = "0";

}
