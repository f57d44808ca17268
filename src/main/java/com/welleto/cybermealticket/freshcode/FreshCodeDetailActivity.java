/*
 * Shows the chosen menu details with their options, keeps a running total price in a text view,
 * and on the next button builds a FreshCodeItemPay order for the payment screen. onCreate reads
 * the items and the store from the intent, adds one option row (view type 3) after each item for
 * every option it carries, sums the prices of detail rows (view type 2), and gives the expanded
 * list to the adapter. The static updateTotalPrice lets other code change that total by parsing
 * the text shown. The next handler reads the adapter's current rows, attaches the option rows that
 * follow each detail and share its menu id, and sends the order, the displayed total and the
 * signed-in employee's name and phone to PayActivity.
 */
package com.welleto.cybermealticket.freshcode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.FreshCodeDetailAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.model.FreshCodeDetailItemPay;
import com.welleto.cybermealticket.model.FreshCodeDetailItemPayTemp;
import com.welleto.cybermealticket.model.FreshCodeItem;
import com.welleto.cybermealticket.model.FreshCodeItemPay;
import com.welleto.cybermealticket.model.FreshCodeOptionItemPay;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;

import java.util.ArrayList;

public class FreshCodeDetailActivity extends BaseAppCompatActivity  {
    private ArrayList<FreshCodeItem> items = new ArrayList<>();
    private FreshCodeDetailAdapter adapter;

    /**
     * Static so that updateTotalPrice can reach it; its text, a formatted number followed by 원, is
     * the only place the running total is kept.
     */
    private static TextView textViewPrice;
    private StoreItem storeItem;
    private ArrayList<FreshCodeItem> freshCodeItems = null;
    /**
     * The items from the intent, each followed by its option rows, in the order the adapter shows
     * them.
     */
    private final ArrayList<FreshCodeItem> freshCodeItemsUpdate = new ArrayList<>();

