package com.welleto.cybermealticket.smartorder.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.databinding.ActivitySmartOrderDetailMenuBinding;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.smartorder.adapter.MenuOptionRecyclerAdapter;
import com.welleto.cybermealticket.smartorder.model.Menu;
import com.welleto.cybermealticket.smartorder.model.MenuOption;
import com.welleto.cybermealticket.smartorder.view.SmartOrderOrderActivity;
import com.welleto.cybermealticket.util.network.RetrofitClient;
import com.welleto.cybermealticket.util.network.model.smartorder.response.MenuOptionListResponse;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 스마트 오더 메뉴 상세정보를 담당하는 ViewModel 클래스입니다.
 */
public class SmartOrderMenuDetailViewModel extends ViewModel {
    private ActivitySmartOrderDetailMenuBinding binding;
    private Context context;
    private Menu menu;
    private StoreItem storeItem;
    public MutableLiveData<ArrayList<MenuOption>> menuOptionList = new MutableLiveData<>();
    private MutableLiveData<Integer> currentPrice;
    private final MutableLiveData<Integer> currentCount = new MutableLiveData<>(1);

    /**
     * 해당 ViewModel에서 액티비티 Context를 참조하기 위한 메소드. View(Activity)에서 사용.
     * @param context Context 변수
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 해당 ViewModel의 binding 변수를 지정하기 위한 메소드. View(Activity)에서 사용.
     * @param binding DataBinding 변수
     */
    public void setBinding(ActivitySmartOrderDetailMenuBinding binding) {
        this.binding = binding;
    }

    /**
     * 스토어 정보를 구하는 메소드.
     * @return 스토어 정보
     */
    public StoreItem getStoreItem() {
        return storeItem;
    }

    /**
     * 스토어 정보를 지정하는 메소드.
     * @param storeItem 스토어 정보
     */
    public void setStoreItem(StoreItem storeItem) {
        this.storeItem = storeItem;
    }

    /**
     * 선택한 메뉴 정보를 구하는 메소드.
     * @return 선택한 메뉴 정보
     */
    public Menu getMenu() {
        return menu;
    }

    /**
     * 선택한 메뉴 정보를 지정하는 메소드.
     * @param menu 선택한 메뉴 정보
     */
    public void setMenu(Menu menu) {
        this.menu = menu;

        // Discount applies only when discountPrice is non-null and non-zero; a zero discount means
        // "no discount", so the list price is used. The same test is repeated in increaseCount,
        // decreaseCount and onClickMenuSubOptionButton and must stay identical here.
        if(menu.getDiscountPrice() != null && menu.getDiscountPrice() != 0) { // 스마트오더를 통한 할인 액이 있는 경우 할인된 가격부터 시작
            // currentPrice is replaced with a new LiveData object on every call, so observers
            // attached before setMenu see no later price updates. Call setMenu before binding
            // views to getCurrentPrice.
            currentPrice = new MutableLiveData<>(menu.getDiscountPrice());
        } else {
            currentPrice = new MutableLiveData<>(menu.getPrice());
        }
    }

    /**
     * 현재 수량을 구하는 메소드.
     * @return 현재 수량
     */
    public MutableLiveData<Integer> getCurrentCount() {
        return currentCount;
    }

    /**
     * 수량을 지정하는 메소드.
     * @param count 지정할 수량
     */
    public void setCount(int count) {
        currentCount.setValue(count);
    }

    /**
     * 수량을 증가시키는 메소드.
     */
    public void increaseCount() {
        // Count is capped at 20: from 19 it steps to 20, and at 20 nothing changes. Price is only
        // recomputed when the count actually changes.
        if(currentCount.getValue() != null && currentCount.getValue() < 20) { // 최대 20개 미만인 경우
            int count = currentCount.getValue() + 1;

            currentCount.setValue(count);

            if(menu.getDiscountPrice() != null && menu.getDiscountPrice() != 0) { // 할인된 가격이 있는 경우
                // Unit price includes the selected options, then is multiplied by count. Example:
                // discount 4000, options 500, count 3 gives 13500.
                currentPrice.setValue((menu.getDiscountPrice() + getSelectedMenuOptionPrice()) * count);
            } else {
                currentPrice.setValue((menu.getPrice() + getSelectedMenuOptionPrice()) * count); // 사전 지정 가격 * 수량으로 설정
            }
        }
    }

    /**
     * 수량을 감소시키는 메소드.
     */
    public void decreaseCount() {
        // Count never drops below 1; at 1 both count and price stay unchanged.
        if(currentCount.getValue() != null && currentCount.getValue() > 1) { // 최소 1개 이상인 경우
            int count = currentCount.getValue() - 1;

            currentCount.setValue(count);

            if(menu.getDiscountPrice() != null && menu.getDiscountPrice() != 0) { // 할인된 가격이 있는 경우
                currentPrice.setValue((menu.getDiscountPrice() + getSelectedMenuOptionPrice()) * count);
            } else {
                currentPrice.setValue((menu.getPrice() + getSelectedMenuOptionPrice()) * count);
            }
        }
    }

