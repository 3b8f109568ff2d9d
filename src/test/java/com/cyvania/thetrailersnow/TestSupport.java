package com.cyvania.thetrailersnow;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.cyvania.thetrailersnow.network.NetworkConnection;
import com.cyvania.thetrailersnow.network.TVShowsNetworkConnection;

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
        RequestQueue.RequestFilter all = new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        };
        NetworkConnection.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(all);
        TVShowsNetworkConnection.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(all);
    }

    /**
     * Runs the main looper until the condition holds, for up to ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /**
     * The activity's fragment of exactly this class.
     */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
