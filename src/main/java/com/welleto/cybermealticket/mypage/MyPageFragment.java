/*
 * Builds and drives the "my page" screen: a list of menu rows, with a point summary at the top,
 * that opens other screens or makes server calls when tapped. generateLayoutItems picks rows from
 * the company and user flags held by AppManager, and the adapter reports taps back through
 * onClick. requestAPIPointTotal fetches balances, rebuilds the rows and refreshes the adapter; it
 * runs when the view is created, on swipe-to-refresh and after the dormitory and work-exit calls
 * succeed. All server calls share progressDialogWithTimeout as a busy gate, and the refund-policy
 * flow stores the chosen policy in fields that changeCardToOlivePoint reads afterwards.
 */
package com.welleto.cybermealticket.mypage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.MyPageAdapter;
import com.welleto.cybermealticket.base.BaseWebViewActivity;
import com.welleto.cybermealticket.cafeteria.RatingActivity;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.databinding.FragmentMyPageBinding;
import com.welleto.cybermealticket.gift.NewPointGiftHistoryActivity;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.FBManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.manager.apis.UserInfoManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.PointPolicyMapper;
import com.welleto.cybermealticket.mobilecard.MobileEmpNoCardActivity;
import com.welleto.cybermealticket.mobilecard.MobileEmpNoCardSettingActivity;
import com.welleto.cybermealticket.model.LayoutItem;
import com.welleto.cybermealticket.model.MainPointInfo;
import com.welleto.cybermealticket.model.PointPolicyItemRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.olivegift.OliveGiftActivity;
import com.welleto.cybermealticket.payment.DelegationActivity;
import com.welleto.cybermealticket.point.ChangeCardToMoneyActivity;
import com.welleto.cybermealticket.point.PointChargeActivity;
import com.welleto.cybermealticket.point.PolicyChoiceActivity;
import com.welleto.cybermealticket.point.view.PointActivity;
import com.welleto.cybermealticket.point.view.RefundActivity;
import com.welleto.cybermealticket.point.view.charge.PointChargeTossActivity;
import com.welleto.cybermealticket.point.view.refund.PointRefundRootActivity;
import com.welleto.cybermealticket.setting.LeaveActivity;
import com.welleto.cybermealticket.setting.NewCouponManageActivity;
import com.welleto.cybermealticket.setting.RequestReceiptsActivity;
import com.welleto.cybermealticket.setting.SettingActivity;
import com.welleto.cybermealticket.setting.SettingCSCenterActivity;
import com.welleto.cybermealticket.setting.SettingChangeUserInfoActivity;
import com.welleto.cybermealticket.setting.SettingNoticeActivity;
import com.welleto.cybermealticket.type.MyPageRowType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;
import com.welleto.cybermealticket.util.network.RetrofitClient;
import com.welleto.cybermealticket.util.network.model.UnitResponse;
import com.welleto.cybermealticket.util.network.service.PgAPIService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The adapter calls back into onClick(View, Object) because it is registered with
 * setMenuClickListener(this) in onCreateView.
 */
public class MyPageFragment extends Fragment implements OnClickListener {
    /**
     * Passed when the gift-history screen is started from this fragment, so its result comes back
     * to this fragment.
     */
    private static final int REQUEST_CODE_POINT_MOVE = 4001;
    /**
     * Request code for the refund screen, which is started from the fragment's own
     * startActivityForResult.
     */
    private static final int REQUEST_POINT_UPDATE = 200;
    /**
     * Request code for the user-info edit screen, which is also started from this fragment.
     */
    private static final int REQUEST_CODE_MEMBERINFO = 9872;

    private FragmentMyPageBinding binding;
    private MyPageAdapter adapter;
    /**
     * Shared by every request method: each returns early when show()/showNotDialog() reports
     * false, and each response callback dismisses it first.
     */
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    //적립포인트 즐기기 ( 포인트 전환 )
    private PointPolicyItemRecord selectPolicyItem = new PointPolicyItemRecord();
    /**
     * Remaining point of the single returned policy, converted to a card count by getCardNum.
     */
    private long remainPoint = 0L;

