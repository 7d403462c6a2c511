/*
 * Shows a dialog where the user confirms a stock analysis vote, then submits it. The vote's data
 * comes from StockDetailAnalyzeSubmitSingleton, which fills a styled header, a hint about the
 * trading price and optional warnings. The user can type a target price and a reason, and can add
 * emoji tags or uploaded images to the reason. onCreate inflates the layout, then bindUI looks up
 * the views and fills them, then setUp attaches the input listeners. The submit button first sends
 * the reason to a server word check, then checks the price against the latest price, then calls
 * voteRequest on the singleton's view and closes the dialog.
 */
package com.zalnetra.finance.function.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.emoji.EmojiView;
import com.zalnetra.finance.function.publish.model.UploadPhotoModel;
import com.zalnetra.finance.function.stockdetail.view.StockSubmitAnalyzeBottomBar;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.common.GlideEngine;
import com.zalnetra.finance.util.common.LengthFilter;
import com.zalnetra.finance.util.common.MyApp;
import com.zalnetra.finance.util.singleton.StockDetailAnalyzeSubmitSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SnackBarHelper;
import com.zalnetra.finance.util.tools.SnackBarUtil;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Reads its state from the shared StockDetailAnalyzeSubmitSingleton rather than from constructor
 * arguments, so the singleton must be filled before the dialog is shown.
 */
public class AnalyzeSubmitDialog extends Dialog {

    private TextView submitTextView;
    private TextView cancelTextView;
    private TextView stockInfoTextView;
    private TextView newestTextView;

    private ImageView holdImageView;
    private TextView holdTipTextView;
    private EditText priceEditText;
    private EditText reasonEditText;

    private StockSubmitAnalyzeBottomBar bottomBar;

    private LinearLayout warmLinearLayout;

    private EmojiView emojiView;
    private LinearLayout spaceLinearLayout;

    private InputMethodManager inputMethodManager;
    /**
     * Set by the global layout listener in setUp on every layout pass; true while the visible
     * frame is at least 200 px shorter than the root view.
     */
    public boolean isKeyBoardShow = false;

    public AnalyzeSubmitDialog(@NonNull Context context) {
        super(context);
    }

    public AnalyzeSubmitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AnalyzeSubmitDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets only the shapes drawn by the inflated layout show,
        // not the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_analyzesubmit);

