package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;
import com.obreno.flyermaker.postermaker.common.AppController;

import java.util.ArrayList;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.PostAdapter;
import unnamed.PostsFragment;

public class RecentFestivalsActivity extends BaseActivity {
    public Activity activity;
    public PostAdapter festivalAdapter;
    public RecyclerView festivalList;
    public EditText searchField;


    public void onBackPressed() {
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_festivals);
        activity = this;
        ActivityStack.getInstance().addActivity(this);

        AppUtils.setupToolbar(activity, "Recent Festivals");

        searchField = (EditText) findViewById(R.id.etSearch);

        festivalList = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        festivalList.setLayoutManager(gridLayoutManager);
        festivalAdapter = new PostAdapter(activity, PostsFragment.pastPosts);
        festivalList.setAdapter(festivalAdapter);

        // filter festivals by name as the user types
        searchField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                ArrayList filterList = new ArrayList();
                for (int i4 = 0; i4 < PostsFragment.pastPosts.size(); i4++) {
                    if (PostsFragment.pastPosts.get(i4).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filterList.add(PostsFragment.pastPosts.get(i4));
                    }
                }
                festivalAdapter = new PostAdapter(activity, (ArrayList) filterList);
                festivalList.setAdapter(festivalAdapter);
            }
        });
    }

    public void onResume() {
        super.onResume();
        if (!AppController.adShowing) {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        } else if (AppController.adShowing) {
            findViewById(R.id.ad_view_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        }
    }
}
