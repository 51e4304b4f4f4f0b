/*
 * Drives the embedded video activity, the More screen's video fragment and push handling under
 * Robolectric against ApiStandIn's server. Each test starts from a launched home screen; the video
 * activity is built from the intent that home starts and is destroyed, when open, before home in
 * tearDown. Checks cover likes, paged comments with replies, posting, live chat, the sponsor
 * slider, sharing, failed requests and the notification a push posts, waiting in real time
 * wherever background requests or timers are involved.
 */
package com.quaralio.djjoan.Activities;

import static com.quaralio.djjoan.ApiStandIn.dialogWith;
import static com.quaralio.djjoan.ApiStandIn.rows;
import static com.quaralio.djjoan.ApiStandIn.runFor;
import static com.quaralio.djjoan.ApiStandIn.shown;
import static com.quaralio.djjoan.ApiStandIn.tap;
import static com.quaralio.djjoan.ApiStandIn.text;
import static com.quaralio.djjoan.ApiStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.messaging.RemoteMessage;
import com.quaralio.djjoan.ApiStandIn;
import com.quaralio.djjoan.FCM.MyFirebaseMessagingService;
import com.quaralio.djjoan.Fragments.FragmentMore;
import com.quaralio.djjoan.Fragments.FragmentVideoFromFragment;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Const;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.WebInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    private HomeActivity home;
    /**
     * Null when no video activity is open; tearDown destroys it, when set, before stopping home.
     */
    private ActivityController<EmbededVideoActivity> video;

    @Before
    public void setUp() {
        home = ApiStandIn.startHome();
    }

    @After
    public void tearDown() {
        if (video != null) {
            video.pause().stop().destroy();
        }
        ApiStandIn.stopHome(home);
    }

    private EmbededVideoActivity openVideo() {
        tap(home.findViewById(R.id.iv_video));
        // Robolectric records the started intent without launching it, so the activity is built
        // and set up from that intent.
        video = Robolectric.buildActivity(EmbededVideoActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        EmbededVideoActivity screen = video.get();
        // Waits until the first page of 5 comments has loaded.
        rows(screen, R.id.rv_comments, 5);
        return screen;
    }

    @Test
    public void theVideoScreenPlaysTheLinkLikesPagesCommentsPostsOneSlidesSponsorsSharesAndGoesBack() throws Exception {
        EmbededVideoActivity screen = openVideo();
        // The link is stored in prefs and loaded into the player.
        assertEquals("http://media.example/files/live.mp4", Prefs.getPrefInstance().getValue(screen, Const.VIDEO_LINK, ""));
        PlayerView player = screen.findViewById(R.id.video_player);
        assertEquals("http://media.example/files/live.mp4", player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());

        // A like sets the count to 1 and stores "1"; a second tap takes it back to 0.
        tap(screen.findViewById(R.id.iv_like));
        waitFor(() -> "1".equals(text(screen.findViewById(R.id.tv_like))));
        assertEquals("1", Prefs.getPrefInstance().getValue(screen, Const.LIKE_STATUS, ""));
        tap(screen.findViewById(R.id.iv_like));
        waitFor(() -> "0".equals(text(screen.findViewById(R.id.tv_like))));

        RecyclerView comments = screen.findViewById(R.id.rv_comments);
        assertEquals("Greetings from city 11", text(comments.getChildAt(0).findViewById(R.id.tv_title)));
        // Each scroll to the end loads more rows: 5, then 10, then 12, so the last page holds 2.
        comments.scrollBy(0, 10000);
        rows(screen, R.id.rv_comments, 10);
        comments.scrollBy(0, 10000);
        rows(screen, R.id.rv_comments, 12);
        // The last comment holds a nested list of replies, checked once its row is laid out.
        comments.scrollToPosition(11);
        runFor(100);
        RecyclerView replies = comments.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.rv_admin_comment);
        assertEquals("Thanks Ana!", text(replies.getChildAt(0).findViewById(R.id.tv_title)));

        // An empty comment is refused with a toast.
        tap(screen.findViewById(R.id.btn_comment));
        assertEquals("Please Enter Some Text", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edt_msg)).setText("Play it again!");
        tap(screen.findViewById(R.id.btn_comment));
        // The posted comment appears at the top of the list and the text field is cleared.
        waitFor(() -> comments.getChildCount() > 0 && text(comments.getChildAt(0).findViewById(R.id.tv_title)).equals("Play it again!"));
        assertEquals("", text(screen.findViewById(R.id.edt_msg)));

        ViewPager sponsors = screen.findViewById(R.id.customViewPager);
        // The sponsor slider gets 2 pages and moves on to the second by itself.
        waitFor(() -> sponsors.getAdapter() != null && sponsors.getAdapter().getCount() == 2 && sponsors.getCurrentItem() == 1);

        tap(screen.findViewById(R.id.rl_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share goes through a chooser whose inner intent's text holds the video link.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("live.mp4"));

        tap(screen.findViewById(R.id.btn_back));
        // Back starts the home activity and finishes this one.
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theLiveChatStoresAMessageAndListsItWithItsSenderAndRefusesAnEmptyOne() {
        EmbededVideoActivity screen = openVideo();
        // An empty chat message is refused with a toast.
        tap(screen.findViewById(R.id.btn_send));
        assertEquals("Please Enter Some Text", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edt_msg)).setText("Hello from the test");
        tap(screen.findViewById(R.id.btn_send));
        RecyclerView chat = screen.findViewById(R.id.rv_message_board);
        waitFor(() -> chat.getAdapter().getItemCount() > 0 && chat.getChildCount() > 0);
        // The sent message is the last item, shown with the sender name "User".
        TextView last = chat.findViewHolderForAdapterPosition(chat.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.tv_title);
        assertEquals("Hello from the test", text(last));
        assertEquals("User", text(((android.view.View) last.getParent()).findViewById(R.id.tv_user_name)));
    }

    @Test
    public void theMoreScreensVideoHeaderOpensTheVideoFragmentWhichLoadsTheVideoAndItsCommentsAndStopsItsSliderWhenLeft() {
        tap(home.findViewById(R.id.iv_more));
        runFor(100);
        // The More screen's video header opens the video fragment, which loads its 5 comments and
        // the link.
        tap(home.findViewById(R.id.rl_video_view));
        assertTrue(shown(home) instanceof FragmentVideoFromFragment);
        rows(home, R.id.rv_comments, 5);
        assertEquals("http://media.example/files/live.mp4", Prefs.getPrefInstance().getValue(home, Const.VIDEO_LINK, ""));
        tap(home.findViewById(R.id.iv_like));
        waitFor(() -> "1".equals(text(home.findViewById(R.id.tv_like))));
        // The slider inside the fragment's own view, held so it can be checked after the fragment
        // is left.
        ViewPager sponsors = shown(home).getView().findViewById(R.id.customViewPager);
        waitFor(() -> sponsors.getAdapter() != null);

        // Back returns to More; over 4500 ms of real time the left fragment's slider must not
        // move.
        home.onBackPressed();
        assertTrue(shown(home) instanceof FragmentMore);
        int page = sponsors.getCurrentItem();
        ApiStandIn.realTime(4500);
        assertEquals(page, sponsors.getCurrentItem());
        // The section header and bottom player show again, and the video header still reopens the
        // fragment.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_fragments_header).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_bottom_player).getVisibility());
        tap(home.findViewById(R.id.rl_video_view));
        assertTrue(shown(home) instanceof FragmentVideoFromFragment);
    }

    @Test
    public void bothVideoScreensStayOpenWhenTheirVideoAndLikeRequestsFail() {
        // Requests fail from before the video screen opens.
        ApiStandIn.offline();
        tap(home.findViewById(R.id.iv_video));
        video = Robolectric.buildActivity(EmbededVideoActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ApiStandIn.realTime(500);
        tap(video.get().findViewById(R.id.iv_like));
        ApiStandIn.realTime(500);
        // A failed like leaves the count at 0.
        assertEquals("0", text(video.get().findViewById(R.id.tv_like)));

        tap(home.findViewById(R.id.iv_more));
        runFor(100);
        tap(home.findViewById(R.id.rl_video_view));
        ApiStandIn.realTime(500);
        tap(home.findViewById(R.id.iv_like));
        ApiStandIn.realTime(500);
        // The fragment stays shown after its requests fail.
        assertTrue(shown(home) instanceof FragmentVideoFromFragment);
    }

    private void push(String body) {
        // Carries the body text and notiType "1", the value these tests send for a chat push.
        RemoteMessage message = new RemoteMessage.Builder("app@fcm").addData("body", body).addData("notiType", "1").build();
        // Calls onMessageReceived on a created service directly, then lets the main looper run for
        // what it posts.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        runFor(100);
    }

    @Test
    public void aChatPushWithNoVideoScreenOpenPostsItsNotificationAndLeavesTheClosedScreenAndItsSliderAlone() {
        EmbededVideoActivity screen = openVideo();
        RecyclerView comments = screen.findViewById(R.id.rv_comments);
        ViewPager sponsors = screen.findViewById(R.id.customViewPager);
        waitFor(() -> sponsors.getAdapter() != null);
        // Closes and destroys the screen, clearing the field so tearDown does not destroy it
        // again.
        tap(screen.findViewById(R.id.btn_back));
        video.pause().stop().destroy();
        video = null;
        int page = sponsors.getCurrentItem();
        // 4500 ms of real time must not move the closed screen's slider.
        ApiStandIn.realTime(4500);
        assertEquals(page, sponsors.getCurrentItem());
        push("A reply while no video is open");

        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with id 1 and the pushed body as its text.
        assertEquals("A reply while no video is open", shadowOf(notifications).getNotification(1).extras.getString(Notification.EXTRA_TEXT));
        // The closed screen's comments stay at 5, as the push does not refresh them.
        assertEquals(5, comments.getAdapter().getItemCount());
    }

    @Test
    public void aPushMessagePostsTheNotificationAndAChatMessageRefreshesTheVideoScreensComments() throws Exception {
        EmbededVideoActivity screen = openVideo();
        // Stores an admin comment through the server before the push, so a refresh has something
        // new to show.
        WebInterface.getInstance().doPostRequest(Const.ADDCOMMENT, "{\"id\":\"7\",\"video_id\":\"1\",\"user_comment\":\"Answered by admin\"}");
        push("New reply on the live video");

        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("New reply on the live video", shown.extras.getString(Notification.EXTRA_TEXT));
        // The notification's channel id and its content intent, which opens SplashActivity, are
        // both checked.
        assertEquals("10003", shown.getChannelId());
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        RecyclerView comments = screen.findViewById(R.id.rv_comments);
        // The open screen reloads its comments and shows the new one at the top.
        waitFor(() -> comments.getChildCount() > 0 && text(comments.getChildAt(0).findViewById(R.id.tv_title)).equals("Answered by admin"));
    }
}
