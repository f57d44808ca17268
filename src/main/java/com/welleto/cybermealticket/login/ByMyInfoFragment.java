/*
 * Lets the user switch between two employee-ID lookup pages, one by phone and one by email, inside
 * a pager whose paging is disabled. onCreateView inflates the layout and builds both
 * FindIdFragment pages through setupRecommendViewPager. It then wires each check image and label
 * pair to the same action: turn its own check on, turn the other off, and jump to page 0 (phone)
 * or page 1 (email). The nested Adapter is a list-backed pager adapter that
 * ByMyInfoCompanyFragment also reuses.
 */
package com.welleto.cybermealticket.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.util.RestrictedViewPager;

import java.util.ArrayList;
import java.util.List;

public class ByMyInfoFragment extends Fragment {
    /**
     * Both are created anew on each setupRecommendViewPager call, so they point at the pages of
     * the latest view.
     */
    public FindIdFragment loginByPhone, loginByEmail; // 사번찾기
    private static final String ARG_PARAM1 = "type";

    public static ByMyInfoFragment newInstance(String type) {
        ByMyInfoFragment fragment = new ByMyInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private RestrictedViewPager loginViewPager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_companylogin, container, false);

        loginViewPager = (RestrictedViewPager)v.findViewById(R.id.loginviewpager);
        TextView phoneTextView = (TextView)v.findViewById(R.id.phonetextview);
        TextView emailTextView = (TextView)v.findViewById(R.id.emailtextview);

        ImageView phoneCheckImage = (ImageView)v.findViewById(R.id.imageviewcheck1);
        ImageView emailCheckImage = (ImageView)v.findViewById(R.id.imageviewcheck2);

        setupRecommendViewPager(loginViewPager);
        // Page changes then come from the click handlers below, which call setCurrentItem
        // directly.
        loginViewPager.setPagingDisabled();

        // Index 0 is the phone page because loginByPhone is added to the adapter first.
        phoneCheckImage.setOnClickListener((v2)->{
            phoneCheckImage.setBackgroundResource(R.drawable.coupon_cell_check_on);
            emailCheckImage.setBackgroundResource(R.drawable.coupon_cell_check_off);
            loginViewPager.setCurrentItem(0);
        });

        // Index 1 is the email page, added second.
        emailCheckImage.setOnClickListener((v2)->{
            emailCheckImage.setBackgroundResource(R.drawable.coupon_cell_check_on);
            phoneCheckImage.setBackgroundResource(R.drawable.coupon_cell_check_off);
            loginViewPager.setCurrentItem(1);
        });

        // Tapping a label has the same effect as tapping its check image.
        phoneTextView.setOnClickListener((v2)->{
            phoneCheckImage.setBackgroundResource(R.drawable.coupon_cell_check_on);
            emailCheckImage.setBackgroundResource(R.drawable.coupon_cell_check_off);
            loginViewPager.setCurrentItem(0);
        });

        emailTextView.setOnClickListener((v2)->{
            emailCheckImage.setBackgroundResource(R.drawable.coupon_cell_check_on);
            phoneCheckImage.setBackgroundResource(R.drawable.coupon_cell_check_off);
            loginViewPager.setCurrentItem(1);
        });

        return v;
    }

    private void setupRecommendViewPager(RestrictedViewPager loginViewPager) {
        Adapter adapter = new Adapter(getChildFragmentManager());

        loginByPhone = new FindIdFragment();
        loginByEmail = new FindIdFragment();

        // Each page gets its own Bundle, so setting "type" on one does not change the other; both
        // pass on the host's "activity" argument.
        Bundle arguments = new Bundle();
        arguments.putString("type", "phone");
        arguments.putString("activity", getArguments().getString("activity"));
        loginByPhone.setArguments(arguments);

        Bundle arguments2 = new Bundle();
        arguments2.putString("type", "email");
        arguments2.putString("activity", getArguments().getString("activity"));
        loginByEmail.setArguments(arguments2);

        adapter.addFragment(loginByPhone);
        adapter.addFragment(loginByEmail);
        adapter.notifyDataSetChanged();

        loginViewPager.setAdapter(adapter);
        loginViewPager.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps both pages alive, so toggling between them does
        // not recreate either.
        loginViewPager.setOffscreenPageLimit(2);

        ViewPager.OnPageChangeListener mSoftPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        loginViewPager.setOnPageChangeListener(mSoftPageListener);
    }

    /**
     * Pager adapter backed by an ordered list, where a page's position is the order in which
     * addFragment received it. Pages are added before the adapter is attached, because getCount
     * reads the list size.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Throws IndexOutOfBoundsException for a position outside 0..size-1; the pager asks
            // only for positions below getCount.
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Defers to the default PagerAdapter behaviour, which reports every page as keeping
            // its position.
            return super.getItemPosition(object);
        }
    }

}
