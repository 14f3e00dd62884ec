/*
 * Checks the launcher screen against the test server: its category rows with the ad row, the
 * shared category lists, and opening a category. It also checks that many categories all show
 * between ad rows. Last, it follows back to the exit screen and checks its promoted apps and
 * buttons.
 */
package com.taltalin.groupslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.taltalin.groupslink.Activity.DetailActivity;
import com.taltalin.groupslink.Activity.ExitActivity;
import com.taltalin.groupslink.Activity.HomeActivity;
import com.taltalin.groupslink.Adapter.NewLatestListAdapter;
import com.taltalin.groupslink.Utils.UtilsFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends AppTestBase {
    @Test
    public void listsEveryCategoryWithAnAdRowAndOpensOne() throws Exception {
        HomeActivity home = launchHome();
        RecyclerView list = home.findViewById(R.id.listCategory);

        // Six categories plus one ad row at position 5 make seven rows.
        assertEquals(7, list.getAdapter().getItemCount());
        assertNull(rowTitle(list, 5));
        String[] names = {"Friends", "Sports", "Jobs", "Funny", "Education", null, "Cooking"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], rowTitle(list, i));
        }
        // groupname holds only the six names, in server order, with no entry for the ad row.
        assertEquals(Arrays.asList("Friends", "Sports", "Jobs", "Funny", "Education", "Cooking"), UtilsFile.groupname);
        assertEquals("2", HomeActivity.videoData.get(1).get("cat_id"));

        // Tapping a category card opens DetailActivity with that category's name.
        row(list, 1).findViewById(R.id.card_view).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Sports", detail.getStringExtra("CategoryName"));
    }

    @Test
    public void showsAllFourteenCategoriesAroundAdRows() throws Exception {
        HomeActivity home = launchHome();
        ArrayList<HashMap<String, String>> categories = new ArrayList<>();
        for (int i = 1; i <= 14; i++) {
            HashMap<String, String> category = new HashMap<>();
            category.put("cat_name", "Category " + i);
            categories.add(category);
        }
        RecyclerView list = home.findViewById(R.id.listCategory);
        // Swaps in fourteen local categories that hold only cat_name, to check the row count
        // without the server.
        list.setAdapter(new NewLatestListAdapter(home, categories));
        // Fourteen categories plus ad rows at 5, 10 and 15 make seventeen.
        assertEquals(17, list.getAdapter().getItemCount());
        assertEquals("Category 14", rowTitle(list, 16));
    }

    @Test
    public void backOpensTheExitScreen() throws Exception {
        HomeActivity home = launchHome();
        // Back starts the exit screen and finishes home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent intent = shadowOf(home).getNextStartedActivity();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();

        RecyclerView grid = exit.findViewById(R.id.listAdv);
        // The exit grid shows the three promoted apps that HomeActivity loaded into adList.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Notes", ((TextView) row(grid, 0).findViewById(R.id.lblName)).getText().toString());
        row(grid, 1).performClick();
        // Tapping a promoted app opens its store page by package id.
        assertEquals("market://details?id=com.example.weather", shadowOf(exit).getNextStartedActivity().getDataString());

        exit.onBackPressed();
        // Back on the exit screen does nothing; only its buttons leave.
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=com.taltalin.groupslink", shadowOf(exit).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.btnCancel).performClick();
        // Cancel goes back to home and finishes the exit screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }
}
