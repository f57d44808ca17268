/*
 * Shows the olive point purchase history as one or two pager tabs, chosen from the user's company
 * settings, and opens ReceiptActivity when a card-payment row is tapped. The card tab is an
 * OlivePointChargeHistoryFragment built with isCancel false, so it lists all charges and not just
 * the cancellable ones. Its row callback is attached again after recreation. When the receipt
 * screen returns RESULT_OK, the card list reloads from page 1.
 */
package com.welleto.cybermealticket.point.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.adapter.TabAdapter
import com.welleto.cybermealticket.databinding.ActivityPointGiftPayHistoryBinding
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.model.OliveGiftRecord
import com.welleto.cybermealticket.model.TransferItem
import com.welleto.cybermealticket.olivegift.TransferHistoryFragment
import com.welleto.cybermealticket.payment.TransferConfirmActivity

/**
 * Olive point purchase history: card payments (tap opens the receipt) and bank transfers (tap
 * opens the transfer detail). "isNormal" shows the card payments alone.
 */
class OliveGiftPayHistoryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPointGiftPayHistoryBinding
    /**
     * Held as a field so that onActivityResult can refresh the card list, whether this is a new
     * fragment or the one the system restored.
     */
    private lateinit var cardFragment: OlivePointChargeHistoryFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_gift_pay_history)
        binding.buttonBack.setOnClickListener { finish() }

        val isNormal = intent.getBooleanExtra("isNormal", false)
        val companyInfo = AppManager.getInstance().companyInfo
        val adapter = TabAdapter(supportFragmentManager)
        // A recreated activity hands its callback to the fragment that the system restored.
        cardFragment = supportFragmentManager.fragments.filterIsInstance<OlivePointChargeHistoryFragment>().firstOrNull()
            ?.apply { onSelect = { showReceipt(it) } } ?: OlivePointChargeHistoryFragment(false) { showReceipt(it) }
        // At least one tab always results. With isNormal false, the card tab shows when isUsePg is
        // set or transfers are off, and the transfer tab shows when transfers are on. Example:
        // isUsePg false and isUseTransfer true give the transfer tab alone.
        if (isNormal || companyInfo.isUsePg || !companyInfo.isUseTransfer) adapter.addFragment(cardFragment, "카드 결제")
        if (!isNormal && companyInfo.isUseTransfer) adapter.addFragment(TransferHistoryFragment(), "계좌 이체")

        binding.viewPager.adapter = adapter
        // Sets the offscreen limit to the page count, so no page is torn down while the user
        // switches tabs.
        binding.viewPager.offscreenPageLimit = adapter.count
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // A single page needs no tab strip, so the strip is hidden unless both pages were added.
        binding.tabLayout.visibility = if (adapter.count > 1) View.VISIBLE else View.GONE
    }

    private fun showReceipt(item: OliveGiftRecord) {
        val intent = Intent(this, ReceiptActivity::class.java)
        intent.putExtra("oliveGift", item as Parcelable)
        // The request code lets onActivityResult tell the receipt's return apart from other
        // results.
        startActivityForResult(intent, REQUEST_CODE_RECEIPT)
    }

    fun showDetail(item: TransferItem) {
        val intent = Intent(this, TransferConfirmActivity::class.java)
        intent.putExtra("transferItem", item as Parcelable)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the card tab was never added, the fragment has no context, so refresh returns without
        // sending a request.
        if (requestCode == REQUEST_CODE_RECEIPT && resultCode == RESULT_OK) cardFragment.refresh()
    }

    companion object {
        private const val REQUEST_CODE_RECEIPT = 126
    }
}
