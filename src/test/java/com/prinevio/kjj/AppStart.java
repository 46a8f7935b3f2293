package com.prinevio.kjj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.stubserver.StubServer;
import com.prinevio.kjj.ui.login.contract.LoginContract;
import com.prinevio.kjj.ui.login.presenter.LoginPresenter;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.startup.GuideActivity;
import com.prinevio.kjj.ui.startup.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app from its launcher under Robolectric (the host) with the stand-in server, goes through the
 * first start (guide, consent) into MainActivity, prints the texts the screen shows and saves a screenshot.
 * README: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static StubServer server;

    /** Starts the stand-in server once and points the app at it. */
    public static void serve() throws Exception {
        if (server == null) {
            server = new StubServer(0).start();
        }
        System.setProperty("kjj.baseUrl", server.getBaseUrl());
        // the double-tap guard keeps its last tap across tests, while each test's clock starts anew
        java.lang.reflect.Field lastClick = com.base.commonlibrary.utils.DeviceUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -100000L);
    }

    /** Lets the main looper run until the condition holds (answers arrive on the main thread), at most 10 s. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches SplashActivity and follows it to the next screen it starts. */
    public static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = next.getComponent().getClassName().endsWith("GuideActivity")
                ? GuideActivity.class : MainActivity.class;
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** On the guide: agrees to the privacy terms and enters the app. */
    public static MainActivity passGuide(Activity guide) {
        Dialog consent = ShadowDialog.getLatestDialog();
        View box = consent.findViewById(R.id.checkbox_agreement);
        ((CheckBox) box).setChecked(true);
        consent.findViewById(R.id.text_Agreement).performClick();
        idle(600);
        guide.findViewById(R.id.tv_jump).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(2000);
        return main;
    }

    /** Launches the app and goes on to the main screen, through the guide when it shows. */
    public static MainActivity toMain() {
        Activity first = launch();
        return first instanceof MainActivity ? (MainActivity) first : passGuide(first);
    }

    /** Logs a new member in through LoginPresenter and the stand-in's sms code. */
    public static void logIn(String mobile) throws Exception {
        serve();
        UserConstans.cleanUser(org.robolectric.RuntimeEnvironment.getApplication());
        LoginPresenter presenter = new LoginPresenter();
        presenter.init(new LoginView());
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        presenter.verificationCode(map);
        await(() -> server.state.smsCodes.get(mobile) != null);
        map.put("smsCode", server.state.smsCodes.get(mobile));
        map.put("sourceType", "0");
        presenter.mobilelogin(map);
        await(UserConstans::isLogin);
        assertTrue(UserConstans.isLogin());
    }

    /** A login screen's callbacks: notes the sent code and the login. */
    public static class LoginView implements LoginContract.View {
        public boolean codeSent;
        public boolean loggedIn;
        @Override public void successVerificationCode() { codeSent = true; }
        @Override public void loginSuccess() { loggedIn = true; }
        @Override public void needBandingPhone(String infoId) { }
        @Override public void outLoginAcountSuccess(com.prinevio.kjj.ui.main.bean.OutLoginAcountBean bean) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showError(String msg) { }
        @Override public void onErrorCode(com.prinevio.kjj.base.BaseModel model) { }
        @Override public void netWorkFinish() { }
    }

    /** The row the list's adapter binds for item i. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void start() throws Exception {
        serve();
        MainActivity main = toMain();
        View screen = main.getWindow().getDecorView();
        System.out.println("[start] " + main.getClass().getSimpleName() + " shows: " + texts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + png.getAbsolutePath());
    }
}
