/*
 * Shows a web page, usually a map, in a WebView and offers buttons to open the location in an
 * external map app or to open a detail map. Callers either use showActivity, which builds a
 * spot-location URL from a name, address and coordinates, or start the activity with their own
 * extras. onCreate picks the coordinates from the first matching extra, then loads url or html and
 * reads the title. The WebView client applies the toolbar title when a page finishes and sends
 * tel: links to the dialer. Button clicks share one debounce timestamp.
 */
package com.welleto.cybermealticket.store.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.DeliveryItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebViewMapActivity extends AppCompatActivity implements View.OnClickListener {

    private String html;
    private String url;
    /**
     * elapsedRealtime of the last accepted click in milliseconds; starting at 0 lets the first
     * click through.
     */
    private long mLastClickTime = 0;

    private String mUrl;
    /**
     * Set only from storeItem, ticketItem or address extras; left null otherwise, and showFindMap
     * then shows an error toast.
     */
    private String lat;
    private String lon;
    private DeliveryItem deliveryItem;

    private TextView nav_title;
    /**
     * Title from the intent; when empty, onPageFinished falls back to the delivery title or a
     * default label.
     */
    private String navTitle = "";


    /**
     * Starts the activity only when spotName, address, latitude and longitude are all non-null and
     * both coordinates are non-empty; otherwise it does nothing.
     */
    public static void showActivity(Context context, String title, String spotName, String address, String latitude, String longitude) {

        if (spotName != null && address != null && latitude != null && !latitude.isEmpty() && longitude != null && !longitude.isEmpty()) {

            // An empty spot name is replaced by a fixed label so the page always receives a name.
            if (spotName.isEmpty()) {
                spotName = "수령장소";
            }

            String encodeSpotName = "";
            String encodeAddress = "";

            // Name and address are URL-encoded as UTF-8 for the query string, while the
            // coordinates are appended as given; UTF-8 is always available, so the catch is not
            // expected to run.
            try {
                encodeSpotName = URLEncoder.encode(spotName, "UTF-8");
                encodeAddress = URLEncoder.encode(address, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // 주소로 웹뷰에서 위치 가져오기
            String webUrl = CyberMealCons.getURL() + "/webview/map/location/spot?spotName=" + encodeSpotName + "&address=" + encodeAddress + "&latitude=" + latitude + "&longitude=" + longitude;

            Intent intent = new Intent(context, WebViewMapActivity.class);
            intent.putExtra("url", webUrl);
            intent.putExtra("title", title);
            context.startActivity(intent);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view_map);

        findViewById(R.id.backrelativelaytou).setOnClickListener(this);
        findViewById(R.id.find).setOnClickListener(this);
        findViewById(R.id.textViewDetailMap).setOnClickListener(this);

        nav_title = (TextView) findViewById(R.id.nav_title);
        TextView find = (TextView) findViewById(R.id.find);
        TextView textViewDetailMap = (TextView) findViewById(R.id.textViewDetailMap);

        // 가맹점 위치 확인하기 위함.
        if (getIntent().hasExtra("storeItem")) {
            // Extras are checked in the order storeItem, ticketItem, address, deliveryItem, and
            // only the first present is used; the first three supply coordinates and show the find
            // button, and with none of the four the button is hidden.
            StoreItem storeItem = getIntent().getParcelableExtra("storeItem");

            lat = storeItem.getLatitude();
            lon = storeItem.getLongitude();

            find.setVisibility(View.VISIBLE);
        } else if (getIntent().hasExtra("ticketItem")) {
            TicketItemRecord ticketItem = getIntent().getParcelableExtra("ticketItem");

            lat = ticketItem.getLatitude();
            lon = ticketItem.getLongitude();

            find.setVisibility(View.VISIBLE);

        } else if (getIntent().hasExtra("address")) {
            AddressRecord address = getIntent().getParcelableExtra("address");

            lat = address.getLatitude();
            lon = address.getLongitude();

            find.setVisibility(View.VISIBLE);
        } else if (getIntent().hasExtra("deliveryItem")) {

            // deliveryItem only selects the delivery-tracking title in onPageFinished.
            deliveryItem = getIntent().getParcelableExtra("deliveryItem");

        } else {
            find.setVisibility(View.GONE);
        }

        // An empty string counts as absent, so url and html stay null in that case.
        if (getIntent().hasExtra("url") && !"".equals(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");

        }

        if (getIntent().hasExtra("html") && !"".equals(getIntent().getStringExtra("html"))) {
            html = getIntent().getStringExtra("html");
        }

        // The detail map button appears only for a non-empty mapImageFileUrl; showDetailMap itself
        // checks only that the extra exists.
        if(getIntent().hasExtra("mapImageFileUrl") && !"".equals(getIntent().getStringExtra("mapImageFileUrl"))){
            textViewDetailMap.setVisibility(View.VISIBLE);
        }

        final WebView wv = (WebView) findViewById(R.id.mywebview);
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //자바스크립트가 window.open()을 사용할 수 있도록 설정
        settings.setSupportMultipleWindows(false); // 멀티 윈도우 사용 경우 (팝업과는 다른것임에 주의)
        settings.setUseWideViewPort(true); // 실제 웹뷰 기기 스크린크기가 아닌 < meta 태그 뷰포트 / 실제기계의 넓이와 높이 >를 사용하도록 설정
        settings.setLoadWithOverviewMode(true); // 아래 코드와 함께 메타태그  width=device-width, 초기 배율 1.0 (고정되어 사용자가 확대 불가능)
        settings.setBuiltInZoomControls(false);  // 기본 컨트롤러 사용여부 설정
        settings.setBuiltInZoomControls(true); // 확대 축소 용인 경우 true, 필수로 활성화가 되어야 밑에 두 세팅 사용가능
        settings.setDisplayZoomControls(false); // 웹뷰 줌 아이콘 보여줄건지
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true); // 지원 zoom, default on
        settings.setDefaultFontSize(50);

        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setUseWideViewPort(true);

        wv.setWebViewClient(new MyWebClient());

        String defaultUA = wv.getSettings().getUserAgentString();
        // The suffix is appended directly to the default user agent with no separator.
        wv.getSettings().setUserAgentString(defaultUA + "CYAndroid");

        // url wins over html when both are given; with neither, the WebView stays blank.
        if (url != null && !url.isEmpty()) {
            wv.loadUrl(url);
        } else if (html != null && !html.isEmpty()) {
            wv.loadData(html, "text/html; charset=utf-8", "UTF-8");
        }

        // Read after loading starts, but onPageFinished runs later on the main thread, so the
        // title is already set when it is applied.
        if (getIntent().getStringExtra("title") != null) {
            navTitle = getIntent().getStringExtra("title");
        }

    }

    @Override
    public void onClick(View v) {

        // Clicks within 1000 ms of the last accepted one are ignored: after a click at 5000 ms,
        // one at 5400 ms is dropped and one at 6000 ms goes through.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }

        mLastClickTime = SystemClock.elapsedRealtime();

        int id = v.getId();

        if (id == R.id.backrelativelaytou) {
            onBackPressed();
        } else if (id == R.id.find) {
            showFindMap(lat, lon);
        }else if(id == R.id.textViewDetailMap){
            showDetailMap();
        }
    }



    class MyWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Title precedence: intent title, then the delivery-tracking string when a
            // deliveryItem was passed, then a fixed default label.
            if (navTitle != null && !navTitle.isEmpty()) {
                nav_title.setText(navTitle);
            } else if (deliveryItem != null) {
                nav_title.setText(getString(R.string.delivery_tracking));
            } else {
                nav_title.setText("상세보기");
            }

        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Defers to WebViewClient's default handling, which cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            if (mUrl != null) {
                view.loadUrl(mUrl);
            }

            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            }

            // Returning true means the WebView never navigates to the clicked URL by itself.
            return true;
        }
    }

    public void showFindMap(String lat, String lon) {

        if (lat != null && !lat.isEmpty() && lon != null && !lon.isEmpty()) {
            // geo:0,0?q=lat,lon asks a map app to search for the coordinates; lat 37.5 and lon
            // 127.0 give geo:0,0?q=37.5,127.0.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + lat + "," + lon));
            startActivity(intent);
        } else {
            Toast.makeText(WebViewMapActivity.this, getString(R.string.error_msg_find_way), Toast.LENGTH_SHORT).show();
        }

    }

    // 상세지도 보기
    public void showDetailMap(){

        // Opens a second instance of this activity with the extra joined straight onto the base
        // URL; that instance gets no coordinate extras, so its find button is hidden.
        if(getIntent().hasExtra("mapImageFileUrl")){
            String mapImageFileUrl = getIntent().getStringExtra("mapImageFileUrl");

            Intent intent = new Intent(this, WebViewMapActivity.class);
            intent.putExtra("title", getString(R.string.show_detail_map));
            intent.putExtra("url", CyberMealCons.getURL() + mapImageFileUrl);
            startActivity(intent);
        }

    }
}
