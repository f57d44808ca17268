/*
 * Shows the company and olive point totals and the entry buttons the company settings allow, and
 * opens PointDetailActivity with flag 1001 or 1002 from either total. onCreate only sets
 * visibility and listeners from AppManager's cached settings. onResume fetches /api/point/total,
 * fills both totals and stores cardNum, which the change-card button reads later. The olive charge
 * button first asks the PG service whether its charge screen is available and picks the screen
 * from the answer.
 */
package com.welleto.cybermealticket.point.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.ActivityPointBinding
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.model.MainPointInfo
import com.welleto.cybermealticket.olivegift.OliveGiftActivity
import com.welleto.cybermealticket.point.ChangeCardActivity
import com.welleto.cybermealticket.point.PointChargeActivity
import com.welleto.cybermealticket.point.view.charge.PointChargeTossActivity
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilToast
import com.welleto.cybermealticket.util.network.RetrofitClient
import com.welleto.cybermealticket.util.network.model.UnitResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Point hub: company and olive point totals, each opening its detail list (flag 1001 / 1002),
 * with the charge entries the company allows. Totals reload on every resume.
 */
class PointActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPointBinding
    /**
     * Number of whole card units in the company total. It stays 0 until the first total arrives,
     * so before that the change-card screen receives "0".
     */
    private var cardNum = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point)
        val companyInfo = AppManager.getInstance().companyInfo

        binding.buttonBack.setOnClickListener { finish() }
        // Hidden for the private login type; the olive block depends only on isUseOlivePoint.
        binding.companyPointLayout.visibility = if (AppManager.getInstance().isLoginTypePrivate) View.GONE else View.VISIBLE
        binding.olivePointLayout.visibility = if (companyInfo.isUseOlivePoint) View.VISIBLE else View.GONE
        binding.companyPointLayout.setOnClickListener { showDetail(COMPANY_POINT) }
        binding.olivePointLayout.setOnClickListener { showDetail(OLIVE_POINT) }

        // tickets held (card companies) are exchanged in the popup
        findViewById<View>(R.id.buttonChangeCard).visibility = if (AppManager.getInstance().isVisibleCard) View.VISIBLE else View.GONE
        findViewById<View>(R.id.buttonChangeCard).setOnClickListener {
            // cardNum is read at tap time, so the screen gets the count from the latest total.
            startActivity(Intent(this, ChangeCardActivity::class.java).putExtra("cardNum", cardNum.toString()))
        }
        binding.buttonCompanyCharge.visibility = if (companyInfo.isUsePointCharge) View.VISIBLE else View.GONE
        binding.buttonCompanyCharge.setOnClickListener { PointChargeActivity.show(this, null) }
        binding.buttonOliveCharge.visibility = if (companyInfo.isUseOlivePointCharge) View.VISIBLE else View.GONE
        binding.buttonOliveCharge.setOnClickListener {
            RetrofitClient.getInstance()
            // Only an explicit true in the body opens the charge activity below. A false value, a
            // null body or an error status falls back to OliveGiftActivity, and only a failed call
            // shows a toast.
            RetrofitClient.getPgAPIService().getAvailableToss().enqueue(object : Callback<UnitResponse<Boolean>> {
                override fun onResponse(call: Call<UnitResponse<Boolean>>, response: Response<UnitResponse<Boolean>>) {
                    if (response.body()?.response == true) {
                        startActivity(Intent(this@PointActivity, PointChargeTossActivity::class.java))
                    } else {
                        OliveGiftActivity.show(this@PointActivity, null)
                    }
                }

                override fun onFailure(call: Call<UnitResponse<Boolean>>, t: Throwable) {
                    UtilToast.getInstance().toastError(this@PointActivity, t.localizedMessage)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Guest mode never requests totals, so the texts keep their layout defaults.
        if (!AppManager.getInstance().isGuestMode) requestAPIPointTotal()
    }

    private fun showDetail(flag: Int) {
        startActivity(Intent(this, PointDetailActivity::class.java).putExtra("flag", flag))
    }

    private fun requestAPIPointTotal() {
        APIManager.getInstance().requestAPI(this, "/api/point/total", HashMap(), CyberMealCons.getCurrentToken()) { response, _ ->
            try {
                val json = JSONObject(response)
                val resultCode = json.getString("resultCode")
                if ("OK" == resultCode) {
                    val body = json.getJSONObject("response")
                    val app = AppManager.getInstance()
                    // MainPointInfo builds the display texts from the raw totals plus the cached
                    // company and user flags. Only companyTotalPointText and olivePointText are
                    // read here.
                    val info = MainPointInfo(app.isVisibleCard, app.companyInfo.cardUnit, true,
                        BaseMapper.getLong(body, "totalPoint"), BaseMapper.getLong(body, "availablePoint"),
                        BaseMapper.getLong(body, "availableCumulativePoint"), BaseMapper.getString(body, "unlimitedCumulativePolicyYn"),
                        app.currentUserInfo.isWork, app.companyInfo.isUseOlivePoint, BaseMapper.getLong(body, "totalOlivePoint"),
                        app.companyInfo.isUseOliveMallPointYn, BaseMapper.getLong(body, "totalOliveMallPoint"))
                    binding.textViewCompanyPoint.text = info.companyTotalPointText
                    // Integer division counts whole units: totalPoint 25000 with cardUnit 10000
                    // gives 2. A cardUnit of 0 or less gives 0 instead of dividing.
                    cardNum = if (app.companyInfo.cardUnit > 0) BaseMapper.getLong(body, "totalPoint") / app.companyInfo.cardUnit else 0
                    binding.textViewOlivePoint.text = info.olivePointText
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this)
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, json)
                } else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(json, "message"))
                }
            } catch (e: Exception) {
                UtilToast.getInstance().toastError(this, e.localizedMessage)
            }
        }
    }

    companion object {
        private const val COMPANY_POINT = 1001
        private const val OLIVE_POINT = 1002
    }
}
