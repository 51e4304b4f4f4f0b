/*
 * Robolectric tests that drive HomeActivity through its information screens by tapping views and
 * checking what each one shows. Each test gets a fresh activity from ApiStandIn.startHome in
 * setUp, and tearDown hands it to ApiStandIn.stopHome. A screen is reached either from a home tile
 * or from a fixed row of the sixteen-row "more" menu. Web screens are checked by the last URL
 * their WebView loaded, built from FILES plus a page name. One test registers a Geocoder shadow so
 * that an event's address resolves to fixed coordinates, which then appear in the directions
 * intent.
 */
package com.quaralio.djjoan.Fragments;

import static com.quaralio.djjoan.ApiStandIn.dialogWith;
import static com.quaralio.djjoan.ApiStandIn.rows;
import static com.quaralio.djjoan.ApiStandIn.runFor;
import static com.quaralio.djjoan.ApiStandIn.shown;
import static com.quaralio.djjoan.ApiStandIn.tap;
import static com.quaralio.djjoan.ApiStandIn.tapRow;
import static com.quaralio.djjoan.ApiStandIn.text;
import static com.quaralio.djjoan.ApiStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.ApiStandIn;
import com.quaralio.djjoan.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class InfoSectionsTest {

    /**
     * Base of every expected web page URL: each check appends a page name and ".html".
     */
    private static final String FILES = "http://media.example/files/";

    /**
     * Activity under test, replaced in setUp before every test.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        home = ApiStandIn.startHome();
    }

    @After
    public void tearDown() {
        ApiStandIn.stopHome(home);
    }

    /**
     * Opens the menu with the more icon, then taps the row at this adapter position among the 16
     * rows the menu is expected to hold. Positions are fixed indices (5 videos, 10 VIP list, 11
     * booking, 13 inbox, 14 artist web, 15 settings), so reordering the menu breaks the tests that
     * pass them.
     */
    private void openFromMore(int position) {
        tap(home.findViewById(R.id.iv_more));
        tapRow(rows(home, R.id.rv_more, 16), position);
    }

    /**
     * Waits until a view with this id exists and its WebView has loaded some URL, then returns
     * that URL. The view is looked up on every poll because the fragment that holds it can be
     * replaced while waiting.
     */
    private String loaded(int webView) {
        waitFor(() -> home.findViewById(webView) != null && shadowOf((WebView) home.findViewById(webView)).getLastLoadedUrl() != null);
        return shadowOf((WebView) home.findViewById(webView)).getLastLoadedUrl();
    }

    /**
     * The device's geocoder: it places one address and finds none for the others.
     */
    @Implements(Geocoder.class)
    public static class GeocoderFindingTheAddress {
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Any name other than this exact string gets an empty list, so only that one event can
            // be resolved.
            if (!name.equals("Calle Ocho 1500, Miami")) {
                return Collections.emptyList();
            }
            // These two values are what the directions intent later carries, formatted to six
            // decimals.
            Address address = new Address(Locale.US);
            address.setLatitude(25.79);
            address.setLongitude(-80.13);
            return Collections.singletonList(address);
        }
    }

    /**
     * Looks the id up in the activity's current view tree, so it returns whatever field the shown
     * fragment holds under that id.
     */
    private EditText field(int id) {
        return home.findViewById(id);
    }

    /**
     * The geocoder shadow is what lets the second event's address turn into coordinates.
     */
    @Test
    @Config(shadows = GeocoderFindingTheAddress.class)
    public void eventsOpenAnEventWithItsDetailsAndDirectionsAndStopLocatingWhenLeft() {
        // Location providers are allowed, both location permissions are granted and GPS is enabled
        // before any tap, so the event screen's location path can register listeners.
        Settings.Secure.putString(home.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "gps,network");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // The lin_artist tile opens the events list, which is expected to hold two rows.
        tap(home.findViewById(R.id.lin_artist));
        RecyclerView events = rows(home, R.id.rv_events, 2);
        assertEquals("Beach Night", text(events.getChildAt(0).findViewById(R.id.tv_events_heading_dj1)));
        assertEquals("2027-01-15 at 21:00", text(events.getChildAt(0).findViewById(R.id.tv_date_and_time)));
        tap(events.getChildAt(0).findViewById(R.id.ll_whole_event_item));
        // For the first event, directions start the location settings screen rather than a map
        // view, and location listeners are registered at this point.
        tap(home.findViewById(R.id.btn_get_direction));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // Going back must leave no location update listeners registered.
        tap(home.findViewById(R.id.tv_back));
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // The list is fetched again because returning from the event rebuilt its rows.
        events = rows(home, R.id.rv_events, 2);
        tap(events.getChildAt(1).findViewById(R.id.ll_whole_event_item));
        assertTrue(shown(home) instanceof FragmentSingleEvent);
        assertEquals("Club Session", text(home.findViewById(R.id.tv_title_single_event)));
        assertEquals("Calle Ocho 1500, Miami", text(home.findViewById(R.id.tv_events_address_dj2)));

        // The second event's address resolves through the shadow, so the intent is ACTION_VIEW and
        // its data holds the coordinates with six decimals: 25.79 becomes 25.790000 and -80.13
        // becomes -80.130000.
        tap(home.findViewById(R.id.btn_get_direction));
        Intent directions = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("http://maps.google.com/maps?daddr=25.790000,-80.130000", directions.getDataString());
    }

    @Test
    public void thePhotoGalleryShowsTheImagesAndOneOpensTheSlider() {
        // The gallery has six images. Tapping the third opens a dialog whose slider adapter holds
        // all six images, not only the tapped one.
        tap(home.findViewById(R.id.lin_playlist));
        RecyclerView gallery = rows(home, R.id.rv_gallery, 6);
        tap(gallery.getChildAt(2).findViewById(R.id.iv_gallery_image));
        RecyclerView slider = dialogWith(R.id.rv_image_gallery).findViewById(R.id.rv_image_gallery);
        assertEquals(6, slider.getAdapter().getItemCount());
    }

    @Test
    public void theInboxListsTheMessages() {
        // Menu position 13 opens the inbox, whose second row carries the expected message.
        openFromMore(13);
        RecyclerView inbox = rows(home, R.id.rv_inbox, 2);
        assertEquals("See you at Beach Night", text(inbox.getChildAt(1).findViewById(R.id.tv_message)));
    }

    @Test
    public void theVipListChecksItsFieldsTakesTheBirthDateFromThePickerAndSendsAValidForm() {
        openFromMore(10);
        // Validation runs in order (name, email, birth date), and each submit reports only the
        // first field that fails, so the fields are filled one at a time.
        tap(home.findViewById(R.id.btn_signup));
        assertEquals("Please Enter Name", field(R.id.edt_name).getError().toString());
        field(R.id.edt_name).setText("Ana");
        // An address with nothing after the @ gets past the name check but fails the email check.
        field(R.id.edt_email).setText("ana@");
        tap(home.findViewById(R.id.btn_signup));
        assertEquals("Please Enter Valid Email", field(R.id.edt_email).getError().toString());
        field(R.id.edt_email).setText("ana@example.com");
        tap(home.findViewById(R.id.btn_signup));
        assertEquals("Please Enter Birth date", field(R.id.edt_birthday).getError().toString());

        // Tapping the birthday field shows the date picker; runFor lets the fragment transaction
        // run so that the tag lookup finds it.
        tap(field(R.id.edt_birthday));
        runFor(100);
        DatePickerDialog picker = (DatePickerDialog) home.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // The date is set by calling the listener directly rather than through the picker's views.
        // Its month index is zero-based, so 4 shows as 05 in the field.
        picker.getOnDateSetListener().onDateSet(picker, 1995, 4, 7);
        assertEquals("1995/05/07", text(field(R.id.edt_birthday)));
        // A valid form is sent, and after the success toast the name and birthday fields are
        // cleared.
        tap(home.findViewById(R.id.btn_signup));
        waitFor(() -> "You are on the VIP list".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(field(R.id.edt_name)));
        assertEquals("", text(field(R.id.edt_birthday)));
    }

    @Test
    public void bookingsCheckTheFormAndSendAValidOne() {
        // Position 11 shows FragmentBooking. Name and email are filled first, so the first error
        // lands on the details field.
        openFromMore(11);
        assertTrue(shown(home) instanceof FragmentBooking);
        field(R.id.edt_name).setText("Leo");
        field(R.id.edt_email).setText("leo@example.com");
        tap(home.findViewById(R.id.btn_booking));
        assertEquals("Please Enter Event Details", field(R.id.edt_details).getError().toString());
        field(R.id.edt_details).setText("Wedding, 12 June, Miami");
        tap(home.findViewById(R.id.btn_booking));
        // After the success toast the details field is cleared.
        waitFor(() -> "Booking request sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(field(R.id.edt_details)));
    }

    @Test
    public void socialMediaOpensTheFourPagesWithTheirLinksAndInstagramAlsoFromHome() {
        // The social screen's taps wait until a non-empty "sound" value has been stored in Prefs,
        // so they run after that value arrives.
        tap(home.findViewById(R.id.lin_djs));
        runFor(100);
        waitFor(() -> !com.quaralio.djjoan.utility.Prefs.getPrefInstance().getValue(home, "sound", "").isEmpty());
        // The three arrays run in parallel: index i pairs a row id with its page name and its
        // header title.
        int[] rows = {R.id.ll_fb, R.id.ll_insta, R.id.ll_twitter, R.id.ll_sound_cloud};
        String[] pages = {"facebook", "instagram", "twitter", "soundcloud"};
        String[] titles = {"Facebook", "Instagram", "Twitter", "Sound Cloud"};
        // Only the four rows in the arrays are visible; the YouTube and website rows are gone.
        assertEquals(View.GONE, home.findViewById(R.id.ll_youtube).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_website).getVisibility());
        for (int i = 0; i < rows.length; i++) {
            tap(home.findViewById(rows[i]));
            assertEquals(FILES + pages[i] + ".html", loaded(R.id.webView));
            assertEquals(titles[i], text(home.findViewById(R.id.tv_title)));
            // Going back after each page returns to the social list, so the next row id can be
            // found.
            tap(home.findViewById(R.id.tv_back));
        }
        // The player button leaves the social screen; the iv_insta icon then opens
        // FragmentInstagram with the same page as the social row.
        tap(home.findViewById(R.id.btn_player));
        tap(home.findViewById(R.id.iv_insta));
        assertTrue(shown(home) instanceof FragmentInstagram);
        assertEquals(FILES + "instagram.html", loaded(R.id.webView));
    }

    @Test
    public void artistWebAndVideosShowTheirPages() {
        // Position 14 loads the artist page. The player button leaves it before the menu is opened
        // again at position 5 for the videos page.
        openFromMore(14);
        assertEquals(FILES + "artist.html", loaded(R.id.webView));
        tap(home.findViewById(R.id.btn_player));
        openFromMore(5);
        assertTrue(shown(home) instanceof FragmentVideos);
        assertEquals(FILES + "videos.html", loaded(R.id.webView));
    }

    @Test
    public void settingsOpenTermsPrivacySupportAndHowToUseAndTheBioShowsItsTitle() {
        // Position 15 opens settings. Its first two entries show text pages whose body starts with
        // a set word and whose header carries an uppercase title.
        openFromMore(15);
        String[] texts = {"Terms", "Privacy"};
        String[] titles = {"TERMS AND CONDITIONS", "PRIVACY POLICY"};
        for (int i = 0; i < 2; i++) {
            // i picks tv_settings_1 and then tv_settings_2; the wait below lets the text view fill
            // in before its text is checked.
            tap(home.findViewById(i == 0 ? R.id.tv_settings_1 : R.id.tv_settings_2));
            waitFor(() -> home.findViewById(R.id.tv_profile) != null && text(home.findViewById(R.id.tv_profile)).length() > 0);
            assertTrue(text(home.findViewById(R.id.tv_profile)).startsWith(texts[i]));
            assertEquals(titles[i], text(home.findViewById(R.id.tv_title)));
            tap(home.findViewById(R.id.tv_back));
        }
        // Entries 3 and 5 load web pages instead of text; entry 4 is not tapped.
        tap(home.findViewById(R.id.tv_settings_3));
        assertEquals(FILES + "support.html", loaded(R.id.webView));
        tap(home.findViewById(R.id.tv_back));
        tap(home.findViewById(R.id.tv_settings_5));
        assertEquals(FILES + "how.html", loaded(R.id.webView));

        // FragmentBio is built directly with the activity and header. commitNow attaches it at
        // once, so getView is ready for the check.
        FragmentBio bio = new FragmentBio(home, home.findViewById(R.id.rl_fragments_header));
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, bio).commitNow();
        assertEquals("Bio", text(bio.getView().findViewById(R.id.tv_more)));
    }
}
