/*
 * Checks the home page of the main screen against the server's data. It covers the banners for the
 * recommended loans, the first list page and load more, where taps lead with and without a user,
 * and pull to refresh. openWithTwoPages doubles the server's loans so a second list page exists.
 * openWithCard waits for the location-driven card. pull() scrolls fully to one end and then drags
 * again past it to trigger the load or refresh.
 */
package com.selvito.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.selvito.kaola.bean.LoginBean;
import com.selvito.kaola.common.MainApplication;
import com.selvito.kaola.util.AppStore;

import org.junit.Test;

import java.time.Duration;

public class HomeTabTest extends AppTestBase {

    private static ViewPager bannerPages(View home) {
        // The banner's first child is the ViewPager; its pages exist only after the banner data
        // has come back.
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        return pages;
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward and runs what falls due, such as the
        // banner's timed page turn, with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View openWithCard() { // the first location fix brings the card
        View home = openPage(0);
        // The card needs the loan the app keeps in AppStore, so it has to have arrived before the
        // location step.
        waitFor(() -> AppStore.getLoanBean() != null);
        // Set only for two seconds of looper time and cleared before waiting, so later tests start
        // without a city.
        System.setProperty("amap.city", "北京市");
        idle(2000);
        System.clearProperty("amap.city");
        waitFor(() -> home.findViewById(R.id.ll_zhulidai).getVisibility() == View.VISIBLE);
        return home;
    }

    private View openWithTwoPages() { // 16 loans, 8 of them recommended
        JsonArray loans = server.data.getAsJsonArray("loans");
        // deepCopy makes the added entries separate objects, so editing entry 0 later leaves its
        // copy at index 8 unchanged. 8 loans become 16.
        loans.addAll(loans.deepCopy());
        return openPage(0);
    }

    // scrolls to the end (-1: bottom, 1: top), then pulls on
    private static void pull(View home, int direction) {
        // E.g. direction -1 drags the finger 3000 px up, scrolling to the bottom. After a second
        // for the scroll to settle, a 300 px drag pulls past the end.
        drag(home.findViewById(R.id.refresh), direction * 3000);
        idle(1000);
        drag(home.findViewById(R.id.refresh), direction * 300);
    }

    @Test
    public void showsBannersAndFirstPageThenLoadMoreAppends() {
        View home = openWithTwoPages();
        ViewPager pages = bannerPages(home);
        // Eight banners, one for each of the 8 recommended loans among the 16.
        assertEquals(8, pages.getAdapter().getCount());
        assertEquals("闪电贷 5000", text(pages.getChildAt(0), R.id.tv_title) + " " + text(pages.getChildAt(0), R.id.tv_loan));
        idle(3000);
        // Three seconds of looper time turn the banner from page 0 to page 1.
        assertEquals(1, pages.getCurrentItem());

        RecyclerView list = home.findViewById(R.id.recyclerView);
        View first = list.getChildAt(0);
        // The first list page holds 10 of the 16 loans.
        assertEquals(10, list.getAdapter().getItemCount());
        // sort 3: the largest amount first
        assertEquals("稳当借 贷款期限：180-720天 日利率：0.015%",
                text(first, R.id.tv_name) + " " + text(first, R.id.tv_time) + " " + text(first, R.id.tv_rate));
        ImageView logo = first.findViewById(R.id.iv_pic);
        // The logo starts as the placeholder resource and changes once ImageLoader sets the
        // downloaded picture.
        waitFor(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() != R.mipmap.ic_logo);

        RecyclerView.Adapter<?> adapter = list.getAdapter();
        pull(home, -1);
        waitFor(() -> adapter.getItemCount() == 16);
        // Load more appends the remaining 6 loans to the same adapter rather than replacing it.
        assertSame(adapter, list.getAdapter());
    }

    @Test
    public void tapsWithNoUserOpenLogin() {
        View home = openWithCard();
        // Three ways in: the first banner, the first list row and the card.
        View[] taps = {bannerPages(home).getChildAt(0),
                ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0), home.findViewById(R.id.ll_view)};
        for (View tap : taps) {
            tap.performClick();
            Intent login = nextStarted();
            assertEquals(".ui.activity.LoginActivity", login.getComponent().getShortClassName());
            assertEquals("登录", login.getStringExtra("title"));
            // Exactly one screen starts per tap.
            assertNull(nextStarted());
        }
    }

    @Test
    public void urlFollowsTheLoanType() {
        MainApplication.setUser(new LoginBean("u1", "13800000000"));
        View home = openWithCard();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        String loan = AppStore.getBaseUrl() + "page/loan/";
        // Shown by the cases: type 0 opens the bare url, type 1 appends the phone, type 2 appends
        // the uid, and type 3 opens with no url at all.
        Object[][] cases = {
                {list.getChildAt(0), "稳当借", null}, // type 3
                {list.getChildAt(1), "信用钱包", loan + "4"}, // type 0
                {list.getChildAt(2), "安心借", loan + "2?phone=13800000000"}, // type 1
                {list.getChildAt(6), "小白花", loan + "3?uid=u1"}, // type 2
                {home.findViewById(R.id.ll_view), "借款助手", AppStore.getBaseUrl() + "page/help?uid=u1"}}; // the card, type 0
        for (Object[] c : cases) {
            ((View) c[0]).performClick();
            Intent web = nextStarted();
            assertEquals(".ui.activity.WebViewActivity", web.getComponent().getShortClassName());
            assertEquals(c[1], web.getStringExtra("title"));
            assertEquals(c[2], web.getStringExtra("url"));
        }
        // each click records the access; its reply shows nothing
        waitFor(() -> server.received.getOrDefault("lsmcms/api/mobile/item/access", 0) == cases.length);
    }

    @Test
    public void refreshReplacesBannersAndList() {
        View home = openWithTwoPages();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        ViewPager pages = bannerPages(home);
        // Loads the second page first, so the refresh is seen dropping the list back to 10.
        pull(home, -1);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        // Renames the first loan on the server; it is also the first banner, so seeing the new
        // title proves the banners were reloaded.
        server.data.getAsJsonArray("loans").get(0).getAsJsonObject().addProperty("tname", "闪电贷2");
        RecyclerView.Adapter<?> before = list.getAdapter();
        pull(home, 1);
        // A new adapter instance shows that the refresh replaced the list instead of appending to
        // it.
        waitFor(() -> list.getAdapter() != before && "闪电贷2".equals(text(pages.getChildAt(0), R.id.tv_title)));
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
