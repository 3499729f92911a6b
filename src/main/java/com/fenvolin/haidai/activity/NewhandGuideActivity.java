package com.fenvolin.haidai.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenvolin.haidai.R;

public class NewhandGuideActivity extends FragmentActivity {

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_newhand_guide);

        pager = (ViewPager) findViewById(R.id.main_pager);
        GuidePagerAdapter adapter = new GuidePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        NewhandGuideActivity$PageIndicator indicator = new NewhandGuideActivity$PageIndicator(this, this, adapter);
        ViewGroup indicatorParent = (ViewGroup) findViewById(R.id.dots);
        indicatorParent.addView(indicator);

        pager.setOnPageChangeListener(indicator);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press, Back included, is consumed here and never reaches the default handling.
        return true;
    }
}
