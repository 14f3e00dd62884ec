/*
 * Checks the add-group screen, reached from the home menu, against the test server. One test posts
 * a group under a chosen category and checks that the form clears. The other goes offline and
 * checks that nothing is sent.
 */
package com.taltalin.groupslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.taltalin.groupslink.Activity.AddGroupActivity;
import com.taltalin.groupslink.Activity.HomeActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddGroupActivityTest extends AppTestBase {
    /**
     * Goes through the menu so the screen opens with the categories already loaded by launchHome.
     */
    private AddGroupActivity openFromHomeMenu() throws Exception {
        HomeActivity home = launchHome();
        shadowOf(home).clickMenuItem(R.id.action_add);
        return Robolectric.buildActivity(AddGroupActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void postsTheGroupUnderTheChosenCategory() throws Exception {
        AddGroupActivity add = openFromHomeMenu();
        RelativeLayout layoutAdv = add.findViewById(R.id.layoutAdv);
        // Online, the ad area holds one banner view.
        assertEquals(1, layoutAdv.getChildCount());
        assertTrue(layoutAdv.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        EditText name = add.findViewById(R.id.txtName);
        EditText link = add.findViewById(R.id.txtLink);
        View submit = add.findViewById(R.id.txtAdd);
        link.setText("https://chat.whatsapp.com/sports04");
        // With only the link filled, the name gets an error and no progress dialog opens.
        submit.performClick();
        assertNotNull(name.getError());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((Spinner) add.findViewById(R.id.spinnercat)).setSelection(1);
        name.setText("Cycling Club");
        // Runs pending main-looper work so the spinner's selection settles before the submit.
        idle();
        submit.performClick();
        // Waits for the success AlertDialog that replaces the progress dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        JSONArray sports = server.links("2");
        // The new group is appended, so it is the last link of category "2".
        assertEquals("Cycling Club", sports.getJSONObject(sports.length() - 1).getString("name"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Tapping Ok on the success dialog clears both fields for the next entry.
        assertEquals("", name.getText().toString());
        assertEquals("", link.getText().toString());
    }

    @Test
    public void offlineShowsTheToastAndSendsNothing() throws Exception {
        // Runs while still online so the categories are loaded before the network is dropped.
        launchHome();
        shadowOf((ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        assertEquals(View.GONE, add.findViewById(R.id.layoutAdv).getVisibility());

        ((EditText) add.findViewById(R.id.txtName)).setText("Cycling Club");
        ((EditText) add.findViewById(R.id.txtLink)).setText("https://chat.whatsapp.com/sports04");
        add.findViewById(R.id.txtAdd).performClick();
        assertEquals("Please Check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Category "1" still holds only its two links from the server.
        assertEquals(2, server.links("1").length());
    }
}
