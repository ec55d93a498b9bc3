/*
 * Static checks that turn a cloud device's string status fields into booleans, with paired
 * versions for the database PadEntity and the network PadListBean. Most flags count as set only
 * when the string equals "1", while a pad status of "0" marks the device as down. The permission
 * methods map the grant status to a two-slot array. isPadAvailable combines replacing, code,
 * maintenance, fault and pad status into one answer.
 */
package app.core;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.bean.PadGroupBean;

/**
 * description:云机状态相关工具类
 */
public abstract class PadStatusUtil {

    /**
     * 数据中如果对应的字符数值为"1"时，则目标流程数据数值有效
     */
    public static boolean isFlagAllowed(String statusValue) {
        return "1".equals(statusValue);
    }

    /**
     * 根据云机授权状态，获取云机内用户权限
     */
    public static boolean[] getPadPermissions(PadEntity pad) {
        // Both slots start false, so a null pad, an empty grant status, or any value other than
        // "1" or "2" yields {false, false}.
        boolean[] permissions = new boolean[2];
        if (pad == null) {
            return permissions;
        }
        String grantStatus = pad.getPadGrantStatus();
        if (StringUtils.isEmpty(grantStatus)) {
            return permissions;
        }
        switch (grantStatus) {
            case "1":
                permissions[0] = true;
                permissions[1] = true;
                break;
            // Grant status "2" sets only the first slot, giving {true, false}; "1" gives {true,
            // true}.
            case "2":
                permissions[0] = true;
                break;
            default:
                break;
        }
        return permissions;
    }

    /**
     * 根据云机授权状态，获取云机内用户权限
     *
     * @param pad 包含云机信息的 PadListBean
     * @return 一个布尔数组，每个元素代表对应的权限状态
     */
    public static boolean[] getPadPermissionsOfBean(PadGroupBean.GroupListBean.PadListBean pad) {
        boolean[] permissions = new boolean[2];
        if (pad == null) return permissions;

        String grantStatus = pad.getPadGrantStatus();
        if (StringUtils.isEmpty(grantStatus)) return permissions;

        switch (grantStatus) {
            case "1":
                permissions[0] = true;
                permissions[1] = true;
                break;
            case "2":
                permissions[0] = true;
                break;
        }
        return permissions;
    }


    /**
     * 获取授权控制状态
     *
     * @return grantControl为空、"null"或"1"时返回true
     */
    public static boolean isGrantControlled(PadGroupBean.GroupListBean.PadListBean pad) {
        // An empty value or the literal text "null" counts as controlled. Any other value is
        // controlled only when it is "1", so "0" gives false.
        boolean gc;
        String grantControl = pad.getPadGrantControl();
        if (StringUtils.isEmpty(grantControl)) {
            gc = true;
        } else if ("null".equals(grantControl)) {
            gc = true;
        } else {
            gc = "1".equals(pad.getPadGrantControl());
        }

        return gc;
    }


    /**
     * 判断code是否为10001
     */
    public static boolean isCode10001(int code) {
        return 10001 == code;
    }

    /**
     * 判断code是否为10002
     */
    public static boolean isCode10002(int code) {
        return 10002 == code;
    }

    /**
     * 判断是否为TikTok渠道
     */
    public static boolean isTiktokChannel(String channelCode) {
        return ChannelType.TIKTOK.getCode().equals(channelCode);
    }

    /**
     * 检查云机是否有故障
     * @return true：云机存在故障
     */
    public static boolean hasFault(PadEntity pad) {
        if (pad == null) return false;
        String faultStatus = pad.getFaultStatus();
        String padStatus = pad.getPadStatus();
        // Either condition alone marks a fault: fault status "1", or pad status "0" even when the
        // fault flag is unset.
        return isFlagAllowed(faultStatus) || "0".equals(padStatus);
    }

