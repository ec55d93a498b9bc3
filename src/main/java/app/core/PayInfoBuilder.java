/*
 * Completes a PayPropertyBean with the pad it pays for: the pad's user id, node and the status
 * fields that the payment page reads (grant, maintenance, fault, expiry, time left, ROM version).
 * The bean passed in is filled and returned.
 */
package app.core;

import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.databaseapi.pad.entity.PadEntity;

public final class PayInfoBuilder {
    private PayInfoBuilder() {
    }

    public static PayPropertyBean build(PadEntity pad, PayPropertyBean bean) {
        if (pad == null || bean == null) {
            return bean;
        }
        bean.setUserPadId(pad.getUserPadId());
        bean.setIdcCode(pad.getIdcCode());
        bean.setPadGrantStatus(pad.getPadGrantStatus());
        bean.setMaintStatus(pad.getMaintStatus());
        bean.setFaultStatus(pad.getFaultStatus());
        bean.setExpireFlag(pad.getExpireFlag());
        bean.setLeftTimeInHour(pad.getLeftTimeInHour());
        bean.setLeftTimeInMinute(pad.getLeftTimeInMinute());
        bean.setLeftOnlineTime(pad.getLeftOnlineTime());
        bean.setRomVersionValue(pad.getRomVersionValue());
        return bean;
    }
}