    /**
     * 현재 가격을 구하는 메소드.
     * @return 현재 가격
     */
    public MutableLiveData<Integer> getCurrentPrice() {
        return currentPrice;
    }

    /**
     * 현재 선택한 메뉴 옵션의 가격을 반환하는 메소드. 없을 경우는 0을 반환.
     * @return 현재 선택한 메뉴 옵션의 가격
     */
    private int getSelectedMenuOptionPrice() {
        int result = 0;

        // Requires an adapter on menuRecyclerView, or requireNonNull throws. Adapter position i is
        // assumed to match index i of menuOptionList.
        for(int i = 0; i < Objects.requireNonNull(binding.menuRecyclerView.getAdapter()).getItemCount(); i++) { // 모든 메뉴 목록들을 돌면서
            RecyclerView.ViewHolder baseHolder = binding.menuRecyclerView.findViewHolderForAdapterPosition(i); // 부모 뷰 홀더를 가져온 뒤

            if(baseHolder instanceof MenuOptionRecyclerAdapter.ViewHolder) { // 뷰 홀더가 옵션 뷰 홀더인 경우
                MenuOptionRecyclerAdapter.ViewHolder optionHolder = (MenuOptionRecyclerAdapter.ViewHolder) baseHolder;

                // -1 is RadioGroup's value for "nothing checked". The checked button id is
                // compared against MenuOption ids, so the buttons must be created with option ids
                // as their view ids.
                if(optionHolder.binding.subOptionRadioGroup.getCheckedRadioButtonId() != -1) { // 라디오 그룹에 체크된 항목이 있을 경우
                    MenuOption selectedOption = null;
                    for(MenuOption temp : Objects.requireNonNull(menuOptionList.getValue()).get(i).getSubOptionList()) { // 선택된 옵션 id의 가격을 구함
                        if(temp.getId() == optionHolder.binding.subOptionRadioGroup.getCheckedRadioButtonId()) {
                            selectedOption = temp;
                            break;
                        }
                    }

                    // A checked id matching no sub-option adds 0 rather than failing.
                    if(selectedOption != null) {
                        result += selectedOption.getPrice();
                    }
                }
            }
        }

        return result;
    }

    /**
     * 가격을 지정하는 메소드.
     * @param price 지정할 가격
     */
    public void setPrice(Integer price) {
        // Overwrites the computed total; the next count or option change recomputes from the menu
        // price and discards this value.
        currentPrice.setValue(price);
    }

