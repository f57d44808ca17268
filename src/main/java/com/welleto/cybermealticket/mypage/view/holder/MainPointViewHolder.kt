/*
 * Binds the my-page header row: the user's name, a role label, the department, point balances and
 * buttons that open other screens. Most choices read the AppManager singleton's current user and
 * company info at bind time. The balance texts and the olive-point flag come from the
 * MainPointInfo passed in. Click listeners are attached again on each bind and start activities
 * from the root view's context. The olive charge button first asks the payment API whether Toss is
 * available, and the answer picks the screen.
 */
package com.welleto.cybermealticket.mypage.view.holder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.ViewMyPointContainerBinding
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.mobilecard.MobileEmpNoCardActivity
import com.welleto.cybermealticket.model.MainPointInfo
import com.welleto.cybermealticket.point.PointChargeActivity
import com.welleto.cybermealticket.point.view.PointActivity
import com.welleto.cybermealticket.setting.SettingChangeUserInfoActivity
import com.welleto.cybermealticket.type.StudentType
import com.welleto.cybermealticket.util.UtilDialog
import com.welleto.cybermealticket.util.network.RetrofitClient
import com.welleto.cybermealticket.olivegift.OliveGiftActivity
import com.welleto.cybermealticket.point.view.charge.PointChargeTossActivity
import com.welleto.cybermealticket.util.network.model.UnitResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainPointViewHolder(private val binding: ViewMyPointContainerBinding) : RecyclerView.ViewHolder(binding.root) {
    
    fun onBind(info: MainPointInfo){

        binding.textViewName.text = AppManager.getInstance().currentUserInfo.empName
        // University companies get a label from the student type, and any value other than the
        // four listed gives an empty string; other companies show the nickname.
        binding.textViewNickName.text = if (AppManager.getInstance().companyInfo.isUniversity)
            when(AppManager.getInstance().currentUserInfo.studentEnumType){
                StudentType.STUDENT -> "일반학생"
                StudentType.DORMITORY -> "기숙사생"
                StudentType.WORK -> "근로장학생"
                StudentType.BOTH -> "근로장학생+기숙사생"
                else -> ""
            }else AppManager.getInstance().currentUserInfo.empNickname
        binding.textViewDepartment.text = AppManager.getInstance().currentUserInfo.companyAndDepartment

        // The card row is shown and clickable only when the company enables the mobile employee
        // card; otherwise it takes no layout space.
        if (AppManager.getInstance().companyInfo.isUseMobileEmpCard) {
            setupMobileCard()
            binding.constraintLayoutMobileCard.setOnClickListener {
                val context = binding.root.context
                context.startActivity(Intent(context, MobileEmpNoCardActivity::class.java))
            }
        }else{
            binding.constraintLayoutMobileCard.visibility = View.GONE
        }

        binding.textViewOlivePoint.text = info.getOlivePointText()

        // Only the visibility depends on the login type; the company total text below is set in
        // both cases.
        binding.linearLayoutCompanyPoint.visibility = if (AppManager.getInstance().isLoginTypePrivate()) View.GONE else View.VISIBLE
        binding.textViewCompanyPoint.text = info.getCompanyTotalPointText()

        binding.textViewAvailablePoint.text = info.getCompanyAvailablePointText()

        // In card mode the available row is forced visible and both titles switch to card wording;
        // otherwise this block leaves them as they are.
        if(AppManager.getInstance().isVisibleCard()) {
            binding.constraintLayoutAvailablePoint.visibility = View.VISIBLE
            binding.textViewAvailableTitle.setText(R.string.available_card_for_now)
            binding.textViewCompanyTitle.setText(R.string.mealticket)
        }

        binding.textViewAvailableTitle.setOnClickListener {
            // Title and message are picked when the title is tapped, so they follow isVisibleCard
            // at that moment rather than at bind time.
            val title = binding.root.context.getString(if (AppManager.getInstance().isVisibleCard()) R.string.available_card_description_title else R.string.available_point_description_title)
            val message = binding.root.context.getString(if (AppManager.getInstance().isVisibleCard()) R.string.available_card_description else R.string.available_point_description)
            UtilDialog.alertDialogMessage(binding.root.context, title, message, null)
        }

        if (!info.isUseOlivePoint){
            binding.constraintLayoutOlivePoint.visibility = View.GONE
        }

        binding.linearLayoutInfo.setOnClickListener {
            val context = binding.root.context
            context.startActivity(Intent(context, SettingChangeUserInfoActivity::class.java))
        }

        binding.linearLayoutPointContent.setOnClickListener {
            val context = binding.root.context
            context.startActivity(Intent(context, PointActivity::class.java))
        }

        // The profile detail icon is hidden only for an edu-service user whose edu user info flag
        // is off; every other case shows it.
        binding.imageViewProfileDetail.visibility =
            if (AppManager.getInstance()
                    .isServiceEdu()&&!AppManager.getInstance().isEduUserInfoYn()
            ) View.GONE else View.VISIBLE

        binding.buttonOlivePoint.visibility = if (AppManager.getInstance().getCompanyInfo().isUseOlivePointCharge)View.VISIBLE  else View.GONE

        binding.buttonOlivePoint.setOnClickListener {
            // Each tap makes a new asynchronous request, and the screen is chosen only when the
            // response arrives.
            RetrofitClient.getPgAPIService().getAvailableToss().enqueue(object: Callback<UnitResponse<Boolean>>{
                override fun onResponse(
                    call: Call<UnitResponse<Boolean>>,
                    response: Response<UnitResponse<Boolean>>
                ) {
                    // Only an explicit true opens the Toss charge screen; false, a null body or a
                    // null response field falls back to the olive gift screen.
                    if (response.body()?.response == true){
                        val intent = Intent(binding.root.context, PointChargeTossActivity::class.java)
                        binding.root.context.startActivity(intent)
                    }else{
                        OliveGiftActivity.show(binding.root.context, null)
                    }
                }

                override fun onFailure(call: Call<UnitResponse<Boolean>>, t: Throwable) {
                    // Failures are silently ignored.
                }
            })
        }

        binding.buttonCompanyPoint.visibility =
        if (AppManager.getInstance()
                .companyInfo.isUsePointCharge
        ) View.VISIBLE else View.GONE
        binding.buttonCompanyPoint.setOnClickListener { PointChargeActivity.show(binding.root.context, null) }

        // This must stay after the button visibility settings above, because it forces the point
        // content and both charge buttons to GONE and those lines would otherwise undo it.
        if (!AppManager.getInstance().companyInfo.isPointVisible)
            unVisiblePoint()
    }

    /**
     * This only makes the row visible; onBind attaches the click listener separately.
     */
    private fun setupMobileCard(){
        binding.constraintLayoutMobileCard.visibility = View.VISIBLE
    }

    private fun unVisiblePoint() {
        binding.linearLayoutPointContent.visibility = View.GONE
        binding.buttonOlivePoint.visibility = View.GONE
        binding.buttonCompanyPoint.visibility = View.GONE
    }

}
