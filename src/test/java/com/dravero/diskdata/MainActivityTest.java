/*
 * Tests the app end to end under Robolectric on a temporary storage folder. The tests cover the
 * pager and its cancelled scans, the service's notification and broadcast, the top files list, the
 * extension chart and rows, and the delete and open-folder dialogs. Each test makes its files by
 * setting their lengths, then Launch.start runs the real scan service once for each page.
 */
package com.dravero.diskdata;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test gets a new folder, which is removed afterwards, so no test sees another test's
     * files.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private void file(String path, int megabytes) throws Exception {
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile data = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its size without writing data, at 1048576 bytes per
            // megabyte. Zero makes an empty file.
            data.setLength(megabytes * 1048576L);
        }
    }

    //Six jpg files of 1 to 6 MB in nested folders, three mp4 and one txt, then both pages filled from the scans
    private MainActivity started() throws Exception {
        for (int i = 1; i <= 6; i++) {
            // i % 2 puts 2, 4 and 6.jpg in photos/0 and 1, 3 and 5.jpg in photos/1. The second
            // call makes v1 to v3.mp4 for i from 1 to 3, and note.txt for i from 4 to 6, so there
            // is one txt file. That gives 6 jpg, 3 mp4 and 1 txt.
            file("photos/" + i % 2 + "/" + i + ".jpg", i);
            file(i < 4 ? "v" + i + ".mp4" : "note.txt", 0);
        }
        return Launch.start(storage.getRoot());
    }

    //Clicks a button of the latest dialog and gives its title
    private String press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is read before the click, because the click can open the next dialog, which
        // then becomes the latest one.
        String title = ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
        dialog.getButton(button).performClick();
        // Runs what the click posted, such as the next dialog or a toast.
        shadowOf(Looper.getMainLooper()).idle();
        return title;
    }

    private void tap(MainActivity activity, int row) {
        ListView list = activity.findViewById(R.id.lvTopFileList);
        // getView builds a new row, and clicking that row opens the dialog that press reads next.
        list.getAdapter().getView(row, null, list).performClick();
    }

    @Test
    public void startShowsBothPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        // Index 1 exists right after setup because the pager also creates the page next to the one
        // shown.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof fragment_extension);
        //Leaving before the delayed scans start cancels them
        controller.destroy();
        // Two seconds is past the one-second delay that Launch.start waits out, so a start that
        // was still pending would be recorded by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void scanBroadcastsTenBiggestFilesAndTenMostFrequentExtensions() throws Exception {
        // NOEXT is the largest file at 7 MB and has no extension. The eleven empty files add the
        // extensions e0 to e10, at one file each.
        file("NOEXT", 7);
        for (int i = 0; i < 11; i++) {
            file("x/" + i + ".e" + i, 0);
        }
        started();
        Application app = RuntimeEnvironment.getApplication();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE);
        assertEquals(Constants.ACTION.MAIN_ACTION, shadowOf(shown.contentIntent).getSavedIntent().getAction());
        // Index 0 is the broadcast from the first page's scan. Both scans walk the same folder.
        Intent result = shadowOf(app).getBroadcastIntents().get(0);
        List<FileProperties> files = result.getParcelableArrayListExtra("TopFiles");
        // There are 22 files in all (NOEXT, 6 jpg, 3 mp4, 1 txt and 11 e-files), and the list is
        // cut to 10.
        assertEquals(10, files.size());
        assertEquals("NOEXT", files.get(0).getFileName());
        // Sizes of 7, 6, 5, 4, 3, 2 and 1 MB put NOEXT first, 6.jpg second and 1.jpg seventh. The
        // last three places go to empty files.
        assertEquals("6.jpg", files.get(1).getFileName());
        assertEquals("1.jpg", files.get(6).getFileName());
        //A file with no extension counts for none; ties keep the extensions' order
        List<FileProperties> extensions = result.getParcelableArrayListExtra("TopExtension");
        assertEquals(10, extensions.size());
        // The counts are jpg 6 and mp4 3, then txt and e0 to e10 at 1 each. Alphabetical order
        // puts every "e" name before txt, so e0 comes third.
        assertEquals("jpg", extensions.get(0).getFileExtention());
        assertEquals(3L, (long) extensions.get(1).getFileSize());
        assertEquals("e0", extensions.get(2).getFileExtention());

        Intent stop = new Intent(Constants.ACTION.STOPFOREGROUND_ACTION);
        // The stop action calls stopSelf at once and starts no scan thread.
        MainFileScanService service = Robolectric.buildService(MainFileScanService.class, stop).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void topFilesPageListsTheBiggestFiles() throws Exception {
        MainActivity activity = started();
        ListView list = activity.findViewById(R.id.lvTopFileList);
        // These are exactly the ten files that started made.
        assertEquals(10, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("6.jpg 6 MB", Launch.text(first, R.id.tvFileName) + " " + Launch.text(first, R.id.tvFileSize));
        assertEquals(View.GONE, activity.findViewById(R.id.progresstopfiles).getVisibility());
    }

    @Test
    public void extensionsPageFillsChartAndRows() throws Exception {
        MainActivity activity = started();
        ViewGroup rows = activity.findViewById(R.id.llMostFrequentExtension);
        // One row each for jpg, mp4 and txt.
        assertEquals(3, rows.getChildCount());
        assertEquals("6 files", Launch.text(rows.getChildAt(0), R.id.tvNoOfFiles));
        // 6, 3 and 1 out of 10 files give 60.0, 30.0 and 10.0 %. Each label is drawn just before
        // its value.
        assertTrue(Launch.drawn(activity.findViewById(R.id.chartext)).contains("jpg\n60.0 %\nmp4\n30.0 %\ntxt\n10.0 %"));
    }

    @Test
    public void deleteAsksTwiceThenDeletesOrSaysItCannot() throws Exception {
        MainActivity activity = started();
        // Row 0 is 6.jpg, the largest file.
        tap(activity, 0);
        assertEquals("Delete !", press(BUTTON_POSITIVE));
        assertEquals("Confirm Delete !", press(BUTTON_POSITIVE));
        assertFalse(new File(storage.getRoot(), "photos/0/6.jpg").exists());
        assertEquals("File deleted !", ShadowToast.getTextOfLatestToast());

        File undeletable = new File(storage.getRoot(), "photos/1/5.jpg");
        undeletable.delete();
        // A non-empty folder named 5.jpg cannot be removed by File.delete. The test expects row 0
        // to now be 5.jpg, the next largest file after the deletion.
        new File(undeletable, "inside").mkdirs();
        tap(activity, 0);
        press(BUTTON_POSITIVE);
        press(BUTTON_POSITIVE);
        assertTrue(undeletable.exists());
        assertEquals("Cannot delete this file !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openFileLocationOpensTheFolder() throws Exception {
        MainActivity activity = started();
        tap(activity, 0);
        // The neutral button is the open-location choice.
        press(BUTTON_NEUTRAL);
        String folder = new File(storage.getRoot(), "photos/0").getPath();
        //No folder viewer resolves here, so openFolder, and nothing after it
        assertEquals("file://" + folder, shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
