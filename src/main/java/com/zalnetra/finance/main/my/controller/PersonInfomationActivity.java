/*
 * Shows the logged-in user's profile (avatar, nickname, signature, sex, birthday, location) and
 * lets each item be changed. On create and on every restart it fetches the profile from
 * lookinfo.htm. setUserMap then fills the rows, seeds the picker fields and stores the data in the
 * login singleton, and dealDatePickerDialog rebuilds the birthday picker. Location and birthday
 * edits write the picked values into the my* fields, post them to updatePersonMsg.htm, and change
 * the row text only when the server answers "success". The avatar goes through PictureSelector
 * with request code 188, is uploaded from onActivityResult, and is then refetched. Nickname and
 * signature open their own activities, and the refetch in onRestart shows their changes.
 */
package com.zalnetra.finance.main.my.controller;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.ChooseSexDialog;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.main.my.model.UserInfoModel;
import com.zalnetra.finance.main.my.view.SettingCell;
import com.zalnetra.finance.util.common.GlideEngine;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SnackBarHelper;
import com.zalnetra.finance.util.tools.SnackBarUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfomationActivity extends AppCompatActivity implements View.OnClickListener {
    private SettingCell headPhotoCell;
    private SettingCell nickNameCell;
    private SettingCell signatureCell;
    private SettingCell sexCell;
    private SettingCell birthdayCell;
    private SettingCell whereCell;
    private Toolbar toolBar;
    static final String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE,};
    private CityPickerView cityPickerView;
    private DatePickerDialog datePickerDialog;

    /**
     * The current location and birthday as strings. setUserMap seeds them from the server, and the
     * pickers overwrite them just before each update request. The request sends these values, and
     * the row shows them on success.
     */
    private String myprovince;
    private String mycity;
    private String myyear;
    private String mymonth;
    private String myday;
    /**
     * The profile from the last lookinfo response; it is null until the first response arrives.
     */
    private UserInfoModel.UserMap userMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personinfomation);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        // This must run after bindUI, because the response handler writes into the cells found
        // there.
        getUserDeatilInfoData();
    }

    public void bindUI() {
        headPhotoCell = (SettingCell) findViewById(R.id.personInfomation_headPhotoCell);
        nickNameCell = (SettingCell) findViewById(R.id.personInfomation_nickNameCell);
        signatureCell = (SettingCell) findViewById(R.id.personInfomation_signatureCell);
        sexCell = (SettingCell) findViewById(R.id.personInfomation_sexCell);
        birthdayCell = (SettingCell) findViewById(R.id.personInfomation_birthdayCell);
        whereCell = (SettingCell) findViewById(R.id.personInfomation_whereCell);
        // Row labels: avatar, nickname, signature, sex, birthday, location.
        headPhotoCell.setTitle("头像");
        headPhotoCell.imageView.setVisibility(View.VISIBLE);
        nickNameCell.setTitle("昵称");
        signatureCell.setTitle("个性签名");
        sexCell.setTitle("性别");
        birthdayCell.setTitle("生日");
        whereCell.setTitle("所在地");

        headPhotoCell.setOnClickListener(this);
        nickNameCell.setOnClickListener(this);
        signatureCell.setOnClickListener(this);
        sexCell.setOnClickListener(this);
        birthdayCell.setOnClickListener(this);
        whereCell.setOnClickListener(this);

        toolBar = (Toolbar) findViewById(R.id.personInfomation_toolbar);
        // This needs toolBar to be found first, since it becomes the support action bar.
        toolBarAction();

        cityPickerView = new CityPickerView();
        // init(this) prepares the picker before the listener is attached and before any
        // showCityPicker call.
        cityPickerView.init(this);
        //addListener
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Only the province and city names are kept; the district argument is ignored.
                myprovince = province.getName();
                mycity = city.getName();
                // The fields are overwritten before the request, so they keep the new choice even
                // if the server rejects it, while the row keeps its old text.
                sureWhereRequest();
            }
        });

    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar barView = getSupportActionBar();
        if (barView != null) {
            //设置导航图标
            barView.setDisplayHomeAsUpEnabled(true);
            barView.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personInfomation_headPhotoCell:{
                // Request code 188 must match the check in onActivityResult, or the chosen image
                // is never uploaded.
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .setImageSpanCount(3)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDisplayCamera(false)
                        .forResult(188);
                // About 500 ms after the gallery opens, this checks storage read permission. If it
                // is missing, it shows an explanatory snackbar on the most recently added entry of
                // SnackBarHelper.activities.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityCompat.checkSelfPermission(PersonInfomationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            SnackBarUtil.show(
                                    SnackBarHelper.activities.get(SnackBarHelper.activities.size() - 1),
                                    SnackBarHelper.activities.get(SnackBarHelper.activities.size() - 1).getWindow().getDecorView(),
                                    "相机权限说明：", "为提供修改头像功能，需要申请设备存储权限");
                        }
                    }
                }, 500);
            }break;
            case R.id.personInfomation_nickNameCell:{
                startActivity(new Intent(this, ChangeNickNameActivity.class));
            }break;
            case R.id.personInfomation_signatureCell:{
                startActivity(new Intent(this, ChangeSignatureActivity.class));
            }break;
            case R.id.personInfomation_sexCell:{
                // The dialog callback only changes the row text; no update request is sent from
                // here.
                ChooseSexDialog chooseSexDialog = new ChooseSexDialog(this);
                chooseSexDialog.setCallBack(new ChooseSexDialog.ChooseSexDialogCallBack() {
                    @Override
                    public void sureAction(String type) {
                        sexCell.setDetail(type);
                    }
                });
                chooseSexDialog.show();

                // The dialog is preselected with the row's current text ("男" or "女"), and this is
                // called after show().
                chooseSexDialog.setType(sexCell.getDetail());
            }break;
            case R.id.personInfomation_birthdayCell:{
              // The dialog exists only after the first profile response has been handled, so taps
              // before that do nothing.
              if (datePickerDialog != null) {
                  datePickerDialog.show();
              }
            }break;
            case R.id.personInfomation_whereCell:{
                // The picker opens at the last known province and city, which come from the
                // profile or from the previous pick.
                CityConfig cityConfig = new CityConfig.Builder().confirTextColor("#5f67a6")
                        .province(myprovince)
                        .city(mycity)
                        .build();
                cityPickerView.setConfig(cityConfig);
                cityPickerView.showCityPicker();
            }break;
            default:break;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in toolBarAction simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the chosen province and city. "success" sets the row to "province-city", as in "A-B".
     * "NOT_OPERATE" toasts that the account is muted and "NOT_DISPLAY" that it is blocked; any
     * other reply changes nothing on screen.
     */
    public void sureWhereRequest(){
        Map<String,String> params = new HashMap<String,String>();
        params.put("userinfo.province", myprovince);
        params.put("userinfo.city", mycity);
        // The birthday update posts to the same endpoint with goUrl "birthday".
        params.put("goUrl", "contact");
        RequestDataUtils.getData("/mobile/user/updatePersonMsg.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                MsgModel msgModel = new Gson().fromJson(resultString,MsgModel.class);
                if (msgModel.getMsg().equals("success")){
                    whereCell.setDetail(myprovince+"-"+mycity);
                } else if (msgModel.getMsg().equals("NOT_OPERATE")){
                    ToastUtil.show(PersonInfomationActivity.this.getBaseContext(),"该账号已被禁言");
                } else if (msgModel.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(PersonInfomationActivity.this.getBaseContext(),"该账号已被屏蔽");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String resultString) {

            }
        }, this);
    }

    /**
     * Sends the birthday with a 1-based month and handles replies the same way as the location
     * update. For example, picking 5 March 1990 sends 1990, 3, 5 and shows "1990-3-5" on success.
     */
    public void sureBirthDayDateRequest(){
        Map<String,String> params = new HashMap<String,String>();
        params.put("userinfo.year", myyear);
        params.put("userinfo.month", mymonth);
        params.put("userinfo.day", myday);
        params.put("goUrl", "birthday");
        RequestDataUtils.getData("/mobile/user/updatePersonMsg.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                MsgModel msgModel = new Gson().fromJson(resultString,MsgModel.class);
                if (msgModel.getMsg().equals("success")){
                    birthdayCell.setDetail(myyear+"-"+mymonth+"-"+myday);
                } else if (msgModel.getMsg().equals("NOT_OPERATE")){
                    ToastUtil.show(PersonInfomationActivity.this.getBaseContext(),"该账号已被禁言");
                } else if (msgModel.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(PersonInfomationActivity.this.getBaseContext(),"该账号已被屏蔽");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String resultString) {

            }
        }, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.v("bbb",String.valueOf(requestCode));
        // Only a successful result for request code 188 is handled; a cancelled pick does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                sendUploadImageRequest(selectList);
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the uri read-only through the content resolver, decodes it into a full-size bitmap and
     * closes the descriptor. It returns null if any step throws.
     */
    public static Bitmap getBitmapFromUri(Context mContext, Uri uri) {
        try {
            ParcelFileDescriptor parcelFileDescriptor = mContext.getContentResolver().openFileDescriptor(uri, "r");
            Bitmap image = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            parcelFileDescriptor.close();
            return image;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void sendUploadImageRequest(List<LocalMedia> list){
        // Only the first item is used, which matches the single-selection limit set on the
        // gallery.
        LocalMedia localMedia = list.get(0);
        // The upload uses the file's real filesystem path, not its content uri.
        String path = localMedia.getRealPath();
        File file = new File(path);

        Map<String,String> params = new HashMap<String,String>();
        params.put("savePath", "/upload/head");
        file.length();
        // Uploads the file as multipart field "file" with a savePath parameter. On "success" the
        // profile is refetched, so the avatar reloads from the server's stored photo path. An
        // unrecognised reply toasts its message, and a transport error toasts the error string.
        RequestDataUtils.upload("/user/upMobilePic.htm", params, "file", file, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                System.out.println(resultString+"??????????????");

                MsgModel msgModel = new Gson().fromJson(resultString,MsgModel.class);
                if (msgModel.getMsg().equals("success")){
                    getUserDeatilInfoData();
                } else if (msgModel.getMsg().equals("NOT_OPERATE")){
                    ToastUtil.show(PersonInfomationActivity.this.getBaseContext(),"该账号已被禁言");
                } else if (msgModel.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(PersonInfomationActivity.this.getBaseContext(),"该账号已被屏蔽");
                } else {
                    ToastUtil.show(PersonInfomationActivity.this, msgModel.getMessage());
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                ToastUtil.show(PersonInfomationActivity.this, errorString);
            }
        }, this);
    }

    /**
     * Looks up the profile by the singleton's user id. The response handler calls setUserMap
     * before dealDatePickerDialog, because the latter reads userMap.
     */
    public void getUserDeatilInfoData(){
        Map<String,String> params = new HashMap<String,String>();
        params.put("userId", LoginUserInfoValueSingleton.getInstance().getUserId());
        RequestDataUtils.getData("/mobile/user/lookinfo.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                UserInfoModel userInfoModel = new Gson().fromJson(resultString,UserInfoModel.class);
                setUserMap(userInfoModel.getUserinfo());
                LoginUserInfoValueSingleton.getInstance().setUserMap(userMap);

                //生日
                dealDatePickerDialog();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String resultString) {

            }
        }, this);
    }

    /**
     * Builds the photo URL as domainName plus the stored path. Sex "0" shows "男"; any other value
     * shows "女". Birthday and location rows are dash-joined. It then copies the stored values into
     * the picker fields, so the next pick starts from them.
     */
    public void setUserMap(UserInfoModel.UserMap userMap) {
        this.userMap = userMap;
        RequestDataUtils.setImageViewImage(headPhotoCell.imageView, DomainNameUtil.domainName+userMap.getPhoto(), this);
        nickNameCell.setDetail(userMap.getNickName());
        signatureCell.setDetail(userMap.getIntro());
        sexCell.setDetail(userMap.getSex().equals("0")?"男":"女");
        birthdayCell.setDetail(userMap.getBirthYear()+"-"+userMap.getBirthMonth()+"-"+userMap.getBirthDay());
        whereCell.setDetail(userMap.getProvince()+"-"+userMap.getCity());

        myprovince = userMap.getProvince();
        mycity = userMap.getCity();
        myyear = userMap.getBirthYear();
        mymonth = userMap.getBirthMonth();
        myday = userMap.getBirthDay();
    }

    @Override
    protected void onRestart() {
        // Each return to this screen, for example back from the nickname or signature editor,
        // reloads the profile so their changes show.
        super.onRestart();

        getUserDeatilInfoData();
    }

    /**
     * Builds a new dialog on every profile load and replaces the previous one. It defaults to
     * today's date, or uses the stored birthday when a year is stored. For example, stored "1990",
     * "3", "5" opens the picker at (1990, 2, 5).
     */
    public void dealDatePickerDialog(){
        // 日历控件
        final Calendar calendar = Calendar.getInstance();
        // 获取当前日期
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Only the year is tested; month and day are parsed whenever the year is non-empty.
        if (userMap.getBirthYear().length() > 0){
            year = Integer.valueOf(userMap.getBirthYear());
            // stored month is 1-based, the picker expects 0-based
            month = Integer.valueOf(userMap.getBirthMonth()) - 1;
            day = Integer.valueOf(userMap.getBirthDay());

        }
        datePickerDialog = new DatePickerDialog(PersonInfomationActivity.this,
                DatePickerDialog.THEME_HOLO_DARK, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                myyear = String.valueOf(i);
                // The picker reports months from 0, so adding 1 turns the i1 value 2 back into "3"
                // before sending.
                mymonth = String.valueOf(i1+1);
                myday = String.valueOf(i2);
                sureBirthDayDateRequest();
            }
        }
                , year, month, day);
    }
}