    /**
     * 서버로부터 메뉴 옵션 목록을 가져오는 메소드.
     */
    public void loadMenuOptionList() {
        if(RetrofitClient.getInstance() != null && menu != null) {
            RetrofitClient.getSmartOrderAPIService().getMenuOptionList(menu.getId()).enqueue(new Callback<MenuOptionListResponse>() {
                @Override
                public void onResponse(Call<MenuOptionListResponse> call, Response<MenuOptionListResponse> response) {
                    MenuOptionListResponse menuOptionListResponse = response.body();
                    // A missing body (for example an HTTP error) yields an empty option list
                    // instead of null, as does a body whose getResponse() is null.
                    ArrayList<MenuOption> tempList = menuOptionListResponse != null && menuOptionListResponse.getResponse() != null ?
                            menuOptionListResponse.getResponse().getOptionList() : new ArrayList<>();
                    menuOptionList.setValue(tempList); // 메뉴 옵션 목록을 저장함
                }

                // Network failures are ignored, so menuOptionList keeps its previous value,
                // possibly none.
                @Override
                public void onFailure(Call<MenuOptionListResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * 뒤로 가기 버튼을 클릭했을 때를 처리하는 메소드.
     */
    public void onClickBackButton() {
        if(context != null) {
            ((Activity) context).finish();
        }
    }

    /**
     * 옵션 메뉴를 클릭했을 때를 처리하는 메소드.
     */
    public void onClickMenuSubOptionButton() {
        // Recomputes the total for the current count whenever an option changes. Example: list
        // price 3000, option 1000, count 2 gives 8000.
        if(currentCount.getValue() != null) {
            if(menu.getDiscountPrice() != null && menu.getDiscountPrice() != 0) { // 할인된 가격이 있는 경우
                currentPrice.setValue((menu.getDiscountPrice() + getSelectedMenuOptionPrice()) * currentCount.getValue());
            } else {
                currentPrice.setValue((menu.getPrice() + getSelectedMenuOptionPrice()) * currentCount.getValue()); // 사전 지정 가격 * 수량으로 설정
            }
        }
    }

    /**
     * 주문 버튼을 클릭했을 때를 처리하는 메소드.
     */
    public void onClickOrderButton() {
        if(context != null && menu != null) {
            ArrayList<MenuOption> selectedMenuOptionList = new ArrayList<>();

            // Every visible option group must have a selection; the first empty one shows a dialog
            // and aborts without adding anything to the basket.
            for(int i = 0; i < Objects.requireNonNull(binding.menuRecyclerView.getAdapter()).getItemCount(); i++) { // 전체 메뉴 옵션 목록을 돌면서
                RecyclerView.ViewHolder baseHolder = binding.menuRecyclerView.findViewHolderForAdapterPosition(i);

                if(baseHolder instanceof MenuOptionRecyclerAdapter.ViewHolder) { // ViewHolder에 선택된 항목이 없는 경우 (-1) 주의 메시지 표시
                    MenuOptionRecyclerAdapter.ViewHolder optionHolder = (MenuOptionRecyclerAdapter.ViewHolder) baseHolder;

                    if(optionHolder.binding.subOptionRadioGroup.getCheckedRadioButtonId() == -1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);

                        builder.setTitle("퍼스널 옵션을 선택해주세요.");

                        builder.setPositiveButton("확인", (dialog, which) -> {
                            dialog.dismiss();
                        });

                        builder.show();
                        return;
                    } else {
                        // If the checked id matches no sub-option, nothing is added for that group
                        // and the order proceeds.
                        for(MenuOption temp : Objects.requireNonNull(menuOptionList.getValue()).get(i).getSubOptionList()) { // 선택된 옵션을 목록에 추가함
                            if(temp.getId() == optionHolder.binding.subOptionRadioGroup.getCheckedRadioButtonId()) {
                                selectedMenuOptionList.add(temp);
                                break;
                            }
                        }
                    }

                }
            }


            // 주문할 항목을 바구니에 추가하고 바구니 화면으로 이동함
            SmartOrderBasketManager.getInstance().addBasketMenuList(menu, getCurrentCount().getValue(), selectedMenuOptionList);

            // 메뉴 상세 페이지를 종료함
            ((Activity) context).finish();

            // 배달 앱 바구니 액티비티를 열되 직접 주문하기임을 체크함
            Intent basketIntent = new Intent(context, SmartOrderOrderActivity.class);

            // The finish() above only schedules closing; context is still usable here to start the
            // basket screen.
            basketIntent.putExtra("storeItem", storeItem);
            // Marks the basket screen as a direct order, unlike onClickBasketButton, which only
            // adds the item and closes.
            basketIntent.putExtra("isDirectOrder", true);

            context.startActivity(basketIntent);
        }
    }

    /**
     * 장바구니 기능. 클릭 시 장바구니에 메뉴 추가 후 상세 화면 종료
     */
    public void onClickBasketButton() {
        if(context != null && menu != null) {
            ArrayList<MenuOption> selectedMenuOptionList = new ArrayList<>();

            // Same required-option check as onClickOrderButton; the two loops must be kept in
            // step.
            for(int i = 0; i < Objects.requireNonNull(binding.menuRecyclerView.getAdapter()).getItemCount(); i++) { // 전체 메뉴 옵션 목록을 돌면서
                RecyclerView.ViewHolder baseHolder = binding.menuRecyclerView.findViewHolderForAdapterPosition(i);

                if(baseHolder instanceof MenuOptionRecyclerAdapter.ViewHolder) { // ViewHolder에 선택된 항목이 없는 경우 (-1) 주의 메시지 표시
                    MenuOptionRecyclerAdapter.ViewHolder optionHolder = (MenuOptionRecyclerAdapter.ViewHolder) baseHolder;

                    if(optionHolder.binding.subOptionRadioGroup.getCheckedRadioButtonId() == -1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);

                        builder.setTitle("퍼스널 옵션을 선택해주세요.");

                        builder.setPositiveButton("확인", (dialog, which) -> {
                            dialog.dismiss();
                        });

                        builder.show();
                        return;
                    } else {
                        for(MenuOption temp : Objects.requireNonNull(menuOptionList.getValue()).get(i).getSubOptionList()) { // 선택된 옵션을 목록에 추가함
                            if(temp.getId() == optionHolder.binding.subOptionRadioGroup.getCheckedRadioButtonId()) {
                                selectedMenuOptionList.add(temp);
                                break;
                            }
                        }
                    }

                }
            }


            // 주문할 항목을 바구니에 추가함
            SmartOrderBasketManager.getInstance().addBasketMenuList(menu, getCurrentCount().getValue(), selectedMenuOptionList);

            // 메뉴 상세 페이지를 종료함
            ((Activity) context).finish();
        }
    }
}
