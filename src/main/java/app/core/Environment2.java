/*
 * Names two environments, LIVE and SANDBOX, built with the values 1 and 2.
 */
package app.core;

public enum Environment2 {
    /**
     * 生产环境
     */
    LIVE(1),
    /**
     * 沙盒环境
     */
    SANDBOX(2);

    Environment2(int value) {
    }
}
