/*
 * Shows a consent screen with four agreement checkboxes and a fifth that toggles all of them, then
 * sends the user on according to the join type. The click listeners share the four consent flags
 * and isAll, and each single-item listener recomputes isAll so the fifth image matches. On
 * confirm, PRIVATE users go to phone verification. Employee registration asks for a company or
 * school code, posts it to the server, keeps the returned company, department and position data,
 * and passes them on through success(). Other users have their terms accepted through
 * VerificationManager and then go to first-login verification, whose result onActivityResult
 * relays back, or to a password-change popup.
 */
package com.welleto.cybermealticket.login

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.welleto.cybermealticket.NewMainActivity
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.base.BaseAppCompatActivity
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.manager.apis.VerificationManager
import com.welleto.cybermealticket.mapper.CompanyInfoMapper
import com.welleto.cybermealticket.mapper.DepartItemMapper
import com.welleto.cybermealticket.mapper.PositionItemMapper
import com.welleto.cybermealticket.model.CompanyInfoRecord
import com.welleto.cybermealticket.model.DepartItemRecord
import com.welleto.cybermealticket.model.PositionItemRecord
import com.welleto.cybermealticket.setting.ChangePasswordActivity
import com.welleto.cybermealticket.store.view.WebViewMapActivity
import com.welleto.cybermealticket.util.AppUtil
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilDialog

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps all consent and join state in private fields, not in saved instance state. The two
 * optional consents travel to later screens as the thirdTermYn and gpsTermYn extras.
 */
