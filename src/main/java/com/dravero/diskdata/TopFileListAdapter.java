/*
 * Binds a list of FileProperties to rows that show each file's name, its size in whole megabytes
 * and a bar scaled against the first item's size, coloured from green to red by that ratio.
 * Tapping a row opens a dialog that either deletes the file after a second confirmation, or tries
 * to open the file's parent directory. A successful delete also removes the item from the adapter.
 * The click listener is reattached on every bind, so a recycled row always acts on the item it
 * currently shows.
 */
package com.dravero.diskdata;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

/**
 * TopFileListAdapter
 * An adapter class which shows list of top big file's name

 */

public  class TopFileListAdapter extends ArrayAdapter<FileProperties> {
    /**
     * Used to build the dialogs and toasts in the click handlers, so the adapter must be created
     * with a context that can show dialogs, such as an Activity.
     */
    Context mycontext;
    public TopFileListAdapter(Context context, List<FileProperties> files) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, files);
        mycontext = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final FileProperties fileProperties = getItem(position);
        // A new row is inflated only when no recycled one is offered; a reused row gets fresh
        // text, progress and listener below.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.top_biggest_file_list_item, parent, false);

        }
        //Delete file listener by clicking on particular file
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                         // Delete leads to a second dialog, so a file is removed only after two
                         // positive taps; Cancel does nothing.
                         new AlertDialog.Builder(mycontext)
               .setTitle("Delete !")
               .setMessage("Are you sure you want to delete this file ?\nNote: Deleting some files might make some Apps not working, do this if you know what you are doing.")
               .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                   // continue with delete
                                    new AlertDialog.Builder(mycontext)
                                    .setTitle("Confirm Delete !")
                                    .setMessage("Are you sure you want to delete this file ?\nClick Yes to Delete.")
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                                   public void onClick(DialogInterface dialog, int which) {
                                                       File file = new File(fileProperties.getFilepath());
                                                       boolean deleted = file.delete();
                                                       if(deleted){
                                                           Toast.makeText(mycontext,"File deleted !",Toast.LENGTH_LONG).show();
                                                           // ArrayAdapter.remove drops the item and, with its
                                                           // default notify-on-change, refreshes the list, so
                                                           // the row vanishes without a new scan.
                                                           remove(fileProperties);
                                                       }else{
                                                           Toast.makeText(mycontext,"Cannot delete this file !",Toast.LENGTH_LONG).show();
                                                       }


                                                   }
                                               })
                                               .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                   public void onClick(DialogInterface dialog, int which) {
                                                       // do nothing
                                                   }
                                               })
                                               .setIcon(android.R.drawable.ic_dialog_alert)
                                               .show();
                               }

               })
               .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int which) {
                       // do nothing
                   }
               })
                    .setNeutralButton("Open file location", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int which) {
                                    //Open file location
                                    File selected_file = new File(fileProperties.getFilepath());
                                    File  absoluteFile = new File(selected_file.getAbsolutePath());
                                    String parentPath = absoluteFile.getParent();
                                    File directory =absoluteFile.getParentFile();
                                    Log.e("","dirrr: "+parentPath +" filedir: "+directory);
                                        Uri myUri = Uri.parse(parentPath); // this is the path that you want to open. It can be any directory
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setDataAndType(myUri, "resource/folder");
                                        // resolveActivityInfo returns null when no installed app
                                        // handles the folder type, and then openFolder retries
                                        // with a file URI and a generic type.
                                        if (i.resolveActivityInfo(getContext().getPackageManager(), 0) != null) {
                                            getContext().startActivity(i);
                                        } else {
                                          openFolder(parentPath);
                                        }

                                    }

                            })
               .setIcon(android.R.drawable.ic_dialog_alert)
               .show();
            }

        });

        TextView tvFileName = convertView.findViewById(R.id.tvFileName);
        TextView tvFileSize = convertView.findViewById(R.id.tvFileSize);
        ProgressBar progressBar = convertView.findViewById(R.id.progressBar);

        tvFileName.setText(fileProperties.getFileName());
        // Integer division by 1048576 (1024 × 1024) truncates to whole megabytes: 5,767,168 bytes
        // shows 5 MB, and anything under 1 MB shows 0 MB.
        tvFileSize.setText(String.valueOf(fileProperties.getFileSize().longValue() / 1048576) + " MB");
        float maxsize = getItem(0).getFileSize()/1048576;
        // The first item's size in MB is the bar maximum, so every row's bar is relative to that
        // item, not to the disk.
        progressBar.setMax(Math.round(getItem(0).getFileSize().longValue() / 1048576));

        progressBar.getProgressDrawable().setColorFilter(Color.DKGRAY, android.graphics.PorterDuff.Mode.SRC_IN);
        progressBar.setProgress(Math.round(fileProperties.getFileSize().longValue() / 1048576));
        // Percent of the first item's size; for example, 512 MB against 2048 MB gives
        // 512*100/2048.0 = 25.
        int progress =Math.round((fileProperties.getFileSize().longValue() / 1048576)*100/maxsize);
        Log.e("","progressss: "+progress);
        // Maps the percent onto a quarter circle, so red rises as sqrt(sin) and green falls as
        // sqrt(cos). 0 gives pure green and 100 pure red. 25 gives r = round(255*sqrt(0.3827)) =
        // 158 and g = round(255*sqrt(0.9239)) = 245.
        int r= (int) Math.round(255 * Math.sqrt(Math.sin(progress*Math.PI / (2*100))));
        int g= (int) Math.round(255 * Math.sqrt(Math.cos(progress*Math.PI / (2*100))));
        progressBar.getProgressDrawable().setColorFilter(Color.rgb(r,g, 0), android.graphics.PorterDuff.Mode.SRC_IN);

        return convertView;
    }
    public void openFolder(String path){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri mydir = Uri.parse("file://"+path);
        intent.setDataAndType(mydir,"application/*");
        getContext().startActivity(intent);
    }
    private int redtogreen(int progress, int duration) {
        int x = (progress * 255) / duration;
        int y = (duration - progress) * 255 / duration;
        int z = 0;
        int rgb = 0;
        rgb |= (x & 0xff);
        rgb <<= 8;
        rgb |= (y & 0xff);
        rgb <<= 8;
        rgb |= (z & 0xff);

        return rgb;
    }
}