    /**
     * The view is built here, and the first point request is sent here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_page, container, false);

        //----------------------------------------------------------------------------------------------
        //초기화 작업 (Init)
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());
        //----------------------------------------------------------------------------------------------

        //----------------------------------------------------------------------------------------------
        //01. 리스너 정의(Listener)
        binding.alertButton.setOnClickListener(v -> startActivity(new Intent(requireContext(), PushListActivity.class)));
        // Started through the host activity, so the result with request code 4002 goes to the
        // activity's onActivityResult, not this fragment's.
        binding.settingButton.setOnClickListener(v -> {
            requireActivity().startActivityForResult(new Intent(requireContext(), SettingActivity.class), 4002);
        });
        //----------------------------------------------------------------------------------------------

        //----------------------------------------------------------------------------------------------
        //03. 데이터 세팅(Data)
        ArrayList<LayoutItem> layoutItems = generateLayoutItems();
        // The adapter starts with the rows from the current flags; requestAPIPointTotal replaces
        // them later through adapter.update.
        adapter = new MyPageAdapter(layoutItems);
        adapter.setMenuClickListener(this);
        //----------------------------------------------------------------------------------------------

        //----------------------------------------------------------------------------------------------
        //04. 화면 업데이트(Update UI)
        binding.swypeLayout.setOnRefreshListener(this::requestAPIPointTotal);
        //2. 리사이클러뷰에 LinearLayoutManager 객체 지정.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The layout manager is set before the adapter so the list can be laid out as soon as data
        // exists.
        binding.recyclerView.setAdapter(adapter);

        // Initial load of balances; in guest mode it returns without a request, so the list keeps
        // the rows built above.
        requestAPIPointTotal();
        //----------------------------------------------------------------------------------------------

        return binding.getRoot();
    }

    /*
    대학교 기숙사 API
     */
    private void requestAPIUniversityEmployee() {
        // When show() returns false, no request is sent and the tap has no effect.
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        // The request sends empty params, and its callback takes the raw response string as value;
        // any parse or lookup exception ends in the generic error toast.
        APIManager.getInstance().requestAPI(requireContext(), "/api/employee/policyGroup", new HashMap<>(), CyberMealCons.getCurrentToken(), (value, isError) -> {
            progressDialogWithTimeout.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(value);
                String responseCode = BaseMapper.getString(jsonObject, "resultCode");
                if ("OK".equals(responseCode)) {

                    // On success, user info is requested again before the dialog, so the point
                    // refresh started from the dialog runs generateLayoutItems only after that
                    // request has returned.
                    UserInfoManager.getInstance().requestAPIUserInfo(requireContext(), userInfoRecord -> {
                        UtilDialog.alertDialogMessage(requireContext(), null, getString(R.string.scholarship_verification_success), view -> {
                            requestAPIPointTotal();
                        });
                    });
                } else if (AppManager.getInstance().isAnotherLogin(responseCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                } else if (AppManager.getInstance().isServerCheck(responseCode)) {
                    AppManager.getInstance().popupServerCheck(requireContext(), jsonObject);
                } else {
                    UtilToast.getInstance().toastError(requireContext(), BaseMapper.getString(jsonObject, "message"));
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(requireContext(), getString(R.string.default_error_msg));
            }
        });
    }

    /**
     * Builds the rows in sections. First comes the point header, then gift rows with no divider,
     * then an optional feature group, then support rows, then a fixed tail. Each later section
     * starts with a BORDER item. For a non-university company with only delegation enabled, the
     * result is POINT, REGISTER_GIFT, BORDER, DELEGATE, BORDER, SERVICE_CENTER, FAQ, BORDER,
     * INTRODUCE, NOTICE, which is 10 items.
     */
    private ArrayList<LayoutItem> generateLayoutItems() {
        ArrayList<LayoutItem> layoutItems = new ArrayList<>();
        // The point header is always the first item, at index 0.
        layoutItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.POINT, MyPageRowType.POINT));

