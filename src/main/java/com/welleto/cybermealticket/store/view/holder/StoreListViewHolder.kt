/*
 * Binds one store row. Data goes to the layout binding, and Glide loads the image from the server
 * base URL plus the item's path. A row tap asks StoreManager for store details, and a checkbox tap
 * toggles the bookmark. The toggle changes the StoreItem and checkbox first, then posts the new
 * value to the favorite endpoint through the shared Volley queue. Responses are handled by
 * resultCode: OK does nothing, other-login and server-check codes get AppManager dialogs, and
 * anything else shows the server message as an error toast.
 */
package com.welleto.cybermealticket.store.view.holder

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.welleto.cybermealticket.databinding.ItemStoreListBinding
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.manager.StoreManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.model.StoreItem
import com.welleto.cybermealticket.type.StoreType
import com.welleto.cybermealticket.util.AppUtil
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilToast
import org.json.JSONException
import org.json.JSONObject

class StoreListViewHolder(private val binding: ItemStoreListBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(store: StoreItem){
        binding.store = store
        // Gift stores fit the whole image inside the view, and other store types crop it to fill;
        // both get 10-pixel rounded corners.
        if(store.storeType == StoreType.GIFT.value) {
            Glide.with((binding.root.context)).load(CyberMealCons.getURL() + store.imageFileUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(FitCenter(), RoundedCorners(10))
                .into(binding.storeImageView)
        } else {
            Glide.with((binding.root.context)).load(CyberMealCons.getURL() + store.imageFileUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(CenterCrop(), RoundedCorners(10))
                .into(binding.storeImageView)
        }
        // With an empty token the checkbox state is not set here, so it is synced to the item only
        // while a token exists.
        if(CyberMealCons.getCurrentToken() != "") {
            binding.favoriteCheckBox.isChecked = store.isBookmark
        }

        binding.root.setOnClickListener {
            // Passes the store id and beacon key; what follows is up to StoreManager.
            StoreManager.getInstance().requestAPIStoreDetail(binding.root.context, store.storeId, store.beaconKey)
        }
        binding.favoriteCheckBox.setOnClickListener {
            updateBookmark(store, binding.favoriteCheckBox)
        }
    }

    private fun updateBookmark(item: StoreItem, iv: CheckBox) {
        // The model and checkbox flip before any request is sent, and later failures only show
        // messages.
        item.isBookmark = !item.isBookmark
        iv.isChecked = item.isBookmark
        // The sent value comes from item.bookmark, read after the flip.
        requestFavoriteYn(item.bookmark, item.storeId)
    }

    private fun requestFavoriteYn(favoriteYn: String, storeId: String) {
        // With no network nothing is sent, but the flip above stays.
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
                            // OK needs no further work, because the UI already shows the new
                            // state.
                            if ("OK" == resultCode) {
                            } else if (AppManager.getInstance().isAnotherLogin(resultCode)) { // 다른계정으로 로그인 했을 때.
                                AppManager.getInstance().alertDialogAnotherLogin(binding.root.context)
                            } else if (AppManager.getInstance().isServerCheck(resultCode)) { // 서버 점검 중
                                AppManager.getInstance().popupServerCheck(binding.root.context, jsonObject)
                            } else {
                                val message = BaseMapper.getString(jsonObject, "message")
                                UtilToast.getInstance().toastError(binding.root.context, message)
                            }
                        } catch (e: JSONException) {
                            // A body that is not JSON, or that lacks resultCode, lands here.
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
            // Volley form-encodes these as the POST body.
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
                // The token is sent as it is, with no scheme prefix added here.
                headers["Authorization"] = token
                return headers
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=utf-8"
            }

        }
        // The request runs asynchronously, and the listeners above fire later on Volley's delivery
        // thread, normally the main thread.
        requestQueue.add(stringRequest)
    }
}
