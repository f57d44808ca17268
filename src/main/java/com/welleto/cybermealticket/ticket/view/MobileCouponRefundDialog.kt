/*
 * Asks the user to confirm a mobile coupon refund and, on confirm, posts the coupon's pinNumber to
 * the cancel endpoint. onCreateView only styles the window and wires two buttons: cancel just
 * closes, and confirm calls requestAPICancel. The response callback parses the result code and
 * either takes the success path, or sends known error codes to AppManager's dialogs and shows any
 * other message as an error toast. The caller learns of success only through the
 * onRefundMobileCoupon callback.
 */
package com.welleto.cybermealticket.ticket.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.welleto.cybermealticket.NewMainActivity
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.base.BaseApplication
import com.welleto.cybermealticket.databinding.DialogMobileCouponRefundBinding
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.model.TicketItemRecord
import com.welleto.cybermealticket.util.AppUtil
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilToast
import java.util.HashMap
import org.json.JSONObject

/**
 * onRefundMobileCoupon runs only after a result code of "OK", and it runs before the dialog
 * closes.
 */
class MobileCouponRefundDialog(
    private val ticket: TicketItemRecord,
    private val onRefundMobileCoupon: () -> Unit)
: DialogFragment() {
    // The system recreates a showing dialog through this constructor; its ticket is gone, so the
    // recreated dialog closes.
    constructor() : this(TicketItemRecord(), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: DialogMobileCouponRefundBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_mobile_coupon_refund, container, false
        )

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.confirmButton.setOnClickListener {
            requestAPICancel()
        }

        return binding.root
    }

    private fun requestAPICancel() {
        // Without a network the method returns at once: no request is made, this code shows no
        // message and the dialog stays open.
        if(!AppUtil.isNetworkCheck(requireContext())) {
            return
        }

        // The ticket's pinNumber is the only request parameter, and it is sent together with the
        // current token from CyberMealCons.
        val params: MutableMap<String, String> = HashMap()
        val pinNumber: String = ticket.pinNumber
        params["pinNumber"] = pinNumber
        APIManager.getInstance().requestAPI(
            requireContext(),
            "/api/mobile/goods/cancel",
            params,
            CyberMealCons.getCurrentToken()
        ) { s, _ ->
            try {
                // The response is parsed as JSON; a body that is not valid JSON throws and is
                // handled by the catch below.
                val obj = JSONObject(s.toString())
                val code = BaseMapper.getString(obj, "resultCode")
                if ("OK" == code) {
                    // The success steps run only when this context is a NewMainActivity. In that
                    // case it is notified first as an OnMobileCouponUpdateListener, then the
                    // caller's callback runs, and then the dialog closes.
                    val context: Context = BaseApplication.ApplicationContext()
                    if (context is NewMainActivity) {
                        (context as MobileCouponDialog.OnMobileCouponUpdateListener).onMobileCouponUpdateListener()
                        onRefundMobileCoupon()
                        dismiss()
                    }
                } else {
                    // The session and server-check codes are tested before the generic toast and
                    // return early, so each of them shows only its own dialog.
                    if (AppManager.getInstance().isAnotherLogin(code)) { //다른 환경에서 접속
                        AppManager.getInstance().alertDialogAnotherLogin(requireContext())
                        return@requestAPI
                    }
                    if (AppManager.getInstance().isServerCheck(code)) {
                        AppManager.getInstance().popupServerCheck(requireContext(), obj)
                        return@requestAPI
                    }
                    // Other failures show the server's message field. Fragment context is null
                    // once the fragment is detached, and in that case nothing is shown.
                    val msg = BaseMapper.getString(obj, "message")
                    context?.let { UtilToast.getInstance().toastError(it, msg) }
                }
            } catch (e: Exception) {
                // Any thrown exception, including a JSON parsing error, is shown with its
                // localized message when the fragment is still attached and is printed to the log.
                context?.let { UtilToast.getInstance().toastError(it, e.localizedMessage) }
                e.printStackTrace()
            }
        }

    }
}
