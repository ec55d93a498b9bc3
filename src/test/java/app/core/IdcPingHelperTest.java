package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivitor.mall.bean.PadPropertyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IdcPingHelperTest {

    @Test
    public void pingRunMarksEveryRoomAndChecksTheRecommendedOne() throws Exception {
        List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs = new ArrayList<>();
        for (String value : new String[]{"hk", "sg"}) {
            PadPropertyBean.ResultInfoBean.AttributesBean idc = new PadPropertyBean.ResultInfoBean.AttributesBean();
            idc.setAttributeValue(value);
            idcs.add(idc);
        }
        AtomicReference<List<PadPropertyBean.ResultInfoBean.AttributesBean>> result = new AtomicReference<>();
        // startPing runs on a worker thread (StartPingClosure) and hands the list back on the main
        // looper (CompasePingResultClosure); rooms without a ping URL count as 999.
        new IdcPingHelper().startPing(RuntimeEnvironment.getApplication(), 0, idcs, result::set);
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, result.get().size());
        assertEquals(999, result.get().get(0).getPing());
        assertEquals(999, result.get().get(1).getPing());
        assertTrue(result.get().get(0).isCheck());
        assertFalse(result.get().get(1).isCheck());
    }
}
