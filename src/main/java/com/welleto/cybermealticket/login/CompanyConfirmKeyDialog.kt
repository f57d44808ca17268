/*
 * Collects a company confirmation code and posts it with the company ID to the server. On an "OK"
 * result, it dismisses the dialog and runs the completion passed in by the caller. Input flows
 * from the edit text into requestConfirmCompanyKey, which sends a JSON POST through the Volley
 * queue held by APIManager. The listeners turn every non-OK answer, parse failure or network error
 * into a toast and leave the dialog open, so the user can try again.
 */
package com.welleto.cybermealticket.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.welleto.cybermealticket.databinding.DialogCompanyConfirmKeyBinding
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.manager.apis.NotFetchedAPIException
import com.welleto.cybermealticket.manager.apis.ReturnedByServerAPIException
import com.welleto.cybermealticket.model.CompanyInfoRecord
import com.welleto.cybermealticket.util.CyberMealCons
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor arguments are not kept in a Bundle, so after the system recreates the fragment
 * they cannot be restored, and the recreated dialog closes.
 */
class CompanyConfirmKeyDialog(private val companyInfo: CompanyInfoRecord, internal val successCompletion: () -> Unit) :
    DialogFragment() {
    constructor() : this(CompanyInfoRecord(), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle appears only on restore, which is exactly when companyInfo and
        // successCompletion hold the placeholder values.
        if (savedInstanceState != null) dismiss()
    }

    private lateinit var binding: DialogCompanyConfirmKeyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCompanyConfirmKeyBinding.inflate(inflater, container, false)

        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            val confirmKey = binding.companyConfirmKeyEditText.text.toString()
            // Only a completely empty field is rejected locally without a request; input made only
            // of whitespace is still sent.
            if (confirmKey.isEmpty()) {
                Toast.makeText(requireContext(), "인증코드를 입력해주세요", Toast.LENGTH_SHORT).show()
            } else {
                // This completion runs only for an "OK" result. It dismisses first and then calls
                // the caller's successCompletion.
                requestConfirmCompanyKey(confirmKey) {
                    this.dismiss()
                    this.successCompletion()
                }
            }
        }

        return binding.root
    }

    private fun requestConfirmCompanyKey(confirmKey: String, completion: () -> Unit) {
        // Uses the queue held by APIManager rather than creating a new queue for each call.
        val queue = APIManager.getInstance(requireContext()).requestQueue
        val param = JSONObject().also {
            it.put("companyId", companyInfo.companyId)
            it.put("confirmKey", confirmKey)
        }
        val url = CyberMealCons.url + "/api/employee/checkCode/confirm"

        // Responses that arrive after the dialog has been dismissed are ignored.
        val successListener = Response.Listener<JSONObject> { response ->
            if (!isAdded) return@Listener
            try {
                // The comparison is case-sensitive. Any other resultCode shows the server's
                // message field, and a missing field throws a JSONException that is caught below.
                if ("OK" == response.getString("resultCode")) {
                    completion()
                } else {
                    Toast.makeText(requireContext(), response.getString("message"), Toast.LENGTH_SHORT).show()
                }
            } catch (e: JSONException) {
                // Reached when resultCode or message is absent from the response; the toast shows
                // a fixed message instead of server text.
                Toast.makeText(requireContext(), NotFetchedAPIException().message, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // Any other exception, including one thrown by the completion itself, is reported
                // with its localized message.
                Toast.makeText(requireContext(), ReturnedByServerAPIException(e.localizedMessage).message, Toast.LENGTH_SHORT).show()
            }
        }
        val errorListener = Response.ErrorListener { error ->
            if (!isAdded) return@ErrorListener
            // Covers network failures and error responses; the dialog stays open.
            Toast.makeText(requireContext(), ReturnedByServerAPIException(error.localizedMessage).message, Toast.LENGTH_SHORT).show()
        }

        val request: JsonObjectRequest = object: JsonObjectRequest(Request.Method.POST, url, param, successListener, errorListener) {
            // Only the JSON content type is set as a header; no other headers are added here.
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/json"
                return headers
            }
        }

        // add returns at once, and the listeners run later when Volley delivers the response.
        queue.add(request)
    }
}
