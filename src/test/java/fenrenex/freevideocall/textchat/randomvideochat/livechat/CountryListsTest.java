/*
 * Checks the country and room lists. SH_CountryActivity lists countries, SH_LIveGirlActivity lists
 * the rooms of the country named in COUNTRYNAME, and SP_GroupActivity with SP_CategoryActivity
 * lists a country group and its states, each handing its choice on as extras down to
 * OpenChannelActivity. Livechat_Const fields make an interstitial due. With these AdMob stubs the
 * load always fails, so a due click starts nothing at once and the next screen is found by
 * Screens.next afterwards. Offline, country rows refuse to open while state rows still do.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.Screens;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.openchannel.OpenChannelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CountryListsTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    /**
     * position is a child index among laid-out rows. It equals the adapter position only while the
     * first row sits at the top of the list.
     */
    private static String textAt(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void countriesComeInOrderAndOpenTheirRooms() {
        SH_CountryActivity countries = Screens.open(SH_CountryActivity.class);
        RecyclerView list = countries.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, countries.findViewById(R.id.trans).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        // Countries come sorted: Germany, India, United States.
        assertEquals("Germany", textAt(list, 0, R.id.countryname));
        assertEquals("India", textAt(list, 1, R.id.countryname));
        assertEquals("United States", textAt(list, 2, R.id.countryname));

        // Here the action view inside the row is clicked; the ad test below clicks the row itself,
        // and both open the country's rooms.
        list.getChildAt(1).findViewById(R.id.action).performClick();

        assertEquals("India", Screens.next(countries, SH_LIveGirlActivity.class).getStringExtra("COUNTRYNAME"));
    }

    @Test
    public void roomsOfACountryComeInOrderAndOpenTheirChat() {
        Intent india = new Intent(RuntimeEnvironment.getApplication(), SH_LIveGirlActivity.class).putExtra("COUNTRYNAME", "India");
        SH_LIveGirlActivity rooms = Screens.open(SH_LIveGirlActivity.class, india);
        RecyclerView list = rooms.findViewById(R.id.recycler_view);
        assertEquals("India", ((TextView) rooms.findViewById(R.id.tooltext)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Delhi Friends", textAt(list, 0, R.id.countryname));
        assertEquals("Mumbai Talk", textAt(list, 1, R.id.countryname));

        // The room's Prefix extra, in_mumbai, differs from its shown name, so the chat gets both.
        list.getChildAt(1).findViewById(R.id.relativeLayout).performClick();

        Intent chat = Screens.next(rooms, OpenChannelActivity.class);
        assertEquals("Mumbai Talk", chat.getStringExtra("Language"));
        assertEquals("in_mumbai", chat.getStringExtra("Prefix"));
    }

    @Test
    public void countryGroupsListTheirStatesWhichOpenTheirChat() {
        SP_GroupActivity groups = Screens.open(SP_GroupActivity.class);
        // group2 starts nothing, while group4 opens the states of the United Arab Emirates.
        groups.findViewById(R.id.group2).performClick();
        assertNull(shadowOf(groups).getNextStartedActivity());
        groups.findViewById(R.id.group4).performClick();
        Intent uae = Screens.next(groups, SP_CategoryActivity.class);
        assertEquals("United Arab Emirates", uae.getStringExtra("COUNTRY_NAME"));

        SP_CategoryActivity states = Screens.open(SP_CategoryActivity.class, uae);
        RecyclerView list = states.findViewById(R.id.rec_state);
        // The header shows the short form UAE, while the extra passed on keeps the full country
        // name.
        assertEquals("UAE", ((TextView) states.findViewById(R.id.txt_state_header)).getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Sharjah", textAt(list, 1, R.id.txt));

        // Row 1 of the five states is Sharjah. Its root_lyt click passes both country and state on
        // to the chat.
        list.getChildAt(1).findViewById(R.id.root_lyt).performClick();

        Intent chat = Screens.next(states, OpenChannelActivity.class);
        assertEquals("United Arab Emirates", chat.getStringExtra("CO_NAME"));
        assertEquals("Sharjah", chat.getStringExtra("STATE_NAME"));
    }

    @Test
    public void aDueAdThatFailsStillOpensTheNextScreen() {
        // With btn_click set this way the click waits on an interstitial: nothing starts at once,
        // and Germany's rooms open only after the stubbed load fails.
        Livechat_Const.btn_click = 2;
        SH_CountryActivity countries = Screens.open(SH_CountryActivity.class);
        ((RecyclerView) countries.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertNull(shadowOf(countries).getNextStartedActivity());
        assertEquals("Germany", Screens.next(countries, SH_LIveGirlActivity.class).getStringExtra("COUNTRYNAME"));

        // Here the ad is made due through start_admob instead, for both the group screen and the
        // states screen.
        Livechat_Const.start_admob = Livechat_Const.Adshowsec;
        SP_GroupActivity groups = Screens.open(SP_GroupActivity.class);
        groups.findViewById(R.id.group1).performClick();
        assertNull(shadowOf(groups).getNextStartedActivity());
        // group1 leads to India's states, whose first row is Mumbai.
        Intent india = Screens.next(groups, SP_CategoryActivity.class);

        SP_CategoryActivity states = Screens.open(SP_CategoryActivity.class, india);
        ((RecyclerView) states.findViewById(R.id.rec_state)).getChildAt(0).performClick();
        assertNull(shadowOf(states).getNextStartedActivity());
        assertEquals("Mumbai", Screens.next(states, OpenChannelActivity.class).getStringExtra("STATE_NAME"));
    }

    @Test
    public void offlineTheRoomListsSaySoWhileTheStatesStillOpen() {
        SH_CountryActivity countries = Screens.open(SH_CountryActivity.class);
        Intent india = new Intent(RuntimeEnvironment.getApplication(), SP_CategoryActivity.class).putExtra("COUNTRY_NAME", "India");
        SP_CategoryActivity states = Screens.open(SP_CategoryActivity.class, india);
        // Both screens open before going offline, so only the clicks see the lost connection.
        Screens.goOffline();

        ((RecyclerView) countries.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // A country row checks the connection and shows this toast instead of opening its rooms.
        assertEquals("NO Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(countries).getNextStartedActivity());

        ((RecyclerView) states.findViewById(R.id.rec_state)).getChildAt(0).performClick();
        // A state row opens the chat even offline.
        Screens.next(states, OpenChannelActivity.class);
    }
}
