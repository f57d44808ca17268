/*
 * Hosts a two-tab password-recovery screen in which a ViewPager holds a fragment that searches by
 * the user's own information and one that loads an identity-verification web page, with a
 * TabLayout bound to the pager. setupStoreViewPager fills the shared adapter and the tab
 * listeners. It must run after lgoinTablayout is assigned, because it styles that field and hooks
 * into it. A broadcast receiver registered in onCreate and removed in onDestroy closes the screen
 * when an intent with action "FINISH" arrives.
 */
package com.welleto.cybermealticket.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FindPwActivity extends AppCompatActivity {
    private TabLayout lgoinTablayout;
    private LoginAdapter LoginAdapter;

    /**
     * Any broadcast that matches the "FINISH" filter closes this activity, so another screen can
     * end the recovery flow without holding a reference to it.
     */
    private final BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_id);
        // This is paired with unregisterFinishedReceiver in onDestroy. Leaving out the register
        // call makes unregisterReceiver throw IllegalArgumentException, and leaving out the
        // unregister call leaks the receiver.
        registerFinishedReceiver();

        TextView title = (TextView) findViewById(R.id.nav_title);         // 상단바 설정
        RelativeLayout mBack = (RelativeLayout) findViewById(R.id.backrelativelaytou);
        title.setText(R.string.findpw);
        mBack.setOnClickListener((View v) -> onBackPressed());            // 백버튼 클릭리스너

        ViewPager mViewPager = (ViewPager) findViewById(R.id.loginviewpager); //viewPager 세팅

        // viewpager tab 생성
        lgoinTablayout = (TabLayout) findViewById(R.id.lgoinTablayout);
        LoginAdapter = new LoginAdapter(getSupportFragmentManager());  // tab 커스텀 어댑터
        setupStoreViewPager(mViewPager);                                             // 정의한 tab 셋팅
        lgoinTablayout.setupWithViewPager(mViewPager);                               // viewpager와 연결
        // This listener is added after setupStoreViewPager, so the styling listener registered
        // there runs first on each selection. This one only moves the pager to the tapped tab.
        lgoinTablayout.addOnTabSelectedListener(onTabSelectedListener(mViewPager)); // tab 클릭 리스너
        lgoinTablayout.setVisibility(View.VISIBLE);

    }

    private void setupStoreViewPager(ViewPager viewPager) {
        final ByMyInfoFragment mByMyInfoFragment = new ByMyInfoFragment();         // 내정보로 찾기
        final FindIdPrivateAuthFragment myWebviewFragment = new FindIdPrivateAuthFragment();  // 본인인증으로 찾기
        Bundle webData = new Bundle();

        Bundle mBundle = new Bundle();
        mBundle.putString("activity", "pw");      // ac = 서버로 넘어가는 맵 "activity" 값 정의
        mBundle.putString("type", "phone");       // type = 전화번호 기반으로 넘어간다

        mByMyInfoFragment.setArguments(mBundle);
        // The web fragment gets only a URL built from the server base returned by
        // CyberMealCons.getURL(), so changing that base changes where identity verification loads
        // from.
        webData.putString("Url", CyberMealCons.getURL() + "/webview/checkUser/findPw/mobile");        // 본인인증 서버에 web 값 받는 주소
        myWebviewFragment.setArguments(webData);

        // Tabs follow insertion order. The first addFragment call becomes position 0 (the left
        // tab) and the second becomes position 1 (the right tab), and the styling listener below
        // relies on this order.
        LoginAdapter.addFragment(mByMyInfoFragment, getString(R.string.bymyinfo));           // 프레그먼트 추가 & 타이틀 추가
        LoginAdapter.addFragment(myWebviewFragment, getString(R.string.bymycetification));   // 프레그먼트 추가 & 타이틀 추가
        LoginAdapter.notifyDataSetChanged();

        viewPager.setAdapter(LoginAdapter);                                                   // 어댑터 연결
        lgoinTablayout.setVisibility(View.VISIBLE);
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs does not
        // recreate the web page fragment.
        viewPager.setOffscreenPageLimit(3);
        // Keeps the tab indicator in step when the user swipes the pager, which is the reverse
        // direction of the tab listeners that move the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(lgoinTablayout));

        // tablayout = 탭 이름이랑 선택 유무 , viewPager 연결
        //tapayout 스타일링
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // For example, tapping the right tab gives position 1, so the else branch swaps
                // the two backgrounds.
                if (tab.getPosition() == 0) {//left
                    ((ViewGroup) lgoinTablayout.getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.menucal_menutap_left_on);
                    ((ViewGroup) lgoinTablayout.getChildAt(0)).getChildAt(1).setBackgroundResource(R.drawable.menucal_menutap_right_off);
                    lgoinTablayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#ffffff"));
                } else {  //right
                    ((ViewGroup) lgoinTablayout.getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.menucal_menutap_left_off);
                    ((ViewGroup) lgoinTablayout.getChildAt(0)).getChildAt(1).setBackgroundResource(R.drawable.menucal_menutap_right_on);
                    lgoinTablayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#ffffff"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        lgoinTablayout.addOnTabSelectedListener(onTabSelectedListener);
        onTabSelectedListener(viewPager);
    }


    /**
     * Builds a listener that only sets the pager's current item to the tapped tab's position;
     * unselect and reselect do nothing.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener(final ViewPager pager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
    }

    /**
     * The receiver is registered on the context with a filter for the bare "FINISH" action and no
     * categories or data.
     */
    private void registerFinishedReceiver() {
        IntentFilter filter = new IntentFilter("FINISH");
        registerReceiver(myReceiver, filter);
    }

    private void unregisterFinishedReceiver() {

        unregisterReceiver(myReceiver);
    }

    @Override
    protected void onDestroy() {
        unregisterFinishedReceiver();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //viewpager에 넣을 어댑터
    static class LoginAdapter extends FragmentStatePagerAdapter {
        /**
         * Two parallel lists indexed by page position. addFragment appends to both together, so a
         * fragment and its title always share the same index.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public LoginAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the stored instance rather than creating a new one. A position at or beyond the
         * list size throws IndexOutOfBoundsException.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size(); // 총 아이템 개수를 반환한다. (즉, 총 탭의 개수)
        }

        /***
         *
         * @param fragment          프래그먼트
         * @param title             프래그먼트 타이틀
         */


        public void addFragment(Fragment fragment, String title) {       // tab 연결 프래그먼트
            mFragmentList.add(fragment);                                 // 프라그먼트 어레이에 추가
            mFragmentTitleList.add(title);                               // 탭 이름 어레이에 추가
        }

        @Override
        public CharSequence getPageTitle(int position) {                 // tab 추가 부분
            // setupWithViewPager uses these titles as the tab labels.
            return mFragmentTitleList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild
            // pages that already exist; only a change in count is picked up.
            return super.getItemPosition(object);
        }
    }

}
