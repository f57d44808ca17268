/*
 * Hosts two tabs in a ViewPager: delegations the user has given and delegations the user has
 * received. Each tab is a fragment tagged by a "type" argument, so after the activity is recreated
 * the fragments the FragmentManager restored are found and reused instead of new ones. The
 * add-employee screen is started for a result, and a RESULT_OK reply reloads the first tab. A tab
 * listener swaps the left and right tab background drawables to mark the selected side.
 */
package com.welleto.cybermealticket.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.fragment.DelegationFragment;
import com.welleto.cybermealticket.fragment.DelegationReceivedFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 식권 위임 리스트
 */
public class DelegationActivity extends AppCompatActivity {

    /**
     * Links showDelegationAddEmployee to the matching branch in onActivityResult.
     */
    private static final int REQUEST_CODE_ADD_DELEGATION = 1234;
    private TabLayout mainTablayout;
    private MainAdapter mainAdapter;
    /**
     * Held so onActivityResult can call reloadData on the same instance the pager is showing.
     */
    public DelegationFragment delegationFragment;
    public DelegationReceivedFragment delegationReceivedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delegation);

        RelativeLayout navheadLeftButton = findViewById(R.id.backrelativelaytou);
        navheadLeftButton.setOnClickListener(view -> onBackPressed());

        ViewPager pager = findViewById(R.id.mainviewpager);
        mainTablayout = findViewById(R.id.mainTablayout);

        mainAdapter = new MainAdapter(getSupportFragmentManager());
        setupStoreViewPager(pager);
        mainTablayout.setupWithViewPager(pager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply for this request code reloads, and only the first tab; a cancelled
        // screen or another request code changes nothing.
        if (requestCode == REQUEST_CODE_ADD_DELEGATION) {
            if (resultCode == Activity.RESULT_OK) {
                if (delegationFragment != null) {
                    delegationFragment.reloadData();
                }
            }
        }
    }

    /**
     * The reply arrives in onActivityResult under REQUEST_CODE_ADD_DELEGATION.
     */
    public void showDelegationAddEmployee() {
        Intent intent = new Intent(this, DelegationAddEmployeeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADD_DELEGATION);
    }


    private void setupStoreViewPager(ViewPager mainViewPager) {
        // FragmentStatePagerAdapter re-attaches saved fragments itself and does not call getItem
        // for them. Reusing the restored instances keeps the adapter list and the public fields
        // pointing at the fragments actually on screen. With new instances, reloadData would reach
        // a fragment the pager never displays.
        Fragment restoredDelegation = findRestoredFragment(getSupportFragmentManager(), "delegateStatus");
        Fragment restoredReceived = findRestoredFragment(getSupportFragmentManager(), "delegateReceive");
        delegationFragment = restoredDelegation instanceof DelegationFragment
                ? (DelegationFragment) restoredDelegation : new DelegationFragment();
        delegationReceivedFragment = restoredReceived instanceof DelegationReceivedFragment
                ? (DelegationReceivedFragment) restoredReceived : new DelegationReceivedFragment();

        // The "type" argument is the key findRestoredFragment matches, so it must match the
        // strings looked up above.
        Bundle delegationBundle = new Bundle();
        delegationBundle.putString("type", "delegateStatus");
        delegationFragment.setArguments(delegationBundle);

        Bundle delegationReceiveBundle = new Bundle();
        delegationReceiveBundle.putString("type", "delegateReceive");
        delegationReceivedFragment.setArguments(delegationReceiveBundle);

        mainAdapter.addFragment(delegationFragment, getString(R.string.delegation));
        mainAdapter.addFragment(delegationReceivedFragment, getString(R.string.receiveddelegation));

        mainAdapter.notifyDataSetChanged();

        mainViewPager.setAdapter(mainAdapter);
        mainViewPager.setCurrentItem(0);
        mainTablayout.setVisibility(View.VISIBLE);
        // There are only two pages, so a limit of 2 keeps both alive and neither is rebuilt when
        // switching tabs.
        mainViewPager.setOffscreenPageLimit(2);

        mainTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the TabLayout's first child being the strip that holds one view per
                // tab, so children 0 and 1 are the left and right tabs. Position 0 lights the left
                // background and any other position lights the right. The listener fires only on a
                // change of selection.
                if (tab.getPosition() == 0) {
                    ((ViewGroup) mainTablayout.getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.menucal_menutap_left_on);
                    ((ViewGroup) mainTablayout.getChildAt(0)).getChildAt(1).setBackgroundResource(R.drawable.menucal_menutap_right_off);
                    mainTablayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#ffffff"));
                } else {
                    ((ViewGroup) mainTablayout.getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.menucal_menutap_left_off);
                    ((ViewGroup) mainTablayout.getChildAt(0)).getChildAt(1).setBackgroundResource(R.drawable.menucal_menutap_right_on);
                    mainTablayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#ffffff"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /** The pager fragment that the manager restored with this "type" argument, or null. */
    static Fragment findRestoredFragment(FragmentManager fragmentManager, String type) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            Bundle args = fragment.getArguments();
            if (args != null && type.equals(args.getString("type"))) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Keeps fragments and titles in two parallel lists, so position i maps to fragment i and title
     * i; addFragment must add both before the pager reads the count.
     */
    static class MainAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged never replaces
         * existing pages.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }
    }
}
