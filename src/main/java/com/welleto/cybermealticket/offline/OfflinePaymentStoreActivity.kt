/*
 * Hosts a web page in a WebView and decides which navigations stay inside it. Both
 * shouldOverrideUrlLoading overloads funnel into handleUrl, which lets http(s) and javascript:
 * URLs load in place and hands other schemes to Android. intent: URIs go through
 * startSchemeIntent, which can fall back to the market page of the target package, and anything
 * else is opened with ACTION_VIEW.
 */
package com.welleto.cybermealticket.offline

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.ActivityOfflinePaymentStoreBinding
import java.net.URISyntaxException

class OfflinePaymentStoreActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOfflinePaymentStoreBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_payment_store)

        binding.backButton.setOnClickListener { finish() }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                Log.e(javaClass.simpleName, "SSL Error: $handler, Error: $error")
                val builder = AlertDialog.Builder(this@OfflinePaymentStoreActivity)
                builder.setMessage("이 사이트의 보안 인증서는 신뢰하는 보안 인증서가 아닙니다. 계속하시겠습니까?")
                builder.setPositiveButton("계속하기") { _, _ -> handler?.proceed() }
                builder.setNegativeButton("취소") { _, _ ->
                    handler?.cancel()
                    finish()
                }
                val dialog = builder.create()
                dialog.show()
            }

            // Returning true tells the WebView that the app took the URL and the WebView must not
            // load it; returning false lets it load as usual.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return handleUrl(request.url.toString())
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // From API 24 the WebView calls the request overload instead, so this one only
                // routes to handleUrl on older versions.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    return handleUrl(url)
                }

                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
        }

        // settings 설정
        val settings = binding.webView.settings
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        settings.domStorageEnabled = true
        // Lets page media start playing without a user tap.
        settings.mediaPlaybackRequiresUserGesture = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Pins text scaling at 100% so the system font-size setting does not resize the page.
        settings.textZoom = 100
        // Appends a marker to the default user agent rather than replacing it, so the page still
        // sees the stock WebView string.
        settings.userAgentString = settings.userAgentString + " Android"

        binding.webView.loadUrl("https://docs.google.com/forms/d/e/1FAIpQLSfqU_y_loSCsHwhHLUrxgJZcWJZdfM0aVMKmFGx4DoqC7QmxA/viewform?usp=sf_link")
    }

    /**
     * Returns true only when an external app was started. For example, tel:123 is neither a
     * network nor a javascript URL, parses with scheme tel, and goes to ACTION_VIEW, returning
     * true if a dialer handles it.
     */
    private fun handleUrl(url: String): Boolean {
        // HTTP, HTTPS 이외의 외부 url인 경우 기본 응용 프로그램으로 실행
        if (!URLUtil.isNetworkUrl(url) && !URLUtil.isJavaScriptUrl(url)) {
            val parsedUri = try {
                Uri.parse(url)
            } catch (ex: Exception) {
                return false
            }
            when (parsedUri.scheme) {
                "intent" -> return startSchemeIntent(url)
                else -> {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, parsedUri)
                        startActivity(intent)
                        return true
                    } catch (ex: Exception) {
                        // 처리할 앱이 없으면 무시
                    }
                }
            }
            // Also reached when no app accepts the URI, which leaves the WebView to attempt it.
            return false
        }

        return false
    }

    private fun startSchemeIntent(url: String): Boolean {
        val intent: Intent
        intent = try {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            // 유효하지 않은 scheme 분석 처리
            return false
        }
        // Requiring the browsable category and clearing component and selector make the system
        // resolve the intent only through browsable intent filters, not through a class named in
        // the URI.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null

        try {
            startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            val packageName = intent.getPackage()
            if (packageName != null && packageName.isNotBlank()) {
                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                try {
                    startActivity(marketIntent)
                    return true
                } catch (ignored: ActivityNotFoundException) {
                }
            }
        }

        return false
    }
}
