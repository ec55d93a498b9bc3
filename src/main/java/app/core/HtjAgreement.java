/*
 * Keeps a policy-agreement flag in MmkvStore under htj_agree and mirrors it to FSH; isAgreed
 * defaults to false.
 */
package app.core;

import android.content.Context;

import com.du.fsec.ac.FSH;

public abstract class HtjAgreement {

    public static boolean isAgreed() {
        return MmkvStore.getBoolean2("htj_agree", false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        MmkvStore.putBoolean2("htj_agree", agreed);
        FSH.setAgreePolicy(context, agreed);
    }


    /**
     * Acts only while the stored flag is false; once it is true, later calls change nothing.
     */
    public static void agreeIfNotSet(Context context, boolean isAgree) {

        if (!isAgreed()) {
            FSH.setAgreePolicy(context, isAgree);
            MmkvStore.putBoolean2("htj_agree", isAgree);
        }
    }


}
