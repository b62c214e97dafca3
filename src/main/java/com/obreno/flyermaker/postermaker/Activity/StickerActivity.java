/*
 * Lists stickers by category. Categories under "Sticker" are fetched first, and each one becomes a
 * tab. When loading ends, a tab listener is attached and the first tab's stickers are requested.
 * Selecting another tab clears stickers and loads that category. Every item request is handled by
 * a StickerCallback built with this activity. On each resume the ad container is shown or hidden
 * according to AppController.isAdFree.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obreno.flyermaker.postermaker.R;
import com.obreno.flyermaker.postermaker.common.AppController;

import java.util.ArrayList;

import unnamed.StickerCallback;
import unnamed.BaseActivity;
import unnamed.StickerAdapter;
import unnamed.StickerCategory;
import unnamed.AppUtils;
import unnamed.ActivityStack;
import unnamed.PostGroup;

public class StickerActivity extends BaseActivity {

    public Activity activity;

    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public StickerAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Cleared before every category load, so items from two categories never mix.
     */
    public ArrayList<StickerCategory> stickers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        activity = this;

        ActivityStack.getInstance().addActivity(this);

        AppUtils.setupToolbar(activity, "Stickers");

        tabLayout = findViewById(R.id.tabLayout);
        recyclerView = findViewById(R.id.rvSticker);

        AppUtils.showProgress(activity);

        // onItem adds one tab per category key, and the selection listener is attached only in
        // onComplete.
        AppUtils.loadCategories(this, "Sticker", new AppUtils.DataCallback() {
            @Override
            public void onComplete() {
                AppUtils.hideProgress();

                // The listener is attached after all tabs exist. Adding the first tab selects it
                // automatically, and that selection would otherwise have started a load for each
                // category as tabs arrived.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Reload the sticker list for the selected category
                        String category = tab.getText().toString();
                        AppUtils.showProgress(activity);
                        stickers.clear();
                        AppUtils.loadItems(activity, "Sticker", category, new StickerCallback(StickerActivity.this));
                    }
                });

                // getTabAt(0) returns null for an empty TabLayout: with no category there is
                // nothing to load.
                if (tabLayout.getTabCount() == 0) {
                    return;
                }
                // The first tab was already selected when added, before any listener existed, so
                // its category is loaded here directly.
                String category = tabLayout.getTabAt(0).getText().toString();
                AppUtils.showProgress(activity);
                stickers.clear();
                AppUtils.loadItems(activity, "Sticker", category, new StickerCallback(StickerActivity.this));
            }

            @Override
            public void onItem(PostGroup data) {
                tabLayout.addTab(tabLayout.newTab().setText(data.getKey()));
            }
        });
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Refreshes nothing until adapter has been assigned.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad container is visible unless the app is ad-free.
        if (!AppController.isAdFree) {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        } else if (AppController.isAdFree) {
            findViewById(R.id.ad_view_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
