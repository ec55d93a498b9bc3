/*
 * Holds a list of device entries, each a set of string fields for one device a user has signed in
 * from. DeviceSignBean extends BaseRequestBean typed with itself and only carries the list, while
 * DeviceListBean is the per-device record with getters, setters and a readable dump. No field is
 * parsed or checked, so every value stays exactly as set and is null until set.
 */
package com.brivitor.user.bean;

import com.android.baselibrary.bean.BaseRequestBean;

import java.util.List;

public class DeviceSignBean extends BaseRequestBean<DeviceSignBean> {

    /**
     * Null until setDeviceList is called, and the getter hands back this same list reference, so
     * changes made through it show in the bean.
     */
    private List<DeviceListBean> deviceList;

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public String toString() {
        // Concatenating the list calls each entry's toString, and a null list prints as
        // deviceList=null.
        return "DeviceSignBean{" +
                "deviceList=" + deviceList +
                '}';
    }

    /**
     * Static, so entries can be built without an outer DeviceSignBean instance.
     */
    public static class DeviceListBean {

        /**
         * Kept as raw text, with no date format applied or checked.
         */
        private String lastLoginTime;
        private String deviceName;
        private String deviceModel;
        private String clientType;
        private String userDeviceid;

        public String getClientType() {
            return clientType;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public String getUserDeviceid() {
            return userDeviceid;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public void setUserDeviceid(String userDeviceid) {
            this.userDeviceid = userDeviceid;
        }

        @Override
        public String toString() {
            // Every value is wrapped in single quotes, so a null field prints as 'null', the same
            // as the four-letter string.
            return "DeviceListBean{" +
                    "lastLoginTime='" + lastLoginTime + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", deviceModel='" + deviceModel + '\'' +
                    ", clientType='" + clientType + '\'' +
                    ", userDeviceid='" + userDeviceid + '\'' +
                    '}';
        }
    }
}
