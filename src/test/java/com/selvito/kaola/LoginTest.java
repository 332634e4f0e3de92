/*
 * Walks the two login steps: phone number and agreement box on LoginActivity, then the code on
 * LoginTwoActivity with its resend countdown. Codes come from server.lastCode, which returns the
 * last code the server sent to a phone. What follows the login depends on the config and loan put
 * in AppStore beforehand. With auto on and the city matched, the help loan page opens and an
 * application is recorded. With the channel closed, the screen just closes.
 */
package com.selvito.kaola;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selvito.kaola.bean.ConfigBean;
import com.selvito.kaola.bean.LoanBean;
import com.selvito.kaola.common.MainApplication;
import com.selvito.kaola.ui.activity.LoginActivity;
import com.selvito.kaola.ui.activity.LoginTwoActivity;
import com.selvito.kaola.util.AppStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;

public class LoginTest extends AppTestBase {
    private static final String PHONE = "13800138000";

    /** Taps and lets the looper run, after which ButterKnife takes the next tap. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first step with the box ticked: a code is sent and the second step opens. */
    private static LoginTwoActivity toStepTwo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        // Sends the code; the first step then finishes and starts the second, whose intent is
        // caught below.
        click(login, R.id.btn_login);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertTrue(login.isFinishing());
        // Built from that intent so the second step gets the phone the first one passed on.
        return Robolectric.buildActivity(LoginTwoActivity.class, next[0]).setup().get();
    }

    private static void enterCode(LoginTwoActivity two, String code) {
        ((EditText) two.findViewById(R.id.vct_input)).setText(code);
        click(two, R.id.btn_login);
    }

    /** Asks the server, as the app does, whether the user has applied. */
    private static boolean applied(String uid) {
        try {
            // Reads the raw body directly instead of going through HttpUtil, so no callback or
            // main looper is needed; the user has applied when the body contains "data":true.
            URLConnection check = new URL(AppStore.getBaseUrl() + "lsmcms/api/mobile/user/extend/check").openConnection();
            check.setRequestProperty("uid", uid);
            return new String(check.getInputStream().readAllBytes(), UTF_8).contains("\"data\":true");
        } catch (IOException e) {
            // Rethrown unchecked so the call fits inside a BooleanSupplier for waitFor.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void phoneOpensStepTwoCountingDown() {
        LoginTwoActivity two = toStepTwo();
        assertEquals(PHONE, ((TextView) two.findViewById(R.id.tv_phone_number)).getText().toString());
        TextView label = two.findViewById(R.id.tv_verify_code);
        // The countdown ticks as soon as it starts: round(60000 / 1000.0) is 60, followed by the
        // suffix, and the label is disabled while it runs.
        assertEquals("60s后获取", label.getText().toString());
        assertFalse(label.isEnabled());
    }

    @Test
    public void sentCodeLogsInAndAppliesForTheHelpLoan() {
        AppStore.init();
        ConfigBean auto = new ConfigBean();
        auto.setAuto(true);
        // Auto applying on, together with the matched city below, is what makes the login go
        // straight to the help loan.
        AppStore.saveConfig(auto);
        AppStore.setCityMatched(true);
        AppStore.setCityCode(110100);
        LoanBean help = new LoanBean();
        help.setTid(100);
        help.setTname("借款助手");
        // The loan page url; the app appends the new user's uid to it after login.
        help.setUrl(AppStore.getBaseUrl() + "page/help");
        AppStore.setLoanBean(help);

        LoginTwoActivity two = toStepTwo();
        enterCode(two, server.lastCode(PHONE));
        Intent[] page = new Intent[1];
        waitFor(() -> (page[0] = nextStarted()) != null);
        String uid = MainApplication.getUser().getUid();
        assertEquals(PHONE, MainApplication.getUser().getPhone());
        // E.g. uid "u1" gives the help url plus "?uid=u1".
        assertEquals(help.getUrl() + "?uid=" + uid, page[0].getStringExtra("url"));
        assertEquals("借款助手", page[0].getStringExtra("title"));
        assertTrue(two.isFinishing());
        // The application is sent after the page opens, so the server is polled until it has
        // recorded it.
        waitFor(() -> applied(uid));
    }

    @Test
    public void emptyPhoneOrUntickedBoxToastsAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The empty phone is checked before the box, so each tap shows one of the two messages in
        // turn.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        click(login, R.id.btn_login);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        // Neither tap reached the server, so no code was sent to this phone.
        assertNull(server.lastCode(PHONE));
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongCodeToastsTheServerMessage() {
        LoginTwoActivity two = toStepTwo();
        // Dropping the first character makes the code wrong; e.g. "123456" becomes "23456".
        enterCode(two, server.lastCode(PHONE).substring(1));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MainApplication.getUser());
        assertFalse(two.isFinishing());
    }

    @Test
    public void countdownEndLetsTheLabelAskAgain() {
        LoginTwoActivity two = toStepTwo();
        TextView label = two.findViewById(R.id.tv_verify_code);
        // Sixty seconds of looper time run the countdown to its end, which re-enables the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", label.getText().toString());
        assertTrue(label.isEnabled());
        click(two, R.id.tv_verify_code);
        // The tap sends a new code and restarts the countdown, which disables the label again.
        waitFor(() -> !label.isEnabled());
        assertEquals("60s后获取", label.getText().toString());
    }

    @Test
    public void loansDisabledCloseWithoutTheCheck() throws InterruptedException {
        AppStore.init();
        ConfigBean closed = new ConfigBean();
        closed.setCloseChannel(true);
        AppStore.saveConfig(closed);
        AppStore.setCityMatched(true);
        LoginTwoActivity two = toStepTwo();
        enterCode(two, server.lastCode(PHONE));
        waitFor(two::isFinishing);
        assertEquals(PHONE, MainApplication.getUser().getPhone());
        // A real pause, so any request the app still sent would have reached the server before the
        // count is read.
        Thread.sleep(300);
        assertEquals(2, server.answered); // the code and the login only
        assertNull(nextStarted());
    }
}
