/*
 * The operation types (ope_type) with which the batch list is opened: 1 restart (tools sheet),
 * 2 reset, 3 upload, 6 root, 10 one-key new phone and 11 replace (PadCommonFunctionOperatorActivity,
 * ReplacePadActivity: they take the chosen phones back), 12 group move (BatchPadOperation),
 * 13 batch install (BatchControlOperation), which goes straight to its operation.
 */
package app.core;

public class OpeTypeUtil {

    public static boolean isReboot(int opeType) {
        return opeType == 1;
    }

    public static boolean isReset(int opeType) {
        return opeType == 2;
    }

    public static boolean isUpload(int opeType) {
        return opeType == 3;
    }

    public static boolean isRoot(int opeType) {
        return opeType == 6;
    }

    public static boolean isNewPad(int opeType) {
        return opeType == 10;
    }

    public static boolean isReplace(int opeType) {
        return opeType == 11;
    }

    public static boolean isGroupManage(int opeType) {
        return opeType == 12;
    }

    public static boolean isDirectOperate(int opeType) {
        return opeType == 13;
    }
}
