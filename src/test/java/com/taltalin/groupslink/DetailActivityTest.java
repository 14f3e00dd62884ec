/*
 * Checks the screen that lists one category's group links, opened by a CategoryName extra, against
 * the test server. It covers the list, a name the server refuses, ad rows among many links, and
 * the row dialog's join and share actions. It also follows the dot icon into ReportActivity and
 * checks the reason the server receives.
 */
package com.taltalin.groupslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.taltalin.groupslink.Activity.DetailActivity;
import com.taltalin.groupslink.Activity.ReportActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DetailActivityTest extends AppTestBase {
    private DetailActivity detail;
    private RecyclerView list;

    /**
     * Waits until the progress dialog closes, which happens on both a list reply and a refusal.
     */
    private void open(String categoryName) throws InterruptedException {
        Intent intent = new Intent().putExtra("CategoryName", categoryName);
        detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        list = detail.findViewById(R.id.listCategory);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsTheCategorysLinks() throws Exception {
        open("Sports");
        // Sports has three links, fewer than five, so no ad row is shown.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Cricket Fans", rowTitle(list, 0));
        assertEquals("Morning Runners", rowTitle(list, 2));
    }

    @Test
    public void refusalShowsNoDataFound() throws Exception {
        open("Unknown");
        // A refused name sets no adapter, and a toast says so.
        assertNull(list.getAdapter());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsAllFourteenLinksAroundAdRows() throws Exception {
        // Adds twelve links (3 to 14) to category "1", which already holds two, so Friends has
        // fourteen.
        for (int i = 3; i <= 14; i++) {
            server.addLink("1", "Friends " + i, "https://chat.whatsapp.com/friends" + i);
        }
        open("Friends");
        assertEquals(17, list.getAdapter().getItemCount());
        int shown = 0;
        for (int i = 0; i < 17; i++) {
            String title = rowTitle(list, i);
            // Ad rows fall at positions 5, 10 and 15: three ads plus fourteen links make seventeen
            // rows.
            assertEquals(i > 0 && i % 5 == 0, title == null);
            shown += title == null ? 0 : 1;
        }
        // The last row, 16, holds the last link, so no link is pushed out by the ads.
        assertEquals("Friends 14", rowTitle(list, 16));
        assertEquals(14, shown);
    }

    @Test
    public void dialogJoinsAndSharesTheRowsLink() throws Exception {
        open("Sports");
        row(list, 1).findViewById(R.id.layoutData).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button joins: it opens the row's link in the chat app's package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !dialog.isShowing());
        Intent join = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("com.whatsapp", join.getPackage());
        assertEquals("https://chat.whatsapp.com/sports02", join.getDataString());

        row(list, 1).findViewById(R.id.layoutData).performClick();
        // The neutral button shares; the started intent is a chooser wrapping the send intent in
        // EXTRA_INTENT.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Football Talk") && text.contains("https://chat.whatsapp.com/sports02"));
    }

    @Test
    public void dotIconReportsTheRowsLink() throws Exception {
        open("Sports");
        // Row 2 is Morning Runners, whose link id on the server is "5".
        row(list, 2).findViewById(R.id.imgDot).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        String linkId = intent.getStringExtra("link_id");
        assertEquals("5", linkId);

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        EditText reason = report.findViewById(R.id.txtReason);
        // An empty reason gets an error and no progress dialog opens.
        report.findViewById(R.id.txtReport).performClick();
        assertNotNull(reason.getError());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        reason.setText("Spam");
        report.findViewById(R.id.txtReport).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        // The server recorded exactly one report for link "5", with the typed reason.
        assertEquals(Collections.singletonList("Spam"), server.reports(linkId));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Ok on the success dialog finishes ReportActivity.
        idleUntil(report::isFinishing);
    }
}
