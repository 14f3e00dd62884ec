package com.taltalin.groupslink;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltalin.groupslink.Activity.HomeActivity;
import com.taltalin.groupslink.Utils.Api;
import com.taltalin.groupslink.Utils.UtilsFile;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.GroupsServer;

/** Starts the server stand-in for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected GroupsServer server;

    @Before
    public void startServer() throws Exception {
        server = new GroupsServer(0);
        Api.baseurl = server.url;
        HomeActivity.videoData = null;
        HomeActivity.adList = null;
        UtilsFile.groupname = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where Volley hands its replies, until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
        idle();
    }

    /** Runs what the main looper has due in the next 100 ms. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Launches the launcher screen and waits for its categories and promoted apps. */
    protected static HomeActivity launchHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.listCategory);
        idleUntil(() -> list.getAdapter() != null && HomeActivity.adList != null);
        return home;
    }

    /** Binds the list's row at the position as the list does, and gives its view. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The row's title, or null for an ad row. */
    protected static String rowTitle(RecyclerView list, int position) {
        View row = row(list, position);
        TextView title = row.findViewById(R.id.lblTitle);
        return title == null || row.findViewById(R.id.layoutData).getVisibility() != View.VISIBLE ? null : title.getText().toString();
    }
}
