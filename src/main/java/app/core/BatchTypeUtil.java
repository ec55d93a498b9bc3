/*
 * What a batch operation type (ope_type of the batch list) lets through when a phone is checked:
 * moving phones between groups (12) does not depend on their state at all, and a reset (2) or a
 * replacement (11) is what a faulty or offline phone needs, so those two let such phones be chosen.
 */
package app.core;

public class BatchTypeUtil {

    public static boolean isIgnoreDeviceStatus(int batchType) {
        return batchType == 12;
    }

    public static boolean isIgnoreDeviceFault(int batchType) {
        return batchType == 2 || batchType == 11;
    }
}
