/*
 * Around-advice closure of ApplyFreeTrialAdsDialogHelper.closeAdsDialog: unpacks the state array
 * given at construction (helper, context, listener, join point) and runs buildCloseAdsDialog.
 */
package app.core;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseAdsDialogClosure extends AroundClosure {

    public CloseAdsDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ApplyFreeTrialAdsDialogHelper.buildCloseAdsDialog((ApplyFreeTrialAdsDialogHelper) state[0], (Context) state[1],
                (ApplyFreeTrialAdsDialogHelper.OnAdsListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
