/*
 * Runs a two-tab refund screen that swaps a card fragment and a transfer fragment in one content
 * container. The card tab is shown at start and whenever its button is tapped. The transfer tab
 * first asks the view model for a point total, and only in that callback replaces the container,
 * passing the total as an argument. A total that arrives after state is saved is held and replayed
 * in onPostResume, because committing a transaction then would throw.
 */
package com.welleto.cybermealticket.point.view.refund

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.ActivityPointRefundRootBinding
import com.welleto.cybermealticket.point.view.refund.card.PointRefundCardFragment
import com.welleto.cybermealticket.point.viewModel.refund.card.PointRefundRootViewModel
import com.welleto.cybermealticket.refund.AccountRefundFragment

class PointRefundRootActivity: AppCompatActivity() {
    private val viewModel: PointRefundRootViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityPointRefundRootBinding>(
            this,
            R.layout.activity_point_refund_root
        )
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.cardTabButton.setOnClickListener {
            binding.cardTabButton.isSelected = true
            binding.transferTabButton.isSelected = false

            supportFragmentManager.beginTransaction().apply {
                replace(R.id.content_layout, cardFragment)
                commit()
            }
        }
        binding.transferTabButton.setOnClickListener {
            binding.cardTabButton.isSelected = false
            binding.transferTabButton.isSelected = true

            viewModel.requestAPIPointTotal { totalOlivePoint ->
                showTransferFragment(totalOlivePoint)
            }
        }

        // The card tab is selected and shown on every creation, including recreation, so a
        // previously chosen tab is not restored.
        binding.cardTabButton.isSelected = true
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.content_layout, cardFragment)
            commit()
        }
    }
    /**
     * Property initializers run at construction, before onCreate, so these single instances are
     * reused on every tab switch.
     */
    private val cardFragment = PointRefundCardFragment()
    internal val transferFragment = AccountRefundFragment()

    /**
     * A null value means no transfer switch is waiting.
     */
    private var pendingTotalOlivePoint: Long? = null

    private fun showTransferFragment(totalOlivePoint: Long) {
        if (supportFragmentManager.isStateSaved) {
            pendingTotalOlivePoint = totalOlivePoint
            return
        }
        // The arguments are rebuilt on each switch, so the fragment always receives the latest
        // total under "totalOlivePoint".
        transferFragment.arguments = Bundle().apply {
            putLong("totalOlivePoint", totalOlivePoint)
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.content_layout, transferFragment)
            commit()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // The field is cleared before the call, so a replay that finds state saved again stores
        // the value again instead of losing it.
        pendingTotalOlivePoint?.let {
            pendingTotalOlivePoint = null
            showTransferFragment(it)
        }
    }
}
