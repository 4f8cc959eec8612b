/*
 * Runs a foreground service with a low-importance notification. A worker thread lists every file
 * under external storage and counts files per extension, then broadcasts the ten largest files
 * under "TopFiles" and the ten most frequent extensions under "TopExtension", as Parcelable lists.
 * The start action shows the notification and starts the scan, and the thread stops the service
 * when the scan is done. The stop action stops the service at once.
 */
package com.dravero.diskdata;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * MainFileScanService
 * A foreground service which broadcasts the storage's biggest files and most frequent extensions
 */
public class MainFileScanService extends Service {
    public static boolean IS_SERVICE_RUNNING = false;
    private static final String CHANNEL_ID = "scan";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (Constants.ACTION.STARTFOREGROUND_ACTION.equals(intent.getAction())) {
            showNotification();
            // The walk runs off the main thread because listing all of storage can take long.
            // stopSelf(startId) ends the service only if no later start has arrived, so a second
            // start keeps the service alive for its own scan.
            new Thread(new Runnable() {
                public void run() {
                    scan();
                    stopSelf(startId);
                }
            }).start();
        } else if (Constants.ACTION.STOPFOREGROUND_ACTION.equals(intent.getAction())) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Scan", NotificationManager.IMPORTANCE_LOW));
        }
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction(Constants.ACTION.MAIN_ACTION);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        // The notification goes up before the thread starts, because a service started for the
        // foreground has to call startForeground promptly.
        startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Scanning storage")
                .setSmallIcon(R.drawable.star)
                .setContentIntent(pendingIntent)
                .build());
    }

    //Walks the storage and broadcasts the biggest files and the most frequent extensions
    private void scan() {
        ArrayList<FileProperties> files = new ArrayList<>();
        // A TreeMap keeps extensions in alphabetical order, and the stable sort in top keeps that
        // order among equal counts. For example, with e0 to e10 at one file each, e0 comes first.
        TreeMap<String, Long> extensions = new TreeMap<>();
        walk(Environment.getExternalStorageDirectory(), files, extensions);

        ArrayList<FileProperties> topExtension = new ArrayList<>();
        for (Map.Entry<String, Long> extension : extensions.entrySet()) {
            // An extension row uses the extension as both name and extension, has a null path and
            // carries its count as the size. This lets top rank it by size exactly like a file.
            topExtension.add(new FileProperties(extension.getKey(), null, extension.getValue(), extension.getKey()));
        }
        Intent intent = new Intent(Constants.mBroadcastScanFinish);
        intent.putParcelableArrayListExtra("TopFiles", top(files));
        intent.putParcelableArrayListExtra("TopExtension", top(topExtension));
        sendBroadcast(intent);
    }

    private void walk(File directory, ArrayList<FileProperties> files, TreeMap<String, Long> extensions) {
        // listFiles gives null for a folder that cannot be read or on an I/O error; that branch
        // then ends without failing the scan.
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                walk(file, files, extensions);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // "a.tar.gz" gives "gz". ".profile" has its dot at index 0, "README" has no dot and
            // "photo." has nothing after its dot, so all three get an empty extension. That
            // extension is stored on the row but not counted.
            String extension = dot > 0 ? name.substring(dot + 1) : "";
            files.add(new FileProperties(name, file.getAbsolutePath(), file.length(), extension));
            if (!extension.isEmpty()) {
                Long count = extensions.get(extension);
                extensions.put(extension, count == null ? 1 : count + 1);
            }
        }
    }

    //The biggest ones first, ten at most
    private static ArrayList<FileProperties> top(ArrayList<FileProperties> list) {
        Collections.sort(list, new Comparator<FileProperties>() {
            public int compare(FileProperties a, FileProperties b) {
                // Sorts by size, largest first, and needs non-null sizes. Collections.sort is
                // stable, so equal sizes keep their input order.
                return b.getFileSize().compareTo(a.getFileSize());
            }
        });
        // The list is sorted in place. subList is copied into a new list of at most ten rows; a
        // shorter list is returned whole, and an empty one stays empty.
        return new ArrayList<>(list.subList(0, Math.min(10, list.size())));
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        IS_SERVICE_RUNNING = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
