package com.taltalin.groupslink;

import android.support.v7.widget.RecyclerView;

import com.taltalin.groupslink.Activity.HomeActivity;

import org.junit.Test;

/**
 * The start: runs the app under Robolectric, its host here, against the server stand-in, and prints
 * what the launcher screen shows. Run it with mvn test -Dtest=AppStart.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() throws InterruptedException {
        HomeActivity home = launchHome();
        System.out.println(home.getSupportActionBar().getTitle());
        RecyclerView list = home.findViewById(R.id.listCategory);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String title = rowTitle(list, i);
            System.out.println(title != null ? "  " + title : "  [ad]");
        }
    }
}
