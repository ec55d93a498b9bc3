package app.core;

import static org.junit.Assert.assertEquals;

import com.brivitor.cloudgame.bean.CloudGameHomeBean;
import com.brivitor.cloudgame.bean.GameContentInstancesBean;
import com.brivitor.cloudgame.bean.GameLayoutBean;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The game library's page layout, as the backend sends it, becomes sections and one result. */
public class GameContentLoaderTest {

    private static final String LAYOUT = "{\"resultCode\":0,\"resultInfo\":{\"layouts\":["
            + "{\"groupType\":1,\"groupId\":7,\"groupStyle\":2,\"contentInstances\":["
            + "{\"id\":1,\"gameName\":\"a\",\"style\":0,\"reorder\":1},{\"id\":2,\"gameName\":\"b\",\"style\":0,\"reorder\":2}]},"
            + "{\"groupType\":3,\"groupStyle\":5}]}}";

    @Test
    public void layoutBecomesSectionsThenResult_errorEndsLoad() {
        CloudGameHomeBean bean = new Gson().fromJson(LAYOUT, CloudGameHomeBean.class);
        List<String> sections = new ArrayList<>();
        List<Integer> results = new ArrayList<>();
        GameContentLoader loader = new GameContentLoader();
        loader.setLoadedListener((layout, groupType, groupStyle, instances) ->
                sections.add(groupType + "/" + groupStyle + "/" + instances.size()));
        loader.setResultListener(new GameContentLoader.ResultListener() {
            @Override
            public void onSuccess(List<GameContentInstancesBean> result) {
                results.add(result.size());
            }

            @Override
            public void onError(int code, String message) {
                results.add(code);
            }
        });

        loader.onLayoutSuccess(bean.getResultInfo());
        assertEquals(List.of("1/2/2", "3/5/0"), sections);
        assertEquals(List.of(2), results);

        loader.onLayoutFail(-7, "offline");
        assertEquals(List.of(2, -7), results);
        assertEquals(2, sections.size());
    }
}
