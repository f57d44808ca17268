/*
 * Shows a dialog that explains which device permissions the app uses and requests them when OK is
 * tapped. onCreate fills a fixed list of AccessItem rows and hands it to AccessAdapter, which
 * binds each row's title and description into a ViewAccessItemBinding. The OK handler builds a
 * permission set for the running API level and asks TedPermission to check it. Whichever way the
 * user answers, the activity returns RESULT_OK and closes. The back key is swallowed, so OK is the
 * only way out.
 */
package com.welleto.cybermealticket;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.databinding.ActivityAccessPopupBinding;
import com.welleto.cybermealticket.databinding.ViewAccessItemBinding;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

public class AccessPopupActivity extends BaseAppCompatActivity {
    private final ArrayList<AccessItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
        ActivityAccessPopupBinding binding = (ActivityAccessPopupBinding) DataBindingUtil.setContentView(this, R.layout.activity_access_popup);
        binding.textViewTitle.setText("올리브식권의 원활한 이용을 위해\n아래의 접근권한의 허용이 필요합니다.");
        binding.textViewOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    String[] permissions;
                    // From API 33 on, image access is requested as READ_MEDIA_IMAGES; earlier
                    // versions ask for WRITE_EXTERNAL_STORAGE instead, while camera and fine
                    // location are requested on every version.
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissions = new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_MEDIA_IMAGES"};
                    } else {
                        permissions = new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    }
                    new TedPermission(AccessPopupActivity.this).setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // -1 is Activity.RESULT_OK, so the caller sees the same result whether
                            // permissions were granted or denied.
                            AccessPopupActivity.this.setResult(-1);
                            AccessPopupActivity.this.finish();
                        }

                        @Override
                        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                            AccessPopupActivity.this.setResult(-1);
                            AccessPopupActivity.this.finish();
                        }
                    }).setDeniedMessage("올리브 식권의 모든 기능을 사용하시기 위해서는 [설정]>[올리브 식권]>[권한]에서 권한을 허용해 주시기 바랍니다.").setPermissions(permissions).check();
                } catch (Exception e) {
                }
            }
        });
        // These rows are display text only; they show in the order added here, and nothing ties
        // them to the permission array requested above.
        this.items.add(new AccessItem("위치[선택]", "주변 가맹점 조회시 사용"));
        this.items.add(new AccessItem("주소록[선택]", "포인트 선물시 사용"));
        this.items.add(new AccessItem("스크린샷[선택]", "모바일 쿠폰 저장시 사용"));
        this.items.add(new AccessItem("카메라[선택]", "바코드 스캔을 위한 카메라 설정"));
        this.items.add(new AccessItem("접근권한 설정 방법", "휴대폰 설정 -> 애플리케이션 -> 올리브식권 -> 권한"));
        // The final row has an empty title, so only its description carries text.
        this.items.add(new AccessItem("", "선택권한은 해당 기능을 사용할 때 허용이 필요하며, 비허용시에도 해당기능 외 서비스 이용이 가능합니다."));
        binding.recyclerView.setAdapter(new AccessAdapter(this.items));
        // Runs on every creation as soon as the list is set, whether or not the user ever taps OK.
        CyberMealCons.saveAccessPopup(this);
    }

    /**
     * Left empty so the back key does nothing and the dialog cannot be dismissed without tapping
     * OK.
     */
    @Override
    public void onBackPressed() {
    }

    static class AccessItem {
        String des;
        String title;

        public AccessItem(String title, String des) {
            this.title = title;
            this.des = des;
        }
    }

    static class AccessAdapter extends RecyclerView.Adapter<AccessAdapter.ViewHolder> {
        private final ArrayList<AccessItem> items;

        public AccessAdapter(ArrayList<AccessItem> items) {
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself; the parent
            // is still passed so the row's layout params resolve against it.
            return new ViewHolder((ViewAccessItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_access_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AccessItem item = this.items.get(position);
            holder.binding.textViewTitle.setText(item.title);
            holder.binding.textViewDes.setText(item.des);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Keeps the row binding so onBindViewHolder can set text without looking views up again.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            public ViewAccessItemBinding binding;

            public ViewHolder(ViewAccessItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
