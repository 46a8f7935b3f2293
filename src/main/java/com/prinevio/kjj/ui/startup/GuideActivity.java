/*
 * Shows a four-page guide pager behind a privacy agreement dialog. Leaving through skip, the
 * last-page button or a page tap on the fourth page stores a flag keyed by app version name and
 * starts MainActivity. Each page selection swaps the skip and finish buttons and rebuilds the
 * indicator row. Agreeing in the first dialog requires its checkbox. Declining opens a second
 * dialog, and declining that opens KJJBrowseModeActivity. onRestart shows the first dialog again
 * while agreement is still unstored and no dialog is up.
 */
package com.prinevio.kjj.ui.startup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.commonlibrary.utils.AppUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.MMKVUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.base.commonlibrary.utils.statusbar.StatusBarUtil;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.startup.adapter.GuideAdapter;
import com.prinevio.kjj.views.dialog.CommonDialog;
import com.prinevio.kjj.webutils.WebUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*升级引导页*/
public class GuideActivity extends BaseActivity implements GuideAdapter.OnPageClickListener {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private int[] imageResIds = new int[]{};
    private List<View> list_views;
    private int[] layoutResIds = new int[]{R.layout.activity_guide_page1, R.layout.activity_guide_page2, R.layout.activity_guide_page3, R.layout.activity_guide_page4};
    /**
     * Last selected page index, written by onPageSelected and read by onPageClick; starts at 0 to
     * match the pager's first page.
     */
    private int mPosition;
    @BindView(R.id.lin_Identification)
    LinearLayout linIdentification;
    @BindView(R.id.txt_once)
    TextView txtOnce;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    CommonDialog privacyDialog;
    CommonDialog userAgreementDialog;
    /**
     * Read once in initView; onRestart reads the stored flag again instead of this field.
     */
    Boolean privacyAgreed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {

    }

