package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.commonlibrary.utils.MMKVUtils;
import com.igexin.sdk.PushManager;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.base.BaseApplication;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push starts only once consent is stored; its client id reaches the server and its messages PushHandler. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void afterConsentTheNextStartRegistersPushAndItsIdAndMessagesArrive() throws Exception {
        AppStart.serve();
        MMKVUtils.INSTANCE.clearAll();
        AppStart.toMain();
        // this process started before consent: push was not started, so nothing is delivered
        PushManager.getInstance().assignClientId("cid-before-consent");
        AppStart.idle(500);
        assertEquals("", BaseApplication.cid);

        // the next start, with consent stored
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
        PushManager.getInstance().assignClientId("cid-7f3a");
        PushManager.getInstance().deliverMessage("{\"jumpPosition\":10}".getBytes(StandardCharsets.UTF_8));
        AppStart.await(() -> AppStart.server.state.pushClientIds.contains("cid-7f3a"));
        assertEquals("[cid-7f3a]", AppStart.server.state.pushClientIds.toString());
        assertEquals("cid-7f3a", BaseApplication.cid);
        assertEquals("true", BaseApplication.isCIDOnLine);
        assertTrue(BaseApplication.payloadData.toString(), BaseApplication.payloadData.toString().contains("{\"jumpPosition\":10}\n"));
    }
}
