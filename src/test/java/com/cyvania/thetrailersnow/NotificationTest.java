/*
 * Robolectric tests of push handling. MyNotificationExtenderService turns a payload into a posted
 * notification. OneSignal.notificationOpened starts MainActivity and then one screen, chosen by
 * additionalData's activityToBeOpened or by the action button id. NewsActivity lists the matching
 * articles. The helpers nextStarted and open take intents off the application's record of started
 * activities, one per call. Each open therefore consumes exactly the two starts it causes, and the
 * next open begins with an empty record.
 */
package com.cyvania.thetrailersnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvania.thetrailersnow.activity.NewsActivity;
import com.cyvania.thetrailersnow.domain.Movie;
import com.cyvania.thetrailersnow.notification.MyNotificationExtenderService;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OneSignal;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends TestSupport {

    /**
     * Each call removes one intent from the shadow application's record of started activities, so
     * the order of calls decides which start is checked; null means the record is empty.
     */
    private static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Started from the application context, so a device needs a new task.
        assertTrue(intent == null || (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    /**
     * Opens a notification with this additional data; checks MainActivity was started just before
     * the returned screen (Robolectric hands out the latest start first).
     */
    private static Intent open(String actionId, Object... data) throws Exception {
        JSONObject extra = new JSONObject();
        // data alternates key and value. An odd length throws ArrayIndexOutOfBoundsException on
        // the last key, and a non-String key throws ClassCastException.
        for (int i = 0; i < data.length; i += 2) {
            extra.put((String) data[i], data[i + 1]);
        }
        // Title and alert are fixed; only additionalData and actionId vary between tests, and the
        // tests pass null when no button is meant.
        OneSignal.notificationOpened(new JSONObject().put("title", "New").put("alert", "Watch").put("additionalData", extra), actionId);
        Intent screen = nextStarted();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Both sides default fragmentNumber to 1. When the data lacks it, MainActivity must
        // receive 1; the movie case sends 4 and expects 4.
        assertEquals(extra.optInt("fragmentNumber", 1), main.getIntExtra("fragmentNumber", -1));
        // Exactly two starts per open: a third start fails here, and the empty record leaves the
        // next open call starting clean.
        assertNull(nextStarted());
        return screen;
    }

    @Test
    public void pushIsShownWithTheAppIconAndAccentColor() throws Exception {
        String payload = new JSONObject().put("title", "Harbor of Glass").put("alert", "Drama")
                .put("additionalData", new JSONObject().put("videoId", "kT3vQ9xLm2A")).toString();
        // The payload travels under NotificationExtenderService.EXTRA_PAYLOAD as a JSON string,
        // the form the service reads it in.
        Intent intent = new Intent().putExtra(NotificationExtenderService.EXTRA_PAYLOAD, payload);
        // create and one startCommand drive the service as a delivered push would, without a real
        // push channel.
        Robolectric.buildService(MyNotificationExtenderService.class, intent).create().startCommand(0, 1);

        // Every notification posted through the shadow NotificationManager is collected; exactly
        // one must come from this single payload.
        List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(R.mipmap.icon_two, notification.getSmallIcon().getResId());
        assertEquals(0xFF303F9F, notification.color);
        assertEquals("Harbor of Glass", shadowOf(notification).getContentTitle().toString());
        assertEquals("Drama", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void openedPushStartsMainThenTheNamedScreen() throws Exception {
        // A movie open passes name and fragmentNumber. The screen must carry a Movie parcel under
        // "movie" built from that name, and MainActivity gets 4.
        Intent movie = open(null, "activityToBeOpened", "MovieActivity", "name", "Tin Crown", "fragmentNumber", 4);
        assertEquals(MovieActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals("Tin Crown", ((Movie) movie.getParcelableExtra("movie")).getName());

        Intent songs = open(null, "activityToBeOpened", "SongsActivity", "songsFragmentNumber", 3);
        assertEquals(SongsActivity.class.getName(), songs.getComponent().getClassName());
        assertEquals(3, songs.getIntExtra("songsFragmentNumber", -1));

        // The news open sends newsText, but NewsActivity receives it under the extra key "result".
        Intent news = open(null, "activityToBeOpened", "NewsActivity", "newsText", "Avengers");
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("Avengers", news.getStringExtra("result"));
    }

    @Test
    public void secondActionButtonPlaysTheVideoAfterMain() throws Exception {
        // With actionId "ActionTwo" the target is YoutubeActivity carrying the payload's videoId,
        // still started after MainActivity.
        Intent video = open("ActionTwo", "videoId", "kT3vQ9xLm2A");
        assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("kT3vQ9xLm2A", video.getStringExtra("videoId"));
    }

    @Test
    public void newsListsTheMatchingArticlesWithTheirHost() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("result", "Avengers");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        // The list is taken as the first child of the content view, so NewsActivity's layout must
        // keep the ListView there.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The adapter may still be null right after setup, so the looper is idled until the load
        // sets it.
        waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        String[] titles = {"Avengers reunion rumours swirl ahead of fan convention",
                "Box office: Avengers re-release tops a quiet weekend"};
        for (int i = 0; i < 2; i++) {
            // A null convertView makes the adapter inflate a fresh row for each index, with the
            // title in text1 and the link's host in text2.
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
            assertEquals("news.example", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        }
    }
}
