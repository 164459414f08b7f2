package app.match.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selvidor.findupro.android.common.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;
import app.chat.main.model.TradeTip;
import app.client.core.main.remote.api.model.CandidateBean;
import app.remote.model.ResponsesBean;
import testing.ApiTestServer;

@RunWith(RobolectricTestRunner.class)
public class FeedPresenterTest {
    private ApiServer server;
    private final RecordingPage page = new RecordingPage();

    @Before
    public void setUp() throws Exception {
        server = ApiTestServer.signedIn();
    }

    @Test
    public void candidatesComeFromTheReplacementsProfiles() throws Exception {
        FeedPresenter presenter = new FeedPresenter(page);
        assertSame(presenter, page.presenter);

        presenter.loadCandidates();
        ApiTestServer.awaitMain(() -> page.candidates != null);

        List<String> expected = new ArrayList<>();
        for (Store.Profile profile : server.store.visibleProfiles()) {
            expected.add(profile.userId);
        }
        List<String> ids = new ArrayList<>();
        for (CandidateBean candidate : page.candidates.data) {
            ids.add(candidate.userId);
            assertTrue(candidate.url.startsWith(server.baseUrl + "media/"));
        }
        assertEquals(expected, ids);
    }

    @Test
    public void flagAndTipFollowTheDataFile() throws Exception {
        FeedPresenter presenter = new FeedPresenter(page);
        presenter.loadSettings();
        presenter.loadStats();
        ApiTestServer.awaitMain(() -> page.flag != null && page.tip != null);

        assertEquals(server.store.data.flag, page.flag);
        assertEquals(server.store.data.tradeTip.text, page.tip.data.text);
    }

    @Test
    public void aRefusedCallReachesTheErrorState() throws Exception {
        UserManager.getInstance().clear();
        FeedPresenter presenter = new FeedPresenter(page);

        presenter.loadStats();
        presenter.loadSettings();
        ApiTestServer.awaitMain(() -> page.errors == 1 && page.empties == 1);

        assertEquals(null, page.tip);
    }

    @Test
    public void noAnswerReachesADetachedPage() throws Exception {
        FeedPresenter presenter = new FeedPresenter(page);
        presenter.loadCandidates();
        presenter.detach();
        presenter.loadStats();
        ApiTestServer.awaitMain(() -> page.tip != null);

        assertFalse(page.candidates != null);
    }

    static class RecordingPage implements FeedPage {
        Object presenter;
        ResponsesBean<List<CandidateBean>> candidates;
        ResponsesBean<TradeTip> tip;
        Boolean flag;
        int errors, empties;

        @Override
        public void setPresenter(Object presenter) {
            this.presenter = presenter;
        }

        @Override
        public void showStats(ResponsesBean<TradeTip> data) {
            tip = data;
        }

        @Override
        public void showFlag(boolean data) {
            flag = data;
        }

        @Override
        public void showCandidates(ResponsesBean<List<CandidateBean>> data) {
            candidates = data;
        }

        @Override
        public void hideFeedLoading() {
        }

        @Override
        public void showFeedError() {
            errors++;
        }

        @Override
        public void showFeedEmpty() {
            empties++;
        }
    }
}
