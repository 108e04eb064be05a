/*
 * Builds a two-tab screen over the layout's view pager. Page 0 ranks by "likes" and page 1 by
 * "views", and both use the "category" extra read from the starting intent. The nested Companion
 * builds that intent, so callers set the same extra key that onCreate reads.
 */
package com.prisanex.ayush.views.yogaart_trending;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.core.MainActivity;
import app.databinding.TrendingTabsBaseBinding;

import com.prisanex.ayush.R;

import melvozo.MelvoZoFragment;

/**
 * Two-tab screen of the trending yoga art of one audience: by votes, by views.
 */
public final class YogaArtTrendingMainActivity extends MainActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrendingTabsBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_trending_mirovia_challenge);
        String category = getIntent().getStringExtra("category");
        // The tabs are linked to the pager before the adapter is set, and their titles come from
        // the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.str_total_votes : R.string.str_total_views);
            }

            @Override
            public Fragment getItem(int position) {
                // The position picks the sort key: 0 gives "likes" and any other position gives
                // "views". The category captured from the intent goes to both pages.
                return MelvoZoFragment.Companion.newInstance(position == 0 ? "likes" : "views", category);
            }
        });
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Puts the category under "category", the key onCreate reads. A null category is read back
         * there as null and reaches both pages.
         */
        public final Intent newIntent(Context context, String category) {
            return new Intent(context, YogaArtTrendingMainActivity.class).putExtra("category", category);
        }
    }
}
