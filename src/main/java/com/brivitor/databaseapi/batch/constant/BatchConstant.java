/*
 * Two int codes for a batch operation's state, 0 and 1.
 */
package com.brivitor.databaseapi.batch.constant;

public class BatchConstant {
    /**
     * 操作中
     */
    public final static int BATCH_OPE_PROCESS_CODE = 0;
    /**
     * 操作完成
     */
    public final static int BATCH_OPE_COMPILE_CODE = 1;
}
