/*
 * Lists the largest files found by the scan, with a spinner shown until results arrive. One second
 * after the view is created, it registers a receiver for the scan-finished broadcast and starts
 * MainFileScanService in foreground mode. The receiver wraps the TopFiles list in a new
 * TopFileListAdapter, shows the list, hides the spinner and unregisters itself. onDestroy cancels
 * a pending start and unregisters, ignoring the error if the receiver is already gone.
 */
package com.dravero.diskdata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

public class fragment_topfiles extends Fragment {
    private LinearLayout llMostFrequentExtension;
    private ListView lvTopFileList;
    private TopFileListAdapter mAdapter;
    private String shareMessage,shareAverage="Average File Size: ";
    Context context;
    private IntentFilter mIntentFilter = new IntentFilter();

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<FileProperties> fileList = intent.getParcelableArrayListExtra("TopFiles");

            // Guards against a missing extra or a view not yet created; a fresh adapter per
            // broadcast means a repeated result replaces the list instead of merging with it.
            if (fileList != null && lvTopFileList != null) {
                Log.e("","fileList: "+fileList);
                lvTopFileList.setVisibility(View.VISIBLE);
                mAdapter = new TopFileListAdapter(getContext(), fileList);
                lvTopFileList.setAdapter(mAdapter);
                spinner.setVisibility(View.GONE);
            }

            shareMessage = shareAverage ;
            deregisterBroadcast();
        }
    };
    View myview;
    private ProgressBar spinner;
    private Handler handler = new Handler();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.fragment_topfiles, container, false);
        // The start is posted 1000 ms later and is cancelled by onDestroy if the fragment is
        // destroyed first.
        handler.postDelayed(new Runnable() {
            public void run() {
                start_service();
            }
        }, 1000);

        lvTopFileList = myview.findViewById(R.id.lvTopFileList);
        mIntentFilter.addAction(Constants.mBroadcastScanFinish);
        spinner = myview.findViewById(R.id.progresstopfiles);

        return myview;
    }
    //get the top file large file list
    public void start_service(){
        Intent serviceIntent = new Intent(getContext(), MainFileScanService.class);
        serviceIntent.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
        MainFileScanService.IS_SERVICE_RUNNING = true;
        // Registration comes before startService so that a fast finish broadcast still reaches the
        // receiver.
        getContext().registerReceiver(mReceiver,mIntentFilter);

        getContext().startService(serviceIntent);
    }
    private void deregisterBroadcast(){
        try {
            // This throws IllegalArgumentException when the receiver is already unregistered, for
            // example after it has handled a broadcast; the exception is caught here.
            getContext().unregisterReceiver(mReceiver);

        } catch (IllegalArgumentException ile){
            ile.printStackTrace();
        }
    }
    @Override
    public void onDestroy(){
        handler.removeCallbacksAndMessages(null);
        deregisterBroadcast();
        super.onDestroy();

    }

}
