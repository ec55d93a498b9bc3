/*
 * Holds a P2P info answer: a boxed result code, a message and a ResultInfoBean whose list holds
 * one ListBean per pad. Each ListBean pairs a padId with a list of P2pControlInfo entries. Each
 * layer overrides toString to print its children, so logging the top object prints the whole tree.
 * Nothing is validated, and fields keep whatever was last set.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;
import com.brivitor.deviceapi.bean.P2pControlInfo;

import java.util.List;

public class P2pInfoBean extends BaseBean{

    private Integer resultCode;
    private String resultMsg;
    private com.brivitor.device.bean.P2pInfoBean.ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public com.brivitor.device.bean.P2pInfoBean.ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(com.brivitor.device.bean.P2pInfoBean.ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "P2pInfoBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean  extends BaseBean{
        @Override
        public String toString() {
            // Declared before the field it prints, which Java allows. A null list prints as
            // list=null, and a non-null one prints each ListBean through that bean's own toString.
            return "ResultInfoBean{" +
                    "list=" + list +
                    '}';
        }

        private List<com.brivitor.device.bean.P2pInfoBean.ResultInfoBean.ListBean> list;

        public List<com.brivitor.device.bean.P2pInfoBean.ResultInfoBean.ListBean> getList() {
            return list;
        }

        public void setList(List<com.brivitor.device.bean.P2pInfoBean.ResultInfoBean.ListBean> list) {
            this.list = list;
        }

        /**
         * A pad with no remote entries may hold either a null remoteList, if never set, or an
         * empty one, so callers must handle both.
         */
        public static class ListBean extends BaseBean{

            private String padId;
            /**
             * The elements' own toString, defined in P2pControlInfo, decides how this list appears
             * in ListBean's output.
             */
            private List<P2pControlInfo> remoteList;

            @Override
            public String toString() {
                return "ListBean{" +
                        "padId='" + padId + '\'' +
                        ", remoteList=" + remoteList +
                        '}';
            }

            public String getPadId() {
                return padId;
            }

            public List<P2pControlInfo> getRemoteList() {
                return remoteList;
            }

            public void setPadId(String padId) {
                this.padId = padId;
            }

            public void setRemoteList(List<P2pControlInfo> remoteList) {
                this.remoteList = remoteList;
            }

        }
    }
}
