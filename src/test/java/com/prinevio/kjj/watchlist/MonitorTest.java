package com.prinevio.kjj.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.login.contract.LoginContract;
import com.prinevio.kjj.ui.login.presenter.LoginPresenter;
import com.prinevio.kjj.ui.usertwopage.MyMonitorActivity;
import com.prinevio.kjj.utils.BehaviorRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J7: monitoring a company and removing it through BehaviorRequest.monitorRequest; past the free quota the buy dialog shows. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    /** Logs a new member in through LoginPresenter and the stand-in's sms code. */
    static void login(String mobile) throws Exception {
        AppStart.serve();
        UserConstans.cleanUser(org.robolectric.RuntimeEnvironment.getApplication());
        LoginPresenter presenter = new LoginPresenter();
        presenter.init(new LoginContract.View() {
            @Override public void successVerificationCode() { }
            @Override public void loginSuccess() { }
            @Override public void needBandingPhone(String infoId) { }
            @Override public void outLoginAcountSuccess(com.prinevio.kjj.ui.main.bean.OutLoginAcountBean bean) { }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public void showError(String msg) { }
            @Override public void onErrorCode(com.prinevio.kjj.base.BaseModel model) { }
            @Override public void netWorkFinish() { }
        });
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        presenter.verificationCode(map);
        AppStart.await(() -> AppStart.server.state.smsCodes.get(mobile) != null);
        map.put("smsCode", AppStart.server.state.smsCodes.get(mobile));
        map.put("sourceType", "0");
        presenter.mobilelogin(map);
        AppStart.await(UserConstans::isLogin);
        assertTrue(UserConstans.isLogin());
    }

    @Test
    public void monitorAddsAndRemovesAndPastTheFreeQuotaOffersToBuy() throws Exception {
        login("13900000071");
        Activity screen = Robolectric.buildActivity(MyMonitorActivity.class).setup().get();
        List<Integer> results = new ArrayList<>();
        BehaviorRequest.monitorRequest(screen, "10418", 1, results::add);
        AppStart.await(() -> results.size() == 1);
        BehaviorRequest.monitorRequest(screen, "10418", 1, results::add);
        AppStart.await(() -> results.size() == 2);
        assertEquals("[5, 7]", results.toString());
        assertEquals("已取消监控", ShadowToast.getTextOfLatestToast());

        // The member starts with 6 watched; 4 more fill the free 10, the 11th is refused with the buy dialog.
        for (String esId : new String[] {"10418", "10745", "10856", "10903"}) {
            BehaviorRequest.monitorRequest(screen, esId, 1, results::add);
        }
        AppStart.await(() -> results.size() == 6);
        BehaviorRequest.monitorRequest(screen, "11037", 1, results::add);
        AppStart.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppStart.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("去购买"));
        assertTrue(texts.toString(), texts.toString().contains("免费监控10个已用完"));
        assertEquals(6, results.size());
    }
}
