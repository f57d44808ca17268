/*
 * Shows the result of an ID lookup. It puts the ID and the account creation date from the
 * launching intent's "webId" and "createDate" extras into two text views, and offers links to the
 * company password-recovery screen or back to login.
 */
package com.welleto.cybermealticket.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;

public class FindIdResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_id_result);
        TextView title = (TextView) findViewById(R.id.nav_title);
        RelativeLayout mBack= (RelativeLayout)findViewById(R.id.backrelativelaytou);
        TextView resultId = (TextView)findViewById(R.id.resultidtextview);
        TextView resultDate = (TextView)findViewById(R.id.resultdatetextview);
        TextView findPw = (TextView)findViewById(R.id.findpwtextview);
        TextView login = (TextView)findViewById(R.id.logintextview);

        title.setText(R.string.findid);
        mBack.setOnClickListener((View v) -> onBackPressed());
        // A missing extra gives null, and TextView shows null as empty text, so the screen still
        // opens with a blank field.
        resultId.setText(getIntent().getStringExtra("webId"));
        resultDate.setText(getIntent().getStringExtra("createDate"));
        // 서버에서 보내주는  아이디와 , 계정생성일정보를 해당 뷰에 셋팅함.

        findPw.setOnClickListener((View v) -> {
            Intent intent = new Intent(FindIdResultActivity.this, FindPwCompanyActivity.class);
            // CLEAR_TOP with SINGLE_TOP means that if the target is already in the back stack,
            // every screen above it, this one included, is removed and the existing instance is
            // reused instead of a new one being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);    // 비밀번호 찾기 화면으로 넘어가게함
        });
        login.setOnClickListener((View v) -> {
            Intent intent = new Intent(FindIdResultActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);    // 로그인버튼 눌르면 최종 로그인화면으로 넘어가게함
        });

    }
}
