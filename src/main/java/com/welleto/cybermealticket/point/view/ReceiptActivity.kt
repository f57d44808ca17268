/*
 * Shows a receipt for one gift record passed in by the caller, lets the user save the screen as an
 * image, and offers a cancel button when the server allows it. onCreate reads the record, then
 * starts two independent requests: a Volley POST that fills the record with payment details and
 * builds the receipt list, and a Retrofit call that decides whether the cancel button appears.
 * Both Volley requests and the cancel flow share one progress dialog, which every reply or error
 * path dismisses. Cancelling goes through a confirmation dialog, then a cancel POST, then finishes
 * with RESULT_OK. Saving hides the action buttons, captures the window, writes a JPEG and restores
 * the buttons.
 */
package com.welleto.cybermealticket.point.view

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout
import com.welleto.cybermealticket.databinding.ActivityReceiptReBinding
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.mapper.NicePgInfoMapper
import com.welleto.cybermealticket.model.OliveGiftRecord
import com.welleto.cybermealticket.olivegift.adapter.ReceiptAdapter
import com.welleto.cybermealticket.util.AppUtil
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilDialog
import com.welleto.cybermealticket.util.UtilPermission
import com.welleto.cybermealticket.util.UtilToast
import com.welleto.cybermealticket.util.network.RetrofitClient
import com.welleto.cybermealticket.util.network.model.UnitResponse

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReceiptActivity : AppCompatActivity() {
    private lateinit var binding: ActivityReceiptReBinding
    /**
     * Set from the "oliveGift" extra in onCreate and later updated in place with the details
     * reply; most methods dereference it with !!, so they assume the extra was present.
     */
    var oliveGiftRecord: OliveGiftRecord? = null
    /**
     * Shared by both POST requests; a request is only sent when show() returns true, and each
     * reply path dismisses it.
     */
    lateinit var progressDialogWithTimeout: ProgressDialogWithTimeout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any listener or reply handler below touches binding views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_receipt_re)
        progressDialogWithTimeout = AppUtil.createSendingDialog(this)
        oliveGiftRecord = intent.getParcelableExtra("oliveGift")

        binding.buttonBack.setOnClickListener { finish() }

        binding.saveButton.setOnClickListener {
            // Without storage permission the tap does nothing here; saveReceipt is only reached
            // once the check passes.
            if (!UtilPermission.hasStoragePermission(this@ReceiptActivity)) return@setOnClickListener
            saveReceipt()
        }

        // Runs even when the record is null, while the cancel-button check below is skipped in
        // that case.
        requestAPIHistoryDetail()

        oliveGiftRecord?.let { record ->
            RetrofitClient.getPgAPIService().getAvailableToss().enqueue(object : Callback<UnitResponse<Boolean>> {
                override fun onResponse(
                    call: Call<UnitResponse<Boolean>>,
                    response: Response<UnitResponse<Boolean>>
                ) {
                    // A missing body or a failed call leaves the button at its layout default.
                    val result = (response.body() ?: return).response
                    // A true response always hides the cancel button, whatever the record's own
                    // flags say.
                    if (result == true) {
                        binding.buttonCancel.visibility = View.GONE
                    } else {
                        // Both record flags must hold for the button to show, and the click
                        // listener is only attached in this branch; for example, a record with
                        // isCancelButtonUsing true but isExistRemainPoint false keeps the button
                        // hidden.
                        if (record.isCancelButtonUsing && record.isExistRemainPoint) {
                            binding.buttonCancel.visibility = View.VISIBLE
                            binding.buttonCancel.setOnClickListener {
                                confirmAlertDialog()
                            }
                        } else {
                            binding.buttonCancel.visibility = View.GONE
                        }
                    }
                }


                /**
                 * A failed call is ignored, so the button keeps the visibility set in the layout.
                 */
                override fun onFailure(call: Call<UnitResponse<Boolean>>, t: Throwable) {
                }
            })
        }

    }

    /**
     * Inflates the shared confirm layout and fills in its title, detail note and the labels of its
     * two buttons before showing it.
     */
    private fun confirmAlertDialog() {
        val alert = AlertDialog.Builder(this@ReceiptActivity)
        val inflater: LayoutInflater =
            this@ReceiptActivity.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val dialogView = inflater.inflate(R.layout.dialog_confirm, null)
        alert.setView(dialogView)

        val title = dialogView.findViewById<TextView>(R.id.textViewTitle)
        title.text = "해당 결제를 취소하시겠습니까?"
        val detail = dialogView.findViewById<TextView>(R.id.textViewDetail)
        detail.text = "신용카드 당일 취소가 아닌 경우 각 카드사 사정에 따라 영업일 기준 3~4일의 기간이 소요되는 경우가 있습니다.\n" +
                "(포인트 일부 사용 후 부분취소는 영업일 기준 3~4일의 기간이 소요됩니다.)"
        val buttonSubmit = dialogView.findViewById<Button>(R.id.btn_submit)
        buttonSubmit.text = "취소요청"
        val buttonCancel = dialogView.findViewById<Button>(R.id.btn_cancel)
        buttonCancel.text = "닫기"


        val alertDialog = alert.create()
        // Not cancelable, so the dialog closes only through one of its two buttons.
        alertDialog.setCancelable(false)
        alertDialog.show()

        // Listeners are set after show(); they work because the views belong to the dialog that is
        // already displayed.
        buttonSubmit.setOnClickListener { view: View? ->

            alertDialog.dismiss()
            val pinNumber = oliveGiftRecord!!.pinNumber
            // The dialog is dismissed before the request so the progress dialog is not stacked on
            // top of it.
            requestAPICancelNonPG(pinNumber)
        }
        buttonCancel.setOnClickListener { view: View? ->
            alertDialog.dismiss()
        }
    }

    /**
     * Posts the record's pinNumber as a form field and, on an "OK" resultCode, reads
     * response.oliveGiftInfo.nicePgInfo from the reply.
     */
    private fun requestAPIHistoryDetail() {
        if (!AppUtil.isNetworkCheck(this)) return
        // When show() reports false the method returns before anything is queued.
        if (!progressDialogWithTimeout.show()) return
        val queue = APIManager.getInstance(this).requestQueue
        val url: String = CyberMealCons.getURL() + "/api/olivegift/history/info"


        val stringRequest = object : StringRequest(Request.Method.POST, url,
            com.android.volley.Response.Listener { response: String? ->
                try {
                    // Any parse error here, such as a missing "response" or "nicePgInfo" key,
                    // falls to the catch block and is shown as an error toast.
                    val jsonObject = JSONObject(response!!)
                    val resultCode = jsonObject.getString("resultCode")
                    if ("OK" == resultCode) {
                        val responseObject = jsonObject.getJSONObject("response")
                        val oliveGiftInfo = responseObject.getJSONObject("oliveGiftInfo")
                        val nicePgInfo = oliveGiftInfo.getJSONObject("nicePgInfo")

                        Log.d(javaClass.simpleName, nicePgInfo.toString())
                        val pgInfo = NicePgInfoMapper.getMapperItem(nicePgInfo)

                        // Copies the mapped store, approval and card fields onto the shared record
                        // in place, so later reads of the record see them.
                        oliveGiftRecord!!.apply {
                            storeName = pgInfo.storeName
                            storeNumber = pgInfo.storeNumber
                            storeAgentName = pgInfo.storeAgentName
                            storeAddress = pgInfo.storeAddress
                            storePhone = pgInfo.storePhone
                            authCode = pgInfo.authCode
                            cardQuota = pgInfo.convertCardQuota
                            cardName = pgInfo.cardName
                            bankName = pgInfo.bankName

                        }

                        Log.d(javaClass.simpleName, oliveGiftRecord.toString())
                        // The list adapter is attached only after the copy above and only on an
                        // "OK" reply; on any other result no adapter is set.
                        oliveGiftRecord!!.apply {
                            val items = convertReceiptItems
                            val adapter = ReceiptAdapter(this@ReceiptActivity, items)
                            binding.recyclerView.layoutManager = LinearLayoutManager(this@ReceiptActivity)
                            binding.recyclerView.adapter = adapter
                        }


                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this@ReceiptActivity)
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(this@ReceiptActivity, jsonObject)
                    } else {
                        val message = BaseMapper.getString(jsonObject, "message")
                        Log.e(javaClass.simpleName, message)
                        UtilToast.getInstance().toastError(this@ReceiptActivity, message)
                    }
                } catch (e: Exception) {
                    Log.e(javaClass.simpleName, e.localizedMessage ?: "")
                    UtilToast.getInstance().toastError(this@ReceiptActivity, e.localizedMessage)
                } finally {
                    // Runs on the success, error-code and exception paths alike, so the progress
                    // dialog always closes once a reply arrives.
                    progressDialogWithTimeout.dismiss()
                }
            },
            com.android.volley.Response.ErrorListener { error: VolleyError ->
                Log.e(javaClass.simpleName, error.localizedMessage ?: "")
                UtilToast.getInstance().toastError(this@ReceiptActivity, error.localizedMessage)
                // Network or HTTP errors skip the listener above, so the dialog is dismissed here
                // as well.
                progressDialogWithTimeout.dismiss()
            }) {
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded; charset=UTF-8"
                headers["Accept"] = "application/json"
                // The current token goes into the Authorization header exactly as returned, with
                // no prefix added.
                val currentToken: String = CyberMealCons.getCurrentToken()
                headers["Authorization"] = currentToken
                return headers
            }

            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["pinNumber"] = oliveGiftRecord!!.pinNumber
                return params
            }

            // Declares the same form encoding as the Content-Type header above.
            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=utf-8"
            }
        }
        queue.add(stringRequest)
    }

    /**
     * Posts the given pinNumber to the cancel endpoint with the same header set as the details
     * request.
     */
    private fun requestAPICancelNonPG(pinNumber: String) {
        if (!AppUtil.isNetworkCheck(this)) return
        if (!progressDialogWithTimeout.show()) return
        val queue = APIManager.getInstance(this).requestQueue
        val url: String = CyberMealCons.getURL() + "/api/olivegift/cancel"

        val stringRequest = object : StringRequest(Request.Method.POST, url,
            com.android.volley.Response.Listener { response: String? ->
                try {
                    val jsonObject = JSONObject(response!!)
                    val resultCode = jsonObject.getString("resultCode")
                    // Only an "OK" reply leads to the message dialog whose callback sets RESULT_OK
                    // and finishes, so the caller sees a result only after the user closes that
                    // dialog.
                    if ("OK" == resultCode) {
                        progressDialogWithTimeout.dismiss()
                        UtilDialog.alertDialogMessage(this, "취소처리 되었습니다.") {
                            setResult(RESULT_OK)
                            finish()
                        }
                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this@ReceiptActivity)
                    } else {
                        val message = BaseMapper.getString(jsonObject, "message")
                        Log.e(javaClass.simpleName, message)
                        UtilToast.getInstance().toastError(this@ReceiptActivity, message)
                    }
                } catch (e: Exception) {
                    Log.e(javaClass.simpleName, e.localizedMessage ?: "")
                    UtilToast.getInstance().toastError(this@ReceiptActivity, e.localizedMessage)
                } finally {
                    // Also runs on the "OK" path, after the earlier dismiss in that branch.
                    progressDialogWithTimeout.dismiss()
                }
            },
            com.android.volley.Response.ErrorListener { error: VolleyError ->
                Log.e(javaClass.simpleName, error.localizedMessage ?: "")
                UtilToast.getInstance().toastError(this@ReceiptActivity, error.localizedMessage)
                progressDialogWithTimeout.dismiss()
            }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["pinNumber"] = pinNumber
                return params
            }

            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded; charset=UTF-8"
                headers["Accept"] = "application/json"
                val currentToken: String = CyberMealCons.getCurrentToken()
                headers["Authorization"] = currentToken
                return headers
            }
        }
        queue.add(stringRequest)
    }

    /**
     * Hides the three action buttons, captures the window as a bitmap, writes it as a JPEG,
     * triggers a media scan, opens a viewer, and restores the buttons in the finally block.
     */
    private fun saveReceipt() {
        // remember whether the cancel button was shown so it is restored as it was
        val cancelVisibility = binding.buttonCancel.visibility
        // The buttons are hidden before the capture so they do not appear in the saved image.
        binding.buttonCancel.visibility = View.GONE
        binding.saveButton.visibility = View.GONE
        binding.buttonBack.visibility = View.GONE

        // The pattern yyyyMMdd_HHmmss yields a fifteen-character stamp, so the file becomes
        // Screenshot_ followed by that stamp and .jpg; two saves in the same second get the same
        // name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        try {
            val picFileName = timeStamp

            // create bitmap screen capture
            val rootDir = Environment.getExternalStorageDirectory().toString()
            // This absolute path is written to directly only when no MediaStore uri is used; it is
            // still passed to the media scanner and used for the viewer in that case.
            val imageFile = rootDir + "/DCIM/" + "Screenshots" + "/Screenshot_" + picFileName + ".jpg"

            val rootView = window.decorView.rootView
            // The drawing cache is enabled only long enough to build the bitmap, then switched off
            // again.
            rootView.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(rootView.drawingCache)
            rootView.isDrawingCacheEnabled = false

            val imageF = File(imageFile)
            // Creates the DCIM/Screenshots folder if it is missing; the result is not checked, so
            // a failure only shows up when the stream is opened.
            imageF.parentFile?.mkdirs()

            // From Android 10 an app writes to the shared Screenshots folder only through MediaStore.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, imageF.name)
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Screenshots")
                }) else null

            // If the MediaStore insert returns null, this falls back to a plain file stream even
            // on newer versions.
            val fos = if (uri != null) contentResolver.openOutputStream(uri)!! else FileOutputStream(imageF)
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            // Flushed and closed only on success; an exception before this point leaves the stream
            // open and goes to the catch block.
            fos.flush()
            fos.close()

            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            MediaScannerConnection.scanFile(
                this,
                arrayOf(imageF.toString()),
                null
            ) { path: String?, uri: Uri? ->
                Log.i("ExternalStorage", "Scanned $path:")
                Log.i("ExternalStorage", "-> uri=$uri")
            }

            // Shown once the file is written, before the scan callback reports anything.
            Toast.makeText(this, getString(R.string.exchange_screenshot_success), Toast.LENGTH_SHORT).show()

            val promptIntent = Intent()
            promptIntent.action = Intent.ACTION_VIEW;
            // Prefers the MediaStore uri and otherwise uses a file uri built from the absolute
            // path.
            promptIntent.setDataAndType(uri ?: Uri.fromFile(imageF), "image/*")
            startActivity(promptIntent);

        } catch (e: Exception) {
            // Any failure, from opening the stream to starting the viewer, ends here with a toast
            // of the exception message.
            e.printStackTrace()
            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
        } finally {
            // The cancel button gets back the visibility saved at the start, while save and back
            // are always made visible again.
            binding.buttonCancel.visibility = cancelVisibility
            binding.saveButton.visibility = View.VISIBLE
            binding.buttonBack.visibility = View.VISIBLE
        }
    }

}
