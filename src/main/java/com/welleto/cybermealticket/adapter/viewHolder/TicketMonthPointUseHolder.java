/*
 * Fills a monthly usage summary from a TicketMonthPoint, choosing labels and visibility from
 * company and user flags. The headline shows either a use count or a point total. The company line
 * takes one of three forms: company and personal settlement amounts, a ticket count, or a company
 * point amount. Olive and olive-mall lines appear only when the company enables them. The click
 * listener is attached only in the settlement layout, to the per-store usage link.
 */
package com.welleto.cybermealticket.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.CompanyInfoRecord;
import com.welleto.cybermealticket.model.TicketMonthPoint;
import com.welleto.cybermealticket.model.UserInfoRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

public class TicketMonthPointUseHolder extends RecyclerView.ViewHolder {
    private final TextView textViewTotalMonthPointUse;
    private final TextView textViewCompanyPointUse;
    private final TextView textViewPersonalPointUse;
    private final TextView textViewOlivePointUse;
    private final TextView textViewOliveMallPointUse;
    private final TextView textViewMonthUseTotal;
    private final TextView textViewUseByStore;
    private final TextView textViewUnit;

    public TicketMonthPointUseHolder(View itemView) {
        super(itemView);

        textViewTotalMonthPointUse = itemView.findViewById(R.id.textViewTotalMonthPointUse);
        textViewCompanyPointUse = itemView.findViewById(R.id.textViewCompanyPointUse);
        textViewPersonalPointUse = itemView.findViewById(R.id.textViewpersonalPointUse);
        textViewOlivePointUse = itemView.findViewById(R.id.textViewOlivePointUse);
        textViewOliveMallPointUse = itemView.findViewById(R.id.textViewOliveMallPointUse);
        textViewUseByStore = itemView.findViewById(R.id.textViewUseByStore);

        textViewMonthUseTotal = itemView.findViewById(R.id.textViewMonthUseTotal);
        textViewUnit = itemView.findViewById(R.id.textViewUnit);
    }

    public void setup(Context context, CompanyInfoRecord companyInfo, UserInfoRecord userInfo, TicketMonthPoint monthPoint, boolean isPointType, View.OnClickListener onClickListener) {
        // 개인회원일 때 기업 포인트 제거
        if (companyInfo.isPrivateUserType()) {
            textViewCompanyPointUse.setVisibility(View.GONE);
        }

        // 학생아이디일때 기업 포인트 제거
        if (userInfo.isStudent()) {
            textViewCompanyPointUse.setVisibility(View.GONE);
        }

        textViewOlivePointUse.setVisibility(companyInfo.isUseOlivePoint() ? View.VISIBLE : View.GONE);
        textViewOliveMallPointUse.setVisibility(companyInfo.isUseOliveMallPointYn() ? View.VISIBLE : View.GONE);

        // With blind pricing, the headline becomes a count of uses with its own label and unit
        // instead of a point amount.
        if (companyInfo.isUseBlindPriceYn()) {
            textViewTotalMonthPointUse.setText(AppUtil.getConvertNumberFormat(monthPoint.getUseTotalCount()));
            textViewMonthUseTotal.setText(context.getString(R.string.month_use_total));
            textViewUnit.setText("건");
        } else {
            textViewTotalMonthPointUse.setText(AppUtil.getConvertNumberFormat(monthPoint.getUseTotalPoint()));
        }

        // This branch shows the personal settlement line and the per-store link. It is the only
        // place the passed click listener is used.
        if (companyInfo.isAhnLab()) {
            textViewCompanyPointUse.setText(String.format("기업 정산 : %s원", AppUtil.getConvertNumberFormat(monthPoint.getUseCompanyPoint())));
            textViewPersonalPointUse.setText(String.format(" | 개인 정산 : %s원", AppUtil.getConvertNumberFormat(monthPoint.getUseUserPoint())));

            textViewUseByStore.setText("사용처별 사용금액 보기 > ");
            textViewUseByStore.setOnClickListener(onClickListener);

            textViewPersonalPointUse.setVisibility(View.VISIBLE);
        } else {
            textViewPersonalPointUse.setVisibility(View.GONE);
            textViewUseByStore.setVisibility(View.GONE);

            // 기업 포인트 사용금액을 식권 포인트 단위로 나누어서 식권 장 수로 표시 ex) 식권 : 2장
            if (isPointType) {
                // Converts the company point amount into whole tickets by integer division. For
                // example, 17000 points with a card unit of 8000 gives 2, shown with the ticket
                // label.
                long usePointYn = 0L;

                // An empty amount leaves the count at 0. Any other text goes to Long.parseLong,
                // which throws on non-numeric input.
                if (monthPoint.getUseCompanyPoint().length() != 0 && !"".equals(monthPoint.getUseCompanyPoint())) {
                    usePointYn = Long.parseLong(monthPoint.getUseCompanyPoint());
                }
                // The unit comes from the shared CyberMealCons.COMPANY_INFO rather than from the
                // companyInfo argument. A unit of 0 yields 0 tickets instead of a division by
                // zero.
                long useCardUnit = CyberMealCons.COMPANY_INFO.getCardUnit();
                if (useCardUnit != 0) {
                    usePointYn = usePointYn / useCardUnit;
                } else {
                    usePointYn = 0;
                }
                textViewCompanyPointUse.setText("식권 : " + usePointYn + "장");
            } else {
                textViewCompanyPointUse.setText(String.format("기업 포인트 : %s원", AppUtil.getConvertNumberFormat(monthPoint.getUseCompanyPoint())));
            }
        }

        // Each olive amount is formatted through AppUtil.getConvertNumberFormat before it is
        // placed in its label.
        if (companyInfo.isUseOlivePoint()) {
            textViewOlivePointUse.setVisibility(View.VISIBLE);
            textViewOlivePointUse.setText(String.format("올리브 포인트 : %s원", AppUtil.getConvertNumberFormat(monthPoint.getUseOlivePoint())));
        } else {
            textViewOlivePointUse.setVisibility(View.GONE);
        }

        if (companyInfo.isUseOliveMallPointYn()) {
            textViewOliveMallPointUse.setVisibility(View.VISIBLE);
            textViewOliveMallPointUse.setText(String.format("올리브몰 포인트 : %s원", AppUtil.getConvertNumberFormat(monthPoint.getUseOliveMallPoint())));
        } else {
            textViewOliveMallPointUse.setVisibility(View.GONE);
        }
    }
}
