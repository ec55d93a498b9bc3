/*
 * Notification kinds with fixed integer codes from 0 to 5, read through getType.
 */
package app.core;

public enum NotifyType {

    NORMAL_TYPE(0),//通用类型
    POP_AUDO_EXPIRED_NOTIFY_TYPE(1),
    EMAIL_EXPIRED_NOTIFY_TYPE(2),//邮箱消息
    PUSH_EXPIRED_NOTIFY_TYPE(3),//推送类型
    WEBVIEW_TYPE(4),//弹窗h5类型
    BROWSER_TYPE(5);//外跳浏览器类型


    private int type;


    NotifyType(int type) {
        this.type = type;
    }


    public int getType() {
        return type;
    }


    /**
     * 获取所有消息类型
     */
    public static NotifyType[] getAll(){
        // Returns a new array in declaration order on every call, so callers may change it without
        // affecting others.
        return new NotifyType[]{NORMAL_TYPE,POP_AUDO_EXPIRED_NOTIFY_TYPE,
                EMAIL_EXPIRED_NOTIFY_TYPE,PUSH_EXPIRED_NOTIFY_TYPE,WEBVIEW_TYPE,
                BROWSER_TYPE};
    }
}
