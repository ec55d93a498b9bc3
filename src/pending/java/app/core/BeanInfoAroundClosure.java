/*
 * Replays a deferred call to doAutoMatchByProperty from captured state. The state array must hold
 * the helper, result bean, list, listener and join point in that order. run ignores its arguments
 * and returns null.
 */
package app.core;

import com.brivitor.mall.bean.AutoPropertyByGamesBean;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BeanInfoAroundClosure extends AroundClosure {
    public BeanInfoAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PadPropertyAutoMatchByGamesHelper.doAutoMatchByProperty((PadPropertyAutoMatchByGamesHelper)state[0], (AutoPropertyByGamesBean.ResultInfoBean)state[1], (List)state[2], (PadPropertyAutoMatchByGamesHelper.OnPropertyListener)state[3], (JoinPoint)state[4]);
        return null;
    }
}
