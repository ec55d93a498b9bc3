/*
 * Builds the list of operation entries for one pad and decides which entries are usable. The
 * decision uses the pad's availability, three grant flags, its grade, the expiry flag and the
 * replacing state, together with global switches for upload, Sapphire, root and batch install.
 * Each entry comes from createOperator and then receives a property and a group. The final sort by
 * PadOperatorComparator fixes the displayed order, so the order in which entries are added does
 * not matter. The Sapphire, root and batch-install entries join the list only when their switches
 * allow. canOperate and isEditable reduce the same inputs to one yes or no answer.
 */
package app.core;

import android.content.Context;

import com.android.basecomp.config.PadFunctionConfigManager;
import com.android.basecomp.config.SnapphireSwitchConfigManager;
import com.android.basecomp.config.helper.BatchInstalltionHelper;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.bean.PadOperatorBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PadOperatorFactory {
    /**
     * padEntity must be non-null because it is dereferenced without a check; entries never passed
     * to setUsable keep the PadOperatorBean default.
     */
    public static List<PadOperatorBean> buildOperators(final Context context, PadEntity padEntity, boolean isFilterAuth) {
        List<PadOperatorBean> padOperatorBeans = new ArrayList<>();

        // The authorization entry is always added, and every branch of the decision tree below
        // sets its usability.
        PadOperatorBean operatorBeanForAuth = createOperator(6, context.getResources().getString(R.string.authorization_manager), R.drawable.icon_pad_op_auth);
        operatorBeanForAuth.setProperty(2);
        operatorBeanForAuth.setGroup(2);
        padOperatorBeans.add(operatorBeanForAuth);


        PadOperatorBean operatorBeanForOneKeyNew = createOperator(19, context.getResources().getString(R.string.basecomp_one_new_pad_manager), R.drawable.icon_pad_op_one_new);
        operatorBeanForOneKeyNew.setProperty(3);
        operatorBeanForOneKeyNew.setGroup(1);
        padOperatorBeans.add(operatorBeanForOneKeyNew);


        PadOperatorBean operatorBeanForChangePad = createOperator(18, context.getResources().getString(R.string.switch_pad), R.drawable.icon_pad_op_replace);
        operatorBeanForChangePad.setProperty(4);
        operatorBeanForChangePad.setGroup(2);
        padOperatorBeans.add(operatorBeanForChangePad);

        // The Sapphire and root entries are built here but added to the list only inside the
        // branches below, when their feature switches are on.
        PadOperatorBean operatorBeanForSapphire = createOperator(7, context.getResources().getString(R.string.basecomp_by_sapphire_operator), R.drawable.icon_pad_op_sapphire);
        operatorBeanForSapphire.setProperty(5);
        operatorBeanForSapphire.setGroup(2);

        PadOperatorBean operatorBeanForRoot = createOperator(17, context.getResources().getString(R.string.basecomp_pad_root), R.drawable.icon_pad_op_root);
        operatorBeanForRoot.setProperty(6);
        operatorBeanForRoot.setGroup(2);

        PadOperatorBean operatorBeanForUpload = createOperator(4, context.getResources().getString(R.string.upload), R.drawable.icon_pad_op_upload);
        operatorBeanForUpload.setProperty(7);
        operatorBeanForUpload.setGroup(1);
        padOperatorBeans.add(operatorBeanForUpload);

        PadOperatorBean operatorBeanForReboot = createOperator(1, context.getResources().getString(R.string.reboot), R.drawable.icon_pad_op_reboot);
        operatorBeanForReboot.setProperty(8);
        operatorBeanForReboot.setGroup(1);
        padOperatorBeans.add(operatorBeanForReboot);

        PadOperatorBean operatorBeanForReset = createOperator(2, context.getResources().getString(R.string.reset), R.drawable.icon_pad_op_reset);
        operatorBeanForReset.setProperty(9);
        operatorBeanForReset.setGroup(1);
        padOperatorBeans.add(operatorBeanForReset);


        PadOperatorBean operatorBeanForGroupMove = createOperator(20, context.getResources().getString(R.string.basecomp_move_group_title), R.drawable.icon_pad_op_group_move);
        operatorBeanForGroupMove.setProperty(10);
        operatorBeanForGroupMove.setGroup(3);
        padOperatorBeans.add(operatorBeanForGroupMove);

        // GPS starts usable; only the unavailable-pad branch turns it off.
        PadOperatorBean operatorBeanForGps = createOperator(22, context.getResources().getString(R.string.basecomp_gps_title), R.drawable.icon_pad_op_gps);
        operatorBeanForGps.setUsable(true);
        operatorBeanForGps.setProperty(12);
        operatorBeanForGps.setGroup(3);
        padOperatorBeans.add(operatorBeanForGps);


        boolean enable = PadStatusUtil.isPadAvailable(padEntity);
        // Indexes 0 and 1 are always read, and index 2 is read only when the pad is available,
        // flag 0 is set and flag 1 is clear.
        boolean[] grantFlags = PadGrantHelper.grantFlags(padEntity);
        boolean pureAndroid = PadStatusUtil.isStatusTwo(padEntity.getPadGrade());
        boolean expireFlag = PadStatusUtil.isEnabledFlag(padEntity.getExpireFlag());
        boolean isReplacePad = padEntity.isPadReplacingStatus();


        // Batch install depends only on its switch and on the pad not being replaced, not on
        // availability or grants.
        if (BatchInstalltionHelper.isOpenBatchInstall() && !isReplacePad) {
            PadOperatorBean operatorBeanForBatchInstall = createOperator(21, context.getResources().getString(R.string.basecomp_install_enter), R.drawable.icon_pad_op_batch_install);
            operatorBeanForBatchInstall.setProperty(11);
            operatorBeanForBatchInstall.setGroup(3);
            operatorBeanForBatchInstall.setUsable(true);
            padOperatorBeans.add(operatorBeanForBatchInstall);
        }


        // Trace with enable true, flags {true, false, true}, pureAndroid false and expireFlag
        // false: upload, reboot, reset, GPS and auth become usable, while Sapphire and root are
        // added but unusable.
        if (enable) {
            if (grantFlags[0]) {
                if (!grantFlags[1]) {
                    if (grantFlags[2]) {
                        // For pure Android pads, upload also needs the AppConfig3 upload switch;
                        // otherwise only expiry decides. The same rule repeats in the other two
                        // available-pad branches.
                        if (pureAndroid) {
                            if (AppConfig3.getInstance().isUploadEnabled()) {
                                operatorBeanForUpload.setUsable(!expireFlag);
                            } else {
                                operatorBeanForUpload.setUsable(false);
                            }
                        } else {
                            operatorBeanForUpload.setUsable(!expireFlag);
                        }
                        operatorBeanForReboot.setUsable(!expireFlag);
                        operatorBeanForReset.setUsable(!expireFlag);

                        operatorBeanForGps.setUsable(true);
                    } else {
                        // With grant flag 2 clear, upload, reboot and reset are switched off,
                        // while GPS keeps its initial true.
                        operatorBeanForUpload.setUsable(false);
                        operatorBeanForReboot.setUsable(false);
                        operatorBeanForReset.setUsable(false);
                    }

                    // In this sub-branch Sapphire and root can appear, but both are always
                    // unusable.
                    if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                        padOperatorBeans.add(operatorBeanForSapphire);
                        operatorBeanForSapphire.setUsable(false);
                    }
                    if (PadFunctionConfigManager.getInstance().rootOpen()) {
                        padOperatorBeans.add(operatorBeanForRoot);
                        operatorBeanForRoot.setUsable(false);
                    }
                } else {
                    // With grant flag 1 set, Sapphire is usable unless the pad is pure Android,
                    // and root is usable unless the pad is expired.
                    operatorBeanForGps.setUsable(true);

                    if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                        padOperatorBeans.add(operatorBeanForSapphire);
                        operatorBeanForSapphire.setUsable(!pureAndroid);
                    }
                    if (PadFunctionConfigManager.getInstance().rootOpen()) {
                        padOperatorBeans.add(operatorBeanForRoot);
                        operatorBeanForRoot.setUsable(!expireFlag);
                    }

                    if (pureAndroid) {
                        if (AppConfig3.getInstance().isUploadEnabled()) {
                            operatorBeanForUpload.setUsable(!expireFlag);
                        } else {
                            operatorBeanForUpload.setUsable(false);
                        }
                    } else {
                        operatorBeanForUpload.setUsable(!expireFlag);
                    }


                    operatorBeanForReboot.setUsable(!expireFlag);
                    operatorBeanForReset.setUsable(!expireFlag);
                }
                // Whenever grant flag 0 is set on an available pad, auth follows only the expiry
                // flag.
                operatorBeanForAuth.setUsable(!expireFlag);
            } else {

                // With grant flag 0 clear, auth is also blocked for pure Android pads; the other
                // entries follow the same rules as the flag-1-set branch.
                if (pureAndroid) {
                    operatorBeanForAuth.setUsable(false);
                } else {
                    operatorBeanForAuth.setUsable(!expireFlag);
                }


                if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                    padOperatorBeans.add(operatorBeanForSapphire);
                    operatorBeanForSapphire.setUsable(!pureAndroid);
                }
                if (PadFunctionConfigManager.getInstance().rootOpen()) {
                    padOperatorBeans.add(operatorBeanForRoot);
                    operatorBeanForRoot.setUsable(!expireFlag);
                }
                if (pureAndroid) {
                    if (AppConfig3.getInstance().isUploadEnabled()) {
                        operatorBeanForUpload.setUsable(!expireFlag);
                    } else {
                        operatorBeanForUpload.setUsable(false);
                    }

                } else {
                    operatorBeanForUpload.setUsable(!expireFlag);
                }

                operatorBeanForReboot.setUsable(!expireFlag);
                operatorBeanForReset.setUsable(!expireFlag);
            }
        } else {
            // For an unavailable pad, Sapphire is added unusable when flag 0 is set and flag 1 is
            // clear. In every other case it is usable unless the pad is pure Android.
            if (grantFlags[0]) {
                if (!grantFlags[1]) {
                    if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                        padOperatorBeans.add(operatorBeanForSapphire);
                        operatorBeanForSapphire.setUsable(false);
                    }
                } else if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                    padOperatorBeans.add(operatorBeanForSapphire);
                    operatorBeanForSapphire.setUsable(!pureAndroid);
                }
            } else {
                if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                    padOperatorBeans.add(operatorBeanForSapphire);
                    operatorBeanForSapphire.setUsable(!pureAndroid);
                }
            }

            // Every other pad action is switched off for an unavailable pad, whatever the grants
            // are.
            operatorBeanForAuth.setUsable(false);

            if (PadFunctionConfigManager.getInstance().rootOpen()) {
                padOperatorBeans.add(operatorBeanForRoot);
                operatorBeanForRoot.setUsable(false);
            }

            operatorBeanForUpload.setUsable(false);
            operatorBeanForReboot.setUsable(false);
            operatorBeanForReset.setUsable(false);

            operatorBeanForGps.setUsable(false);
        }

        // These run after the tree, so they override it. For example, expireFlag false,
        // isReplacePad false and isSupportRenewal false leave one-key-new usable but change-pad
        // unusable.
        operatorBeanForChangePad.setUsable(!expireFlag && !isReplacePad && padEntity.isSupportRenewal());
        operatorBeanForOneKeyNew.setUsable(!expireFlag && !isReplacePad);
        if (isReplacePad) {
            // Replacing forces Sapphire and root off even if the tree enabled them; setting an
            // entry that was never added has no effect on the result.
            operatorBeanForSapphire.setUsable(false);
            operatorBeanForRoot.setUsable(false);
            operatorBeanForGroupMove.setUsable(false);
        } else {
            operatorBeanForGroupMove.setUsable(true);
        }

        // Collections.sort is stable, so entries with equal keys keep their insertion order.
        Collections.sort(padOperatorBeans, new PadOperationDispatcher.PadOperatorComparator());
        return padOperatorBeans;
    }

    /**
     * Sets only type, title and icon; callers must set property, group and usability.
     */
    public static PadOperatorBean createOperator(int type, String title, int resId) {
        PadOperatorBean padOperatorBean = new PadOperatorBean();
        padOperatorBean.setType(type);
        padOperatorBean.setTitle(title);
        padOperatorBean.setResId(resId);
        return padOperatorBean;
    }

    /**
     * 非替换中
     */
    public static boolean isPadNotReplacing(PadEntity padEntity) {
        // A null entity counts as not operable, not as "not replacing".
        if (padEntity == null) {
            return false;
        }
        return !padEntity.isPadReplacingStatus();
    }

    /**
     * The effective rule is: null or replacing gives false, and grant flag 0 clear gives true.
     * Otherwise the result is true only when flag 1 is set and the pad is not expired, so flags
     * {true, true} with expiry set give false.
     */
    public static boolean canOperate(PadEntity padEntity) {
        if (padEntity == null) {
            return false;
        }
        if (padEntity.isPadReplacingStatus()) {
            return false;
        }
        boolean expireFlag = PadStatusUtil.isEnabledFlag(padEntity.getExpireFlag());
        boolean enable = PadStatusUtil.isPadAvailable(padEntity);
        boolean[] grantFlags = PadGrantHelper.grantFlags(padEntity);
        if (enable) {
            if (grantFlags[0]) {
                if (grantFlags[1]) {
                    return !expireFlag;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            if (grantFlags[0]) {
                if (grantFlags[1]) {
                    return !expireFlag;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Like canOperate but ignoring expiry: the result is true when grant flag 0 is clear or flag 1
     * is set, and false for null or replacing pads.
     */
    public static boolean isEditable(PadEntity padEntity) {
        if (padEntity == null) {
            return false;
        }
        if (padEntity.isPadReplacingStatus()) {
            return false;
        }
        boolean[] grantFlags = PadGrantHelper.grantFlags(padEntity);
        if (!grantFlags[0]) {
            return true;
        } else {
            if (grantFlags[1]) {
                return true;
            } else {
                return false;
            }
        }
    }
}
