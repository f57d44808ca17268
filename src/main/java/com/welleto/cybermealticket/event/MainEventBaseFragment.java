/*
 * Builds the event screen as tabs over a ViewPager, reusing the store base layout with its search
 * row hidden. The event tab always comes first; the point tab is added only when the company info
 * enables the offerwall. Both fragments are kept in fields, so a re-created view reuses the same
 * instances.
 */
package com.welleto.cybermealticket.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.TabAdapter;
import com.welleto.cybermealticket.event.fragment.IveEventFragment;
import com.welleto.cybermealticket.event.fragment.OliveEventFragment;
import com.welleto.cybermealticket.manager.AppManager;
import com.google.android.material.tabs.TabLayout;

/**
 * 이벤트 화면을 탭으로 구성
 */
public class MainEventBaseFragment extends Fragment {
	protected final static String TAG = "MainBaseFragment";

	private OliveEventFragment oliveEventFragment;
	private IveEventFragment iveEventPointFragment;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_store_base, container, false);
		ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);

		LinearLayout linearLayout = view.findViewById(R.id.linearLayoutSearch);
		linearLayout.setVisibility(View.GONE);

		// The child fragment manager ties the tab pages to this fragment's lifecycle rather than
		// to the activity's.
		TabAdapter adapter = new TabAdapter(getChildFragmentManager());
		tabLayout.setTabRippleColor(null);

		if (oliveEventFragment == null) {
			oliveEventFragment = new OliveEventFragment();
		}
		adapter.addFragment(oliveEventFragment, getString(R.string.event));

		// Checked on every onCreateView, so the number of tabs can change the next time the view
		// is built.
		if (AppManager.getInstance().getCompanyInfo().isUseOfferWall()) {
			if (iveEventPointFragment == null) {
				iveEventPointFragment = new IveEventFragment();
			}
			adapter.addFragment(iveEventPointFragment, getString(R.string.point_get));
		}

		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		// With one or two tabs the limit equals the count, so no page is destroyed while swiping
		// between them.
		viewPager.setOffscreenPageLimit(adapter.getCount());

		tabLayout.setupWithViewPager(viewPager);
		return view;
	}
}
