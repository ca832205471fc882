/*
 * Presents two tabs in a pager, position 0 showing favorite places and position 1 showing recent
 * places. The adapter keeps one reference per tab. getItem creates a fragment when no reference
 * exists yet, and instantiateItem overwrites the reference with whatever fragment the pager really
 * attached. refreshFragments then reaches whichever tabs currently exist.
 */
package com.torbelor.tismartcab.client.presentation.place.view.adapter.viewpager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.view.ViewGroup;

import androidx.legacy.app.FragmentStatePagerAdapter;

import com.torbelor.tismartcab.client.presentation.place.view.fragment.PlacesFavoriteFragment;
import com.torbelor.tismartcab.client.presentation.place.view.fragment.PlacesRecentFragment;

public class VPPlacesFavoriteRecentAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private PlacesFavoriteFragment mPlacesFavoriteFragment;
    private PlacesRecentFragment mPlacesRecentFragment;

    // Constructor

    public VPPlacesFavoriteRecentAdapter(FragmentManager fm, Context mContext) {
        super(fm);
        this.mContext = mContext;
    }

    // Auxiliar Methods

    @Override
    public Fragment getItem(int position) {
        // Builds each tab lazily and reuses the cached instance after that; a position other than
        // 0 or 1 returns null.
        switch (position) {
            case 0:
                if (mPlacesFavoriteFragment == null) {
                    mPlacesFavoriteFragment = (PlacesFavoriteFragment) Fragment.instantiate(mContext, PlacesFavoriteFragment.class.getName());
                }
                return mPlacesFavoriteFragment;
            case 1:
                if (mPlacesRecentFragment == null) {
                    mPlacesRecentFragment = (PlacesRecentFragment) Fragment.instantiate(mContext, PlacesRecentFragment.class.getName());
                }
                return mPlacesRecentFragment;
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After state restoration the base pager can hand back fragments it rebuilt itself without
        // calling getItem, so the cached fields are refreshed here to keep refreshFragments aimed
        // at the attached instances.
        Object item = super.instantiateItem(container, position);
        if (position == 0 && item instanceof PlacesFavoriteFragment)
            mPlacesFavoriteFragment = (PlacesFavoriteFragment) item;
        else if (position == 1 && item instanceof PlacesRecentFragment)
            mPlacesRecentFragment = (PlacesRecentFragment) item;
        return item;
    }

    /**
     * Tabs that have not been created yet are skipped rather than forced into existence.
     */
    public void refreshFragments() {
        // refresh fragments
        if (mPlacesFavoriteFragment != null)
            mPlacesFavoriteFragment.refresh();
        if (mPlacesRecentFragment != null)
            mPlacesRecentFragment.refresh();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the second title.
        return position == 0 ? "Favoritos" : "Recientes";
    }
}
