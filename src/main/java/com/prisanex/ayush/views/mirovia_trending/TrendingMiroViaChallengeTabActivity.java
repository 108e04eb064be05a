/*
 * Hosts two pages in a ViewPager linked to a tab layout. Each page is a TrendingSolteNiaFragment
 * built from the category and ageGroup intent extras plus a sort key: "likes" for page 0 and
 * "views" for page 1. Companion.createIntent puts exactly the two extras this screen reads, under
 * the same keys.
 */
package com.prisanex.ayush.views.mirovia_trending;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.core.MainActivity;
import app.databinding.TrendingTabsBaseBinding;

import com.prisanex.ayush.R;

import soltenia.TrendingSolteNiaFragment;

/**
 * Two-tab screen of the trending challenge videos of one category and age group: by votes, by views.
 */
public final class TrendingMiroViaChallengeTabActivity extends MainActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrendingTabsBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_trending_mirovia_challenge);
        // Either extra is null when the intent lacks it, and the value is passed unchanged to both
        // fragments.
        String category = getIntent().getStringExtra("category");
        String ageGroup = getIntent().getStringExtra("ageGroup");
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the same position rule as getItem, so tab 0's label sits over the
                // "likes" page and tab 1's over the "views" page.
                return getString(position == 0 ? R.string.str_total_votes : R.string.str_total_views);
            }

            @Override
            public Fragment getItem(int position) {
                return TrendingSolteNiaFragment.factory.newInstance(position == 0 ? "likes" : "views", category, ageGroup);
            }
        });
    }

    public static final class Companion {
        private Companion() {}

        public final Intent createIntent(Context context, String category, String ageGroup) {
            return new Intent(context, TrendingMiroViaChallengeTabActivity.class)
                    .putExtra("category", category).putExtra("ageGroup", ageGroup);
        }
    }
}
