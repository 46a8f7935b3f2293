package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.login.contract.LoginContract;
import com.prinevio.kjj.ui.login.presenter.LoginPresenter;
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J30: the message centre's first tab lists the stand-in's messages for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    boolean codeSent;
    boolean loggedIn;

    final LoginContract.View view = new LoginContract.View() {
        @Override public void successVerificationCode() { codeSent = true; }
        @Override public void loginSuccess() { loggedIn = true; }
        @Override public void needBandingPhone(String infoId) { }
        @Override public void outLoginAcountSuccess(com.prinevio.kjj.ui.main.bean.OutLoginAcountBean bean) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showError(String msg) { }
        @Override public void onErrorCode(com.prinevio.kjj.base.BaseModel model) { }
        @Override public void netWorkFinish() { }
    };

    @Test
    public void loggedInUserSeesTheMessagesOfTheFirstTab() throws Exception {
        AppStart.serve();
        LoginPresenter presenter = new LoginPresenter();
        presenter.init(view);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000002");
        presenter.verificationCode(map);
        AppStart.await(() -> codeSent);
        map.put("smsCode", AppStart.server.state.smsCodes.get("13800000002"));
        map.put("sourceType", "0");
        presenter.mobilelogin(map);
        AppStart.await(() -> loggedIn);

        MyMassageActivity screen = Robolectric.buildActivity(MyMassageActivity.class).setup().get();
        Fragment first = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.getView().findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
