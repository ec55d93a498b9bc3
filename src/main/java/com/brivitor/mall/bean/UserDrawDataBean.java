/*
 * Holds the parsed result of a draw configuration request: a result code, a message of unspecified
 * type, and result info that wraps one raffle config. That config carries a switch string and a
 * list of per-day entries, each with a day value, an hour value and a drawn flag. The classes only
 * store and return values and never check or convert them.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class UserDrawDataBean extends BaseBean {

    /**
     * Boxed Integer, so it stays null when the response leaves the code out, and unboxing it would
     * then throw.
     */
    private Integer resultCode;
    private ResultInfoBean resultInfo;
    /**
     * Typed as Object, so callers must check the runtime type before using the message.
     */
    private Object resultMsg;

    public Integer getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public Object getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(Object resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class ResultInfoBean extends BaseBean {

        private RaffleConfigDtoBean raffleConfigDto;

        public RaffleConfigDtoBean getRaffleConfigDto() {
            return raffleConfigDto;
        }

        public void setRaffleConfigDto(RaffleConfigDtoBean raffleConfigDto) {
            this.raffleConfigDto = raffleConfigDto;
        }

        public static class RaffleConfigDtoBean extends BaseBean{

            /**
             * Null until set; neither the getter nor the setter swaps a null for an empty list.
             */
            private List<DayBean> raffleConfigDayList;
            /**
             * Kept as the raw string; nothing here parses or compares its value.
             */
            private String raffleSwitch;

            public List<DayBean> getRaffleConfigDayList() {
                return raffleConfigDayList;
            }

            public String getRaffleSwitch() {
                return raffleSwitch;
            }

            public void setRaffleConfigDayList(List<DayBean> raffleConfigDayList) {
                this.raffleConfigDayList = raffleConfigDayList;
            }

            public void setRaffleSwitch(String raffleSwitch) {
                this.raffleSwitch = raffleSwitch;
            }

            public static class DayBean extends BaseBean{

                private String dayVal;
                private String hourVal;
                /**
                 * Primitive boolean, so it defaults to false when never set; isDraw() and setDraw
                 * are its accessor pair.
                 */
                private boolean isDraw;

                public String getDayVal() {
                    return dayVal;
                }

                public String getHourVal() {
                    return hourVal;
                }

                public boolean isDraw() {
                    return isDraw;
                }

                public void setDayVal(String dayVal) {
                    this.dayVal = dayVal;
                }

                public void setDraw(boolean draw) {
                    isDraw = draw;
                }

                public void setHourVal(String hourVal) {
                    this.hourVal = hourVal;
                }
            }
        }
    }
}
