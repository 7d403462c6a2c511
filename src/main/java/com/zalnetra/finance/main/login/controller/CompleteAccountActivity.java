/*
 * Lets a newly registered user pick an avatar, a nickname and a signature before moving on to
 * RecommendStockActivity. Tapping the avatar opens a one-image gallery picker, and the chosen file
 * is shown at once and uploaded in the background. Tapping next first asks the server whether the
 * nickname is taken. Only if that reply passes does it fire the nickname and signature updates
 * side by side. The two success flags are shared by those callbacks, so the next screen opens once
 * both have succeeded, whichever reply returns last.
 */
package com.zalnetra.finance.main.login.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.publish.model.UploadPhotoModel;
import com.zalnetra.finance.main.login.model.GetVerificationCodeResultModel;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  页面描述：完善账户页面
**/
public class CompleteAccountActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolBar;
    private CircleImageView headPhotoImageView;
    private EditText nickNameEditText, signatureEditText;
    private TextView nickNameLengthTextView, signatureLengthTextView, nextTextView;
    /**
     * Each flag is set by its own update callback and never cleared here; whichever callback
     * succeeds second finds the other flag already true and starts the next screen.
     */
    private boolean isSetNickNameSuccess, isSetsignatureSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completeaccount);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
    }

    /**
     * Looks up every view and then wires clicks and text watchers, so it must run after
     * setContentView; otherwise findViewById finds nothing.
     */
    public void bindUI() {
        toolBar = findViewById(R.id.completeAccountActivity_toolbar);
        headPhotoImageView = findViewById(R.id.completeAccountActivity_headPhotoImageView);
        nickNameEditText = findViewById(R.id.completeAccountActivity_nickNameEditText);
        signatureEditText = findViewById(R.id.completeAccountActivity_signatureEditText);
        nickNameLengthTextView = findViewById(R.id.completeAccountActivity_nickNameLengthTextView);
        signatureLengthTextView = findViewById(R.id.completeAccountActivity_signatureLengthTextView);
        nextTextView = findViewById(R.id.completeAccountActivity_nextTextView);
        nextTextView.setOnClickListener(this);
        headPhotoImageView.setOnClickListener(this);
        nickNameChangeListen();
        signatureChangeListen();
        // Next starts selected, so the button looks active before anything is typed.
        nextTextView.setSelected(true);
    }

    /** 功能：昵称编辑框监听 **/
    public void nickNameChangeListen() {
        nickNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 16, e.g. typing "stock" gives "5/16"; nothing
                // in this watcher stops input beyond 16.
                String content = String.valueOf(s.length());
                nickNameLengthTextView.setText(content + "/16");
                // Selection follows whether the nickname is empty, but onClick does not read it,
                // so this only changes how the button looks.
                nextTextView.setSelected(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /** 功能：签名编辑框监听 **/
    public void signatureChangeListen() {
        signatureEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = String.valueOf(s.length());
                // Same counter as the nickname but against 32; the signature never affects the
                // next button.
                signatureLengthTextView.setText(content + "/32");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.completeAccountActivity_headPhotoImageView:
                toChooseImages();
                break;
            case R.id.completeAccountActivity_nextTextView:
                // Next always starts the nickname check; no selection or emptiness test guards it.
                sendIsExitNickNameRequest();
                break;
            default:
                break;
        }
    }

    /** 功能：发送昵称查重请求 **/
    public void sendIsExitNickNameRequest() {
        Map<String, String> postBody =  new HashMap<>();
        postBody.put("nickName", nickNameEditText.getText().toString());
        RequestDataUtils.getData("/mobile/user/IsExistNickName.htm", postBody, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String responseResult) {
                GetVerificationCodeResultModel resultModel = new Gson().fromJson(responseResult, GetVerificationCodeResultModel.class);
                // The decision reads the raw reply text, not the parsed model on the line above.
                // Any occurrence of "false" anywhere in it shows the name-exists toast; otherwise
                // both updates go out.
                if (responseResult.contains("false")) {
                    ToastUtil.show(getApplicationContext(), "该用户名已存在");
                } else {
                    // Both requests are sent one after the other without waiting, so their replies
                    // may arrive in either order; the shared flags cover both orders.
                    sendNickNameRequest();
                    sendSignatureRequest();
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) { }
        }, this);
    }

    /** 功能：发送设置昵称请求 **/
    public void sendNickNameRequest() {
        Map<String, String> postBody =  new HashMap<>();
        postBody.put("userinfo.nickName", nickNameEditText.getText().toString());
        postBody.put("goUrl", "nickName");
        RequestDataUtils.getData("/mobile/user/updatePersonMsg.htm", postBody, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String responseResult) {
                GetVerificationCodeResultModel resultModel = new Gson().fromJson(responseResult, GetVerificationCodeResultModel.class);
                // Success needs msg to equal "success" exactly; any other msg is shown to the user
                // as it stands.
                if (resultModel.getMsg().equals("success")) {
                    isSetNickNameSuccess = true;
                    // If the signature reply came back first, this is the last piece and the next
                    // screen opens now; otherwise the signature callback opens it.
                    if (isSetsignatureSuccess) {
                        startActivity(new Intent(CompleteAccountActivity.this, RecommendStockActivity.class));
                    }
                } else {
                    ToastUtil.show(getApplicationContext(), resultModel.getMsg());
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) { }
        }, this);
    }

    /** 功能：发送设置签名请求 **/
    public void sendSignatureRequest() {
        Map<String, String> postBody =  new HashMap<>();
        postBody.put("userinfo.signature", signatureEditText.getText().toString());
        postBody.put("goUrl", "signature");
        RequestDataUtils.getData("/mobile/user/updateIntro.htm", postBody, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String responseResult) {
                GetVerificationCodeResultModel resultModel = new Gson().fromJson(responseResult, GetVerificationCodeResultModel.class);
                if (resultModel.getMsg().equals("success")) {
                    isSetsignatureSuccess = true;
                    // Mirror of the nickname callback: opens the next screen only if the nickname
                    // update has already succeeded.
                    if (isSetNickNameSuccess) {
                        startActivity(new Intent(CompleteAccountActivity.this, RecommendStockActivity.class));
                    }
                } else {
                    ToastUtil.show(getApplicationContext(), resultModel.getMsg());
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) { }
        }, this);
    }

    /** 功能：跳转到选择图片页面 **/
    public void toChooseImages() {
        // Opens the gallery for images only, with one pick, no camera tile and three thumbnails
        // per row. The result returns through onActivityResult with request code 188, which must
        // match the check there.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageSpanCount(3)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .forResult(188);
    }

    /** 功能：处理选择图片完毕回调 **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and request code 188 are required, so a cancelled picker or another
        // activity's result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            sendUploadImageRequest(selectList);
        }
    }

    /** 功能：显示并上传所选头像图片 **/
    public void sendUploadImageRequest(List<LocalMedia> selectList) {
        // Takes only the first item; the picker allows one, and the list must not be empty.
        LocalMedia media = selectList.get(0);
        // The bitmap is decoded from the file's real path and shown right away, before the upload
        // answers, so the avatar on screen changes even if the upload later fails.
        Bitmap bitmap = BitmapFactory.decodeFile(media.getRealPath());
        File file = new File(media.getRealPath());
        headPhotoImageView.setImageBitmap(bitmap);
        Map<String, String> postBody =  new HashMap<>();
        // Both path fields carry the same head-photo folder, and the file itself is sent under the
        // part name "file".
        postBody.put("oldFilePath", "/upload/head");
        postBody.put("savePath", "/upload/head");
        RequestDataUtils.upload("/vblog/getMobilePhotoPath.htm", postBody, "file", file, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String responseResult) {
                // The reply is logged and parsed, but nothing on screen depends on it; only the
                // error callback reaches the user, as a toast.
                Log.v("", responseResult);
                UploadPhotoModel model = new Gson().fromJson(responseResult, UploadPhotoModel.class);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                ToastUtil.show(CompleteAccountActivity.this, errorString);
            }
        }, this);
    }
}
