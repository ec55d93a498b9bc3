/*
 * A tap on a row of the auto-renewal records (AutoRenewalRecordAdapter): the record and its position.
 */
package app.core;

import com.brivitor.pay.bean.AutoRenewalRecordInfo;

public interface AutoRenewalRecordListener {
    void onRecordResult(AutoRenewalRecordInfo model, int position);
}
