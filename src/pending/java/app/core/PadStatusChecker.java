package app.core;

/**
 * 设备状态源
 */
public interface PadStatusChecker extends PadStatusSource, PadControlSource {

    /**
     * 设备是否可开机
     *
     * @return true:可以
     */
    boolean canPowerOn(TreeNode node);

    /**
     * 设备是否可关机
     *
     * @return true:可以
     */
    boolean canPowerOff(TreeNode node);

    /**
     * 设备是否可重启
     *
     * @return true:可以
     */
    boolean canReboot(TreeNode node);

    /**
     * 是否可以上传视频
     */
    boolean canUpload(TreeNode node);

    /**
     * 是否可以备份
     */
    boolean canBackup(TreeNode node);

    /**
     * 是否能输入激活码
     *
     * @param activate_code 激活码
     * @return true:是
     */
    boolean isValidKey(String activate_code);


    /**
     * 是否能输入设备id
     *
     * @param pad_code 设备id
     * @return true:是
     */
    boolean isValidCode(String pad_code);

    /**
     * 本地设备是否能切换系统
     */
    boolean canSwitchRom(TreeNode node);


    /**
     * 本地设备是否能软重置
     */
    boolean canReset(TreeNode node);

    /**
     * 本地设备是否能恢复出厂设置
     */
    boolean canRecover(TreeNode node);
}
