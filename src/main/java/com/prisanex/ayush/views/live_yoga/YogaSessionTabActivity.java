/*
 * Hosts a two-tab pager of live yoga session lists, one for today and one for upcoming sessions.
 * onCreate inflates the layout, obtains an activity-scoped YogaListViewModel, links the tab strip
 * to the pager and then installs SessionPagerAdapter, whose page titles become the tab labels.
 * Each page is a LiveYogaListFragment created with a mode string chosen by position.
 */
package com.prisanex.ayush.views.live_yoga;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.core.MainActivity;
import app.databinding.TabPagerBinding;
import kotlin.jvm.internal.Intrinsics;
import app.aldarix.LiveYogaListFragment;
import app.aldarix.YogaListViewModel;

import com.google.android.material.tabs.TabLayout;
import com.prisanex.ayush.R;

public final class YogaSessionTabActivity extends MainActivity {
    private YogaListViewModel sessionViewModel;
    private TabPagerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_live_yoga_session);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, R.layout.activity_live_yoga_session)");

        this.binding = (TabPagerBinding)contentView;
        // ViewModelProvider(this) scopes the model to this activity, so the same instance is
        // returned after a configuration change.
        YogaListViewModel viewModel = (YogaListViewModel)(new ViewModelProvider(this)).get(YogaListViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(YogaListViewModel::class.java)");
        this.sessionViewModel = viewModel;
        TabLayout tabLayout = binding.tabLayout;
        ViewPager tabPager = binding.pager;
        // Linking the tabs before the adapter is set still works, because TabLayout listens for
        // the pager's adapter and rebuilds its tabs from getPageTitle when one is attached.
        tabLayout.setupWithViewPager(tabPager);
        this.setTitle((CharSequence)this.getString(R.string.live_yoga));
        ViewPager viewPager = binding.pager;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        viewPager.setAdapter(new YogaSessionTabActivity.SessionPagerAdapter(this, fragmentManager));

    }

    /**
     * Keeps the context only to read tab title strings; page content comes from getItem, which the
     * base class calls when a page needs a fragment.
     */
    public static final class SessionPagerAdapter extends FragmentStatePagerAdapter {
        private Context ctx;

        @Override
        public int getCount() {
            // Fixed at two pages. Both getPageTitle and getItem treat position 0 as today and
            // every other position as upcoming.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            if (position == 0) {
                title = this.ctx.getResources().getString(R.string.str_today);
                Intrinsics.checkNotNullExpressionValue(title, "ctx.resources.getString(R.string.str_today)");
            } else {
                title = this.ctx.getResources().getString(R.string.str_upcoming);
                Intrinsics.checkNotNullExpressionValue(title, "ctx.resources.getString(R.string.str_upcoming)");
            }

            return (CharSequence)title;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if(position == 0) {
                fragment = LiveYogaListFragment.Companion.newInstance("today");
            } else {
                fragment = LiveYogaListFragment.Companion.newInstance("upcoming");
            }

            return fragment;
        }

        /**
         * Both arguments are checked for null, so a null argument throws here instead of failing
         * later in getPageTitle.
         */
        public SessionPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fm, "fm");
            this.ctx = context;
        }
    }
}
