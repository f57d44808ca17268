/*
 * Fetches the user's total point balance and passes it to a callback. The request goes through the
 * app's API manager with the current token. On an OK result the totalOlivePoint value is passed
 * on. Other result codes trigger a duplicate-login alert, a maintenance popup or a message toast.
 */
package com.welleto.cybermealticket.point.viewModel.refund.card

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilToast
import com.welleto.cybermealticket.util.getContext

import org.json.JSONObject

class PointRefundRootViewModel(application: Application) : AndroidViewModel(application) {

    fun requestAPIPointTotal(completion: (Long) -> Unit) {
        // Guest users get an immediate return, and completion is never called.
        if (AppManager.getInstance().isGuestMode) {
            return
        }

        APIManager.getInstance()
            .requestAPI(
                getContext(),
                "/api/point/total",
                null,
                CyberMealCons.getCurrentToken()
            ) { response, resultCode ->
                try {
                    val jObject = JSONObject(response)
                    // The code is read from the JSON body, not from the callback's resultCode
                    // argument.
                    val rc = BaseMapper.getString(jObject, "resultCode")

                    if ("OK" == rc) {
                        val jr = BaseMapper.getJSONObject(jObject, "response")
                        val totalOlivePoint = BaseMapper.getLong(jr, "totalOlivePoint")
                        // Completion is called only on an OK result. Every failure path ends with
                        // UI feedback instead.
                        completion(totalOlivePoint)
                    } else {
                        if (AppManager.getInstance().isAnotherLogin(rc)) {
                            AppManager.getInstance().alertDialogAnotherLogin(getContext())
                        } else if (AppManager.getInstance().isServerCheck(rc)) {
                            AppManager.getInstance().popupServerCheck(getContext(), jObject)
                        } else {
                            UtilToast.getInstance().toastError(
                                getContext(),
                                BaseMapper.getString(jObject, "message")
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any parse exception shows the generic error string, and completion is not
                    // called.
                    UtilToast.getInstance().toastError(getContext(), getContext().getString(R.string.default_error_msg))
                }
            }
    }
}
