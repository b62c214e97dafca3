/*
 * Shows a vertical list built by FrameAdapter from EditorActivity.frameLayoutIds, and redraws
 * every row each time the screen resumes.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.FrameAdapter;

public class FrameActivity extends BaseActivity {
    private Activity activity;

    private RecyclerView frameList;
    private FrameAdapter frameAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        activity=this;
        AppUtils.setScreenName(this,"Frame");

        initViews();

    }

    private void initViews() {
        frameList = findViewById(R.id.rvFrame);
        LinearLayoutManager ll = new LinearLayoutManager(activity, RecyclerView.VERTICAL,false);
        frameList.setLayoutManager(ll);
        // The adapter's data comes from EditorActivity's static frameLayoutIds field, read once
        // here when the views are set up.
        frameAdapter = new FrameAdapter(activity,EditorActivity.frameLayoutIds);
        frameList.setAdapter(frameAdapter);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // notifyDataSetChanged rebinds every visible row, so changes made while the screen was in
        // the background show on return.
        if (frameAdapter != null) {
            frameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes the screen and sets no result.
        finish();
    }
}
