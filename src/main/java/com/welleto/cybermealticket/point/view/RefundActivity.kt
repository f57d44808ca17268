/*
 * Hosts a two-tab refund screen, with a charge-history fragment for card cancellation and an
 * account refund fragment, both in a ViewPager tied to a TabLayout. Picking a charge record opens
 * ReceiptActivity for a result. A RESULT_OK return from it refreshes the history list. The total
 * point amount from the launching intent is passed on as an argument to the account refund
 * fragment. Selecting a tab swaps the backgrounds of the left and right tabs.
 */
package com.welleto.cybermealticket.point.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.adapter.TabAdapter
import com.welleto.cybermealticket.databinding.ActivityRefundBinding
import com.welleto.cybermealticket.model.OliveGiftRecord
import com.welleto.cybermealticket.refund.AccountRefundFragment
import com.google.android.material.tabs.TabLayout

class RefundActivity : AppCompatActivity(), TabLayout.OnTabSelectedListener {
    private lateinit var binding: ActivityRefundBinding
    private lateinit var olivePointChargeHistoryFragment: OlivePointChargeHistoryFragment
    /**
     * Created together with the activity instead of being looked up among fragments already held
     * by the fragment manager.
     */
    private val accountRefundFragment: AccountRefundFragment = AccountRefundFragment()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_refund)

        binding.buttonBack.setOnClickListener { view: View? -> finish() }
        // Falls back to 0 when the launching intent has no such extra.
        val totalOlivePoint = intent.getLongExtra("totalOlivePoint", 0)

        val adapter = TabAdapter(supportFragmentManager)
        // onTabSelected forwards the chosen position to setupTab, which restyles the tab strip.
        binding.refundTabLayout.addOnTabSelectedListener(this)

        // The lambda runs when a charge record is picked; the fragment keeps this instance so
        // onActivityResult can refresh it. A recreated activity hands it to the restored fragment.
        olivePointChargeHistoryFragment =
            supportFragmentManager.fragments.filterIsInstance<OlivePointChargeHistoryFragment>().firstOrNull()
                ?.apply { onSelect = { item -> showDetailCard(item) } }
                ?: OlivePointChargeHistoryFragment(true) { item -> showDetailCard(item) }
        // The order of adding sets the tab positions: history is position 0, which setupTab styles
        // as the left tab, and account refund is position 1.
        adapter.addFragment(olivePointChargeHistoryFragment, "카드 취소")
        adapter.addFragment(accountRefundFragment, "계좌 환불")

        val bundle = Bundle()
        bundle.putLong("totalOlivePoint", totalOlivePoint)
        // The arguments are set before the pager gets the adapter, so the bundle is in place
        // before the fragment's page is built.
        accountRefundFragment.arguments = bundle

        binding.refundViewPager.adapter = adapter
        binding.refundViewPager.currentItem = 0
        // A limit equal to the page count (2) keeps both pages alive, so switching tabs does not
        // rebuild either fragment.
        binding.refundViewPager.offscreenPageLimit = adapter.count
        binding.refundTabLayout.setupWithViewPager(binding.refundViewPager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ReceiptActivity에서 RESULT_OK로 돌아오면 카드 취소 목록을 새로고침한다.
        if (requestCode == REQUEST_CODE_NICEPG_CONFIRM && resultCode == RESULT_OK) {
            // Relies on the field assigned in onCreate, which always runs before any result
            // arrives.
            olivePointChargeHistoryFragment.refresh()
        }
    }

    private fun showDetailCard(item: OliveGiftRecord) {
        val intent = Intent(this, ReceiptActivity::class.java)
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("oliveGift", item as Parcelable)
        // Uses the same request code that onActivityResult checks, so only returns from this
        // launch trigger a refresh.
        startActivityForResult(intent, REQUEST_CODE_NICEPG_CONFIRM)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        setupTab(tab.position)
    }

    // 선택된 탭에 따라 탭 스트립의 좌/우 탭 배경을 바꾼다.
    private fun setupTab(position: Int) {
        // Child 0 of the TabLayout is its tab strip, and children 0 and 1 of that strip are the
        // two tab views. Position 0 turns the left tab on and the right tab off, and any other
        // position does the reverse.
        if (position == 0) {
            (binding.refundTabLayout.getChildAt(0) as ViewGroup).getChildAt(0)
                .setBackgroundResource(R.drawable.menucal_menutap_left_on)
            (binding.refundTabLayout.getChildAt(0) as ViewGroup).getChildAt(1)
                .setBackgroundResource(R.drawable.menucal_menutap_right_off)
            // The first colour is for unselected tab text and the second for selected tab text.
            binding.refundTabLayout.setTabTextColors(
                Color.parseColor("#999999"),
                Color.parseColor("#ffffff")
            )
        } else {
            (binding.refundTabLayout.getChildAt(0) as ViewGroup).getChildAt(0)
                .setBackgroundResource(R.drawable.menucal_menutap_left_off)
            (binding.refundTabLayout.getChildAt(0) as ViewGroup).getChildAt(1)
                .setBackgroundResource(R.drawable.menucal_menutap_right_on)
            binding.refundTabLayout.setTabTextColors(
                Color.parseColor("#999999"),
                Color.parseColor("#ffffff")
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}

    companion object {
        private const val REQUEST_CODE_NICEPG_CONFIRM = 125
    }
}
