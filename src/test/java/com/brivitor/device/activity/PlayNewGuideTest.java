package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.CustomerServiceImpl;
import app.core.DeviceModuleProvider;
import app.core.DialogNewGuideCenterBinding;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.NewGuideAnchorBinding;
import app.core.PadCache;
import app.core.ProviderFactory;
import app.core.ProviderRegistry;
import app.core.Router;
import app.core.ServerConfigLoader;
import app.core.UserSession;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.dialog.NewGuideAnchorDialog;
import com.brivitor.device.dialog.NewGuideCenterDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;

/**
 * A new user's play screen: once the stream shows, the backend's scenario match pops the guide center sheet with the
 * answer's scenario and tutorial; confirming the scenario fetches its task detail and shows the anchor sheet with its
 * games.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayNewGuideTest {

    @After
    public void tearDown() {
        UserSession.getInstance().setNewUserFlag("");
        UserSession.getInstance().setUserSession("");
        LocalBackend.reset();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    private static <T extends Fragment> T shown(PlayActivity play, Class<T> type) {
        for (Fragment fragment : play.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** A new user's play screen of pad VM010 (pad-1), the backend answering the guide's paths as given. */
    private static PlayActivity openPlay(Map<String, String> answers) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // A new user, logged in.
        UserSession.getInstance().saveUserCredentials("77", "session-77");
        UserSession.getInstance().setNewUserFlag("1");
        ProviderRegistry.registerDeviceModuleProvider(new DeviceModuleProvider());
        ProviderRegistry.registerServerConfigLoader(new ServerConfigLoader());
        ProviderRegistry.registerCustomerService(new CustomerServiceImpl());
        ProviderRegistry.registerProviderFactory(new ProviderFactory());
        LocalBackend.serve(app, answers);
        // The screen's answers reach the main looper through AndroidSchedulers, as in the app.
        RxAndroidPlugins.reset();

        PadEntity pad = new PadEntity();
        pad.setPadId("pad-1");
        pad.setPadCode("VM010");
        pad.setControlCode("ctl-1");
        PadControlEntity control = new PadControlEntity();
        control.setControlIp("localhost");
        control.setControlPort(9000);
        PadCache.INSTANCE.replacePads(Collections.singletonList(pad));
        PadCache.INSTANCE.cacheControl("ctl-1", Collections.singletonList(control));
        Intent intent = new Intent(app, PlayActivity.class).putExtra("padCode", "VM010");
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    @Test
    public void aNewUsersMatchPopsTheGuideCenterWhoseScenarioOpensTheAnchorSheet() throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put("/new/guide/scenario/match", "{\"hit\":true,\"isPop\":true,"
                + "\"scenarios\":[{\"scenarioId\":11,\"scenarioType\":1,\"showName\":\"Play games\","
                + "\"description\":\"Set up a game\"}],"
                + "\"tutorials\":[{\"tutorialId\":5,\"title\":\"Install an app\"}]}");
        answers.put("/new/guide/scenario/task/detail", "{\"scenarioId\":11,\"scenarioType\":1,"
                + "\"anchorTitle\":\"Pick a game\",\"categories\":[{\"categoryName\":\"Action\","
                + "\"games\":[{\"gameId\":3,\"gameName\":\"Space Run\"}]}]}");
        PlayActivity play = openPlay(answers);
        // The stream's first frame (the streaming SDK stand-in reports it) starts the guide's route.
        waitFor(() -> shown(play, NewGuideCenterDialog.class) != null);
        NewGuideCenterDialog center = shown(play, NewGuideCenterDialog.class);
        DialogNewGuideCenterBinding sheet = DialogNewGuideCenterBinding.bind(center.requireView());
        assertEquals("Play games", text(sheet.scenarioList, 0, R.id.tv_entry_title));
        assertEquals("Install an app", text(sheet.tutorialList, 0, R.id.tv_entry_title));
        assertTrue(LocalBackend.requests.contains("/new/guide/scenario/match?padId=pad-1"));

        sheet.scenarioList.findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.confirmButton.performClick();
        waitFor(() -> shown(play, NewGuideAnchorDialog.class) != null);
        assertTrue(LocalBackend.requests.contains("/new/guide/scenario/task/detail?scenarioId=11&padId=pad-1"));
        NewGuideAnchorBinding anchor = NewGuideAnchorBinding.bind(shown(play, NewGuideAnchorDialog.class).requireView());
        assertEquals("Pick a game", anchor.titleText.getText().toString());
        RecyclerView games = anchor.categoryList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_games);
        assertEquals("Space Run", text(games, 0, R.id.tv_game_name));
    }

    /** The tool row's row that reads the given title, once laid out. */
    private static android.view.View row(RecyclerView tools, String title) {
        for (int i = 0; i < tools.getChildCount(); i++) {
            TextView text = tools.getChildAt(i).findViewById(R.id.tv_tool_title);
            if (text != null && title.contentEquals(text.getText())) {
                return tools.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aNewUsersPhoneHasTheGuideInItsToolRowWhichOpensTheGuideCenterAgain() throws Exception {
        PlayActivity play = openPlay(Collections.singletonMap("/new/guide/scenario/match", "{\"hit\":true,\"isPop\":true,"
                + "\"scenarios\":[{\"scenarioId\":11,\"scenarioType\":1,\"showName\":\"Play games\"}]}"));
        waitFor(() -> shown(play, NewGuideCenterDialog.class) != null);
        DialogNewGuideCenterBinding.bind(shown(play, NewGuideCenterDialog.class).requireView()).closeButton.performClick();
        RecyclerView tools = play.findViewById(R.id.rv_pad_tool_right);
        String guide = play.getString(R.string.new_guide_center_title);
        waitFor(() -> shown(play, NewGuideCenterDialog.class) == null && row(tools, guide) != null);

        row(tools, guide).performClick();
        waitFor(() -> shown(play, NewGuideCenterDialog.class) != null);
    }
}
