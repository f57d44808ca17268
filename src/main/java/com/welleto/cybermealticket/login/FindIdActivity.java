/*
 * Sets up the find-id screen as a pager holding a single ByMyInfoFragment. It reuses
 * FindPwActivity's LoginAdapter and hides the tab strip because there is only one page. The
 * fragment's arguments set "activity" to "id" and "type" to "phone".
 */
package com.welleto.cybermealticket.login;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welleto.cybermealticket.R;
import com.google.android.material.tabs.TabLayout;

/**
 * 아이디 찾기 화면: 내정보로 찾기(휴대폰 / 이메일) 한 페이지
 */
public class FindIdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_id);

        TextView title = (TextView) findViewById(R.id.nav_title);
        RelativeLayout mBack = (RelativeLayout) findViewById(R.id.backrelativelaytou);
        title.setText(R.string.findid);
        mBack.setOnClickListener((View v) -> finish());

        TabLayout lgoinTablayout = (TabLayout) findViewById(R.id.lgoinTablayout);
        // Hidden because the pager has a single page, so tabs would offer no choice.
        lgoinTablayout.setVisibility(View.GONE);

        ByMyInfoFragment byMyInfoFragment = new ByMyInfoFragment();
        Bundle bundle = new Bundle();
        // The shared fragment gets its mode only through these string arguments, which must be set
        // before the adapter attaches it.
        bundle.putString("activity", "id");
        bundle.putString("type", "phone");
        byMyInfoFragment.setArguments(bundle);

        FindPwActivity.LoginAdapter adapter = new FindPwActivity.LoginAdapter(getSupportFragmentManager());
        adapter.addFragment(byMyInfoFragment, getString(R.string.bymyinfo));
        ViewPager viewPager = (ViewPager) findViewById(R.id.loginviewpager);
        viewPager.setAdapter(adapter);
    }
}
