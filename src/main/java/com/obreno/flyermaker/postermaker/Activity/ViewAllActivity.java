/*
 * Shows the shared PostsFragment.upcomingPosts list in a three-column grid and refilters it on
 * every text change. Each change builds a new list of posts whose names contain the typed text,
 * ignoring case, and binds a fresh PostAdapter to it. On creation the activity registers itself
 * with ActivityStack, and its button opens RecentFestivalsActivity. On each resume,
 * AppController.isAdFree decides whether the ad container is shown.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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

/**
 * Grid of festivals backed by the shared PostsFragment.upcomingPosts list, with a name search.
 */
public class ViewAllActivity extends BaseActivity implements View.OnClickListener {
    public Activity activity;
    public EditText searchInput;
    public Button recentFestivalsButton;
    public RecyclerView festivalList;
    public PostAdapter festivalAdapter;

    @Override
    public void onBackPressed() {
        // Back simply finishes this activity, without running the superclass's back handling.
        finish();
    }

    @Override
    public void onClick(View view) {
        // Chooses an action by view id; only the recent-festivals button has one.
        switch (view.getId()) {
            case R.id.btnRecentFestivals:
                startActivity(new Intent(this.activity, RecentFestivalsActivity.class));


                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all);

        this.activity = this;
        // Registers this instance with the shared ActivityStack singleton.
        ActivityStack.getInstance().addActivity(this.activity);
        AppUtils.setupToolbar(this.activity, "Upcoming Festivals");
        this.searchInput = findViewById(R.id.etSearch);

        this.recentFestivalsButton = findViewById(R.id.btnRecentFestivals);
        this.festivalList = findViewById(R.id.recyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 3);
        this.festivalList.setLayoutManager(gridLayoutManager);
        // The first adapter shows the full shared list.
        this.festivalAdapter = new PostAdapter(this.activity, PostsFragment.upcomingPosts);
        this.festivalList.setAdapter(this.festivalAdapter);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Rebuilt on every change. An empty query matches every name, since every string
                // contains the empty string, so clearing the box restores the full list. For
                // example, typing "dIw" matches "Diwali".
                ArrayList newList = new ArrayList();
                for (int i = 0; i < PostsFragment.upcomingPosts.size(); i++) {
                    if (PostsFragment.upcomingPosts.get(i).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        newList.add(PostsFragment.upcomingPosts.get(i));
                    }
                }
                // A new adapter replaces the old one rather than updating it in place, and the
                // field is updated to point at it.
                ViewAllActivity.this.festivalAdapter = new PostAdapter(ViewAllActivity.this.activity, newList);
                ViewAllActivity.this.festivalList.setAdapter(ViewAllActivity.this.festivalAdapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        this.recentFestivalsButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad container is hidden only when AppController.isAdFree is true, and shown otherwise.
        if (!AppController.isAdFree) {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);


        } else if (AppController.isAdFree) {
            findViewById(R.id.ad_view_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        }
    }
}
