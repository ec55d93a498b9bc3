/*
 * Around-advice closure for SettingActivity. run ignores its arguments and calls
 * SettingActivity.onAspectBefore with the activity at state index 0 and the join point at index 1.
 */
package app.core;

import com.brivitor.global.activity.SettingActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingActivityClosure extends AroundClosure {

    public SettingActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SettingActivity.onAspectBefore((SettingActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
