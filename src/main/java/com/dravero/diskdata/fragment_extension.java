/*
 * Shows the most common file extensions as a pie chart and as rows with their file counts. Two
 * seconds after the view is created, it registers a receiver for the scan-finished broadcast and
 * starts MainFileScanService in foreground mode. The receiver reads the top-files and
 * top-extension lists, fills the chart and rows, builds share text, and then unregisters itself,
 * so only the first result per start is applied. onDestroy cancels a start still pending and
 * unregisters again, tolerating a receiver that is already gone.
 */
package com.dravero.diskdata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public class fragment_extension extends Fragment  implements OnChartValueSelectedListener {
    private LinearLayout llMostFrequentExtension;
    private ListView lvTopFileList;
    private TopFileListAdapter mAdapter;
    private Intent shareIntent;
    private TextView  tvAvgFileSize;
    private String shareMessage,shareAverage="Average File Size: ";
    Context context;
    private IntentFilter mIntentFilter = new IntentFilter();
    private  String  shareTopFilesData = "", shareTopExtensionData = "";
    /**
     * In the TopExtension items, the size field holds the number of files with that extension, as
     * the " files" label on each row shows.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<FileProperties> fileList = intent.getParcelableArrayListExtra("TopFiles");
            for (FileProperties fileProperties : fileList) {
                // Sizes are bytes divided by 1024*1024 with integer division, so each line reads
                // like "name - 5 MB" with the fraction dropped.
                shareTopFilesData = shareTopFilesData+fileProperties.getFileName() + " - " +fileProperties.getFileSize() / (1024 * 1024)+ " MB\n";
            }

            ArrayList<FileProperties> fileExtensionList = intent.getParcelableArrayListExtra("TopExtension");
            setData(fileExtensionList);

            if (fileList != null && llMostFrequentExtension != null) {
                LayoutInflater inflator = LayoutInflater.from(context);
                Log.e("","fileExtensionList: "+fileExtensionList.toString());
                // Clears earlier rows so that a repeated result replaces the list rather than
                // duplicating it.
                llMostFrequentExtension.removeAllViewsInLayout();
                for (FileProperties fileProperties : fileExtensionList) {

                    View view = inflator.inflate(R.layout.most_frequent_extension_item, null, false);
                    ((TextView) view.findViewById(R.id.tvExtension)).setText(fileProperties.getFileExtention());
                    ((TextView) view.findViewById(R.id.tvNoOfFiles)).setText(fileProperties.getFileSize() + " files");
                    llMostFrequentExtension.addView(view);
                    shareTopExtensionData = shareTopExtensionData+fileProperties.getFileExtention() + " and " +fileProperties.getFileSize()+ " files\n";
                    Log.e("","fileProperties: "+shareTopExtensionData);

                }
            }
            shareMessage = shareAverage ;
            // Unregistering here makes the receiver one-shot; the later call in onDestroy then
            // hits the IllegalArgumentException that deregisterBroadcast catches.
            deregisterBroadcast();
        }
    };
    View myview;
    private PieChart mChart;
    private Handler handler = new Handler();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.fragment_extension, container, false);
        handler.postDelayed(new Runnable() {
            public void run() {
                start_service();
            }
        }, 2000);

        llMostFrequentExtension = myview.findViewById(R.id.llMostFrequentExtension);
        mChart = myview.findViewById(R.id.chartext);

        // The filter is filled here, before the delayed start_service registers with it, so the
        // receiver matches the finish action.
        mIntentFilter.addAction(Constants.mBroadcastScanFinish);
        initpie();

        return myview;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView sets mChart, hence the null check; each time the page
        // becomes visible, the chart replays its growth and a full spin.
        if (isVisibleToUser) {
            if(mChart != null){
                mChart.animateY(1100, Easing.EasingOption.EaseInOutQuad);
                mChart.spin(2000,0,360, Easing.EasingOption.EaseInOutQuad);
            }

        }
    }
    public void initpie(){
        // Slices show shares of the total; with PercentFormatter in setData, counts of 30 and 10
        // read as 75 % and 25 %.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setCenterText(generateCenterSpannableText());

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.BLACK);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setBackgroundColor(Color.BLACK);
        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // disable rotation of the chart by touch
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        // Shown until setData supplies entries from the first broadcast.
        mChart.setNoDataText("Loading...");

        // add a selection listener
        mChart.setOnChartValueSelectedListener(this);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setTextColor(Color.WHITE);
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(12f);


    }
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("Top Extensions Pie");
        // The span covers characters 0 to 14, exactly "Top Extensions" (3 + 1 + 10), so only "Pie"
        // stays at normal size.
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        return s;
    }
    /**
     * Rebuilds the chart data on each call: one slice per extension, with the file count as its
     * value and the extension as its label.
     */
    private void setData(ArrayList<FileProperties> fileExtensionList){

        ArrayList<PieEntry> entries = new ArrayList<>();

        for(FileProperties fileProperties : fileExtensionList){
            // The star icon is attached to each entry but not drawn, because setDrawIcons(false)
            // is set on the data set below.
            entries.add(new PieEntry(fileProperties.getFileSize(),fileProperties.getFileExtention(),getResources().getDrawable(R.drawable.star)));
        }
        //getmem
        String usableSpace = Util.humanReadableByteCount(Environment.getExternalStorageDirectory().getUsableSpace());
        Log.e("","mem: "+usableSpace);
        PieDataSet dataSet = new PieDataSet(entries, "Legend");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Several palettes are concatenated so that many slices get distinct colours; the chart
        // cycles through the list if there are more slices than colours.
        for (int c : ColorTemplate.MATERIAL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);
        // Highlights are cleared so that no selection points into the old data, and invalidate
        // redraws with the new set.
        mChart.invalidate();

    }
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
    //get the top file large file list
    public void start_service(){
        // The receiver is registered before startService so that a quick finish broadcast is not
        // missed.
        Intent serviceIntent = new Intent(getContext(), MainFileScanService.class);
        serviceIntent.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
        MainFileScanService.IS_SERVICE_RUNNING = true;
        getContext().registerReceiver(mReceiver,mIntentFilter);

        getContext().startService(serviceIntent);
    }
    private void deregisterBroadcast(){
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, such as one the broadcast already removed or one that start_service never
        // registered.
        try {
            getContext().unregisterReceiver(mReceiver);

        } catch (IllegalArgumentException ile){
            ile.printStackTrace();
        }
    }
    @Override
    public void onDestroy(){
        // Drops the pending delayed start so that no service start or registration happens after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        deregisterBroadcast();
        super.onDestroy();
    }

}