    private final FreshCodeItemPay freshCodeItemPay = new FreshCodeItemPay();
    private final ArrayList<FreshCodeDetailItemPay> freshCodeDetailItemArrayPay = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresh_code_detail);
        setupDialog();

        textViewPrice = (TextView) findViewById(R.id.textViewPrice);
        TextView textViewNext = findViewById(R.id.textViewNext);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ImageButton imageButtonBack = (ImageButton) findViewById(R.id.buttonBack);

        if (getIntent().hasExtra("items")) {
            freshCodeItems = getIntent().getParcelableArrayListExtra("items");
        }
        if (getIntent().hasExtra("storeItem")) {
            storeItem = getIntent().getParcelableExtra("storeItem");
        }

        if (freshCodeItems != null) {
            for (int i = 0; i < freshCodeItems.size(); i++) {
                freshCodeItemsUpdate.add(freshCodeItems.get(i));
                // Each item is followed by one type-3 row per option; e.g. an item with 2 options
                // becomes 3 rows.
                if (!freshCodeItems.get(i).getOptions().isEmpty()) {
                    for (int j = 0; j < freshCodeItems.get(i).getOptions().size(); j++) {
                        FreshCodeItem freshCodeItem = new FreshCodeItem();
                        freshCodeItem.setOption(freshCodeItems.get(i).getOptions().get(j));
                        freshCodeItem.setViewType(3);
                        freshCodeItemsUpdate.add(freshCodeItem);
                    }
                }
            }

            //총 가격을 구한다.
            int totalCost = 0;
            for (int i = 0; i < freshCodeItemsUpdate.size(); i++) {
                // Only detail rows count toward the total. Their price strings are parsed as int,
                // e.g. "6500" and "4000" give 10500, which is then formatted by AppUtil and
                // followed by 원.
                if (freshCodeItemsUpdate.get(i).getViewType() == 2) {
                    int price = Integer.parseInt(freshCodeItemsUpdate.get(i).getDetail().getPrice());
                    totalCost += price;
                }
            }
            textViewPrice.setText(String.format("%s원",
                    AppUtil.getConvertNumberFormat(String.format("%d", totalCost))));

            adapter = new FreshCodeDetailAdapter(this, freshCodeItemsUpdate);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        imageButtonBack.setOnClickListener(v -> onBackPressed());
        textViewNext.setOnClickListener(v -> {
            // The rows are read from the adapter at tap time, so changes made in the list are
            // included.
            items = adapter.getItems();
            //선택 안한 메뉴가 있으면 다음 액티비티로 이동 불가.
            if (items.get(0).getViewType() == 4) {
                UtilDialog.alertDialogMessage(FreshCodeDetailActivity.this, null, getString(R.string.no_select),
                        dialogButton -> finish());
            }
            else {
                freshCodeDetailItemArrayPay.clear();

                //상세정보 리스트를 저장한다.
                for (int i = 0; i < items.size(); i++) {
                    final FreshCodeDetailItemPay freshCodeDetailItemPay = new FreshCodeDetailItemPay();
                    final FreshCodeDetailItemPayTemp freshCodeDetailItemPayTemp = new FreshCodeDetailItemPayTemp();
                    // Only detail rows start an order line; option rows are taken up by the inner
                    // loop, and other rows are skipped.
                    if (items.get(i).getViewType() == 2) {
                        freshCodeDetailItemPay.setDetailId(items.get(i).getDetail().getId());
                        freshCodeDetailItemPay.setQuantity(items.get(i).getQuantity());
                        freshCodeDetailItemPayTemp.setMenuId(items.get(i).getDetail().getMenuId());

                        //옵션 리스트 생성
                        final ArrayList<FreshCodeOptionItemPay> freshCodeOptionItemPayArrayList = new ArrayList<>();
                        // Options are taken from the option rows placed directly after this detail.
                        for (int j = i + 1; j < items.size() && items.get(j).getViewType() == 3; j++) {
                            // An option row is added only when its menu id matches the detail's,
                            // and the scan stops at the first row that is not an option.
                            if (items.get(j).getOption().getMenuId().equals(freshCodeDetailItemPayTemp.getMenuId())) {
                                freshCodeOptionItemPayArrayList.add(new FreshCodeOptionItemPay(
                                        items.get(j).getOption().getId(),
                                        items.get(j).getOption().getName(),
                                        items.get(j).getOption().getPrice(),
                                        items.get(j).getOption().getQuantity()
                                ));
                            }
                        }
                        freshCodeDetailItemPay.setOptions(freshCodeOptionItemPayArrayList);
                        freshCodeDetailItemArrayPay.add(freshCodeDetailItemPay);
                    }
                }

                //선택한 Menus 에 Details 리스트를 대입
                freshCodeItemPay.setMenus(freshCodeDetailItemArrayPay);

                //선택한 메뉴 가격 총 합계 대입
                int totalPrice = Integer.parseInt(textViewPrice.getText().toString().trim().replaceAll(",","").replaceAll("원",""));
                // The amount is parsed back from the text shown by removing commas and 원, e.g.
                // "12,500원" gives 12500, so it includes every change made through
                // updateTotalPrice.
                freshCodeItemPay.setPayAmount(totalPrice);

                //수신자 이름(현재 로그인된 계정 이름)
                freshCodeItemPay.setReceiverName(CyberMealCons.EMP_INFO.getEmpName());

                //수신자 번호
                freshCodeItemPay.setReceiverTel(CyberMealCons.EMP_INFO.getMobilePhone());

                //결제 액티비티로 이동
                PayActivity.showPayActivity(FreshCodeDetailActivity.this, storeItem, freshCodeItemPay);
            }
        });
    }

    /**
     * Adds price, which may be negative, to the amount parsed from the text and shows the result;
     * e.g. "10,500원" plus 1500 gives 12000, shown again with 원. An activity's onCreate must have
     * set textViewPrice first.
     */
    public static void updateTotalPrice(int price) {
        int total = Integer.parseInt(textViewPrice.getText().toString().replaceAll(",","").replaceAll("원","").trim()) + price;
        textViewPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.format("%d", total))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the ticketItem from the returned intent becomes this screen's result and
        // the screen closes; other results are ignored.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("ticketItem", (Parcelable) data.getParcelableExtra("ticketItem"));
            setResult(RESULT_OK, intent);
            FreshCodeDetailActivity.this.finish();
        }
    }
}
