/*
 * Checks a fresh WelcomeActivity: the channel label reads official, the welcome pager is visible
 * with three pages, and the login button is hidden.
 */
package com.selvito.kaola;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selvito.kaola.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeLaunchTest extends AppTestBase {

    @Test
    public void firstLaunchShowsChannelAndThreePages() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("official", ((TextView) activity.findViewById(R.id.tv_channel)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.vp_welcome);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // This counts the adapter's pages, not the page views laid out so far.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_login).getVisibility());
    }
}
