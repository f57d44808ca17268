/*
 * Binds one store row in the map list. Data goes to the binding, a row tap is handed to
 * StoreMapViewModel.onClickStoreData, and a checkbox tap toggles the bookmark. The toggle flips
 * the StoreMapData and checkbox, then posts favoriteYn and the item id to the favorite endpoint
 * through the shared Volley queue. Non-OK results are reported with AppManager dialogs or error
 * toasts.
 */
package com.welleto.cybermealticket.store.view.holder

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.android.volley.toolbox.StringRequest
import com.welleto.cybermealticket.databinding.ItemStoreMapListBinding
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.store.model.StoreMapData
import com.welleto.cybermealticket.store.viewmodel.StoreMapViewModel
import com.welleto.cybermealticket.util.AppUtil
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilToast
import org.json.JSONException
import org.json.JSONObject

class StoreMapListViewHolder(private val binding: ItemStoreMapListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(store: StoreMapData, viewModel: StoreMapViewModel) {
        binding.store = store
        // With an empty token the checkbox state is not set here, so it is synced to the item only
        // while a token exists.
        if(CyberMealCons.getCurrentToken() != "") {
            binding.favoriteCheckBox.isChecked = store.isBookmark
        }

        binding.root.setOnClickListener {
            // Selection handling is left to the view model.
            viewModel.onClickStoreData(store)
        }
        binding.favoriteCheckBox.setOnClickListener {
            updateBookmark(store, binding.favoriteCheckBox)
        }
    }

    private fun updateBookmark(item: StoreMapData, iv: CheckBox) {
        // The flip happens before any request, so the UI changes even if the request is skipped or
        // fails.
        item.isBookmark = !item.isBookmark
        iv.isChecked = item.isBookmark
        // The sent value is read from favoriteYn after the flip, and the store id is the item's
        // id.
        requestFavoriteYn(item.favoriteYn, item.id)
    }

    private fun requestFavoriteYn(favoriteYn: String, storeId: String) {
        // When offline, the request is dropped silently and the flip remains.
        if (!AppUtil.isNetworkCheck(binding.root.context)) return
        val requestQueue = APIManager.getInstance(binding.root.context).getRequestQueue()
        val requestURL = CyberMealCons.getURL() + "/api/store/favorite"
        val stringRequest: StringRequest = object : StringRequest(
                Method.POST,
                requestURL,
                Response.Listener { response ->
                    if (response != null) {
                        try {
                            val jsonObject = JSONObject(response)
                            val resultCode = jsonObject.getString("resultCode")
                            // OK needs no action, since the new state is already shown.
                            if ("OK" == resultCode) {
                            } else if (AppManager.getInstance().isAnotherLogin(resultCode)) { // 다른계정으로 로그인 했을 때.
                                AppManager.getInstance().alertDialogAnotherLogin(binding.root.context)
                            } else if (AppManager.getInstance().isServerCheck(resultCode)) { // 서버 점검 중
                                // The whole response object goes to the popup, not just the code.
                                AppManager.getInstance().popupServerCheck(binding.root.context, jsonObject)
                            } else {
                                // Any other code shows the server's message field as an error
                                // toast.
                                val message = BaseMapper.getString(jsonObject, "message")
                                UtilToast.getInstance().toastError(binding.root.context, message)
                            }
                        } catch (e: JSONException) {
                            UtilToast.getInstance().toastError(binding.root.context, e.localizedMessage)
                        }
                    }
                },
                object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError) {
                        VolleyLog.e(javaClass.toString(), error.message)
                        UtilToast.getInstance().toastError(binding.root.context, error.localizedMessage)
                    }
                }) {
            // These are sent as form-encoded POST fields.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["storeId"] = storeId
                params["favoriteYn"] = favoriteYn
                return params
            }

            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded; charset=UTF-8"
                headers["Accept"] = "application/json"
                val token = CyberMealCons.getCurrentToken()
                // The current token goes in unchanged, read when Volley builds the request.
                headers["Authorization"] = token
                return headers
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=utf-8"
            }

        }
        // The request is queued asynchronously, and callbacks arrive later, possibly after this
        // holder has been rebound to another row.
        requestQueue.add(stringRequest)
    }
}
