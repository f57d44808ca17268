/*
 * Shows one of two gift views, chosen by the boolean extra "published": the coworker gift history
 * or the held coupons. That flag decides which fragment fills the content layout, whether the
 * coupon button is visible, and where the confirm button leads. The coupon button reopens this
 * same activity with the flag set. As a result, the coupon view sits above the history view on the
 * back stack, and back returns to the history.
 */
package com.welleto.cybermealticket.gift

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.base.BaseAppCompatActivity
import com.welleto.cybermealticket.databinding.ActivityNewPointGiftHistoryBinding

class NewPointGiftHistoryActivity: BaseAppCompatActivity() {

    private lateinit var binding: ActivityNewPointGiftHistoryBinding

    /**
     * Created with each activity instance but shown only when the flag is false.
     */
    private val giftHistoryCoworkerFragment = GiftFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_new_point_gift_history)
        this.setupDialog()

        binding.backButton.setOnClickListener { finish() }

        // The history screen stays on the back stack, so returning from FindCoworkerActivity lands
        // here.
        // "published": the held gift coupons (as PublishCouponActivity opens it), where the button publishes more
        val isCoupon = intent.getBooleanExtra("published", false)
        binding.confirmButton.setOnClickListener {
            // In the coupon view, the target screen is told the move is not to a coworker.
            val intent = if (isCoupon) Intent(this, NewPointMoveActivity::class.java).putExtra("isToCoworker", false) else Intent(this, FindCoworkerActivity::class.java)
            startActivity(intent)
        }
        // Hidden in the coupon view, so that screen cannot stack another copy of itself.
        findViewById<View>(R.id.couponButton).visibility = if (isCoupon) View.GONE else View.VISIBLE
        findViewById<View>(R.id.couponButton).setOnClickListener { startActivity(Intent(this, NewPointGiftHistoryActivity::class.java).putExtra("published", true)) }

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // replace swaps out any fragment already in the container instead of adding a second one.
        fragmentTransaction.replace(binding.contentLayout.id, if (isCoupon) GiftCouponFragment() else this.giftHistoryCoworkerFragment)
        fragmentTransaction.commit()
    }
}