        // bindUI must run before setUp, because setUp attaches listeners to the fields that bindUI
        // assigns; swapping them would throw a NullPointerException.
        bindUI();
        setUp();
    }

    public void bindUI(){
        submitTextView = (TextView)findViewById(R.id.SubmitAnalyzeDialog_makeSureTextView);
        cancelTextView = (TextView)findViewById(R.id.SubmitAnalyzeDialog_cancelTextView);
        stockInfoTextView = (TextView)findViewById(R.id.SubmitAnalyzeDialog_stockInfoTextView);
        newestTextView = (TextView)findViewById(R.id.SubmitAnalyzeDialog_newestPriceTextView);

        priceEditText = (EditText)findViewById(R.id.SubmitAnalyzeDialog_priceEditText);
        reasonEditText = (EditText)findViewById(R.id.SubmitAnalyzeDialog_reasonEditText);

        bottomBar = (StockSubmitAnalyzeBottomBar)findViewById(R.id.SubmitAnalyzeDialog_bottomBar);
        emojiView = (EmojiView)findViewById(R.id.SubmitAnalyzeDialog_EmojiView);
        spaceLinearLayout = (LinearLayout)findViewById(R.id.SubmitAnalyzeDialog_spaceLinearLayout);

        warmLinearLayout = (LinearLayout)findViewById(R.id.SubmitAnalyzeDialog_warmLinearLayout);
        holdImageView = (ImageView) findViewById(R.id.SubmitAnalyzeDialog_holdImageView);
        holdTipTextView = (TextView)findViewById(R.id.SubmitAnalyzeDialog_holdTipTextView);

        emojiView.setVisibility(View.GONE);
        reasonEditText.requestFocus();
        // Caps the reason text through LengthFilter with a limit of 10000. setUp later replaces
        // the filters on the price field only, so this one stays.
        reasonEditText.setFilters(new InputFilter[]{new LengthFilter(10000, MyApp.getInstance().getActiveActivity())});

        // Taken from the active activity, not the dialog context; setUp uses it to show or hide
        // the keyboard for the reason field.
        inputMethodManager = (InputMethodManager)MyApp.getInstance().getActiveActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Runs after every view is bound, so it can set text and visibility directly.
        dealStockInfo();
        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkContent();
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    public void dealStockInfo(){

        // These three label groups only pick the color of the submit type in the header; a type in
        // none of them falls back to the deep font color.
        String []bullPattern = new String[]{"上涨","低估","强力买入","买入","重仓","满仓","极好","较好"};
        String []bearPattern = new String[]{"下跌","高估","强力卖出","卖出","空仓","轻仓","极差","较差"};
        String []empPattern = new String[]{"不可说","合理","中等","观望","中仓"};

        MyApp.getInstance().getActiveActivity().getResources().getColor(R.color.color_analyze1);
        StockDetailAnalyzeSubmitSingleton object = StockDetailAnalyzeSubmitSingleton.getInstance();

        // The price field is hidden for the four listed analysis types, and for any other type
        // when the vote is the undisclosed label, so those votes are sent with an empty price.
        if (Arrays.asList(new String[]{"估值","素质","操作","仓位"}).contains(object.getAnalyzeType())){
            priceEditText.setVisibility(View.GONE);
        }
        else {
            if (object.getSubmitType().equals("不可说")){
                priceEditText.setVisibility(View.GONE);
            }
        }
        System.out.println(object.getAnalyzeType()+"????????????????????????????=======");
        String valueStr;
        // Only the intraday type gets a longer label; every other type, including the two explicit
        // branches, keeps its own text as the label.
        if (object.getAnalyzeType().equals("盘中")){
            valueStr = "盘中趋势";
        }
        else {
            if (object.getAnalyzeType().equals("素质")){
                valueStr = "素质";
            }
            else {
                if (object.getAnalyzeType().equals("操作")){
                    valueStr = "操作";
                }
                else {
                    valueStr = object.getAnalyzeType();
                }
            }
        }

        int color2;
        if (Arrays.asList(bullPattern).contains(object.getSubmitType())){
            color2 = MyApp.getInstance().getActiveActivity().getResources().getColor(R.color.color_analyze1);
        }
        else if (Arrays.asList(bearPattern).contains(object.getSubmitType())){
            color2 = MyApp.getInstance().getActiveActivity().getResources().getColor(R.color.color_analyze5);
        }
        else if (Arrays.asList(empPattern).contains(object.getSubmitType())){
            color2 = MyApp.getInstance().getActiveActivity().getResources().getColor(R.color.color_analyze3);
        }
        else {
            color2 = MyApp.getInstance().getActiveActivity().getResources().getColor(R.color.color_deep_font);
        }

        String stockName = object.getStockName() + "  ";
        // A name longer than six characters is cut, e.g. "ABCDEFGH" becomes "ABCDEF...  ". The two
        // trailing spaces separate the name from the label that follows.
        if (object.getStockName().length()>6){
            stockName = object.getStockName().substring(0,6) + "...  ";
        }
        // The position type shows no stock name, so the header starts with the label.
        if (object.getAnalyzeType().equals("仓位")){
            stockName = "";
        }
        // The warning row is visible only for the valuation type when isOverPrice is true; in
        // every other case it is hidden.
        if (object.getAnalyzeType().equals("估值")){
            if (object.isOverPrice()== true){
                warmLinearLayout.setVisibility(View.VISIBLE);
            }
            else {
                warmLinearLayout.setVisibility(View.GONE);
            }
        }
        else {
            warmLinearLayout.setVisibility(View.GONE);
        }

        // The header reads name, label with a full-width colon, then vote. The name is bold in the
        // main color, the label is bold and uncolored, and the vote is bold in color2.
        SpanUtil.Builder builder = SpanUtil.getBuilder(stockName).setForegroundColor(MyApp.getInstance().getActiveActivity().getResources().getColor(R.color.color_mainColor)).setBold();
        builder.append(valueStr+"：").setBold().append(object.getSubmitType()).setForegroundColor(color2).setBold();
        stockInfoTextView.setText(builder.create());

        // Only the operation type shows a price hint. It says the current price during trading
        // hours and the next opening price otherwise, as decided by isPanZhong.
        if (valueStr.equals("操作")){

            String price = "买入/卖出价为";
            if (isPanZhong()==true){
                price += "当前最新价";
            }
            else {
                price += "下一交易日开盘价";
            }
            newestTextView.setText(price);
            // The hold hint appears only when the vote contains the wait label and the singleton
            // reports a held position.
            if (object.getSubmitType().contains("观望")){
                if (StockDetailAnalyzeSubmitSingleton.getInstance().isHold()) {
                    holdImageView.setVisibility(View.VISIBLE);
                    holdTipTextView.setVisibility(View.VISIBLE);
                } else {
                    holdImageView.setVisibility(View.GONE);
                    holdTipTextView.setVisibility(View.GONE);
                }
            }
            else {
                holdImageView.setVisibility(View.GONE);
                holdTipTextView.setVisibility(View.GONE);
            }
        }
        else {
            newestTextView.setText("");
            holdImageView.setVisibility(View.GONE);
            holdTipTextView.setVisibility(View.GONE);
        }

        // Prefills both fields with the singleton's last values, so a reopened dialog shows the
        // earlier input.
        priceEditText.setText(object.getLastPrice());
        reasonEditText.setText(object.getLastReason());

        // Sector items hide the hint even after the operation branch has set its text.
        if (object.getStockType().equals("plate")){
            newestTextView.setVisibility(View.GONE);
        }
    }
    public void setUp(){

        // The image tag opens the picker. Any other tag switches between the emoji panel and the
        // keyboard, based on whether the bar's emoji button is selected.
        bottomBar.setCallBack(new StockSubmitAnalyzeBottomBar.StockSubmitAnalyzeBottomBarCallBack() {
            @Override
            public void action(String actiontag) {
                if (actiontag.equals("图片")){
                    toChooseImages();
                }
                else {
                    if (bottomBar.emoji.isSelected()==false){
                        emojiView.setVisibility(View.VISIBLE);
                        // Hiding the keyboard and showing the panel happen together, so the panel
                        // takes the keyboard's place. The empty receiver ignores the result.
                        inputMethodManager.hideSoftInputFromWindow(reasonEditText.getWindowToken(), 0, new ResultReceiver(null) {
                            @Override
                            protected void onReceiveResult(int resultCode, Bundle resultData) {

                            }
                        });
                    }
                    else {
                        // Only the keyboard is requested here; the emoji panel is not hidden in
                        // this branch.
                        inputMethodManager.showSoftInput(reasonEditText,InputMethodManager.SHOW_IMPLICIT);//显示软输入键盘
                    }
                }
            }
        });
        reasonEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the reason field marks the emoji button as selected, the same state in
                // which the bar's action requests the keyboard.
                bottomBar.emoji.setSelected(true);
                inputMethodManager.showSoftInput(reasonEditText,InputMethodManager.SHOW_IMPLICIT);//显示软输入键盘

            }
        });
        //监听软键盘是否显示
        reasonEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The visible display frame ends above the keyboard. With a root height of 2000
                // px, a bottom of 1950 gives 50 and counts as hidden, while a bottom of 1200 gives
                // 800 and counts as shown.
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;

                if (heightDifference < 200) {
                    //键盘不显示
                    if (bottomBar.emoji.isSelected()==false){
                    }
                    isKeyBoardShow = false;

                } else {
                    //键盘显示
                    isKeyBoardShow = true;
                }
            }
        });

        // Replaces any filters the layout set on the price field with the price format check
        // alone.
        InputFilter[] filters = {new PriceInputFilter()};
        priceEditText.setFilters(filters);

        priceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v,boolean hasFocus) {
                // Focus on the price field tells the bar to hide its image and emoji buttons,
                // since they only apply to the reason.
                if (hasFocus) {
                    bottomBar.setShowImageEmoji(false);
                }
            }
        });

        reasonEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v,boolean hasFocus) {
                // Focus back on the reason field shows the image and emoji buttons again.
                if (hasFocus) {
                    bottomBar.setShowImageEmoji(true);
                }
            }
        });

        reasonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        emojiView.setCallBack(new EmojiView.EmojiViewCallBack() {
            @Override
            public void action(String emojiStr) {
                Editable editable = reasonEditText.getEditableText();
                // A non-empty name is appended as "[:name]" at the end of the text, not at the
                // cursor.
                if (emojiStr.length()>0){
                    String str = "[:" + emojiStr + "]";
                    editable.append(str);
                }
                else {
                    if (reasonEditText.getText().length()>0){
                        editable.delete(reasonEditText.getText().length()-1,reasonEditText.getText().length());
                    }
                }
            }
        });
    }

    //选择照片
    public void toChooseImages(){
        // Opens the gallery for images only, with up to nine picked in a three-column grid and no
        // camera tile. The picked list goes to sendUploadImageRequest; a cancel does nothing.
        PictureSelector.create(MyApp.getInstance().getActiveActivity())
                .openGallery(SelectMimeType.ofImage())//仅选择照片
                //选照片
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .setImageSpanCount(3)
                .setSelectionMode(SelectModeConfig.MULTIPLE)//设置多选模式
                .isDisplayCamera(false)//关闭拍照显示
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> arrays) {
                        sendUploadImageRequest(arrays);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

        // 延迟检查存储权限，未授权时显示权限说明
        Handler handler = new Handler();
        // The Handler posts to the calling thread's looper. About 500 ms after the picker opens,
        // it checks storage read access and, if it is missing, shows an explanation on the last
        // activity in SnackBarHelper.activities.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 存储权限判断
                if (ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Uses the last entry of SnackBarHelper.activities twice, so that list must
                    // not be empty when the runnable fires.
                    SnackBarUtil.show(SnackBarHelper.activities.get(SnackBarHelper.activities.size() - 1), SnackBarHelper.activities.get(SnackBarHelper.activities.size() - 1).getWindow().getDecorView(), "相机权限说明：", "为提供发表功能，需要申请设备存储权限");
                }
            }
        }, 500);
    }
    public void sendUploadImageRequest(List<LocalMedia> selectList) {

        // Only the first picked item is uploaded and inserted, even when more were picked. An
        // empty list would throw here.
        String filePath = selectList.get(0).getRealPath();
        File file = new File(filePath);

        // The bitmap is decoded from the local file before the upload, so the inserted span shows
        // the local image while the text holds the server's address.
        Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(0).getRealPath());

        Map<String,String> map = new HashMap<>();
        String url = "/vblog/reasonDetailupload.htm";
        // Sends the file under the form field name "file" with no other parameters. The result
        // callback parses UploadPhotoModel and reads data.src as the stored image address.
        RequestDataUtils.upload(url, map, "file", file, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                System.out.println(result);
                Gson gson = new Gson();
                UploadPhotoModel model = gson.fromJson(result, UploadPhotoModel.class);

                insertImage(bitmap, model.getData().getSrc());
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                // On an upload error the message is shown as a toast and nothing is inserted.
                ToastUtil.show(getContext(), errorString);
            }
        }, MyApp.getInstance().getActiveActivity());

    }
    public void insertImage(Bitmap bitmap, String imageUrlStr){
        ImageSpan imageSpan = new ImageSpan(MyApp.getInstance().getActiveActivity(), changeBitmapSize(bitmap));
        // The reason text stores an HTML img tag with the server address. The span drawn over it
        // shows the picture in place of the tag text.
        String tempUrl = "<img src=" + "\"" + imageUrlStr + "\"" + " " + "alt=\"img_reason\"" + " class=\"imgAuto\"" + ">";

        //根据图片的URL/file获取到图片的span，将图片span替换到内容中改URL的位置
        SpannableString spannableString = new SpannableString(tempUrl);
        // The span covers the whole tag, from 0 to its length, so the editor draws the picture
        // instead of the tag's characters.
        spannableString.setSpan(imageSpan, 0, tempUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //插入图片span到光标位置
        int cursor = reasonEditText.getSelectionStart();

        Editable editable = reasonEditText.getEditableText();
        // A cursor inside the text inserts there. A cursor of -1, or one at the very end, appends
        // instead: with 5 characters and the cursor at 5, the tag is appended.
        if (cursor >= 0 && cursor < editable.length()) {
            editable.insert(cursor, spannableString);
        } else {
            editable.append(spannableString);
        }
        editable.insert(cursor + spannableString.length(),"");

    }
    //改变图片的规格为特定规格
    public Bitmap changeBitmapSize(Bitmap bitmap) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        // The target width is the dp_340 dimension in pixels, and the height keeps the aspect
        // ratio. For example, 1080x720 scaled to 680 px wide gives a scale of about 0.63 and a
        // height of about 453.
        float scaleWidth = MyApp.getInstance().getActiveActivity().getResources().getDimensionPixelSize(R.dimen.dp_340);
        float scaleHeight = (float) originalHeight/originalWidth * scaleWidth;  //根据需要调整图片的高度

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth/originalWidth, scaleHeight/originalHeight);

        // createBitmap applies the scale with filtering on (the final argument), so the returned
        // bitmap already has the target size.
        Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);

        int newWidth = newbitmap.getWidth();
        int newHeight = newbitmap.getHeight();

        Log.e("newWidth","newWidth" +newbitmap.getWidth());
        return newbitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The home item closes the dialog the same way as the cancel button.
            case android.R.id.home:{
                cancel();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Accepts only prices with no leading zero and at most two decimals, checked against the
     * text as it would read after the edit. For example, "12.34" and "0.5" pass, while "012" and
     * "1.234" are rejected and the keystroke is dropped.
     */
    public class PriceInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would read after the edit: the prefix before dstart, the
            // inserted text, then the suffix after dend. Typing "." after "12" gives "12.".
            String inputText = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            // The integer part is either a single 0 or starts with 1 to 9. The decimal part allows
            // zero to two digits, so "12." passes while the user is still typing.
            String patternStr = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
            Pattern pattern = Pattern.compile(patternStr);
            java.util.regex.Matcher matcher = pattern.matcher(inputText);
            // An empty result is always accepted, so the user can delete all the text. Returning
            // "" drops the insertion and returning source keeps it.
            if(inputText.length() > 0 && !matcher.matches()){
                return "";
            }
            return source;
        }
    }

    public boolean isPanZhong(){
        SimpleDateFormat sdf = new SimpleDateFormat ( "yyyy/MM/dd HH:mm:ss" );
        // Saturday and Sunday return false before any time check. The -1 from a failed isWeeked
        // call counts as a weekday.
        int isWeek = isWeeked(new Date());
        if (isWeek == 1){
            return false;
        }
        String dateStr = "09:30:00";
        String dateStr2 = "15:00:00";

        // Sets the process-wide default time zone to Asia/Shanghai before creating sdf2, so the
        // formatted time of day is Shanghai time. This also changes the default time zone for all
        // later code in the process.
        TimeZone.setDefault(TimeZone.getTimeZone ("Asia/Shanghai"));
        SimpleDateFormat sdf2 = new SimpleDateFormat ( "HH:mm:ss" );
        // Formatting to HH:mm:ss and parsing back gives all three dates the same base day, so the
        // comparison uses only the time of day.
        String date2Str = sdf2.format(new Date());

        try {
            Date date1 = new SimpleDateFormat ( "HH:mm:ss" ).parse(date2Str);
            Date date2 = new SimpleDateFormat ( "HH:mm:ss" ).parse(dateStr);
            Date date3 = new SimpleDateFormat ( "HH:mm:ss" ).parse(dateStr2);
            // The trading window is 09:30:00 to 15:00:00 with both ends included: 11:45 gives
            // true, exactly 15:00:00 gives true, and 15:00:01 gives false.
            return isEffectiveDate(date1,date2,date3);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A parse failure is printed and treated as outside trading hours.
        return false;
    }
    /**
     * Returns 1 for Saturday or Sunday and 0 for other days, using the default zone's Calendar. It
     * returns -1 only if reading the calendar throws.
     */
    public int isWeeked(final Date aDate) {
        int isWeek = -1;
        final Calendar calendar;
        try {
            calendar = Calendar.getInstance();
            calendar.setTime(aDate);
            isWeek = (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || calendar
                    .get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) ? 1
                    : 0;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return isWeek;
    }
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {

        // Exact millisecond equality with either bound counts as inside, which makes both ends
        // inclusive.
        if (nowTime.getTime() == startTime.getTime() || nowTime.getTime() == endTime.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        // Any other time must be strictly after the start and strictly before the end.
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * The reason is checked on the server before submitting. A non-empty msgContent blocks the
     * vote. On a request error nothing is sent and the dialog stays open. The submit button is off
     * until the check answers, so a second tap cannot submit twice.
     */
    public void checkContent(){
        submitTextView.setEnabled(false);
        Map<String,String> map = new HashMap<String,String>();
        // Sends the full reason text to the check, including any image tags and emoji markers.
        map.put("content",reasonEditText.getText().toString());
        String url= "/mobile/common/checkStrContent.htm";
        RequestDataUtils.postData(url, map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                // Re-enabled before parsing, so the button works again whatever the check returns.
                submitTextView.setEnabled(true);
                Gson gson = new Gson();
                MsgModel msgModel = gson.fromJson(result, MsgModel.class);
                if (msgModel.getMsgContent().length()>0){
                    ToastUtil.show(MyApp.getInstance().getActiveActivity(),"内容含有敏感词");
                }
                else {
                    // Only a clean check goes on to the price rules; the dialog closes inside
                    // submitAction, not here.
                    submitAction();
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String err) {
                submitTextView.setEnabled(true);
            }
        },MyApp.getInstance().getActiveActivity());
    }

    public void submitAction(){

        StockDetailAnalyzeSubmitSingleton object = StockDetailAnalyzeSubmitSingleton.getInstance();

        // The latest price from the singleton is the reference for the two direction checks below.
        String newestPriceStr = object.getNewestPrice();
        String priceStr = priceEditText.getText().toString();
        // A rise vote with a price needs it above the latest price. With a latest price of 10.00,
        // 10.50 submits and 9.80 shows a toast and keeps the dialog open. "12." passes the filter
        // and parses as 12.0.
        if (object.getSubmitType().equals("上涨")){
            if (priceStr.length()>0){
                if (Float.parseFloat(priceStr)>Float.parseFloat(newestPriceStr)){
                    // Passes the price, the reason and the bar's repost and discuss flags to the
                    // singleton's view. The dialog closes only after a vote request has been sent.
                    object.getAnalyzeBgView().voteRequest(priceStr,reasonEditText.getText().toString(),bottomBar.isTogetherTranspond,bottomBar.isTogetherDiscuss);
                    cancel();
                }
                else {
                    ToastUtil.show(MyApp.getInstance().getActiveActivity(),"目标价不可低于收盘价");
                }
            }
            else {
                //上涨不用目标
                object.getAnalyzeBgView().voteRequest("",reasonEditText.getText().toString(),bottomBar.isTogetherTranspond,bottomBar.isTogetherDiscuss);
                cancel();
            }
        }
        else if (object.getSubmitType().equals("下跌")){
            // A fall vote with a price needs it strictly below the latest price; an equal value is
            // rejected with a toast.
            if (priceStr.length()>0){
                if (Float.parseFloat(priceStr)<Float.parseFloat(newestPriceStr)){
                    object.getAnalyzeBgView().voteRequest(priceStr,reasonEditText.getText().toString(),bottomBar.isTogetherTranspond,bottomBar.isTogetherDiscuss);
                    cancel();
                }
                else {
                    ToastUtil.show(MyApp.getInstance().getActiveActivity(),"目标价不可高于收盘价");
                }
            }
            else {
                // A fall vote with an empty price is also sent without a target.
                object.getAnalyzeBgView().voteRequest("",reasonEditText.getText().toString(),bottomBar.isTogetherTranspond,bottomBar.isTogetherDiscuss);
                cancel();
            }
        }
        else {
            // Every other vote type skips the price check and sends the field as typed, which is
            // empty when the field was hidden.
            object.getAnalyzeBgView().voteRequest(priceStr,reasonEditText.getText().toString(),bottomBar.isTogetherTranspond,bottomBar.isTogetherDiscuss);
            cancel();
        }
    }
}
