/*
 * Hosts a single, non-swipeable page in the shared login layout. It builds a FindByPwEmpFragment
 * set up for phone lookup, wraps it in the pager adapter borrowed from ByMyInfoFragment, and locks
 * paging. The child fragment is also kept in a public field, so other code can reach the page
 * after onCreateView has run.
 */
package com.welleto.cybermealticket.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.util.RestrictedViewPager;

public class ByMyInfoCompanyFragment extends Fragment {
    public FindByPwEmpFragment loginByPhone;
    private static final String ARG_PARAM1 = "type";

    public static ByMyInfoCompanyFragment newInstance(String type) {
        ByMyInfoCompanyFragment fragment = new ByMyInfoCompanyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_companylogin, container, false);

        RestrictedViewPager loginViewPager = (RestrictedViewPager)v.findViewById(R.id.loginviewpager);
        setupRecommendViewPager(loginViewPager);
        loginViewPager.setPagingDisabled();

        return v;
    }

    private void setupRecommendViewPager(RestrictedViewPager loginViewPager) {
        // The child fragment manager ties the page's lifecycle to this fragment rather than to the
        // hosting activity.
        ByMyInfoFragment.Adapter adapter = new ByMyInfoFragment.Adapter(getChildFragmentManager());

        loginByPhone = new FindByPwEmpFragment();

        Bundle arguments = new Bundle();
        arguments.putString("type", "phone");
        // getArguments() must be non-null here, which newInstance ensures; the "activity" value is
        // passed on to the page unchanged, null included.
        arguments.putString("activity", getArguments().getString("activity"));
        loginByPhone.setArguments(arguments);

        adapter.addFragment(loginByPhone);
        adapter.notifyDataSetChanged();

        loginViewPager.setAdapter(adapter);
        loginViewPager.setCurrentItem(0);
        loginViewPager.setOffscreenPageLimit(1);
    }
}
