/*
 * Lists the user's olive point charges page by page from /api/olivegift/history in a
 * pull-to-refresh RecyclerView. refresh loads page 1 and marks the update as a refresh. Scrolling
 * asks for the next page only after the last response reported hasNext. Only one request runs at a
 * time, guarded by isFetching, and pageIndex moves only after a successful answer. Error result
 * codes go to the another-login dialog, the server-check popup or an error toast.
 */
package com.welleto.cybermealticket.point.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.welleto.cybermealticket.databinding.FragmentOliveGiftPayHistoryBinding
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.mapper.OliveGiftMapper
import com.welleto.cybermealticket.model.OliveGiftRecord
import com.welleto.cybermealticket.point.adapter.PayHistoryAdapter
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener
import com.welleto.cybermealticket.util.UtilToast
import org.json.JSONObject

/**
 * Paged olive point charge (card payment) history, 10 a page. With isCancel only charges still in
 * use (statusType USING), the ones that can be cancelled, are listed. A tap calls onSelect.
 * isCancel is kept in the arguments; the host sets onSelect again on the fragment that the system
 * recreates through the no-argument constructor.
 */
class OlivePointChargeHistoryFragment() : Fragment() {
    /**
     * Defaults to doing nothing, so taps made before a host sets it are ignored.
     */
    var onSelect: (OliveGiftRecord) -> Unit = {}
    /**
     * Read from the arguments on each use; the system restores the arguments on recreation, so the
     * value outlives this instance.
     */
    private val isCancel get() = requireArguments().getBoolean("isCancel")

    constructor(isCancel: Boolean, onSelect: (OliveGiftRecord) -> Unit) : this() {
        arguments = Bundle().apply { putBoolean("isCancel", isCancel) }
        this.onSelect = onSelect
    }

    private lateinit var binding: FragmentOliveGiftPayHistoryBinding
    /**
     * The lambda reads onSelect at tap time, so a host that replaces onSelect after creation still
     * receives the taps.
     */
    private val adapter = PayHistoryAdapter { onSelect(it) }
    /**
     * The last page that loaded successfully; starting at 1 means the first load-more asks for
     * page 2.
     */
    private var pageIndex = 1
    private var hasNext = false
    private var isFetching = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOliveGiftPayHistoryBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore(page: Int) {
                // The listener's page number is ignored and the next page comes from pageIndex.
                // Nothing loads here until a response has set hasNext.
                if (hasNext) requestAPIHistory(false)
            }
        })
        binding.refreshLayout.setOnRefreshListener { refresh() }
        // Every new view loads page 1 again.
        refresh()
        return binding.root
    }

    fun refresh() {
        requestAPIHistory(true)
    }

    private fun requestAPIHistory(isRefresh: Boolean) {
        // A call made while a request is running is dropped, and so is one made before the
        // fragment is attached.
        if (isFetching || context == null) return
        isFetching = true
        // Example: with pageIndex 3, a load-more asks for page 4 and a refresh asks for page 1.
        val page = if (isRefresh) 1 else pageIndex + 1
        val params = hashMapOf("pageIndex" to page.toString(), "pageSize" to "10")
        if (isCancel) params["statusType"] = "USING"
        APIManager.getInstance().requestAPI(requireContext(), "/api/olivegift/history", params, CyberMealCons.getCurrentToken()) { response, _ ->
            isFetching = false
            if (!isAdded) return@requestAPI
            binding.refreshLayout.isRefreshing = false
            try {
                val json = JSONObject(response)
                val resultCode = json.getString("resultCode")
                if ("OK" == resultCode) {
                    val body = json.getJSONObject("response")
                    hasNext = BaseMapper.getBool(body, "hasNext")
                    // pageIndex advances only here, so a page that failed is asked for again on
                    // the next scroll.
                    pageIndex = page
                    val list = BaseMapper.getArrayList(body, "giftList")
                    val items = (0 until list.length()).map {
                        OliveGiftMapper.getMapperItem(list.getJSONObject(it)).apply { viewType = PayHistoryAdapter.ViewType.VIEW.value }
                    }
                    // isRefresh tells updateAdapter whether this page came from a refresh.
                    adapter.updateAdapter(items, isRefresh)
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext())
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(requireContext(), json)
                } else {
                    UtilToast.getInstance().toastError(requireContext(), BaseMapper.getString(json, "message"))
                }
            } catch (e: Exception) {
                // A malformed body lands here; its exception message is shown only if the fragment
                // still has a context.
                context?.let { UtilToast.getInstance().toastError(it, e.localizedMessage) }
            }
        }
    }
}
