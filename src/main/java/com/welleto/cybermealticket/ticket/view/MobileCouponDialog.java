/*
 * Shows one mobile coupon in a dialog, with its image, a barcode of the coupon number, a status
 * header and a date line that depends on the status. onCreateView wires the refund, detail and
 * close buttons and immediately fetches the coupon's current state. The reply replaces the held
 * record, and updateView redraws everything from it. The refund dialog's callback repeats that
 * fetch, so the status shown follows a refund. The refund and detail dialogs are built at click
 * time from the field, so they receive whichever copy was fetched last.
 */
package com.welleto.cybermealticket.ticket.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.databinding.DialogMobileCouponBinding;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.TicketMapper;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.type.MobileCouponStatusType;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MobileCouponDialog extends DialogFragment {

    public interface OnMobileCouponUpdateListener {
        void onMobileCouponUpdateListener();
    }

    private DialogMobileCouponBinding binding;

    /**
     * Starts as the caller's record and is replaced by the server copy after each successful
     * fetch; the fetch uses only its coupon id.
     */
    private TicketItemRecord mobileCouponItem;

    public MobileCouponDialog(TicketItemRecord mobileCouponItem) {
        this.mobileCouponItem = mobileCouponItem;
    }

    /** The system recreates a showing dialog through this constructor; its coupon is gone, so it closes. */
    public MobileCouponDialog() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check looks at savedInstanceState, not at a null coupon, so a dialog created
        // directly with a null record is not dismissed here.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_mobile_coupon, container, false);

        // The window gets a transparent background and no title bar, set on the dialog before the
        // inflated view is returned as its content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        binding.refundButton.setOnClickListener(v -> {
            // The callback returns null because the refund dialog takes a value-returning
            // function. Its only job is to fetch again so the header and date line show the
            // refund.
            MobileCouponRefundDialog dialog = new MobileCouponRefundDialog(mobileCouponItem, () -> {
                // update
                requestAPIGetDetail();
                return null;
            });
            dialog.show(getParentFragmentManager(), "MobileCouponRefundDialog");
        });

        binding.detailButton.setOnClickListener(v -> {
            MobileCouponDetailDialog dialog = new MobileCouponDetailDialog(mobileCouponItem);
            dialog.show(getParentFragmentManager(), "MobileCouponDetailDialog");
        });

        binding.closeButton.setOnClickListener(v -> dismiss());

        // The views are filled only when this reply arrives; binding.setTicket is not called
        // before then.
        requestAPIGetDetail();

        return binding.getRoot();
    }

    // Barcode

    public Bitmap createBarcode(String cardNumber) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            // Encodes as CODE_128 at 840 by 160 pixels, and the loops copy each matrix cell into
            // the bitmap: black where set, 0 (transparent) elsewhere. If encoding throws, the
            // bitmap is never created and null is returned.
            BitMatrix bitMatrix = multiFormatWriter.encode(cardNumber, BarcodeFormat.CODE_128, 840, 160);
            bitmap = Bitmap.createBitmap(840, 160, Bitmap.Config.ARGB_8888);
            for(int x = 0; x<840; x++) {
                for(int y=0; y<160; y++) {
                    bitmap.setPixel(x, y, (bitMatrix.get(x, y) ? Color.BLACK : 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * API
     */

    public void requestAPIGetDetail() {
        // Without a network connection nothing is requested, and the dialog keeps whatever it last
        // showed.
        if(!AppUtil.isNetworkCheck(requireContext()))
            return;

        Map<String, String> parameters = new HashMap<>();
        // An empty or null-record coupon id sends the request with no couponId parameter.
        if(mobileCouponItem != null && !"".equals(mobileCouponItem.getCouponId()))
            parameters.put("couponId", mobileCouponItem.getCouponId());
        APIManager.getInstance().requestAPI(requireContext(), "/api/mobile/goods/storage/view", parameters, CyberMealCons.getCurrentToken(), (response, error) -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = jsonObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    mobileCouponItem = TicketMapper.getMapperItem(jsonObject.getJSONObject("response").getJSONObject("couponInfo"));
                    // The fetched record is always tagged with the gift store type before drawing.
                    mobileCouponItem.setStoreType(StoreType.GIFT.getValue());
                    updateView();
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(requireContext(), jsonObject);
                } else {
                    // Toasts are raised only while the fragment still has a context; a reply that
                    // arrives after detachment shows nothing in this branch.
                    if (getContext() != null) UtilToast.getInstance().toastError(getContext(), BaseMapper.getString(jsonObject, "message"));
                }
            } catch (Exception e) {
                if (getContext() != null) UtilToast.getInstance().toastError(getContext(), e.getLocalizedMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * UI
     */

    private void updateView() {
        binding.setTicket(mobileCouponItem);

        long expiredDate = mobileCouponItem.getValidDate();
        Date expiredDate2 = new Date(expiredDate);
        Date now = new Date();
        // The conversion truncates toward zero. For example, an end 36 hours away gives 1, and the
        // line below then shows "2일 남음".
        long diffDays = TimeUnit.DAYS.convert(expiredDate2.getTime() - now.getTime(), TimeUnit.MILLISECONDS);

        // A status that matches none of the three branches leaves the header at its layout
        // defaults and the refund button as it was.
        if(Objects.equals(mobileCouponItem.getCouponStatus(), MobileCouponStatusType.NOT_USED.getValue())) { // 미사용
            // A not-used coupon shows as expired, without the refund button, once its end has
            // passed.
            if(expiredDate2.before(now)) {
                binding.headerView.setBackgroundColor(Color.parseColor("#D2C3B2"));
                binding.headerTitleTextView.setText("만료 쿠폰");
                binding.refundButton.setVisibility(View.GONE);
            } else {
                binding.headerView.setBackgroundColor(Color.parseColor("#3380E9"));
                binding.headerTitleTextView.setText("미사용 쿠폰");
                binding.refundButton.setVisibility(View.VISIBLE);
            }
        } else if(Objects.equals(mobileCouponItem.getCouponStatus(), MobileCouponStatusType.USED.getValue())) { // 사용
            binding.headerView.setBackgroundColor(Color.parseColor("#444444"));
            binding.headerTitleTextView.setText("사용완료 쿠폰");
            binding.refundButton.setVisibility(View.GONE);
        } else if(Objects.equals(mobileCouponItem.getCouponStatus(), MobileCouponStatusType.CANCELED.getValue())) { // 환불
            binding.headerView.setBackgroundColor(Color.parseColor("#A3A3A3"));
            binding.headerTitleTextView.setText("환불완료 쿠폰");
            binding.refundButton.setVisibility(View.GONE);
        }

        // Glide fits the image inside the view, then rounds its corners with a radius of 30
        // pixels.
        Uri uri = Uri.parse(mobileCouponItem.getImageUrl());
        Glide.with(requireContext())
                .load(uri)
                .transform(new FitCenter(), new RoundedCorners(30))
                .into(binding.imageViewImage);

        binding.imageViewBarcode.setImageBitmap(createBarcode(mobileCouponItem.getCouponNumber()));

        // Switches on raw strings rather than the enum values compared above, so the two blocks
        // agree only while those values are "NOT_USED", "USED" and "CANCELED".
        switch (mobileCouponItem.getCouponStatus()) {
            case "NOT_USED": // 미사용
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                // The same end as the header check above: a coupon within its last day shows
                // "미사용" with "1일 남음".
                if(!expiredDate2.before(now)) {
                    binding.textViewValidDatePrefix.setText("미사용 : ");
                    // Adding one counts the current partial day: 10 days and 3 hours left gives
                    // diffDays 10 and shows 11.
                    binding.textViewValidDate.setText(sdf.format(expiredDate2) + " (" + (diffDays + 1) + "일 남음)");
                } else {
                    binding.textViewValidDatePrefix.setText("만료 : ");
                    binding.textViewValidDate.setTextColor(Color.parseColor("#A3A3A3"));
                    binding.textViewValidDate.setText(sdf.format(expiredDate2));
                }
                break;
            case "USED": // 사용
                binding.textViewValidDatePrefix.setText("사용 : ");
                binding.textViewValidDate.setTextColor(Color.parseColor("#A3A3A3"));
                // Used and refunded coupons show the record's date strings as they are, without
                // formatting through sdf.
                binding.textViewValidDate.setText(mobileCouponItem.getUseDate());
                break;
            case "CANCELED": // 환불
                binding.textViewValidDatePrefix.setText("환불 : ");
                binding.textViewValidDate.setTextColor(Color.parseColor("#A3A3A3"));
                binding.textViewValidDate.setText(mobileCouponItem.getUpdateDate());
                break;
        }
    }
}
