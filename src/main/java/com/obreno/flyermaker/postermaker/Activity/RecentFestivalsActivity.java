/*
 * Lists past festivals from the shared PostsFragment.pastPosts in a three-column grid with a
 * search box above it. onCreate registers the activity with ActivityStack, titles the toolbar and
 * shows the full list. Each text change builds a filtered copy and swaps in a new PostAdapter. The
 * shared list itself is never modified here, so clearing the search brings back every entry.
 */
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

        searchField = findViewById(R.id.etSearch);

        festivalList = findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        festivalList.setLayoutManager(gridLayoutManager);
        // The adapter starts on the shared list itself, while later searches give it separate
        // filtered copies.
        festivalAdapter = new PostAdapter(activity, PostsFragment.pastPosts);
        festivalList.setAdapter(festivalAdapter);

        // filter festivals by name as the user types
        searchField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            // Matching is a case-insensitive substring test on getName that rescans all of
            // pastPosts on each change. Example: "DI" keeps "Diwali" and drops "Holi". An empty
            // query matches every name, because contains("") is true.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ArrayList filterList = new ArrayList();
                for (int i = 0; i < PostsFragment.pastPosts.size(); i++) {
                    if (PostsFragment.pastPosts.get(i).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filterList.add(PostsFragment.pastPosts.get(i));
                    }
                }
                // A new adapter replaces the old one instead of updating it in place. The field is
                // reassigned so it always refers to the adapter on screen.
                festivalAdapter = new PostAdapter(activity, filterList);
                festivalList.setAdapter(festivalAdapter);
            }
        });
    }

    public void onResume() {
        super.onResume();
        // The container is hidden while AppController.adShowing is set and shown otherwise, and
        // this is rechecked on every resume.
        if (!AppController.adShowing) {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        } else if (AppController.adShowing) {
            findViewById(R.id.ad_view_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        }
    }
}
