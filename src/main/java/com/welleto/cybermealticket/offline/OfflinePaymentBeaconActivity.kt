/*
 * Shows the signed-in user's details with a QR code for offline payment. onCreate parses the
 * stored JSON user record, binds it to the layout, and renders a 300×300 QR of a fixed prefix plus
 * the digits from getMakeBarcode. Any failure on that path shows an alert whose confirm button
 * closes the screen.
 */
package com.welleto.cybermealticket.offline

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.ActivityOfflinePaymentBeaconBinding
import com.welleto.cybermealticket.etc.model.SOAlertData
import com.welleto.cybermealticket.etc.view.SOAlertDialog
import com.welleto.cybermealticket.model.UserInfoRecord
import com.welleto.cybermealticket.util.AppUtil
import com.welleto.cybermealticket.util.UtilQrBarcode
import com.welleto.cybermealticket.util.UtilSharedPreferences
import com.google.gson.GsonBuilder
import java.util.Date

class OfflinePaymentBeaconActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOfflinePaymentBeaconBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_payment_beacon)

        binding.backButton.setOnClickListener { finish() }
        try {
            // When no record is stored, the empty default makes Gson return null, so the !! below
            // throws and the catch shows the alert.
            val userInfo = GsonBuilder().create().fromJson(UtilSharedPreferences.getString(this, "emp_user_info", ""), UserInfoRecord::class.java)
            binding.userInfo = userInfo
            binding.qrImageView.setImageBitmap(UtilQrBarcode.createQRBarcode("MEC" + getMakeBarcode(userInfo!!), 300, 300))
        }
        catch (e: Exception) {
            SOAlertDialog(SOAlertData("로그인", "사용자 정보를 찾을 수 없습니다.", confirmButtonText = "확인") { finish() })
                .show(supportFragmentManager, "SOAlertDialog")
        }
    }

    /**
     * Builds 21 digits: empId zero-padded to eight, then six zeros, the current HHmmss and one
     * random digit from 0 to 9. For example, empId 1234 at 09:05:07 drawing 3 gives
     * 000012340000000905073. Ids longer than eight digits are not cut, so the code grows.
     */
    private fun getMakeBarcode(userInfo: UserInfoRecord): String {
        var barcode = ""
        barcode += String.format("%08d", AppUtil.getConvertLong(userInfo.empId))
        barcode += "000000"
        barcode += AppUtil.getConvertDate(Date(), "HHmmss")
        barcode += (Math.random() * 10).toInt()
        return barcode
    }
}
