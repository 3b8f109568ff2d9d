/*
 * Routes the user when a OneSignal notification is opened. The payload's additional data is read
 * into screen indices, a video id, a news text and a Movie, and the activityToBeOpened string
 * picks one of six named screens or a fallback. Each named screen is started after MainActivity,
 * so both enter the task and the target opens over the main screen. After that routing, an action
 * button tap is handled on its own, so tapping the second button starts the YouTube screen in
 * addition to whatever the payload opened.
 */
package com.cyvania.thetrailersnow.notification;

import android.content.Intent;
import android.os.Parcelable;

import com.cyvania.thetrailersnow.MainActivity;
import com.cyvania.thetrailersnow.MovieActivity;
import com.cyvania.thetrailersnow.NotificationActivity;
import com.cyvania.thetrailersnow.SongsActivity;
import com.cyvania.thetrailersnow.TVShowsActivity;
import com.cyvania.thetrailersnow.YoutubeActivity;
import com.cyvania.thetrailersnow.activity.NewsActivity;
import com.cyvania.thetrailersnow.application.CustomApplication;
import com.cyvania.thetrailersnow.domain.Movie;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        // Fallback video id, kept when data is null; it is declared outside the if so the
        // action-button branch at the end can use the payload's value when one was sent.
        String videoId = "ftW9PDF9mT0";

        if (data != null) {
            // A null default means a missing key matches no named branch and falls through to the
            // MainActivity-only else case, as does any unrecognized name.
            String activityToBeOpened = data.optString("activityToBeOpened", null);
            // Index passed to MainActivity in every branch; it defaults to 1, while the songs and
            // TV-show indices default to 0.
            int fragmentNumber = data.optInt("fragmentNumber", 1);
            int songsFragmentNumber = data.optInt("songsFragmentNumber", 0);
            int tvshowsFragmentNumber = data.optInt("tvShowsFragmentNumber", 0);
            // The same videoId key feeds both the YouTube screen and, below, the movie's video
            // URL, each with its own fallback when the key is absent.
            videoId = data.optString("videoId", "ftW9PDF9mT0");
            // The newsText value is forwarded to NewsActivity under the extra key result; an empty
            // string is sent when it is absent.
            String newsLink = data.optString("newsText", "");

            // The Movie is filled from the payload on every open, though only the MovieActivity
            // and NotificationActivity branches pass it on; each field falls back to a fixed value
            // when its key is missing.
            Movie movie = new Movie();
            // id and category are read as strings and then parsed into a long and an int.
            movie.setId(Long.parseLong(data.optString("id", "1")));
            movie.setCategory(Integer.parseInt(data.optString("category", "0")));
            movie.setName(data.optString("name", "Ant Man"));
            movie.setGenre(data.optString("movieGenre", "Action"));
            movie.setUrlPhoto(data.optString("urlPhoto", "AntMan.jpg"));
            movie.setUrlPortraitPhoto(data.optString("urlPortraitPhoto", "AntMan_P.jpg"));
            movie.setRating(data.optString("rating", "8"));
            movie.setLeadCast(data.optString("leadCast", "Jordan:Casey"));
            movie.setDescription(data.optString("description", "Armed with a super-suit with the astonishing ability to shrink in scale but increase in strength, cat burglar Scott Lang must embrace his inner hero and help his mentor, Dr. Hank Pym, plan and pull off a heist that will save the world."));
            movie.setUrlVideo(data.optString("videoId","pWdKf3MneyI"));
            movie.setImdb(data.optString("imdb","http://www.imdb.com/title/tt0478970/"));
            movie.setStars(data.optString("stars","Paul Rudd, Evangeline Lilly, Corey Stoll"));
            movie.setDirector(data.optString("director","Peyton Reed"));
            movie.setMovierelease(data.optString("movieRelease","24/07/2015"));
            movie.setInfo(data.optString("info", "Trailer #1"));

            // Named branches share one pattern: MainActivity is started with the main index and
            // NO_ANIMATION, then the target screen with its own extra. NEW_TASK is what Android
            // requires when starting an activity from a context outside an Activity, and
            // REORDER_TO_FRONT brings an existing instance of the screen forward instead of
            // stacking a new one.
            if (activityToBeOpened != null && activityToBeOpened.equals("MovieActivity")) {
                Intent intentMain = new Intent(CustomApplication.getContext(), MainActivity.class);
                intentMain.putExtra("fragmentNumber", fragmentNumber);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                CustomApplication.getContext().startActivity(intentMain);
                Intent i = new Intent(CustomApplication.getContext(), MovieActivity.class);
                // The cast makes putExtra store the Movie as a Parcelable under the key movie.
                i.putExtra("movie", (Parcelable) movie);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                CustomApplication.getContext().startActivity(i);
            } else if (activityToBeOpened != null && activityToBeOpened.equals("NewsActivity")) {
                Intent intentMain = new Intent(CustomApplication.getContext(), MainActivity.class);
                intentMain.putExtra("fragmentNumber", fragmentNumber);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                CustomApplication.getContext().startActivity(intentMain);
                Intent i = new Intent(CustomApplication.getContext(), NewsActivity.class);
                i.putExtra("result", newsLink);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                CustomApplication.getContext().startActivity(i);
            } else if (activityToBeOpened != null && activityToBeOpened.equals("NotificationActivity")) {
                Intent intentMain = new Intent(CustomApplication.getContext(), MainActivity.class);
                intentMain.putExtra("fragmentNumber", fragmentNumber);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                CustomApplication.getContext().startActivity(intentMain);
                Intent i = new Intent(CustomApplication.getContext(), NotificationActivity.class);
                i.putExtra("movie", (Parcelable) movie);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                CustomApplication.getContext().startActivity(i);
            } else if (activityToBeOpened != null && activityToBeOpened.equals("YoutubeActivity")) {
                Intent intentMain = new Intent(CustomApplication.getContext(), MainActivity.class);
                intentMain.putExtra("fragmentNumber", fragmentNumber);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                CustomApplication.getContext().startActivity(intentMain);
                Intent i = new Intent(CustomApplication.getContext(), YoutubeActivity.class);
                i.putExtra("videoId", videoId);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                CustomApplication.getContext().startActivity(i);
            } else if (activityToBeOpened != null && activityToBeOpened.equals("SongsActivity")) {
                Intent intentMain = new Intent(CustomApplication.getContext(), MainActivity.class);
                intentMain.putExtra("fragmentNumber", fragmentNumber);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                CustomApplication.getContext().startActivity(intentMain);

                Intent i = new Intent(CustomApplication.getContext(), SongsActivity.class);
                i.putExtra("songsFragmentNumber", songsFragmentNumber);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                CustomApplication.getContext().startActivity(i);
            } else if (activityToBeOpened != null && activityToBeOpened.equals("TVShowsActivity")) {
                Intent intentMain = new Intent(CustomApplication.getContext(), MainActivity.class);
                intentMain.putExtra("fragmentNumber", fragmentNumber);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                CustomApplication.getContext().startActivity(intentMain);

                Intent i = new Intent(CustomApplication.getContext(), TVShowsActivity.class);
                i.putExtra("tvShowsFragmentNumber", tvshowsFragmentNumber);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                CustomApplication.getContext().startActivity(i);
            }
            else {
                // Reached when activityToBeOpened is missing or matches none of the names: only
                // MainActivity opens, with the requested index and without NO_ANIMATION.
                Intent intentAfterMain = new Intent(CustomApplication.getContext(), MainActivity.class);
                intentAfterMain.putExtra("fragmentNumber", fragmentNumber);
                intentAfterMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                CustomApplication.getContext().startActivity(intentAfterMain);
            }
        }

        // Action buttons: only the second one opens the video.
        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            // Reached whether or not data was present; if it was null, ActionTwo opens the default
            // video id.
            String actionId = result.action.actionID;
            if (actionId.equals("ActionOne")) {
                // First action button: nothing extra is opened.
            } else if (actionId.equals("ActionTwo")) {
                Intent intent = new Intent(CustomApplication.getContext(), YoutubeActivity.class);
                intent.putExtra("videoId", videoId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                CustomApplication.getContext().startActivity(intent);
            }
        }
    }
}
