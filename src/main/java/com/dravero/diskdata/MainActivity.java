/*
 * Shows a ViewPager of two pages. Position 0 builds a fragment_topfiles and any other position
 * builds a fragment_extension. FragmentPagerAdapter keeps the fragments it has made and calls
 * getItem only for a position that has none yet.
 */
package com.dravero.diskdata;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //The top files page and the extensions page
        ((ViewPager) findViewById(R.id.viewpager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 gives the extensions page, so getCount and this
                // choice must change together.
                return position == 0 ? new fragment_topfiles() : new fragment_extension();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }
}