class TermsConditionActivity : BaseAppCompatActivity() {
    /**
     * Service-terms consent. The confirm button requires it to be true.
     */
    private var isServiceChecked = false
    /**
     * Personal-information consent. The confirm button also requires it.
     */
    private var isAgreePrivate = false
    /**
     * Third-party consent. It is optional for confirming and is forwarded as thirdTermYn and to
     * requestAPIAcceptTerm.
     */
    private var isAgree3rdChecked = false
    /**
     * Location consent. It is optional for confirming and is forwarded as gpsTermYn and to
     * requestAPIAcceptTerm.
     */
    private var isGatherLocation = false
    /**
     * Compared against "PRIVATE", "COMPANY" and "SCHOOL". It stays empty when the extra is
     * missing, and an empty value takes the non-PRIVATE branch on confirm.
     */
    private var joinType = ""
    /**
     * Assigned inside the delayed runnable in showInputCompanyCode, so it is null until that
     * dialog has been opened once.
     */
    private var imm: InputMethodManager? = null
    /**
     * Holds the last code typed in the code dialog. It is written by the OK button before the
     * empty check.
     */
    private var value: String = ""
    /**
     * True exactly when the four consent flags are all true. Every listener that changes a flag
     * updates it together with the fifth check image.
     */
    private var isAll = false
    /**
     * Chooses the confirm path for non-PRIVATE users: the company-code dialog when true,
     * server-side term acceptance when false.
     */
    private var isRegisterEmployee = false
    /**
     * Defaults to true when no extra is given. When false, the back arrow is hidden and
     * onBackPressed ignores the back key, so this screen can only be left by going forward.
     */
    private var isCancelable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_condition)
        setupDialog()

        val mServiceTermsLayout = findViewById<RelativeLayout>(
            R.id.servicerelativelayout
        )
        val mPrivateTermsLayout = findViewById<RelativeLayout>(
            R.id.relativelayoutprivateinfo
        )
        val m3rdTermsLayout = findViewById<RelativeLayout>(
            R.id.relativelayoutoffer3rd
        )
        val mGatherTermsLayout = findViewById<RelativeLayout>(
            R.id.relativelayoutgatherlocation
        )
        val mConfirmLayout = findViewById<RelativeLayout>(
            R.id.relativelayoutbottom
        )

        // A missing joinType extra leaves joinType empty. A missing isRegisterEmployee extra reads
        // as false.
        if (intent != null) {
            if (intent.hasExtra("joinType")) {
                joinType = intent.getStringExtra("joinType") ?: ""
            }
            isRegisterEmployee = intent.getBooleanExtra("isRegisterEmployee", false)
        }

        val mTitleTextView = findViewById<TextView>(R.id.nav_title)
        mTitleTextView.setText(R.string.termsandcondition)

        // This value is read only when the extra is present. The false default here applies just
        // to that case; without the extra the field keeps true.
        if (intent.hasExtra("isCancelable")) {
            isCancelable = intent.getBooleanExtra("isCancelable", false)
        }
        val mActivity = this
        val mBackRelativeLayout = findViewById<RelativeLayout>(R.id.backrelativelaytou)
        // The same flag also guards onBackPressed below, so hiding the arrow and blocking the back
        // key stay consistent.
        if (isCancelable) {
            mBackRelativeLayout.setOnClickListener { onBackPressed() }
        } else {
            mBackRelativeLayout.setVisibility(View.GONE)
        }

        val mCheck1ImageView = findViewById<ImageView>(R.id.ImageViewcheck1)
        val mCheck2ImageView = findViewById<ImageView>(R.id.ImageViewcheck2)
        val mCheck3ImageView = findViewById<ImageView>(R.id.ImageViewcheck3)
        val mCheck4ImageView = findViewById<ImageView>(R.id.ImageViewcheck4)
        val mCheck5ImageView = findViewById<ImageView>(R.id.ImageViewcheck5)
        // This text label acts as a second "agree to all" control. It runs the same toggle as the
        // fifth check image.
        val textviewall = findViewById<TextView>(R.id.textviewall)

       // Decides by isAll, not by the individual flags. Example: if one item is unchecked, isAll
       // is false, so a tap checks all five images and sets every flag true. A second tap clears
       // them all.
       textviewall.setOnClickListener { // 모든 항목이 체크된 상태가 아니면..
            if (!isAll) {
                // 모두 체크해 주자..
                mCheck1ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                mCheck2ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                mCheck3ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                mCheck4ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                mCheck5ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)

                // 각각에 해당하는 항목 값 셋팅
                isServiceChecked = true
                isAgreePrivate = true
                isAgree3rdChecked = true
                isGatherLocation = true
                isAll = true // 모든 항목 값 셋팅
            } else {  // 이미 모든 항목이 체크된 상태라면..
                // 모두 해제..
                mCheck1ImageView.setImageResource(R.drawable.nocheck)
                mCheck2ImageView.setImageResource(R.drawable.nocheck)
                mCheck3ImageView.setImageResource(R.drawable.nocheck)
                mCheck4ImageView.setImageResource(R.drawable.nocheck)
                mCheck5ImageView.setImageResource(R.drawable.nocheck)

                isServiceChecked = false
                isAgreePrivate = false
                isAgree3rdChecked = false
                isGatherLocation = false
                isAll = false
            }
        }

        // 첫번째 체크 이미지에 대한 클릭 이벤트 리스너
        mCheck1ImageView.setOnClickListener {
            if (!isServiceChecked) {
                mCheck1ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                isServiceChecked = true
            } else {
                mCheck1ImageView.setImageResource(R.drawable.nocheck)
                isServiceChecked = false
            }

            // Example: the other three are checked and this tap turns service on, so the fifth
            // image becomes checked and isAll becomes true. Turning any one off again clears the
            // fifth image and isAll.
            if (isServiceChecked && isAgreePrivate && isAgree3rdChecked && isGatherLocation) {
                mCheck5ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                isAll = true
            } else {
                mCheck5ImageView.setImageResource(R.drawable.nocheck)
                isAll = false
            }
        }

        // 두번째 체크 이미지에 대한 클릭 이벤트 리스너
        mCheck2ImageView.setOnClickListener {
            if (!isAgreePrivate) {
                mCheck2ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                isAgreePrivate = true
            } else {
                mCheck2ImageView.setImageResource(R.drawable.nocheck)
                isAgreePrivate = false
            }

            // 모든 항목이 체크되었는지 여부를 체크
            if (isServiceChecked && isAgreePrivate && isAgree3rdChecked && isGatherLocation) {
                mCheck5ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                isAll = true
            } else {
                mCheck5ImageView.setImageResource(R.drawable.nocheck)
                isAll = false
            }
        }

        // 세번째 체크 이미지에 대한 클릭 이벤트 리스너
        mCheck3ImageView.setOnClickListener {
            if (!isAgree3rdChecked) {
                mCheck3ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                isAgree3rdChecked = true
            } else {
                mCheck3ImageView.setImageResource(R.drawable.nocheck)
                isAgree3rdChecked = false
            }

            if (isServiceChecked && isAgreePrivate && isAgree3rdChecked && isGatherLocation) {
                mCheck5ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                isAll = true
            } else {
                mCheck5ImageView.setImageResource(R.drawable.nocheck)
                isAll = false
            }
        }

        // 네번째 체크 이미지에 대한 클릭 이벤트 리스너
        mCheck4ImageView.setOnClickListener {
            if (!isGatherLocation) {
                mCheck4ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                isGatherLocation = true
            } else {
                mCheck4ImageView.setImageResource(R.drawable.nocheck)
                isGatherLocation = false
            }

            if (isServiceChecked && isAgreePrivate && isAgree3rdChecked && isGatherLocation) {
                mCheck5ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                isAll = true
            } else {
                mCheck5ImageView.setImageResource(R.drawable.nocheck)
                isAll = false
            }
        }

        // 다섯번째 체크 이미지에 대한 클릭 이벤트 리스너
        mCheck5ImageView.setOnClickListener {
            if (!isAll) {
                // 모두 체크해 주자..
                mCheck1ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                mCheck2ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                mCheck3ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                mCheck4ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)
                mCheck5ImageView.setImageResource(R.drawable.vector_smart_object_copy_1)

                isServiceChecked = true
                isAgreePrivate = true
                isAgree3rdChecked = true
                isGatherLocation = true
                isAll = true
            } else {
                // 모두 해제..
                mCheck1ImageView.setImageResource(R.drawable.nocheck)
                mCheck2ImageView.setImageResource(R.drawable.nocheck)
                mCheck3ImageView.setImageResource(R.drawable.nocheck)
                mCheck4ImageView.setImageResource(R.drawable.nocheck)
                mCheck5ImageView.setImageResource(R.drawable.nocheck)

                isServiceChecked = false
                isAgreePrivate = false
                isAgree3rdChecked = false
                isGatherLocation = false
                isAll = false
            }
        }

        /*
            약관동의 확인버튼
         */
        mConfirmLayout.setOnClickListener(View.OnClickListener {
            if (isServiceChecked && isAgreePrivate) { // 서비스약관, 개인정보 이용동의 체크여부 확인
                // Private members skip any code lookup. Phone verification is told this is a JOIN
                // and receives only the join type and the two optional consents.
                if (joinType == "PRIVATE") { // 개인회원은 전화번호 인증 페이지로 이동
                    val phoneVer_intent = Intent(this@TermsConditionActivity, PhoneVerificationActivity::class.java)
                    phoneVer_intent.putExtra("joinType", joinType)
                    phoneVer_intent.putExtra("verificationType", "JOIN")
                    phoneVer_intent.putExtra("thirdTermYn", isAgree3rdChecked)
                    phoneVer_intent.putExtra("gpsTermYn", isGatherLocation)
                    startActivity(phoneVer_intent)
                } else {
                    // Employee registration first needs a company or school code. The flow
                    // continues asynchronously in requestAPICompanyCode after the user presses OK
                    // in the code dialog.
                    if (isRegisterEmployee) {
                        showInputCompanyCode()
                    } else {
                        // The trailing lambda runs when VerificationManager invokes its callback.
                        // From there the next step depends on AppManager's phone-verification
                        // state.
                        VerificationManager.getInstance().requestAPIAcceptTerm(this@TermsConditionActivity, isGatherLocation, isAgree3rdChecked
                        ) {
                            // Phone verification is started for a result with isCancelable false,
                            // so that screen also cannot be backed out of. Its RESULT_OK is
                            // handled in onActivityResult with REQUEST_FIRST_LOGIN.
                            if (AppManager.getInstance().isNeedToPhoneVerification()) {
                                UtilDialog.alertDialogMessage(this@TermsConditionActivity,
                                    getString(R.string.title_first_verification),
                                    getString(R.string.msg_first_verification),
                                    getString(R.string.title_first_verification),
                                    View.OnClickListener {
                                        val intent = Intent(this@TermsConditionActivity, PhoneVerificationActivity::class.java)
                                        intent.putExtra("verificationType", "FIRST_LOGIN")
                                        intent.putExtra("isCancelable", false)
                                        startActivityForResult(intent, REQUEST_FIRST_LOGIN)
                                    })
                            } else { // 초기 비밀번호 변경안내 팝업띄우기
                                // The four arguments are string resource ids. popupChangePassword
                                // sets them on its custom layout.
                                popupChangePassword(
                                    R.string.announce_password_change,
                                    R.string.password_change_message,
                                    R.string.do_change,
                                    R.string.close
                                )
                            }
                        }
                    }
                }
            } else {
                // Reached when either required consent is unchecked. Nothing else changes, so the
                // user can fix the checkboxes and press confirm again.
                Toast.makeText(mActivity, "약관동의를 해주시기 바랍니다.", Toast.LENGTH_SHORT).show()
            }
        })

        // 이용약관 보기 상세 페이지 띄우기 (서비스 행에서 > 모양 클릭)
        mServiceTermsLayout.setOnClickListener {
            val intent = Intent(mActivity, WebViewMapActivity::class.java)
            intent.putExtra("title", getString(R.string.service_agree))
            intent.putExtra("url", CyberMealCons.getURL() + "/webview/term/service")
            startActivity(intent)
        }

        // 개인정보 보기 상세 페이지 띄우기 (개인정보 행에서 > 모양 클릭)
        mPrivateTermsLayout.setOnClickListener {
            val intent = Intent(mActivity, WebViewMapActivity::class.java)
            intent.putExtra("title", getString(R.string.private_info_agree))
            intent.putExtra("url", CyberMealCons.getURL() + "/webview/term/privacy")
            startActivity(intent)
        }

        // 제 3자 보기 상세 페이지 띄우기 (제3자 행에서 > 모양 클릭)
        m3rdTermsLayout.setOnClickListener {
            val intent = Intent(mActivity, WebViewMapActivity::class.java)
            intent.putExtra("title", getString(R.string.third_agree))
            intent.putExtra("url", CyberMealCons.getURL() + "/webview/term/third")
            startActivity(intent)
        }

        // 위치정보 사용 및 수집 위치정보사업자 보기 상세 페이지 띄우기 (위치정보 사용 및 수집 위치정보사업자 행에서 > 모양 클릭)
        mGatherTermsLayout.setOnClickListener {
            val intent = Intent(mActivity, WebViewMapActivity::class.java)
            intent.putExtra("title", getString(R.string.location_agree))
            intent.putExtra("url", CyberMealCons.getURL() + "/webview/term/gps")
            startActivity(intent)
        }
    }

    /**
     * When isCancelable is false, super is not called, so the back key does nothing on this
     * screen.
     */
    override fun onBackPressed() {
        if (isCancelable) {
            super.onBackPressed()
        }
    }

    /**
     * Only a successful first-login verification closes this screen. The result and its data are
     * passed to whoever started this activity. Any other result or cancellation leaves the terms
     * screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FIRST_LOGIN && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }


    /**
     * Replaced by each successful code check and read later by executeSuccess. Before any check it
     * holds a freshly built CompanyInfoRecord.
     */
    var companyInfo: CompanyInfoRecord = CompanyInfoRecord()
    /**
     * A new list is built for each OK response, so entries from an earlier code never mix with a
     * later one.
     */
    var departItemRecords: ArrayList<DepartItemRecord> = arrayListOf()
    /**
     * Rebuilt per OK response in the same way as departItemRecords.
     */
    var positionItemRecords: ArrayList<PositionItemRecord> = arrayListOf()


    /**
     * Sends the company code as a form-encoded POST. If progressDialogWithTimeout.show() returns
     * false, the method returns without sending anything, so no duplicate request is queued while
     * it reports false.
     */
    private fun requestAPICompanyCode(params: Map<String, String>) {
        if (!progressDialogWithTimeout.show()) {
            return
        }

        val queue = APIManager.getInstance(this).getRequestQueue()
        val url = CyberMealCons.getURL() + "/api/employee/checkCode"

        // Request a string response from the provided URL.
        val stringRequest: StringRequest = object : StringRequest(Method.POST, url,
            Response.Listener { response: String? ->
                try {
                    // A null or malformed body throws JSONException, which the catch below turns
                    // into an alert.
                    val responseObject: JSONObject = JSONObject(response)
                    // Used by the another-login and server-check branches. The OK test re-reads
                    // the same key.
                    val resultCode: String = responseObject.getString("resultCode")
                    // Every field read in this branch is required. A missing companyInfo,
                    // departList or positionList throws and ends in the catch, before any dialog
                    // opens.
                    if ("OK" == responseObject.getString("resultCode")) {
                        val jObject: JSONObject = responseObject.getJSONObject("response")

                        val mCompanyInfoObject : JSONObject = jObject.getJSONObject("companyInfo")
                        // This is assigned before the lists are parsed. If a list fails to parse,
                        // companyInfo already holds the new company while the lists may be partly
                        // filled.
                        companyInfo = CompanyInfoMapper.getItemMapper(mCompanyInfoObject)


                        // 부서 리스트 가져오기
                        val departListArray: JSONArray = jObject.getJSONArray("departList")
                        // Records are appended to the activity's lists, which are reset here for
                        // each response.
                        departItemRecords = arrayListOf()
                        // Each element is converted by DepartItemMapper in array order. An empty
                        // array leaves an empty list.
                        for (i in 0 until departListArray.length()) {
                            val departMapper: JSONObject = departListArray.getJSONObject(i)
                            departItemRecords.add(DepartItemMapper.getItemMapper(departMapper))
                        }


                        // 직위 리스트 가져오기
                        val positionListArray: JSONArray = jObject.getJSONArray("positionList")
                        positionItemRecords = arrayListOf()
                        for (i in 0 until positionListArray.length()) {
                            val positionMapper: JSONObject = positionListArray.getJSONObject(i)
                            positionItemRecords.add(PositionItemMapper.getItemMapper(positionMapper))
                        }


                        // Both branches end in the same yes/no confirmation built by makeCodeMsg.
                        // Companies with an available confirm key first go through
                        // CompanyConfirmKeyDialog, and the confirmation appears only from that
                        // dialog's callback.
                        if(companyInfo.isAvailableCompanyConfirmKey()) {
                            // 가입코드를 가진 유저인 경우
                            CompanyConfirmKeyDialog(companyInfo) {
                                // 확인 클릭 시
                                UtilDialog.alertDialogOKCancel(
                                    this@TermsConditionActivity,
                                    getString(R.string.code_msg_title),
                                    makeCodeMsg(companyInfo.getCompanyName()),
                                    getString(R.string.code_msg_ok),
                                    getString(R.string.code_msg_cancel))
                                { // 예 클릭시
                                    // executeSuccess reads the activity fields at click time, not
                                    // the values captured here.
                                    executeSuccess()
                                }

                            }.show(supportFragmentManager, "CompanyConfirmKeyDialog")
                        }else{
                            // 가입코드를 가진 유저가 아닌경우
                            UtilDialog.alertDialogOKCancel(
                                this@TermsConditionActivity,
                                getString(R.string.code_msg_title),
                                makeCodeMsg(companyInfo.getCompanyName()),
                                getString(R.string.code_msg_ok),
                                getString(R.string.code_msg_cancel))
                            { // 예 클릭시
                                executeSuccess()
                            }
                        }
                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this@TermsConditionActivity)
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(this@TermsConditionActivity, responseObject)
                    } else {
                        responseObject.getString("message")
                        val alertMsg: String = responseObject.getString("message")
                        showAlert(alertMsg)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    showAlert(e.localizedMessage)
                } catch (e: Exception) {
                    showAlert(e.localizedMessage)
                    e.printStackTrace()
                } finally {
                    // This dismisses the progress dialog for every delivered response. The
                    // network-error listener has no finally but still closes it through showAlert,
                    // which dismisses first.
                    progressDialogWithTimeout.dismiss()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                showAlert(getString(R.string.toast_msg_error))
            }) {
            // Declares a form-encoded UTF-8 body and asks for a JSON reply, matching the
            // JSONObject parsing above.
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> =
                    HashMap()
                params["Content-Type"] = "application/x-www-form-urlencoded; charset=UTF-8"
                params["Accept"] = "application/json"
                return params
            }

            // Returns the map passed into requestAPICompanyCode, so the body carries only the
            // companyCode field.
            override fun getParams(): Map<String, String> {
                return params
            }
        }

        // Adding to the shared queue from APIManager is what sends the request. The listeners
        // above run when it completes.
        queue.add(stringRequest)
    }


    /**
     * Builds the one-field body for the code check. Empty input is stopped by the OK button before
     * it reaches this method.
     */
    private fun makeParams(value: String): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["companyCode"] = value
        return params
    }


    /**
     * Builds a custom, non-cancelable dialog, so it closes only through its own Cancel or OK
     * button. The title and message are changed only for COMPANY and SCHOOL. Any other joinType
     * keeps the layout's own text.
     */
    private fun showInputCompanyCode() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_company_code_layout, null)
        dialogBuilder.setView(dialogView)

        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.setCancelable(false)

        val editTextCompanyCode: EditText = dialogView.findViewById<EditText>(R.id.editTextCompanyCode)
        val btnCancel: Button = dialogView.findViewById<Button>(R.id.buttonCancel)
        val btnOK: Button = dialogView.findViewById<Button>(R.id.buttonOK)
        val mTitleTextView:TextView = dialogView.findViewById<TextView>(R.id.textViewCompanyCodeWrite)
        val mMsgTextView:TextView = dialogView.findViewById<TextView>(R.id.textViewCompanyCodeWriteMsg)

        // The runnable is posted before alertDialog.show() at the end of this method and runs 100
        // ms later. By then the dialog is already shown when focus and the soft keyboard are
        // requested.
        Handler().postDelayed({
            editTextCompanyCode.setFocusableInTouchMode(true)
            editTextCompanyCode.requestFocus()
            imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm!!.showSoftInput(editTextCompanyCode, 0)
        }, 100)

        // Nexus models get a plain text input type. All other devices keep whatever input type the
        // layout defines.
        if (Build.MODEL.contains("Nexus") || Build.MODEL.contains("nexus")) {
            editTextCompanyCode.setInputType(InputType.TYPE_CLASS_TEXT)
        }

        if (joinType == "COMPANY") {
            mTitleTextView.setText("회사코드 입력")
            mMsgTextView.setText("가입하실 회사코드를 입력해주세요")
        }

        if (joinType == "SCHOOL") {
            mTitleTextView.setText("학교코드 입력")
            mMsgTextView.setText("가입하실 학교코드를 입력해주세요")
        }

        // Cancel only closes the dialog and leaves the consent state as it is, so pressing confirm
        // again reopens it.
        btnCancel.setOnClickListener {
            try {
                alertDialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                showAlert(e.message)
            }
        }
        // The dialog is dismissed before validation. With an empty code the user sees an alert and
        // has to press confirm again to enter a code. A non-empty code starts the server check.
        btnOK.setOnClickListener {
            try {
                value = editTextCompanyCode.getText().toString()
                alertDialog.dismiss()
                if (value.length == 0) {
                    showAlert(if (joinType == "SCHOOL") "변경하실 학교코드를 입력해주세요" else "변경하실 회사코드를 입력해주세요")
                } else {
                    requestAPICompanyCode(makeParams(value))
                }
            } catch (e: Exception) {
                showAlert(e.message)
            }
        }

        alertDialog.show()
    }

    /**
     * Dismisses the progress dialog first, so any error path that calls this also clears the
     * spinner. The dialog has an empty title, and its button only closes it.
     */
    private fun showAlert(msg: String?) {
        progressDialogWithTimeout.dismiss()
        AppUtil.createDialogBuilder(this, "", msg)
            .setPositiveButton("확인") { dialog: DialogInterface, which: Int ->  }
            .show()
    }

    /**
     * Passes the current field values, which come from the most recent OK response of the code
     * check.
     */
    fun executeSuccess(){
        success(companyInfo, departItemRecords, positionItemRecords)
    }


    /**
     * Phone verification comes first when the company requires it, and the lists and companyInfo
     * go with it. Otherwise registration opens directly.
     */
    private fun success(companyInfo: CompanyInfoRecord, departItems:ArrayList<DepartItemRecord>, positionItems:ArrayList<PositionItemRecord>) {
        // Both targets receive the same company data, join type and optional consents. The
        // phone-verification branch also adds verificationType JOIN. Neither branch finishes this
        // activity, so it stays below the next screen.
        if (companyInfo.isUseCompanyMobilePhoneVerificationYn()) {
            val phoneVer_intent = Intent(this@TermsConditionActivity, PhoneVerificationActivity::class.java)
            phoneVer_intent.putExtra("joinType", joinType)
            phoneVer_intent.putExtra("verificationType", "JOIN")
            phoneVer_intent.putExtra("companyInfo", companyInfo)
            phoneVer_intent.putExtra("departItems", departItems)
            phoneVer_intent.putExtra("positionItems", positionItems)
            phoneVer_intent.putExtra("thirdTermYn", isAgree3rdChecked)
            phoneVer_intent.putExtra("gpsTermYn", isGatherLocation)
            startActivity(phoneVer_intent)
        } else { // 회사코드 다이얼로그에서 OK 눌렀을 경우 RegisterEmpActivity로 이동
            val registerEmpIntent = Intent(this@TermsConditionActivity, RegisterEmpActivity::class.java)
            registerEmpIntent.putExtra("companyInfo", companyInfo)
            registerEmpIntent.putExtra("departItems", departItems)
            registerEmpIntent.putExtra("positionItems", positionItems)
            registerEmpIntent.putExtra("joinType", joinType)
            registerEmpIntent.putExtra("thirdTermYn", isAgree3rdChecked)
            registerEmpIntent.putExtra("gpsTermYn", isGatherLocation)
            startActivity(registerEmpIntent)
        }
    }

    /**
     * Shows a non-cancelable custom dialog, so the user must choose one of its two buttons. Both
     * buttons open NewMainActivity with loginSuccess true and CLEAR_TOP plus SINGLE_TOP. OK also
     * starts ChangePasswordActivity.
     */
    private fun popupChangePassword(title: Int, message: Int, okButton: Int, cancelButton: Int) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater : LayoutInflater = this@TermsConditionActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_alert_ok_cancel, null)
        builder.setView(dialogView)

        val textViewTitle: TextView = dialogView.findViewById<TextView>(R.id.textViewTitle)
        textViewTitle.setVisibility(View.VISIBLE)
        textViewTitle.setText(title)

        val textViewComment: TextView = dialogView.findViewById<TextView>(R.id.tv_comment)
        textViewComment.setText(message)

        val okButtonView : Button = dialogView.findViewById<Button>(R.id.btn_ok)
        okButtonView.setText(okButton)
        val cancelButtonView : Button = dialogView.findViewById<Button>(R.id.btn_cancel)
        cancelButtonView.setText(cancelButton)

        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        // The dialog is shown before the button listeners are attached. This is safe only because
        // all of it runs in one pass on the main thread, before any tap can be handled.
        alertDialog.show()

        val mActivity = this
        // Order matters: the main screen is started first so that ChangePasswordActivity, started
        // second, ends up on top of it.
        okButtonView.setOnClickListener {
            alertDialog.dismiss()
            val intent = Intent(this@TermsConditionActivity, NewMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("loginSuccess", true)
            startActivity(intent)

            val changePasswordIntent = Intent(this@TermsConditionActivity, ChangePasswordActivity::class.java)
            startActivity(changePasswordIntent)
        }

        // Close still counts as a successful login. It goes to the main screen without the
        // password change.
        cancelButtonView.setOnClickListener {
            alertDialog.dismiss()
            val intent = Intent(mActivity, NewMainActivity::class.java)
            intent.putExtra("loginSuccess", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
    }

    // 가입정보 확인 시  msg 만들기
    fun makeCodeMsg(name:String): String {
        // trimIndent removes the leading and trailing blank lines and the shared indentation,
        // giving two lines. Example: for joinType SCHOOL and name ABC, the school question comes
        // first, then ABC in double quotes.
        var msg:String = """
             ${if (joinType == "SCHOOL") "가입하실 학교정보가 맞습니까?" else "가입하실 기업정보가 맞습니까?"}
             "${name}"
             """
        return msg.trimIndent()
    }

    companion object {
        /**
         * Request code used when starting first-login verification and matched again in
         * onActivityResult.
         */
        private const val REQUEST_FIRST_LOGIN = 901
    }
}
