package com.android.basecomp.mvp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MvpProxyImplTest {

    public interface ProbeView extends BaseView {
        void show(String text);
    }

    public static class ProbePresenter extends BasePresenter<ProbeView> {
    }

    public static class ProbeScreen implements ProbeView {
        @InjectPresenter
        public ProbePresenter presenter;
        String shown;

        @Override
        public void show(String text) {
            shown = text;
        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onEnd() {
        }

        @Override
        public void onRequestFail(int requestCode, String errMsg) {
        }

        @Override
        public void onError(int requestCode, String msg) {
        }
    }

    @Test
    public void createsTheInjectedPresenterAttachesTheScreenAndDetachesIt() {
        ProbeScreen screen = new ProbeScreen();
        MvpProxyImpl<ProbeScreen> proxy = new MvpProxyImpl<>(screen);

        proxy.bindAndCreatePresenter();

        assertNotNull(screen.presenter);
        screen.presenter.getView().show("hello");
        assertSame("hello", screen.shown);

        proxy.unbindPresenter();
        assertNull(screen.presenter.getView());
    }
}
