/*
 * Models a paged list of transactions together with a rate, a sapphire count, a preview address
 * and two tip strings. Page position travels as currentPage and totalPage on the result object,
 * and the records for that page sit in its transactions list, each a set of three strings. The
 * classes only hold values; toString at each level calls the next, so printing the outer bean
 * prints the result object and every transaction.
 */
package com.brivitor.exchange.bean;

import java.io.Serializable;
import java.util.List;

public class RewardRecordBean implements Serializable {

    private int resultCode;
    /**
     * Null until set; toString still works then and prints resultInfo=null.
     */
    private ResultInfoBean resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "RewardRecordBean{" +
                "resultCode=" + resultCode +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean implements Serializable {

        private int exchageRate;
        private String exchangeDaysTip;
        private int sapphireNum;
        private String sapphirePreviewUrl;
        /**
         * Both page fields are plain ints that default to 0, so an unset object reports page 0 of
         * 0; nothing here checks currentPage against totalPage.
         */
        private int totalPage;
        private String viewVideoTip;
        private int currentPage;
        /**
         * Reached only through getTransactoins and setTransactoins; the getter returns this list
         * reference, so edits through it change the bean.
         */
        private List<TransactionsBean> transactions;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getExchageRate() {
            return exchageRate;
        }

        public String getExchangeDaysTip() {
            return exchangeDaysTip;
        }

        public int getSapphireNum() {
            return sapphireNum;
        }

        public String getSapphirePreviewUrl() {
            return sapphirePreviewUrl;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<TransactionsBean> getTransactoins() {
            return transactions;
        }

        public String getViewVideoTip() {
            return viewVideoTip;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setExchageRate(int exchageRate) {
            this.exchageRate = exchageRate;
        }

        public void setExchangeDaysTip(String exchangeDaysTip) {
            this.exchangeDaysTip = exchangeDaysTip;
        }

        public void setSapphireNum(int sapphireNum) {
            this.sapphireNum = sapphireNum;
        }

        public void setSapphirePreviewUrl(String sapphirePreviewUrl) {
            this.sapphirePreviewUrl = sapphirePreviewUrl;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTransactoins(List<TransactionsBean> transactions) {
            this.transactions = transactions;
        }

        public void setViewVideoTip(String viewVideoTip) {
            this.viewVideoTip = viewVideoTip;
        }

        @Override
        public String toString() {
            // Prints only totalPage, sapphireNum, currentPage and the transaction list, the last
            // under the label transactoins; exchageRate, the two tips and the preview address
            // never appear in the output.
            return "ResultInfoBean{" +
                    "totalPage=" + totalPage +
                    ", sapphireNum=" + sapphireNum +
                    ", currentPage=" + currentPage +
                    ", transactoins=" + transactions +
                    '}';
        }

        public static class TransactionsBean implements Serializable {

            private String createTime;
            private String detail;
            /**
             * A String, unlike the int sapphireNum on the result object, so totals built from
             * these records need each value parsed first.
             */
            private String sapphireNum;

            public String getCreateTime() {
                return createTime;
            }

            public String getDetail() {
                return detail;
            }

            public String getSapphireNum() {
                return sapphireNum;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setSapphireNum(String sapphireNum) {
                this.sapphireNum = sapphireNum;
            }

            @Override
            public String toString() {
                // Prints under the label TransactoinsBean and quotes each string, so a null
                // createTime shows as createTime='null'.
                return "TransactoinsBean{" +
                        "detail='" + detail + '\'' +
                        ", sapphireNum='" + sapphireNum + '\'' +
                        ", createTime='" + createTime + '\'' +
                        '}';
            }
        }
    }
}
