/*
 * Feeds the home pager with SliderFragment pages, giving each its one-based position as the
 * section_number argument, and reads tab titles from the TITLES string resources through the
 * stored context.
 */
package app.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.selbeto.tpsapplication1.R;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */

public final class HomePagerAdapter extends FragmentPagerAdapter {

    public final Context context;


    public static final int[] TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};

    public HomePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        // A new fragment is built on every call; position 0 becomes section_number 1, which
        // SliderFragment then stores in its view model.
        Fragment fragment = new SliderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("section_number", position + 1);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final int getCount() {
        // Reports one page, so the pager requests only position 0 and the title from TITLES[0].
        return 1;
    }

    @Override
    public final String getPageTitle(int position) {
        return context.getResources().getString(TITLES[position]);
    }
}
