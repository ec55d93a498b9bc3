/*
 * Keeps the last recommended-games reply; the game the user has checked in it is the chosen one.
 * reset clears every check, and the listener hears when the chosen game changes.
 */
package app.core;

import com.brivitor.basepay.bean.RecommendSoftBean;

import java.util.List;

public class GameInfoManager {
    private static final GameInfoManager INSTANCE = new GameInfoManager();

    private RecommendSoftBean recommendSoftBean;
    private OnCheckGameListener listener;

    public static GameInfoManager getInstance() {
        return INSTANCE;
    }

    public void setRecommendSoftBean(RecommendSoftBean recommendSoftBean) {
        this.recommendSoftBean = recommendSoftBean;
        if (listener != null) {
            listener.onCheckGame(getCheckGame());
        }
    }

    public void setListener(OnCheckGameListener listener) {
        this.listener = listener;
    }

    private List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> games() {
        if (recommendSoftBean == null || recommendSoftBean.getResultInfo() == null) {
            return null;
        }
        return recommendSoftBean.getResultInfo().getGameInfoList();
    }

    public RecommendSoftBean.ResultInfoBean.GameInfoListBean getCheckGame() {
        List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> list = games();
        if (list != null) {
            for (RecommendSoftBean.ResultInfoBean.GameInfoListBean game : list) {
                if (game.isCheck()) {
                    return game;
                }
            }
        }
        return null;
    }

    public void reset() {
        List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> list = games();
        if (list != null) {
            for (RecommendSoftBean.ResultInfoBean.GameInfoListBean game : list) {
                game.setCheck(false);
            }
        }
        if (listener != null) {
            listener.onCheckGame(null);
        }
    }

    public interface OnCheckGameListener {
        void onCheckGame(RecommendSoftBean.ResultInfoBean.GameInfoListBean game);
    }
}
