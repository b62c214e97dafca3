/*
 * Shows a festival's posts as a horizontal strip of languages from the shared
 * PostAdapter.languages list, above a three-column grid of one language's posts. onCreate
 * registers the activity with ActivityStack, titles the toolbar with the "name" intent extra and
 * opens on the first language. LanguageSelectListener is given this activity, and showPosts is the
 * public way to switch the grid. The grid adapter is kept in a field so onPostResume can redraw
 * it.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;
import com.obreno.flyermaker.postermaker.common.AppController;

import java.util.ArrayList;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.LanguageAdapter;
import unnamed.LanguageSelectListener;
import unnamed.PostAdapter;
import unnamed.PostItem;
import unnamed.PostItemAdapter;

public class PostActivity extends BaseActivity
{
    public Activity activity;
    public RecyclerView languageList, postList;
    public PostItemAdapter adapter;

    /**
     * Each call builds a new layout manager and adapter, which replaces the grid's contents. It
     * stores the adapter so onPostResume refreshes the list now shown.
     */
    public void showPosts(ArrayList<PostItem> posts)
    {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        postList.setLayoutManager(gridLayoutManager);
        adapter = new PostItemAdapter(activity, posts);
        postList.setAdapter(adapter);
    }

    public void onBackPressed()
    {
        finish();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);

        activity = this;
        ActivityStack.getInstance().addActivity(this);

        String festivalName = getIntent().getStringExtra("name");
        AppUtils.setupToolbar(activity, festivalName);

        languageList = findViewById(R.id.rvLanguage);
        postList = findViewById(R.id.rvPost);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        languageList.setLayoutManager(linearLayoutManager);
        // This local adapter shadows the field, so only the post grid adapter is kept for later
        // refreshes.
        LanguageAdapter adapter = new LanguageAdapter(activity, PostAdapter.languages, new LanguageSelectListener(this));
        languageList.setAdapter(adapter);

        // An empty languages list makes get(0) throw. The exception is only printed, so the grid
        // stays empty and the adapter field stays null, and onPostResume then skips its refresh.
        try
        {
            showPosts(PostAdapter.languages.get(0).getListPost());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // refresh the post list
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared flag is checked again on every resume: the container is hidden while an ad is
        // showing and visible otherwise.
        if (!AppController.adShowing) {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        } else if (AppController.adShowing) {
            findViewById(R.id.ad_view_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        }
    }
}
