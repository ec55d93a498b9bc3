/*
 * The free trial page's game choice: the recommended games in a list whose rows the user checks
 * (SoftListAdapter flips a row's check), with the ids of the checked games read back as a
 * comma-joined string. Marking and reading the ids is RecommendSoftHelper's.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.mall.R;

import java.util.ArrayList;
import java.util.List;

public class GameSelector extends RecommendSoftHelper {
    public List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> games = new ArrayList<>();
    public SoftListAdapter softAdapter;

    public void loadSofts(List list, String checkedIds) {
        games = list != null ? list : new ArrayList<RecommendSoftBean.ResultInfoBean.GameInfoListBean>();
        markChecked(games, checkedIds);
    }

    public void setup(Context context, boolean horizontal, RecyclerView recyclerView, List list, SoftListAdapter.OnSoftCheckListener listener) {
        softAdapter = new SoftListAdapter(context, list, R.layout.mall_item_recomment_soft, listener);
        recyclerView.setLayoutManager(horizontal ? new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                : new GridLayoutManager(context, 4));
        recyclerView.setAdapter(softAdapter);
    }

    @Override
    public List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> getItems() {
        return games;
    }

    public String getGameIds() {
        return getCheckedIds();
    }
}
