/*
 * Shows password recovery for company accounts as a single page. It reuses FindPwActivity's
 * LoginAdapter with one fragment that searches by the user's own information, and keeps the tab
 * strip hidden. Unlike FindPwActivity, it registers no "FINISH" receiver, so that broadcast does
 * not close it, and its back button calls finish() directly.
 */
package com.welleto.cybermealticket.login;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.fragment.MyWebviewFragment;
import com.google.android.material.tabs.TabLayout;

public class FindPwCompanyActivity extends AppCompatActivity {

    private TabLayout lgoinTablayout;
    private FindPwActivity.LoginAdapter LoginAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_id);

        TextView title = (TextView) findViewById(R.id.nav_title);         // 상단바 설정
        RelativeLayout mBack = (RelativeLayout) findViewById(R.id.backrelativelaytou);
        title.setText(R.string.findpw);
        mBack.setOnClickListener((View v) -> finish());            // 백버튼 클릭리스너

        ViewPager mViewPager = (ViewPager) findViewById(R.id.loginviewpager); //viewPager 세팅

        // viewpager tab 생성
        lgoinTablayout = (TabLayout) findViewById(R.id.lgoinTablayout);
        // The adapter is the static nested class of FindPwActivity, so any change to that class
        // affects both screens.
        LoginAdapter = new FindPwActivity.LoginAdapter(getSupportFragmentManager());  // tab 커스텀 어댑터
        lgoinTablayout.setVisibility(View.GONE);
        setupStoreViewPager(mViewPager);  // 정의한 tab 셋팅
    }

    private void setupStoreViewPager(ViewPager viewPager) {
        final ByMyInfoCompanyFragment mByMyInfoCompanyFragment = new ByMyInfoCompanyFragment();         // 내정보로 찾기
        final MyWebviewFragment myWebviewFragment = new MyWebviewFragment();  // 본인인증으로 찾기
        Bundle mBundle = new Bundle();
        Bundle webData = new Bundle();

        // These are the same "activity" and "type" values that FindPwActivity passes to its first
        // page.
        mBundle.putString("activity", "pw");      // ac = 서버로 넘어가는 맵 "activity" 값 정의
        mBundle.putString("type", "phone");       // type = 전화번호 기반으로 넘어간다
        webData.putString("activity", "pw");
        webData.putString("type", "email");

        mByMyInfoCompanyFragment.setArguments(mBundle);
        myWebviewFragment.setArguments(webData);

        LoginAdapter.addFragment(mByMyInfoCompanyFragment, getString(R.string.bymyinfo));           // 프레그먼트 추가 & 타이틀 추가
        LoginAdapter.notifyDataSetChanged();

        viewPager.setAdapter(LoginAdapter);                                                   // 어댑터 연결
        // The strip stays hidden because only one page exists. The page-change listener below
        // still keeps the hidden strip's selection in step with the pager.
        lgoinTablayout.setVisibility(View.GONE);
        // With a single page this limit has no visible effect.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(lgoinTablayout));


    }
}