        // This first group goes straight under the header. REGISTER_GIFT is always present, and
        // POINT_MOVE comes before it only when point gifting is enabled.
        ArrayList<LayoutItem> tempItems = new ArrayList<>();
        if (AppManager.getInstance().getCompanyInfo().isUsePointGift()) {
            tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.POINT_MOVE));
        }
        tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.REGISTER_GIFT));

        layoutItems.addAll(tempItems);

        tempItems = new ArrayList<>();

        if (AppManager.getInstance().getCompanyInfo().isUseDelegate()) {
            tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.DELEGATE));
        }

        if (AppManager.getInstance().getCompanyInfo().isUseMobileEmpCard()) {
            tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.MOBILE_CARD_SETTING));
        }

        if (AppManager.getInstance().getCompanyInfo().isAhnLab()) {
            tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.AHN_LAB_RECEIPT));
            tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.AHN_LAB_EXIT));
        }

        // Adds the review row only when the app setting item's company-id check matches the
        // current company id.
        if (FBManager.Companion.getInstance().getAppSettingItem().equalKoscomCompanyId(AppManager.getInstance().getCompanyInfo().getCompanyId())) {
            tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.KOSCOM_REVIEW));
        }

        if (AppManager.getInstance().getCompanyInfo().isUniversity()) {

            // University companies always get the dormitory/work row, even before the user has
            // either status.
            tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.DORMITORY_WORK));

            // Each of the two rows below needs both a company flag and a matching user status. For
            // example, a dormitory user at a company without point charging gets neither row.
            if (AppManager.getInstance().getCurrentUserInfo().isDormitoryOrWork()) {
                if (AppManager.getInstance().getCompanyInfo().isUsePointCharge() && AppManager.getInstance().getCurrentUserInfo().isDormitory()) {
                    tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.CHANGE_POINT));
                }

                if (AppManager.getInstance().getCompanyInfo().isUseUniversityWorkExitYn() && AppManager.getInstance().getCurrentUserInfo().isWork()) {
                    tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.STUDENT_WORK_EXIT));
                }
            }
        }

        // The divider is inserted at index 0 only when the group has rows, so an empty group
        // leaves no stray border.
        if (!tempItems.isEmpty()) {
            tempItems.add(0, new LayoutItem(MyPageAdapter.ViewHolderType.BORDER));
            layoutItems.addAll(tempItems);
        }

        tempItems = new ArrayList<>();
        // SERVICE_CENTER and FAQ are always added, so this section is never empty and the isEmpty
        // check below always passes.
        tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.SERVICE_CENTER));
        tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.FAQ));
        if (AppManager.getInstance().getCompanyInfo().isUseOlivePoint())
            tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.REFUND));

        if (!tempItems.isEmpty()) {
            tempItems.add(0, new LayoutItem(MyPageAdapter.ViewHolderType.BORDER));
            layoutItems.addAll(tempItems);
        }

        tempItems = new ArrayList<>();
        tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.INTRODUCE));
        tempItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW, MyPageRowType.NOTICE));
        // The divider is inserted at the front after the rows are added, so it still sits above
        // INTRODUCE.
        tempItems.add(0, new LayoutItem(MyPageAdapter.ViewHolderType.BORDER));
        layoutItems.addAll(tempItems);

        return layoutItems;
    }

    /**
     * Handles only MyPageRowType payloads; any other object, or a row type with no case here, does
     * nothing.
     */
    @Override
    public void onClick(View view, Object obj) {
        // Obtained on every tap, but used only by the two cases that first ask the server which
        // charge or refund screen is available.
        PgAPIService pg = RetrofitClient.getInstance().getPgAPIService();

        if (obj instanceof MyPageRowType) {
            switch ((MyPageRowType) obj) {
                case USERINFO: {
                    Intent intent = new Intent(requireContext(), SettingChangeUserInfoActivity.class);
                    // Uses the fragment's own startActivityForResult, so the result with
                    // REQUEST_CODE_MEMBERINFO comes back to this fragment.
                    startActivityForResult(intent, REQUEST_CODE_MEMBERINFO);
                    break;
                }

                case MOBILE_CARD: {
                    Intent intent = new Intent(requireContext(), MobileEmpNoCardActivity.class);
                    startActivity(intent);
                    break;
                }

                case MOBILE_CARD_SETTING: {
                    Intent intent = new Intent(requireContext(), MobileEmpNoCardSettingActivity.class);
                    startActivity(intent);
                    break;
                }

                case KOSCOM_REVIEW: {
                    Intent intent = new Intent(requireContext(), RatingActivity.class);

                    StoreItem item = new StoreItem();
                    // The store id from the app setting is turned into a String to fill the
                    // StoreItem that RatingActivity reads from the "storeRecord" extra.
                    item.setStoreId(String.valueOf(FBManager.Companion.getInstance().getAppSettingItem().getKoscomStoreId()));
                    intent.putExtra("storeRecord", item);
                    intent.putExtra("msg", getString(R.string.write_voc));
                    intent.putExtra("isGoneRatting", true);

                    startActivity(intent);
                    break;
                }

                case NOTICE: {
                    startActivity(new Intent(requireContext(), SettingNoticeActivity.class));
                    break;
                }
                case REGISTER_GIFT: {
                    startActivity(new Intent(requireContext(), NewCouponManageActivity.class));
                    break;
                }

                case COMPANY_POINT_CHARGE: {
                    PointChargeActivity.show(requireContext(), null);
                    break;
                }

                case OLIVEPOIN_CHARGE: {
                    // Retrofit on Android runs this callback on the main thread, so it can start
                    // activities directly. An unsuccessful response or an empty body returns
                    // without opening anything.
                    retrofit2.Callback callback = new retrofit2.Callback<UnitResponse<Boolean>>() {
                        @Override
                        public void onResponse(Call<UnitResponse<Boolean>> call, Response<UnitResponse<Boolean>> response) {
                            if (!response.isSuccessful() || response.body() == null) {
                                return;
                            }
                            Boolean isAvailableToss = response.body().getResponse();
                            // A null flag counts the same as false and leads to OliveGiftActivity.
                            if (isAvailableToss != null && isAvailableToss) {
                                Intent intent = new Intent(requireContext(), PointChargeTossActivity.class);
                                startActivity(intent);
                            } else {
                                OliveGiftActivity.show(requireContext(), null);
                            }
                        }

                        // A network failure leaves the tap without any screen or message.
                        @Override
                        public void onFailure(Call<UnitResponse<Boolean>> call, Throwable t) {

                        }
                    };

                    // enqueue is asynchronous, so the switch breaks at once and the screen opens
                    // later, from the callback.
                    pg.getAvailableToss().enqueue(callback);
                    break;
                }
                case POINT: {
                    startActivity(new Intent(requireContext(), PointActivity.class));
                    break;
                }

                case POINT_MOVE: {
                    startActivityForResult(new Intent(requireContext(), NewPointGiftHistoryActivity.class), REQUEST_CODE_POINT_MOVE);
                    break;
                }

                case SERVICE_CENTER:
                    showSelectPopup();
                    break;
                case FAQ: {
                    // Opens the FAQ web view at the guide link held by FBManager, while
                    // SERVICE_CENTER goes through showSelectPopup instead.
                    BaseWebViewActivity.showWebView(requireContext(), requireContext().getString(R.string.FAQ), FBManager.Companion.getInstance().getGuideLink(), true);
                    break;
                }
                case REFUND: {
                    // Same availability check as the charge case; it chooses between the newer
                    // refund flow and RefundActivity.
                    retrofit2.Callback callback = new retrofit2.Callback<UnitResponse<Boolean>>() {
                        @Override
                        public void onResponse(Call<UnitResponse<Boolean>> call, Response<UnitResponse<Boolean>> response) {
                            if (!response.isSuccessful() || response.body() == null) {
                                return;
                            }
                            Boolean isAvailableToss = response.body().getResponse();
                            if (isAvailableToss != null && isAvailableToss) {
                                Intent intent = new Intent(requireContext(), PointRefundRootActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(requireContext(), RefundActivity.class);
                                // Reads the balance from the MainPointInfo that a successful
                                // requestAPIPointTotal stored in the adapter.
                                intent.putExtra("totalOlivePoint", adapter.getMainPointInfo().getAvailableOlivePoint());
                                startActivityForResult(intent, REQUEST_POINT_UPDATE);
                            }
                        }

                        @Override
                        public void onFailure(Call<UnitResponse<Boolean>> call, Throwable t) {

                        }
                    };

                    pg.getAvailableToss().enqueue(callback);
                    break;
                }
                case INTRODUCE: {
                    // Plain-text share wrapped in a chooser, so the user picks the receiving app
                    // each time.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[올리브식권 초대]");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "올리브식권과 함께 맛있는 식사를 즐기세요. \n\n- 안드로이드 버전 다운로드 - \nhttps://goo.gl/9mfYkw\n- 아이폰 버전 다운로드 - \nhttps://goo.gl/9CXHhk\n");
                    sendIntent.putExtra(Intent.EXTRA_TITLE, "[올리브식권 초대]");
                    sendIntent.setType("text/plain");

                    Intent shareIntent = Intent.createChooser(sendIntent, "공유");
                    startActivity(shareIntent);
                    break;
                }
                case DELEGATE: {
                    startActivity(new Intent(requireContext(), DelegationActivity.class));
                    break;
                }
                case CHANGE_POINT: {
                    // The tapped index is passed on unchanged: index 0 later becomes
                    // changeCardToOlivePoint(true), and index 1 becomes false.
                    String[] arrays = {"올리브포인트로 전환하기", "개인계좌로 환불하기"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setItems(arrays, (dialog, which) -> requestAPIRefundPolicyList(which));
                    // The positive button has no listener, so it only closes the list dialog.
                    builder.setPositiveButton("닫기", null).show();
                    break;
                }

                case DORMITORY_WORK: {
                    requestAPIUniversityEmployee();
                    break;
                }

                case STUDENT_WORK_EXIT: {
                    // The request runs only through the listener passed here, after the user
                    // accepts the dialog.
                    UtilDialog.alertDialogOKCancel(requireContext(), "근로장학생 탈퇴 신청", "근로장학생 탈퇴 신청을 하시겠습니까?\n(탈퇴 신청시 근로장학생 식권이 충전되지 않습니다.)", "탈퇴신청", "취소하기", view1 -> requestAPIExitWorkStudent());
                    break;
                }

                case AHN_LAB_RECEIPT: {
                    startActivity(new Intent(requireContext(), RequestReceiptsActivity.class));
                    break;
                }

                case AHN_LAB_EXIT: {
                    startActivity(new Intent(requireContext(), LeaveActivity.class));
                    break;
                }
            }
        }
    }

    /**
     * Public and rerun from the swipe layout and after the dormitory and work-exit calls. It
     * fetches the point totals for storeId "0", rebuilds the rows, and stores a new MainPointInfo
     * in the adapter.
     */
    public void requestAPIPointTotal() {
        // Guest mode sends no request, so rows and point info stay as they are.
        if (AppManager.getInstance().isGuestMode()) {
            return;
        }

        // The null check covers calls made before onCreateView has created the dialog; a false
        // showNotDialog() also aborts.
        if (progressDialogWithTimeout == null || !progressDialogWithTimeout.showNotDialog()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("storeId", "0");
        APIManager.getInstance().requestAPI(requireContext(), "/api/point/total", params, CyberMealCons.getCurrentToken(), (value, isError) -> {
            progressDialogWithTimeout.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(value);
                String responseCode = BaseMapper.getString(jsonObject, "resultCode");
                if ("OK".equals(responseCode)) {
                    JSONObject jsonResponse = BaseMapper.getJSONObject(jsonObject, "response");
                    // Each total is read with BaseMapper from the "response" object of the reply.
                    long totalPoint = BaseMapper.getLong(jsonResponse, "totalPoint");
                    long totalOlivePoint = BaseMapper.getLong(jsonResponse, "totalOlivePoint");
                    long availablePoint = BaseMapper.getLong(jsonResponse, "availablePoint");
                    long availableCumulativePoint = BaseMapper.getLong(jsonResponse, "availableCumulativePoint");
                    long totalOliveMallPoint = BaseMapper.getLong(jsonResponse, "totalOliveMallPoint");
                    String unlimitedCumulativePolicyYn = BaseMapper.getString(jsonResponse, "unlimitedCumulativePolicyYn");

                    // Rows are rebuilt on every refresh, so flag-dependent rows such as
                    // STUDENT_WORK_EXIT appear or disappear to match the current company and user
                    // info.
                    ArrayList<LayoutItem> layoutItems = generateLayoutItems();
                    adapter.update(layoutItems);
                    // The constructor takes positional arguments: card visibility and card unit
                    // from AppManager, a fixed true, the totals parsed above, and the work and
                    // feature flags.
                    MainPointInfo info = new MainPointInfo(AppManager.getInstance().isVisibleCard(), AppManager.getInstance().getCompanyInfo().getCardUnit(), true, totalPoint, availablePoint, availableCumulativePoint, unlimitedCumulativePolicyYn, AppManager.getInstance().getCurrentUserInfo().isWork(), AppManager.getInstance().getCompanyInfo().isUseOlivePoint(), totalOlivePoint, AppManager.getInstance().getCompanyInfo().isUseOliveMallPointYn(), totalOliveMallPoint);
                    adapter.setMainPointInfo(info);

                    // One full redraw covers both the new rows and the new point header data.
                    adapter.notifyDataSetChanged();
                    // The swipe indicator is stopped here, on the OK branch.
                    binding.swypeLayout.setRefreshing(false);
                } else if (AppManager.getInstance().isAnotherLogin(responseCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                } else if (AppManager.getInstance().isServerCheck(responseCode)) {
                    AppManager.getInstance().popupServerCheck(requireContext(), jsonObject);
                } else {
                    UtilToast.getInstance().toastError(requireContext(), BaseMapper.getString(jsonObject, "message"));
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(requireContext(), getString(R.string.default_error_msg));
            }
        });
    }

    /*
    근로장학생 탈퇴 신청
     */
    public void requestAPIExitWorkStudent() {
        // The call sends no parameters. On success, user info is refreshed first and then
        // requestAPIPointTotal rebuilds the rows, so the exit row follows the user's updated work
        // status.
        if (!progressDialogWithTimeout.showNotDialog()) {
            return;
        }

        APIManager.getInstance().requestAPI(requireContext(), "/api/student/delete/work", new HashMap<>(), CyberMealCons.getCurrentToken(), (value, isError) -> {
            progressDialogWithTimeout.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(value);
                String responseCode = BaseMapper.getString(jsonObject, "resultCode");
                if ("OK".equals(responseCode)) {
                    UserInfoManager.getInstance().requestAPIUserInfo(requireContext(), userInfoRecord -> requestAPIPointTotal());
                } else if (AppManager.getInstance().isAnotherLogin(responseCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                } else if (AppManager.getInstance().isServerCheck(responseCode)) {
                    AppManager.getInstance().popupServerCheck(requireContext(), jsonObject);
                } else {
                    UtilToast.getInstance().toastError(requireContext(), BaseMapper.getString(jsonObject, "message"));
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(requireContext(), getString(R.string.default_error_msg));
            }
        });
    }

    /**
     * which is the index chosen in the CHANGE_POINT dialog and is passed along to the conversion
     * screen.
     */
    private void requestAPIRefundPolicyList(int which) {
        if (!progressDialogWithTimeout.showNotDialog()) {
            return;
        }
        APIManager.getInstance().requestAPI(requireContext(), "/api/point/refund/policy/list", new HashMap<>(), CyberMealCons.getCurrentToken(), (value, isError) -> {
            progressDialogWithTimeout.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(value);
                // Unlike the other requests, this one reads the reply with JSONObject's getters,
                // which throw JSONException on a missing key; that exception's message is toasted
                // below.
                String responseCode = jsonObject.getString("resultCode");
                if ("OK".equals(responseCode)) {
                    JSONObject jsonResponse = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = jsonResponse.getJSONArray("policyList");

                    ArrayList<PointPolicyItemRecord> pointPolicyItemRecords = new ArrayList<>();

                    // Each policy JSON object is mapped in array order, so list index i matches
                    // array index i.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        pointPolicyItemRecords.add(i, PointPolicyMapper.getMapperItem(jsonArray.getJSONObject(i)));
                    }

                    // One policy skips the choice screen and goes straight to conversion. More
                    // than one opens PolicyChoiceActivity through the host activity with request
                    // code 904. An empty list does nothing.
                    if (pointPolicyItemRecords.size() == 1) {
                        selectPolicyItem = pointPolicyItemRecords.get(0);
                        // remainPoint must be set before changeCardToOlivePoint, which reads it
                        // through getCardNum.
                        remainPoint = pointPolicyItemRecords.get(0).getRemainPoint();
                        changeCardToOlivePoint(which == 0);
                    } else if (pointPolicyItemRecords.size() > 1) {
                        Intent intent = new Intent(requireContext(), PolicyChoiceActivity.class);
                        intent.putExtra("pointPolicyItemRecords", pointPolicyItemRecords);
                        intent.putExtra("which", which);
                        requireActivity().startActivityForResult(intent, 904);
                    }
                } else if (AppManager.getInstance().isAnotherLogin(responseCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                } else if (AppManager.getInstance().isServerCheck(responseCode)) {
                    AppManager.getInstance().popupServerCheck(requireContext(), jsonObject);
                } else {
                    UtilToast.getInstance().toastError(requireContext(), BaseMapper.getString(jsonObject, "message"));
                }
            } catch (JSONException e) {
                UtilToast.getInstance().toastError(requireContext(), e.getLocalizedMessage());
            }
        });
    }

    /**
     * Depends on selectPolicyItem and remainPoint having been set by requestAPIRefundPolicyList
     * just before it is called.
     */
    protected void changeCardToOlivePoint(boolean changeCardToOlivePoint) {
        Intent intent = new Intent(requireContext(), ChangeCardToMoneyActivity.class);
        intent.putExtra("cardNum", getCardNum(remainPoint));
        intent.putExtra("changeCardToOlivePoint", changeCardToOlivePoint);
        intent.putExtra("selectPolicyItem ", selectPolicyItem);

        startActivity(intent);
    }

    /**
     * Integer division gives whole cards only. For example, 25000 points with a card unit of 6000
     * gives 4, and the 1000 left over is dropped.
     */
    protected long getCardNum(long remainPoint) {
        long cardNum;
        long cardUnit = AppManager.getInstance().getCompanyInfo().getCardUnit();
        // A zero card unit returns 0 instead of throwing ArithmeticException on division by zero.
        if (cardUnit != 0) {
            cardNum = remainPoint / cardUnit;
        } else {
            cardNum = 0;
        }

        return cardNum;
    }

    private void showSelectPopup() {

        // The first listener opens SettingCSCenterActivity, and the second opens a web view at the
        // company's guide URL.
        UtilDialog.alertDialogOKCancel(requireContext(),
                null,
                getString(R.string.check_guide),
                getString(R.string.ask),
                getString(R.string.check_question),
                true,
                v -> startActivity(new Intent(requireContext(), SettingCSCenterActivity.class)),
                v -> {
                    // Uses the company-type guide URL from AppManager, unlike the FAQ row, which
                    // uses the FBManager guide link.
                    BaseWebViewActivity.showWebView(requireContext(), requireContext().getString(R.string.FAQ), AppManager.getInstance().getCompanyInfo().getGuideUrlByCompanyType(), true);
                });
    }
}