    @SuppressLint("ResourceType")
    @Override
    public void initView() {
        //轮播
        StatusBarUtil.setTranslucentForImageViewInFragment(GuideActivity.this, 0, null);
        // Each view is inflated once and reused; MyPageAdapter re-adds these same instances as
        // pages come and go.
        list_views = new ArrayList<>(); // 根据需要增加/删除相应View即可
        list_views.add(View.inflate(this, R.layout.activity_guide_page1, null));
        list_views.add(View.inflate(this, R.layout.activity_guide_page2, null));
        list_views.add(View.inflate(this, R.layout.activity_guide_page3, null));
        list_views.add(View.inflate(this, R.layout.activity_guide_page4, null));
        mViewPager.setAdapter(new MyPageAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // Index 3 is the last of the four pages, so only there is skip hidden and the
                // finish button shown.
                if (position == 3) {
                    tv_jump.setVisibility(View.GONE);
                    txtOnce.setVisibility(View.VISIBLE);
                } else {
                    tv_jump.setVisibility(View.VISIBLE);
                    txtOnce.setVisibility(View.GONE);
                }
                initIdentification(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A missing key defaults to false, so the dialog appears until agreement has been stored.
        privacyAgreed = MMKVUtils.INSTANCE.decodeBoolean("PrivacyAgreement", false);

        if (!privacyAgreed) {
            privacyAgreementDialog();
        }
        tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending the version name makes the stored key different for each app version.
                MMKVUtils.INSTANCE.encode("first_installation" + AppUtils.getAppVersionName(), true);
                startActivity(MainActivity.class);
                GuideActivity.this.finish();
            }
        });
        txtOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MMKVUtils.INSTANCE.encode("first_installation" + AppUtils.getAppVersionName(), true);
                startActivity(MainActivity.class);
                GuideActivity.this.finish();
            }
        });


        // Called once for page 0 directly, because onPageSelected is not invoked for the initial
        // page when the adapter is set.
        initIdentification(0);
    }

    //动态申请手机信息权限
    @TargetApi(23)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted and returns early when none are missing;
        // otherwise it requests them under code 1024, the code onRequestPermissionsResult checks.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了
        if (lackedPermission.size() == 0) {
            return;
        }

        // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
        String[] requestPermissions = new String[lackedPermission.size()];
        lackedPermission.toArray(requestPermissions);
        requestPermissions(requestPermissions, 1024);
    }

    /**
     * An empty result array counts as granted; a single DENIED entry makes it false.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Unless request 1024 returned with every permission granted, it shows a toast and opens
        // this app's details page in system settings.
        if (requestCode != 1024 || !hasAllPermissionsGranted(grantResults)) {
            // 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权。
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }


    @Override
    public void onPageClick() {

        // Pages 0 to 2 advance by one. Page 3 ends the guide the same way the skip and finish
        // buttons do.
        switch (mPosition) {
            case 0:
                mViewPager.setCurrentItem(1);
                break;
            case 1:
                mViewPager.setCurrentItem(2);
                break;
            case 2:
                mViewPager.setCurrentItem(3);
                break;
            case 3:
                MMKVUtils.INSTANCE.encode("first_installation" + AppUtils.getAppVersionName(), true);
                startActivity(MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 尚未同意隐私协议且弹框未显示时重新弹出
        if (!MMKVUtils.INSTANCE.decodeBoolean("PrivacyAgreement", false) && !privacyDialog.isShowing()
                && (userAgreementDialog == null || !userAgreementDialog.isShowing())) {
            privacyAgreementDialog();
        }
    }


    private void initIdentification(int i) {
        // The row is cleared and rebuilt on each call, so indicators never pile up across page
        // changes.
        linIdentification.removeAllViews();
        linIdentification.setVisibility(View.VISIBLE);
        if (i == 3)
            linIdentification.setVisibility(View.GONE);
        for (int j = 0; j < imageResIds.length; j++) {
            View view = LayoutInflater.from(this).inflate(R.layout.addview_identification, null);
            ImageView image_dentification = (ImageView) view.findViewById(R.id.image_dentification);
            if (j == i) {
                image_dentification.setImageResource(R.drawable.selected_radius_line_guide_yellow);
            } else {
                image_dentification.setImageResource(R.drawable.selected_radius_line_guide_gray);
            }
            linIdentification.addView(view);
        }
    }

    /**
     * destroyItem finds the view by position, which is the same instance instantiateItem added for
     * that position, so the removal matches.
     */
    private class MyPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list_views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = list_views.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list_views.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    private void privacyAgreementDialog() {
        View mView = LayoutInflater.from(GuideActivity.this).inflate(R.layout.popup_main_privacyagreement, null);
        // A new dialog is built on each call and stored in privacyDialog, which
        // agreementClickListener and onRestart read.
        privacyDialog = new CommonDialog(mContext, mView);
        privacyDialog
                .setCanceledTouchOutside(false)
                .setComonCancelable(false)
                .show();
        initLayoutView(mView);
    }


    private void initLayoutView(View view) {
        view.findViewById(R.id.text_user_agreement).setOnClickListener(agreementClickListener);
        view.findViewById(R.id.text_Privacy_agreement).setOnClickListener(agreementClickListener);
        view.findViewById(R.id.text_Agreement).setOnClickListener(agreementClickListener);
        view.findViewById(R.id.text_disAgreement).setOnClickListener(agreementClickListener);
    }

    /**
     * One listener shared by both dialogs, dispatching on view id. Link and decline taps are
     * skipped when DeviceUtils reports a fast double click.
     */
    View.OnClickListener agreementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_Privacy_agreement:
                    if (!DeviceUtils.isFastDoubleClick())
                        WebUtils.INSTANCE.startBrower(mContext, "https://docs.example/app/003/discl.html");
                    break;
                case R.id.text_Agreement:
                    // The checkbox is in privacyDialog's layout. If it is unchecked, the dialog
                    // stays open and a toast asks for it.
                    if (privacyDialog.getLayoutView() != null) {
                        if (((CheckBox) privacyDialog.getLayoutView().findViewById(R.id.checkbox_agreement)).isChecked()) {
                            MMKVUtils.INSTANCE.encode("PrivacyAgreement", true);
                            privacyDialog.dismiss();
                        } else {
                            ToastUtils.showShort("请确认勾选项");
                        }
                    }
                    break;
                // Declining swaps the first dialog for the second one without storing anything.
                case R.id.text_disAgreement:
                    if (!DeviceUtils.isFastDoubleClick()) {
                        privacyDialog.dismiss();
                        TwoAgreementDialog();
                    }
                    break;
                // Agreeing in the second dialog stores the same flag, with no checkbox required.
                case R.id.tv_Agreement:
                    if (!DeviceUtils.isFastDoubleClick()) {
                        MMKVUtils.INSTANCE.encode("PrivacyAgreement", true);
                        userAgreementDialog.dismiss();
                    }
                    break;
                // This path leaves the flag unstored, so onRestart shows the first dialog again
                // when the user returns.
                case R.id.tv_disAgreement:
                    if (!DeviceUtils.isFastDoubleClick()) {
                        userAgreementDialog.dismiss();
                        GuideActivity.this.startActivity(KJJBrowseModeActivity.class);
                    }
                    break;
                case R.id.text_user_agreement:
                    if (!DeviceUtils.isFastDoubleClick())
                        WebUtils.INSTANCE.startBrower(mContext, "https://docs.example/app/003/protocol.html");
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 第二用户协议、隐私政策弹框
     */
    private void TwoAgreementDialog() {
        View mView = LayoutInflater.from(GuideActivity.this).inflate(R.layout.popup_main_agreement_two, null);
        // Stored in userAgreementDialog so the shared listener can dismiss it and onRestart can
        // check whether it is showing.
        userAgreementDialog = new CommonDialog(mContext, mView);
        userAgreementDialog
                .setCanceledTouchOutside(false)
                .setComonCancelable(false)
                .show();
        initLayoutView1(mView);
    }

    private void initLayoutView1(View view) {
        view.findViewById(R.id.tv_Agreement).setOnClickListener(agreementClickListener);
        view.findViewById(R.id.tv_disAgreement).setOnClickListener(agreementClickListener);
    }

}
