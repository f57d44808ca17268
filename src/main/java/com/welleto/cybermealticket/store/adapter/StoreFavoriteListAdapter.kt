/*
 * Lists favourite stores, and each row shows the store image and a bookmark checkbox and opens the
 * store detail when tapped. Tapping the checkbox flips the item's bookmark flag and the checkbox
 * at once. It then posts the new value to the favourite endpoint through the request queue from
 * APIManager, and a server reply only leads to a dialog or an error toast. updateAdapter replaces
 * the whole list, and each ViewHolder keeps in data the item it last bound.
 */
package com.welleto.cybermealticket.store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.welleto.cybermealticket.databinding.ItemStoreFavoriteListBinding
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.manager.StoreManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.model.StoreItem
import com.welleto.cybermealticket.util.AppUtil
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilToast

import org.json.JSONException
import org.json.JSONObject

class StoreFavoriteListAdapter : RecyclerView.Adapter<StoreFavoriteListAdapter.ViewHolder>() {

    private var stores = listOf<StoreItem>()

    inner class ViewHolder(internal val binding: ItemStoreFavoriteListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var data: StoreItem? = null

        fun bind(data: StoreItem) {
            this.data = data
            binding.store = data

            // The image path is joined onto the base URL. RoundedCorners takes a radius in pixels
            // and is applied after the centre crop.
            Glide.with(binding.root.context)
                .load(CyberMealCons.getURL() + data.imageFileUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(CenterCrop(), RoundedCorners(10))
                .into(binding.storeImageView)

            // With no current token the checked state is not set here, so a recycled row keeps the
            // checkbox state of its previous item.
            if (CyberMealCons.getCurrentToken() != "") {
                binding.favoriteCheckBox.isChecked = data.isBookmark
            }

            // Both listeners are set again on every bind, so they act on the item bound at that
            // moment.
            binding.root.setOnClickListener {
                StoreManager.getInstance().requestAPIStoreDetail(
                    binding.root.context,
                    data.storeId,
                    data.beaconKey
                )
            }

            binding.favoriteCheckBox.setOnClickListener {
                updateBookmark(data, binding.favoriteCheckBox)
            }
        }

        private fun updateBookmark(item: StoreItem, checkBox: CheckBox) {
            // The flag and the checkbox change before the request is sent. They stay flipped
            // whatever the server answers, and also when there is no network.
            val newBookmark = !item.isBookmark
            item.isBookmark = newBookmark
            checkBox.isChecked = newBookmark

            // item.bookmark is read after the flip above.
            requestFavoriteYn(item.bookmark, item.storeId)
        }

        private fun requestFavoriteYn(
            favoriteYn: String,
            storeId: String
        ) {
            // With no network the method returns without sending anything or telling the user.
            if (!AppUtil.isNetworkCheck(binding.root.context)) {
                return
            }

            val queue = APIManager.getInstance(binding.root.context).requestQueue
            val url = CyberMealCons.getURL() + "/api/store/favorite"
            // A null body is ignored, and a resultCode of "OK" needs no further action.
            val listener = Response.Listener<String> { response ->
                if (response != null) {
                    try {
                        val jsonObj = JSONObject(response)
                        val resultCode = jsonObj.getString("resultCode")

                        if ("OK" != resultCode) {
                            // Codes other than "OK" are checked in order: first the another-login
                            // dialog, then the server-check popup, which gets the whole JSON
                            // object. Any other code shows the server's message as a toast.
                            if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance()
                                    .alertDialogAnotherLogin(binding.root.context)
                            } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance()
                                    .popupServerCheck(binding.root.context, jsonObj)
                            } else {
                                UtilToast.getInstance().toastError(
                                    binding.root.context,
                                    BaseMapper.getString(jsonObj, "message")
                                )
                            }
                        }
                    } catch (e: JSONException) {
                        // A body that is not JSON, or has no resultCode, ends up here and shows
                        // the parser's message.
                        UtilToast.getInstance()
                            .toastError(binding.root.context, e.localizedMessage)
                    }
                }
            }
            val errorListener = object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    // Transport and HTTP errors are logged and shown as a toast, and the bookmark
                    // flag keeps its flipped value.
                    VolleyLog.e(javaClass.toString(), error.message)
                    UtilToast.getInstance().toastError(binding.root.context, error.localizedMessage)
                }
            }

            val stringRequest = object : StringRequest(
                Method.POST,
                url,
                listener,
                errorListener
            ) {
                // Volley form-encodes these pairs into the POST body, using the body content type
                // given below.
                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["storeId"] = storeId
                    params["favoriteYn"] = favoriteYn

                    return params
                }

                override fun getHeaders(): MutableMap<String, String> {
                    val params = HashMap<String, String>()

                    params["Content-Type"] = "application/x-www-form-urlencoded; charset=UTF-8"
                    params["Accept"] = "application/json"
                    // The !! throws if the current token is null when the headers are built.
                    params["Authorization"] = CyberMealCons.getCurrentToken()!!

                    return params
                }

                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=utf-8"
                }
            }

            // The request is queued and sent later, and its listeners are called when it
            // completes.
            queue.add(stringRequest)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemStoreFavoriteListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(stores[position])
    }

    fun updateAdapter(stores: List<StoreItem>) {
        // Keeps the given list reference and redraws every row.
        this.stores = stores
        notifyDataSetChanged()
    }
}
