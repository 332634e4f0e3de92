/*
 * Drives MarketActivity under Robolectric, with location fixes fed through the amap.city and
 * amap.district system properties, which AMapLocation.current reads each time the location
 * client's delayed fix runs on the main looper. openAt is the shared path: it calls AppStore.init,
 * builds the activity, waits for the system info and the loan state, sets the city and then moves
 * the main looper clock two seconds so the first fix fires. The tests then check the location
 * line, the city code AppStore matched, the recommended card, tab switching, the closed-channel
 * path and the double back press. Because the properties are process-wide, clearLocation has to
 * run after every test.
 */
package com.selvito.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.selvito.kaola.bean.ConfigBean;
import com.selvito.kaola.ui.activity.MarketActivity;
import com.selvito.kaola.util.AppStore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MarketScreenTest extends AppTestBase {

    @After
    public void clearLocation() {
        // Both properties must be cleared because they outlive the test. Left set, the next test's
        // first fix would already carry a city, while an unset amap.city makes the fix an error
        // with empty place fields.
        System.clearProperty("amap.city");
        System.clearProperty("amap.district");
    }

    /**
     * Opens the main screen, waits for the help loan, then lets the first fix (two seconds on)
     * come from the given city.
     */
    private static MarketActivity openAt(String city) {
        AppStore.init();
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        // The loan half of the condition accepts either state, so openAt also works when loans are
        // disabled and no loan bean will ever arrive.
        waitFor(() -> AppStore.getSysInfo() != null && (AppStore.isLoanDisabled() || AppStore.getLoanBean() != null));
        // The properties are set only after setup, and they still take effect because the fix
        // posted at start reads them when it fires, not when it is posted.
        System.setProperty("amap.city", city);
        System.setProperty("amap.district", "城区");
        // Advancing the paused main looper clock is what runs the delayed fix runnable. Without
        // it, no fix is delivered and the city stays unset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void tabsLocationAndRecommendedCard() {
        MarketActivity activity = openAt("北京市");
        View card = activity.findViewById(R.id.ll_zhulidai);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        // The location line joins city and district with one space, so "北京市" and "城区" give "北京市
        // 城区".
        assertEquals("北京市 城区", text(activity.getWindow().getDecorView(), R.id.tv_location));
        assertEquals(110100, AppStore.getCityCode().intValue());
        assertEquals(AppStore.getLoanBean().getTname(), text(activity.getWindow().getDecorView(), R.id.tv_name));

        int selected = activity.getResources().getColor(R.color.colorPrimary);
        int normal = activity.getResources().getColor(R.color.gray_deep);
        com.andy.fast.widget.MyViewPager pager = activity.findViewById(R.id.vp_main);
        activity.findViewById(R.id.main_apply).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, ((TextView) activity.findViewById(R.id.tv_apply)).getCurrentTextColor());
        assertEquals(normal, ((TextView) activity.findViewById(R.id.tv_home)).getCurrentTextColor());
        // Runs the work the first tab switch posted to the main looper before the second click, so
        // the second switch starts from a settled state.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.main_user).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(selected, ((TextView) activity.findViewById(R.id.tv_user)).getCurrentTextColor());
    }

    @Test
    public void cityMatchesEitherWayOrNotAtAll() {
        // Each row is a fix city and the code expected for it. "上海" lacks the 市 suffix but still
        // expects 310100. "深圳市南山区" carries more than the city but still expects 440300. "拉萨市"
        // expects no code and a hidden card.
        String[][] cases = {{"上海", "310100"}, {"深圳市南山区", "440300"}, {"拉萨市", null}};
        for (String[] fix : cases) {
            MarketActivity activity = openAt(fix[0]);
            // For the unmatched case this condition is true at once, so the next wait, on GONE, is
            // what carries the check.
            waitFor(() -> AppStore.isCityMatched() || fix[1] == null);
            waitFor(() -> activity.findViewById(R.id.ll_zhulidai).getVisibility() == (fix[1] == null ? View.GONE : View.VISIBLE));
            // Comparing as strings lets the unmatched case compare null with null instead of
            // unboxing a null code.
            assertEquals(fix[1], AppStore.getCityCode() == null ? null : String.valueOf(AppStore.getCityCode()));
        }
        // The last case is the unmatched one, so this shows that an unmatched fix leaves the flag
        // false even after earlier cases matched.
        assertFalse(AppStore.isCityMatched());
    }

    @Test
    public void loansDisabledSkipHelpAndCities() throws Exception {
        AppStore.init();
        ConfigBean closed = new ConfigBean();
        closed.setCloseChannel(true);
        // The closed config is saved before the activity is built, so the screen starts with loans
        // disabled.
        AppStore.saveConfig(closed);
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        // Only the system info is awaited, because with loans disabled no loan bean is expected.
        waitFor(() -> AppStore.getSysInfo() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(AppStore.getCity()); // a fix with an error is only logged
        // The client keeps repeating its fix, so setting the city now is picked up by the next fix
        // two seconds later.
        System.setProperty("amap.city", "北京市");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("北京市", AppStore.getCity());
        // Real time passes so that any work the fix started off the main thread can post its
        // result, which idle() then runs. Without this, the null and GONE checks could pass only
        // because nothing had run yet.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppStore.getLoanBean());
        assertFalse(AppStore.isCityMatched());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_zhulidai).getVisibility());
    }

    @Test
    public void backTwiceEndsTheApp() {
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The clock moves one second between the presses, and the second press still finishes the
        // activity. ShadowProcess records that the app killed its own pid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
