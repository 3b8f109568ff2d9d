/*
 * Base for the screen tests. Before each test it starts StubServer. After each test it cancels
 * every request left in the app's Volley queue, so a late reply cannot land in the next test.
 * waitFor idles the main looper while sleeping, giving background loads time to finish. fragment,
 * tap and titles are lookups and gestures shared by the subclasses.
 */
package com.cyvania.thetrailersnow;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.cyvania.thetrailersnow.network.NetworkConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/**
 * Starts the stub server for each test, and drops the requests a test leaves behind so that
 * no reply reaches the next one.
 */
public abstract class TestSupport {

    @Before
    public void startStubServer() {
        StubServer.start();
    }

    @After
    public void dropPendingRequests() {
        // A filter that accepts every request, so cancelAll drops all queued and running requests;
        // Volley delivers no response for a cancelled request.
        RequestQueue.RequestFilter all = new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        };
        // The queue is reached through NetworkConnection.getInstance, the same call the app makes,
        // so the app's own pending loads are the ones cancelled.
        NetworkConnection.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(all);
    }

    /**
     * Runs the main looper until the condition holds, for up to ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds, each idling the looper and then sleeping 10 ms, so background
        // threads can progress. That gives about ten seconds plus idle time.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a result reached in the last round
        // still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /**
     * The activity's fragment of exactly this class.
     */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Exact class match: a subclass does not count, and the first match in the manager's
            // list is returned.
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Touches the middle of the view as a finger would, through the window's root.
     */
    public static void tap(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centre in screen coordinates: a view at (100, 200) sized 40x20 is touched at (120, 210).
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Sending through the root lets parent views take part in touch handling as they would for
        // a finger; the up event is timed 50 ms after the down.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A View posts its click from ACTION_UP instead of running it at once, so idling the
        // looper runs the click.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The titles (tv_model) that the list's adapter binds, in order.
     */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A fresh holder of view type 0 is built for every index, so rows not on screen are
            // read too; type 0 holders must contain tv_model.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tv_model)).getText().toString());
        }
        return titles;
    }
}
