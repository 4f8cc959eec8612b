/*
 * start runs one real scan per pager page. After each page's delayed request, it hands the
 * recorded service intent to a real MainFileScanService, waits for the worker thread, then idles
 * the main looper so the broadcast reaches the views. launch reads back the list rows, the
 * extension rows and the chart's drawn texts, and MainActivityTest reuses start, text and drawn.
 */
package com.dravero.diskdata;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric on the folder -Dstorage names and prints what its pages show:
 * mvn -q test -Dtest=Launch -Dstorage=DIR
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    //The host's part: the storage folder, MainActivity, the fragments' delays and the scans they start
    static MainActivity start(File storage) throws InterruptedException {
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int page = 0; page < 2; page++) {
            // Moving the main looper's clock on by one second runs the page's posted request.
            // Robolectric records the requested service intent but does not run the service.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            MainFileScanService service = Robolectric.buildService(MainFileScanService.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, page).get();
            // Polls every 10 ms for up to about 10 seconds, until the worker thread calls
            // stopSelf. By then the broadcast has been sent.
            for (int wait = 0; wait < 1000 && !shadowOf(service).isStoppedBySelf(); wait++) {
                Thread.sleep(10);
            }
            // Delivers the queued broadcast, and whatever it posts, on the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    //The texts that the chart draws
    static String drawn(View chart) {
        // createBitmap needs the chart's laid-out width and height to be nonzero. The shadow
        // canvas records every drawText call, and the loop reads the calls back in drawing order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        String text = "";
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            text += shadowOf(canvas).getDrawnTextEvent(i).text + "\n";
        }
        return text;
    }

    @Test
    public void launch() throws InterruptedException {
        MainActivity activity = start(new File(System.getProperty("storage")));
        ListView files = activity.findViewById(R.id.lvTopFileList);
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            View row = files.getAdapter().getView(i, null, files);
            System.out.println(text(row, R.id.tvFileName) + "  " + text(row, R.id.tvFileSize));
        }
        ViewGroup extensions = activity.findViewById(R.id.llMostFrequentExtension);
        for (int i = 0; i < extensions.getChildCount(); i++) {
            System.out.println(text(extensions.getChildAt(i), R.id.tvExtension) + "  " + text(extensions.getChildAt(i), R.id.tvNoOfFiles));
        }
        System.out.print("Chart:\n" + drawn(activity.findViewById(R.id.chartext)));
    }
}
