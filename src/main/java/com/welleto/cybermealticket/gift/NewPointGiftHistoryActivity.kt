package com.welleto.cybermealticket.gift

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.base.BaseAppCompatActivity
import com.welleto.cybermealticket.databinding.ActivityNewPointGiftHistoryBinding

class NewPointGiftHistoryActivity: BaseAppCompatActivity() {

    private lateinit var binding: ActivityNewPointGiftHistoryBinding

    private val giftHistoryCoworkerFragment = GiftFragment()

    /**
     * Every onCreate commits a replace into contentLayout, so after a recreation the new
     * transaction swaps out the restored fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_new_point_gift_history)
        this.setupDialog()

        binding.backButton.setOnClickListener { finish() }

        // The history screen stays on the back stack, so returning from FindCoworkerActivity lands
        // here.
        binding.confirmButton.setOnClickListener {
            val intent = Intent(this, FindCoworkerActivity::class.java)
            startActivity(intent)
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(binding.contentLayout.id, this.giftHistoryCoworkerFragment)
        fragmentTransaction.commit()
    }
}
