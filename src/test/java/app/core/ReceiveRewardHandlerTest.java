package app.core;

import static org.junit.Assert.assertEquals;

import com.brivitor.mall.bean.RewardBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReceiveRewardHandlerTest {

    @Test
    public void receivedRewardReloadsThePageAndAFailureReportsIt() {
        final List<String> heard = new ArrayList<>();
        RewardReceiveCallback page = new RewardReceiveCallback() {
            @Override
            public void onRewardReceived(String action, String erromsg) {
                heard.add("retry " + erromsg);
            }

            @Override
            public void onRewardReceiveFailed(String action, String erromsg) {
                heard.add("state " + erromsg);
            }
        };
        RewardBean.ResultInfoBean reward = new RewardBean.ResultInfoBean();
        // Status "1": already received, so no request goes out; the page is kept for the replies.
        reward.setRewardStatus("1");
        reward.setUserRewardDetailId("detail-7");
        ReceiveRewardHandler handler = new ReceiveRewardHandler();
        handler.handleReward(RuntimeEnvironment.getApplication(), null, reward, null, page);

        handler.receiveRewardSuccess(0, "ok", "detail-7");
        handler.receiveRewardFail(1, "failed");

        assertEquals("retry detail-7", heard.get(0));
        assertEquals("state detail-7", heard.get(1));
    }
}
