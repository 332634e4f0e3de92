package com.selvito.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.yyydjk.library.DropDownMenu;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MarketTabTest extends AppTestBase {

    // market, once chosen and its reload on resume came back
    private static View open() {
        View market = openPage(1);
        RecyclerView list = market.findViewById(R.id.recyclerView);
        // Kept so the wait below sees the list replaced by the reload, not the list already shown.
        RecyclerView.Adapter<?> first = list.getAdapter();
        // Choosing the tab again makes the page reload.
        market.getRootView().findViewById(R.id.main_apply).performClick();
        waitFor(() -> list.getAdapter() != first);
        return market;
    }

    // picks a row of a menu tab; returns the new list's first name and size
    private static String pick(View market, int tab, int row) {
        DropDownMenu menu = market.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        // The list opens through posted work, so the looper is drained before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Walks DropDownMenu's own view tree: the lists sit by tab index in the second child of
        // its second child, so a change to that layout breaks this line.
        ListView rows = (ListView) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(1)).getChildAt(tab);
        RecyclerView list = market.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<?> before = list.getAdapter();
        rows.performItemClick(rows.getChildAt(row), row, row);
        // Picking a row closes the menu.
        assertFalse(menu.isShowing());
        // Each reply replaces the adapter; a laid-out row is awaited too, as the first child is
        // read below.
        waitFor(() -> list.getAdapter() != before && list.getChildCount() > 0);
        return text(list.getChildAt(0), R.id.tv_name) + " " + list.getAdapter().getItemCount();
    }

    @Test
    public void filterSendsItsKeysClearsTheOthersAndReplacesTheList() {
        View market = open();
        View first = ((RecyclerView) market.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("1000-5000 7-30天 0.05%",
                text(first, R.id.tv_limit) + " " + text(first, R.id.tv_time) + " " + text(first, R.id.tv_rate));

        // Each pick clears the other tabs' keys: the third pick's count covers all amounts, not
        // only the 5000-10000元 of the second.
        assertEquals("稳当借 8", pick(market, 0, 2)); // 最新产品: sort 1
        assertEquals("闪电贷 6", pick(market, 1, 4)); // 5000-10000元, in data order: no sort
        assertEquals("闪电贷 4", pick(market, 2, 1)); // 7-14天, of all amounts
    }

    @Test
    public void errorReplyToastsAndStopsTheSpinner() {
        View market = open();
        // the list's handler now fails on this loan and answers code -1 with its message
        server.data.getAsJsonArray("loans").get(0).getAsJsonObject().addProperty("gamount", "x");
        for (int i = 1; i <= 2; i++) { // a second pull refreshes only once the spinner stopped
            int toasts = i;
            drag(market.findViewById(R.id.refresh), 300);
            // The toast count is cumulative, so each pull must add exactly one toast.
            waitFor(() -> ShadowToast.shownToastCount() == toasts);
            assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        }
    }
}
