/*
 * Builds the more-apps screen and lets its list load, then expects three entries with the first
 * one's name shown. The first row's install button must open the market details page for that
 * entry's package. When no activity can handle that intent, the screen must toast that the market
 * can't be launched.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static com.ralbelix.timepassword.cat.screenlock.TestSupport.click;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @Test
    public void listsThreeAppsAndInstallOpensTheMarketOrSaysItCannot() {
        TestSupport.startHost();
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // idle(100) runs pending work so the adapter is filled and its view holders are laid out
        // before counting.
        idle(100);
        assertEquals(3, activity.rvApps.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns a holder only for laid-out rows, which the idle
        // above provides.
        View row = activity.rvApps.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("App Lock - Time Password", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        click(row.findViewById(R.id.btn_install_now));
        assertEquals(Uri.parse("market://details?id=com.example.timepassword.applock"),
                shadowOf(activity).getNextStartedActivity().getData());

        // With started activities required to resolve, the same click can't reach a market app and
        // must show the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(row.findViewById(R.id.btn_install_now));
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }
}