    /**
     * 检查云机是否有故障
     *
     * @return true：云机存在故障
     */
    public static boolean hasFaultBean(PadGroupBean.GroupListBean.PadListBean pad) {
        if (pad == null) return false;
        String faultStatus = pad.getFaultStatus();
        String padStatus = pad.getPadStatus();
        return isFlagAllowed(faultStatus) || "0".equals(padStatus);
    }

    /**
     * 检查当前状态字符串是否为值2
     * @return true：等于值2
     */
    public static boolean isStatusTwo(String status) {
        return "2".equals(status);
    }

    /**
     * 检查云机是否处于维护期间
     * @return true：云机处于维护期间
     */
    public static boolean isUnderMaintenance(PadEntity pad) {
        if (pad == null) return false;
        String status = pad.getMaintStatus();
        AppLogger.log("维护：" + status);
        // Logs the raw maintenance value, then treats only "1" as under maintenance; null or "0"
        // means not in maintenance.
        return isFlagAllowed(status);
    }

    /**
     * 检查云机是否处于维护期间
     *
     * @return true：云机处于维护期间
     */
    public static boolean isUnderMaintenanceBean(PadGroupBean.GroupListBean.PadListBean pad) {
        if (pad == null) return false;
        String status = pad.getMainStatus();
        AppLogger.log("维护：" + status);
        return isFlagAllowed(status);
    }

    /**
     * 检查云机是否是非维护情况下的可操作状态
     * @return true：云机处于可用状态
     */
    public static boolean isPadAvailable(PadEntity pad) {
        boolean isReplacing = pad.isPadReplacingStatus();
        String padStatus = pad.getPadStatus();
        String faultStatus = pad.getFaultStatus();
        String maintStatus = pad.getMaintStatus();
        pad.getIsTooLate();
        String padCode = pad.getPadCode();
        String grantStatus = pad.getPadGrantStatus();
        pad.getMaintainStatus();
        AppLogger.logWithTag("DeviceStatusManager",pad.isNeedMaintainPre()+"   "+pad.getPadCode());
        // 判断当前云机是否可用
        if (isReplacing) {
            return false;
        }
        // For grant status "2" the same four checks run as in the path below, so the result does
        // not differ by grant status. For example, code present, maintenance "0", fault "0" and
        // pad status "1" returns true either way.
        if ("2".equals(grantStatus)) {
            if (StringUtils.isEmpty(padCode) || isFlagAllowed(maintStatus) || isFlagAllowed(faultStatus) || "0".equals(padStatus)) {
                return false;
            }
            return true;
        }
        // A missing pad code alone is enough to report the device unavailable.
        if (StringUtils.isEmpty(padCode)) {
            return false;
        }
        if (isFlagAllowed(maintStatus)) {
            return false;
        }
        if (isFlagAllowed(faultStatus)) {
            return false;
        }
        if ("0".equals(padStatus)) {
            return false;
        }
        return true;
    }

    /**
     * 判断设备是否处于下线状态
     * （未上线）
     *
     * @return true表示设备处于下线状态，false表示设备处于在线状态
     */
    public static boolean isPadOffline(PadGroupBean.GroupListBean.PadListBean pad) {
        String padStatus = pad.getPadStatus();
        return "0".equals(padStatus);
    }

    /**
     * 传入的字符串表示该字段是否代表启用状态
     */
    public static boolean isEnabledFlag(String flag) {
        return "1".equals(flag);
    }


    /**
     * 判断是否不是二级云机
     */
    public static boolean isNotLevelTwo(PadEntity pad) {
        // Only a grade of exactly "2" returns false; a null or any other grade returns true
        // because isStatusTwo compares with equals on the literal.
        return !isStatusTwo(pad.getPadGrade());
    }

    /**
     * 判断传入的标志是否为开启状态
     * @return true表示开启状态，false表示关闭状态
     */
    public static boolean isOnFlag(String flag) {
        return "1".equals(flag);
    }

    public static boolean isWifiPreviewSet(PadEntity pad) {
        // A null pad counts as having the Wi-Fi preview setting on.
        return pad != null ? pad.isSetUnderWifiLoadPreview() : true;
    }
}
