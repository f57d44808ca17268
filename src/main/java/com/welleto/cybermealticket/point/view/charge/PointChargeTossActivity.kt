/*
 * Loads a web point-charge page in a WebView and passes the current token, Base64-encoded, as a
 * query parameter. Navigation to URLs that are neither network nor javascript: URLs is diverted
 * out of the WebView. intent: URIs are parsed and launched, with the store page as a fallback, and
 * other schemes are opened with ACTION_VIEW. The page can call back through the JavaScript object
 * "android" to show a toast or close the screen. An SSL error cancels the load and closes the
 * activity.
 */
package com.welleto.cybermealticket.point.view.charge

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.ActivityPointChargeBinding
import com.welleto.cybermealticket.util.CyberMealCons
import java.net.URISyntaxException

class PointChargeTossActivity : AppCompatActivity() {
    lateinit var binding: ActivityPointChargeBinding
    private lateinit var rootUrl: String

    @SuppressLint("SetJavaScriptEnabled", "SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_charge)

        binding.backButton.setOnClickListener { finish() }
        binding.contentWebView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError) {
                Log.e(javaClass.simpleName, "SSL Error: $handler, Error: $error")
                // 신뢰할 수 없는 인증서의 페이지는 열지 않는다.
                handler?.cancel()
                finish()
            }

            // On API 24 and above this overload receives navigations. Returning true from
            // handleUrl stops the WebView from loading the URL itself.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                return handleUrl(url)
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Below API 24 only this overload is called, so it handles URLs here; on newer
                // versions it defers to the default behaviour.
                return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    handleUrl(url)
                } else super.shouldOverrideUrlLoading(view, url)
            }
        }
        binding.contentWebView.webChromeClient = WebChromeClient()
        // The listener is empty, so download links do nothing.
        binding.contentWebView.setDownloadListener { _, _, _, _, _ -> }
        // The page's JavaScript can call the WebAppInterface methods as android.showToast(text)
        // and android.dismiss().
        binding.contentWebView.addJavascriptInterface(WebAppInterface(), "android")

        val webSettings = binding.contentWebView.settings
        webSettings.setLoadWithOverviewMode(true)// 웹뷰가 컨텐츠 크기에 맞게 자동으로 조정
        webSettings.setUseWideViewPort(true) // 넓은 뷰포트 사용 설정
        webSettings.setSupportZoom(false) // 줌 기능 지원 여부
        webSettings.setBuiltInZoomControls(false) // 내장 줌 컨트롤 사용 여부
        webSettings.setJavaScriptEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setSupportMultipleWindows(true) // 멀티 윈도우 사용
        webSettings.setDomStorageEnabled(true) // 로컬 저장소 데이터 사용
        webSettings.setMediaPlaybackRequiresUserGesture(false)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT) // 기본 캐시 모드
        webSettings.setTextZoom(100) // 글자 크기 100% 고정
        webSettings.setUserAgentString(webSettings.userAgentString + " Android") // user agent 뒤에 " Android" 추가
        // The !! throws a NullPointerException when there is no current token, before anything
        // loads.
        val token: String = CyberMealCons.getCurrentToken()!!
        val bytes = token.toByteArray(Charsets.UTF_8)
        // The encoded token travels as the query value of the start URL, which is kept in rootUrl.
        rootUrl = "https://mobile.charge-portal.example/user/point/charge?token=" + Base64.encodeToString(bytes, Base64.DEFAULT)

        binding.contentWebView.loadUrl(rootUrl)
    }

    private fun handleUrl(url: String): Boolean {
        if (!URLUtil.isNetworkUrl(url) && !URLUtil.isJavaScriptUrl(url)) {
            val uri: Uri
            uri = try {
                Uri.parse(url)
            } catch (e: Exception) {
                // If the URL cannot be parsed, false is returned and the WebView tries to load it.
                return false
            }
            when (uri.scheme) {
                "intent" -> {
                    return startSchemeIntent(url)
                }
                else -> try {
                    // When no app can handle the URI, the exception is ignored and the method
                    // falls through to return false.
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                    return true
                } catch (ignored: Exception) {
                }
            }
        }
        return false
    }

    private fun startSchemeIntent(url: String): Boolean {
        val intent: Intent = try {
            // URI_INTENT_SCHEME reads the action, package and extras from the URI's
            // "#Intent;…;end" part. A malformed URI returns false.
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            return false
        }
        // Adding BROWSABLE and clearing the component and selector means that only activities
        // accepting browsable intents can be resolved, not an explicit target named in the URI.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        try {
            startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            // This is the package named in the intent URI, and it is used only when the launch
            // found no matching activity.
            val packagename = intent.getPackage()
            if (packagename != null && packagename.isNotBlank()) {
                // If the target app is not installed, the store page for the intent's package is
                // opened instead; on a device with no market handler, false is returned.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packagename")))
                    return true
                } catch (ignored: ActivityNotFoundException) {
                }
            }
        }
        return false
    }

    inner class WebAppInterface {
        @JavascriptInterface
        fun showToast(toast: String) {
            // Shows the text supplied by the page as a short toast.
            Toast.makeText(this@PointChargeTossActivity, toast, Toast.LENGTH_SHORT).show()
        }

        @JavascriptInterface
        fun dismiss() {
            // Closes the charge screen without setting a result.
            finish()
        }
    }
}
