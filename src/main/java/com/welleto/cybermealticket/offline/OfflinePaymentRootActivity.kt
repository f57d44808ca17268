/*
 * Entry screen for offline payment that sends each button to its feature. The info button opens
 * the guide dialog, the beacon and store buttons start their own activities, and the coupon button
 * only shows a toast saying coupons can't be paid for now. Back presses are swallowed by an empty
 * override that skips super, which is why the lint warning is suppressed, so the back key never
 * closes this screen.
 */
package com.welleto.cybermealticket.offline

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.ActivityOfflinePaymentRootBinding

class OfflinePaymentRootActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOfflinePaymentRootBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_payment_root)

        binding.infoButton.setOnClickListener {
            val offlinePaymentGuideDialog = OfflinePaymentGuideDialog()
            offlinePaymentGuideDialog.show(supportFragmentManager, "OfflinePaymentGuideDialog")
        }
        // 비컨
        binding.beaconButton.setOnClickListener {
            val intent = Intent(this, OfflinePaymentBeaconActivity::class.java)
            startActivity(intent)
        }
        binding.storeButton.setOnClickListener {
            val intent = Intent(this, OfflinePaymentStoreActivity::class.java)
            startActivity(intent)
        }
        // 쿠폰
        binding.couponButton.setOnClickListener {
            Toast.makeText(this, "쿠폰은 현재 결제가 불가합니다.", Toast.LENGTH_SHORT).show()
        }
    }

    // 뒤로 가기
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }
}
