/*
 * Collects a stock analysis vote from the user, then passes it to the analysis view held in
 * StockDetailAnalyzeSubmitSingleton. onCreate calls bindUI, which finds the views and fills the
 * header from the singleton, and then setUp, which wires the listeners. A submit tap sends the
 * reason text to a content check; only a clean result reaches submitAction, which checks the
 * target price against the newest price before calling voteRequest and finishing. The soft
 * keyboard and the emoji panel share the space below the text box, coordinated through
 * isKeyBoardShow, which a global layout listener keeps current. Uploaded pictures go into the
 * reason text as HTML img tags drawn as bitmaps.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.emoji.EmojiView;
import com.zalnetra.finance.function.publish.model.UploadPhotoModel;
import com.zalnetra.finance.function.stockdetail.view.StockSubmitAnalyzeBottomBar;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.common.LengthFilter;
import com.zalnetra.finance.util.singleton.StockDetailAnalyzeSubmitSingleton;
import com.zalnetra.finance.util.tools.CalculateByteCountTool;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * A single screen whose state lives partly in its views and partly in
 * StockDetailAnalyzeSubmitSingleton, which must already hold the stock name, analysis type, submit
 * type, prices and analysis view before this activity starts.
 */
public class StockSubmitAnalyzeActivity extends AppCompatActivity {
    private Toolbar toolBar;//顶部栏
    private TextView submitTextView,stockInfoTextView,newestTextView;
    private EmojiView emojiView;
    private EditText priceEditText,reasonEditText;
    private InputMethodManager inputMethodManager;
    private StockSubmitAnalyzeBottomBar bottomBar;
    private LinearLayout spaceLinearLayout;
    /**
     * Set only by the global layout listener in setUp, and read by the bottom bar callback to
     * choose between hiding the keyboard and showing the emoji panel.
     */
    public boolean isKeyBoardShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_submitanalyze);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        // bindUI must run before setUp, because setUp attaches listeners to the views that bindUI
        // looks up.
        bindUI();
        setUp();
    }
    public void bindUI(){
        toolBar = findViewById(R.id.SubmitAnalyzeActivity_toolbar);
        toolBarAction();
        submitTextView = findViewById(R.id.SubmitAnalyzeActivity_sendTextView);
        stockInfoTextView = findViewById(R.id.SubmitAnalyzeActivity_stockInfoTextView);
        newestTextView = findViewById(R.id.SubmitAnalyzeActivity_newestPriceTextView);
        priceEditText = findViewById(R.id.SubmitAnalyzeActivity_priceEditText);
        reasonEditText = findViewById(R.id.SubmitAnalyzeActivity_reasonEditText);
        bottomBar = findViewById(R.id.SubmitAnalyzeActivity_bottomBar);
        emojiView = findViewById(R.id.SubmitAnalyzeActivity_EmojiView);
        spaceLinearLayout = findViewById(R.id.SubmitAnalyzeActivity_spaceLinearLayout);
        submitTextView.setSelected(true);

        /// 表情选择器
        emojiView.setVisibility(View.GONE);
        // Focus starts in the reason box, so its focus listener shows the image and emoji buttons
        // from the start.
        reasonEditText.requestFocus();
        reasonEditText.setFilters(new InputFilter[] {new LengthFilter(10000, this)});
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The header is filled here, before setUp adds the text watcher and price filter, so the
        // prefilled text passes through neither.
        dealStockInfo();

        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is not sent from here; it continues only in the content-check
                // callback.
                checkContent();

            }
        });
    }
    /**
     * Builds the header line "name  type：submitType", colouring the submit type by whichever list
     * contains it, and decides whether the price box and the trading-time hint are shown.
     */
    public void dealStockInfo(){
        String typeStringJiaZhi[] = { "上涨","低估","强力买入","买入","重仓","满仓","极好","较好"};//买入
        String typeStringShort[] = { "下跌","高估","强力卖出","卖出","空仓","轻仓","极差","较差"};//卖出
        String typeStringNone[] = { "不可说","合理","中等","观望","中仓"};
        int colorsJiaZhi = getResources().getColor(R.color.color_analyze1);
        StockDetailAnalyzeSubmitSingleton analyzeSingleton = StockDetailAnalyzeSubmitSingleton.getInstance();
        int colorItem;
        String[] sources = {"估值","素质","操作","仓位"};
        List<String> sourcelist = Arrays.asList(sources);
        String tempAnalyzeType = "素质";
        // The price box and its spacer are hidden for the four listed analysis types, and for any
        // other type when the submit type is "不可说".
        if (sourcelist.contains(analyzeSingleton.getAnalyzeType())){
            priceEditText.setVisibility(View.GONE);
            spaceLinearLayout.setVisibility(View.GONE);
        }
        else {
            if (analyzeSingleton.getSubmitType().equals("不可说")) {
                priceEditText.setVisibility(View.GONE);
                spaceLinearLayout.setVisibility(View.GONE);
            }
        }

        System.out.println(analyzeSingleton.getAnalyzeType() + "????????????????????????????=======");
        if (analyzeSingleton.getAnalyzeType().equals("盘中")) {
            tempAnalyzeType = "盘中趋势";

        } else {
            if (analyzeSingleton.getAnalyzeType().equals("素质")) {
                tempAnalyzeType = "素质";
            } else if (analyzeSingleton.getAnalyzeType().equals("操作")) {
                tempAnalyzeType = "操作";
            } else {
                tempAnalyzeType = analyzeSingleton.getAnalyzeType();
            }
        }
        // The lists are checked in order and the first match wins; an unlisted submit type falls
        // back to the default font colour.
        if (Arrays.asList(typeStringJiaZhi).contains(analyzeSingleton.getSubmitType())) {
            colorItem = getResources().getColor(R.color.color_analyze1);
        }
       else if (Arrays.asList(typeStringShort).contains(analyzeSingleton.getSubmitType())) {
            colorItem = getResources().getColor(R.color.color_analyze5);
        }
        else if (Arrays.asList(typeStringNone).contains(analyzeSingleton.getSubmitType())){
            colorItem = getResources().getColor(R.color.color_analyze3);
        }
        else {
            colorItem = getResources().getColor(R.color.color_deep_font); // 默认颜色
        }
        String itemName = analyzeSingleton.getStockName()+"  ";
        // Example: a six-character name becomes "ABCDEF  " and is cut to "ABCD...  "; a name of
        // four characters or fewer keeps its two trailing spaces.
        if (analyzeSingleton.getStockName().length()>4 && tempAnalyzeType.equals("操作")){
            itemName = itemName.substring(0,4);
            itemName =itemName+"...  ";

        }
        // For "仓位" the stock name is dropped, and the header shows only the type and the submit
        // type.
        if (analyzeSingleton.getAnalyzeType().equals("仓位")){
            itemName ="";
        }
        SpanUtil.Builder builder = SpanUtil.getBuilder(itemName).setForegroundColor(getResources().getColor(R.color.color_mainColor)).setBold();

        builder.append(tempAnalyzeType+"：").setBold().append(analyzeSingleton.getSubmitType()).setForegroundColor(colorItem).setBold();

        stockInfoTextView.setText(builder.create());
        if (tempAnalyzeType.equals("操作")){
            // 通过判断 是否在盘中：是否是实时数据

            String PaiZhongText ;
            // The hint tells the user which price the trade is booked at: the latest price during
            // trading time, otherwise the next day's opening price.
            if (isPanZhong()){
                PaiZhongText = "买入/卖出价为当前最新价";
            }
            else {
                PaiZhongText = "买入/卖出价为下一交易日开盘价";

            }
            newestTextView.setText(PaiZhongText);


        }
        else {
            newestTextView.setText("");

        }
        // Restores the price and reason left in the singleton, so reopening the screen keeps the
        // earlier input.
        priceEditText.setText(analyzeSingleton.getLastPrice());
        reasonEditText.setText(analyzeSingleton.getLastReason());
        // Plate items never show the trading-time hint, whatever the analysis type.
        if (analyzeSingleton.getStockType().equals("plate")){
            newestTextView.setVisibility(View.GONE);
        }

    }
    /**
     * Wires the bottom bar, the focus and click handling of both text boxes, the price filter, the
     * reason-length watcher and emoji input.
     */
    public void setUp(){
        bottomBar.setCallBack(new StockSubmitAnalyzeBottomBar.StockSubmitAnalyzeBottomBarCallBack() {
            @Override
            public void action(String type) {
                if (type.equals("图片")){
                    toChooseImages();
                }
                else {
                    // The selected emoji button stands for keyboard mode. Otherwise, if the
                    // keyboard is up, it is only hidden here, and the layout listener shows the
                    // emoji panel once the keyboard has gone; with no keyboard, the panel is shown
                    // at once.
                    if (bottomBar.emoji.isSelected()){
                        inputMethodManager.showSoftInput(reasonEditText,InputMethodManager.SHOW_IMPLICIT);
                    }
                    else {
                        if (isKeyBoardShow){
                            inputMethodManager.hideSoftInputFromWindow(reasonEditText.getWindowToken(),0,new ResultReceiver(null) {
                                @Override
                                protected void onReceiveResult(int resultCode, Bundle resultData) {
                                }
                            });

                        }
                        else {
                            emojiView.setVisibility(View.VISIBLE);

                        }

                    }

                }
            }
        });
        // Tapping the text returns to keyboard mode: the emoji button is marked selected, so the
        // layout listener will not bring the panel back.
        reasonEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomBar.emoji.setSelected(true);
                inputMethodManager.showSoftInput(reasonEditText,InputMethodManager.SHOW_IMPLICIT);
                emojiView.setVisibility(View.GONE);
            }
        });
        reasonEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {

                // Keyboard detection: the window height minus the bottom of the visible frame is
                // the space taken by the keyboard. Example: 2000 root height and a frame bottom of
                // 1200 give 800, so the keyboard counts as shown; a gap under 200 counts as
                // hidden.
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference < 200) {
                    // The panel appears only on the change from shown to hidden, and only when
                    // emoji mode is chosen, which is how the hide request in the bottom bar
                    // callback turns into the panel.
                    if (!bottomBar.emoji.isSelected() && isKeyBoardShow){
                        emojiView.setVisibility(View.VISIBLE);
                    }
                    isKeyBoardShow = false;
                }
                else {
                    emojiView.setVisibility(View.GONE);
                    isKeyBoardShow = true;
                }

            }
        });

        // Replaces any filters on the price box with PriceInputFilter alone.
        InputFilter inputFilter[] = new InputFilter[1];
        inputFilter[0] = new PriceInputFilter();
        priceEditText.setFilters(inputFilter);
        // The price box hides the image and emoji buttons, while the reason box shows them; both
        // hide the emoji panel so it does not cover the focused field.
        priceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    bottomBar.setShowImageEmoji(false);
                    emojiView.setVisibility(View.GONE);

                }
            }
        });
        reasonEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    bottomBar.setShowImageEmoji(true);
                    emojiView.setVisibility(View.GONE);
                }
            }
        });
        reasonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The together-discuss option is offered only while CalculateByteCountTool.deal
                // gives more than 15 for the whole reason text, and is checked again on every
                // change.
                if (CalculateByteCountTool.deal(s.toString())>15){
                    bottomBar.setShowTogetherDiscuss(true);
                }
                else {
                    bottomBar.setShowTogetherDiscuss(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emojiView.setCallBack(new EmojiView.EmojiViewCallBack() {
            @Override
            public void action(String item) {
                Editable editable = reasonEditText.getEditableText();
                // Emoji are always appended at the end as "[:item]" tokens, not at the cursor. An
                // empty item means delete, which removes one character from the end when there is
                // text.
                if (item.length() > 0) {//非删除
                    editable.append("[:" + item + "]");
                } else {//删除文字或表情
                    if (reasonEditText.getText().length()>0){
                        editable.delete(reasonEditText.getText().length()-1, reasonEditText.getText().length());
                    }

                }
            }
        });

    }
    public void toolBarAction(){
        // The toolbar becomes the action bar, so its up arrow reaches onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
    public void toChooseImages(){
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Uploads only the first picked item, so the list must not be empty. The bitmap is decoded
     * from the same path before the request, so the picture can be shown once the server returns
     * its address.
     */
    public void sendUploadImageRequest(List<LocalMedia> resultlist){
        LocalMedia uri = resultlist.get(0);

        File file = new File(uri.getPath());
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        HashMap<String,String> parameter = new HashMap<String,String>();
        RequestDataUtils.upload("/vblog/reasonDetailupload.htm",parameter, "file", file, new RequestDataUtils.RequestDataCallBack(){
            @Override
            public void returnResutlString(String str){
                System.out.println(str);
                // The server's src field becomes the img address, and the decoded bitmap is scaled
                // and inserted at the cursor.
                UploadPhotoModel model = new Gson().fromJson(str, UploadPhotoModel.class);
                insertImage(bitmap, model.getData().getSrc());

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                ToastUtil.show(StockSubmitAnalyzeActivity.this, errorString);
            }
        },this);
    }
    //对图片进行缩放并返回
    public Bitmap changeBitmapSize(Bitmap bitmap){
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float nweheight = height;
        float newWwidth = width;
        // The new width is the dp_340 dimension in pixels, and the height keeps the aspect ratio.
        // Example: with a 1000x500 image and a width resolving to 680 px, the height is
        // (500/1000)*680 = 340, and both scales are 0.68.
        newWwidth = getResources().getDimensionPixelSize(R.dimen.dp_340);
        nweheight = (nweheight/width)*newWwidth;
// 计算缩放比例
        float scaleWidth = (newWwidth) / width;
        float scaleHeight = (nweheight ) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
// 得到新的图片
        Bitmap bitmapnew = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        int bitWwidth = bitmapnew.getWidth();
        int bitnweheight = bitmapnew.getHeight();
        Log.e("newWidth","newWidth" + bitmapnew.getWidth());
        return bitmapnew;

    }
    //将bitmap完整url放入到当前的光标位置处
    public void insertImage(Bitmap bitmap, String url){

        bitmap = changeBitmapSize(bitmap);
        // The ImageSpan covers the whole img tag, so the editor draws the picture while getText()
        // still returns the HTML tag for submission.
        ImageSpan imageSpan = new ImageSpan(this, bitmap);  //用bitmap对象创建ImageSpan
        String htmlUrl = "<img src=" + "\"" + url + "\" " + "alt=\"img_reason\" " + "class=\"imgAuto\"" + ">";

        SpannableString spanString = new SpannableString(htmlUrl);  //生成带ImageSpan的SpannableString
        spanString.setSpan(imageSpan, 0, htmlUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置ImageSpan到SpannableString中

        int index = reasonEditText.getSelectionStart();  //获得光标位置
        Editable editableText = reasonEditText.getEditableText();
        // With no cursor, or a cursor at the end, the image is appended; otherwise it is inserted
        // at the cursor. A newline is then inserted just after the tag.
        if (index < 0 || index >= editableText.length()) {

            editableText.append(spanString);

        } else {

            editableText.insert(index, spanString);

        }
        //换行
        editableText.insert(index +spanString.length() , "\n");

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes the screen without submitting; the singleton is not
        // changed here.
        switch (item.getItemId()) {
            case android.R.id.home:

                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /// 是否是盘中
    public boolean isPanZhong(){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        // Weekend days count as closed before the clock is checked; isWeeked marks only Saturday
        // and Sunday.
        int isHoliday = isWeeked(date);
        if (isHoliday==1){
            return false;
        }
        // Sets the JVM default time zone for the whole process, so this format and later date
        // handling in the process use Asia/Shanghai time.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        String newTime;
        // The current time is formatted to "HH:mm:ss" and parsed again, so it can be compared with
        // the bounds as a time of day on the same base date.
        newTime  = new SimpleDateFormat("HH:mm:ss").format(date);//判断时间

        try {
        // Example: 14:59:59 is inside 09:30:00 to 15:00:00 and returns true, while 15:00:01
        // returns false. A parse failure is printed and counts as outside trading time.
        if (isEffectiveDate(new SimpleDateFormat("HH:mm:ss").parse(newTime), new SimpleDateFormat("HH:mm:ss").parse("09:30:00"), new SimpleDateFormat("HH:mm:ss").parse("15:00:00"))) {
            return true;
        }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 1 周日 到 7 周六
     * flag 1位休息日 0位工作日
     * @param date
     * @return
     */
    public int isWeeked(Date date){
        // Returns 1 for weekend days and 0 for weekdays; it stays -1 only if an exception is
        // caught before a value is set.
        int flag = -1;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int n = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7.
            if (n == 1 || n==7 ){
                flag = 1;
            }else{
                flag = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Returning from finally yields the flag even when the try block fails.
            return flag;
        }
    }
    /**
     *
     * @param nowtime
     *            时间
     * @param starttime
     *            开始时间
     * @param endtime
     *            结束时间
     * @return
     */

    public static boolean isEffectiveDate(Date nowtime, Date starttime, Date endtime) {
        // Both ends count as inside: after and before are strict, so equality with either bound is
        // checked first. Example: exactly 09:30:00 returns true here.
        if (nowtime.getTime() == starttime.getTime()
                || nowtime.getTime() == endtime.getTime()) {
            return true;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(nowtime);
        Calendar begin = Calendar.getInstance();
        begin.setTime(starttime);
        Calendar end = Calendar.getInstance();
        end.setTime(endtime);
        // Strictly between the bounds returns true; anything else returns false.
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Keeps the price box to a plain decimal price of at most two decimals, judged against the
     * whole text the edit would produce.
     */
    public class PriceInputFilter implements InputFilter{
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would read after the edit: the part of dest before dstart,
            // then the new input, then the part of dest from dend on.
            String sourceText = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());

            // Accepts only the text as it would read after the edit, with the new input in place of
            // the edited range: digits without a leading zero (or a single 0), then at most two
            // decimals. "0.25", "12." and "120" pass; "012" and "1.234" are dropped. Deletions
            // pass because their input is empty either way.
            if(! Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$").matcher(sourceText).matches() ){
                return "";//不符合价格格式时丢弃本次输入
            }
            return source;
        }
    }
    /**
     * The target price rules depend on the submit type: "上涨" needs a price above the newest price,
     * "下跌" a price below it, and any other type sends the price as typed. Each path that votes
     * then finishes the activity.
     */
    public void submitAction(){
        StockDetailAnalyzeSubmitSingleton analyzeSingleton = StockDetailAnalyzeSubmitSingleton.getInstance();
        String newestPrice =  analyzeSingleton.getNewestPrice();
        String price = priceEditText.getText().toString();
        if (analyzeSingleton.getSubmitType().equals("上涨")){
            if (price.length()>0){
                // The comparison is strict. Example: with a newest price of 10.5, an entry of 10.5
                // or 9 is refused with a toast and the screen stays open, while 10.6 is sent.
                if (Float.parseFloat(price)>Float.parseFloat(newestPrice)){
                    analyzeSingleton.getAnalyzeBgView().voteRequest(price,reasonEditText.getText().toString(),bottomBar.isTogetherTranspond,bottomBar.isTogetherDiscuss);
                    finish();
                }
                else {
                    ToastUtil.show(this,"目标价不可低于收盘价");
                }
            }
            else {
                // An empty price skips the check and is sent as an empty string.
                analyzeSingleton.getAnalyzeBgView().voteRequest("",reasonEditText.getText().toString(),bottomBar.isTogetherTranspond,bottomBar.isTogetherDiscuss);
                finish();
            }
        }
        else if (analyzeSingleton.getSubmitType().equals("下跌")){
            if (price.length()>0){
                if (Float.parseFloat(price)<Float.parseFloat(newestPrice)){
                    analyzeSingleton.getAnalyzeBgView().voteRequest(price,reasonEditText.getText().toString(),bottomBar.isTogetherTranspond,bottomBar.isTogetherDiscuss);
                    finish();
                }
                else {
                    ToastUtil.show(this,"目标价不可高于收盘价");
                }
            }
            else {
                analyzeSingleton.getAnalyzeBgView().voteRequest("",reasonEditText.getText().toString(),bottomBar.isTogetherTranspond,bottomBar.isTogetherDiscuss);
                finish();
            }
        }
        else {
            // For other types, an empty or hidden price box sends an empty price with no check.
            analyzeSingleton.getAnalyzeBgView().voteRequest(price,reasonEditText.getText().toString(),bottomBar.isTogetherTranspond,bottomBar.isTogetherDiscuss);
            finish();
        }
    }
    /**
     * The submit button is off until the content check answers, so a second tap cannot submit twice.
     */
    public void checkContent(){
        submitTextView.setEnabled(false);
        Map<String, String> dataMap = new HashMap<>();
        // Only the reason text is checked, including any img tags inserted for pictures.
        dataMap.put("content",reasonEditText.getText().toString());


        RequestDataUtils.postData("/mobile/common/checkStrContent.htm", dataMap, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String str) {
                submitTextView.setEnabled(true);
                Gson gson = new Gson();
                MsgModel msgModel = gson.fromJson(str,MsgModel.class);
                // Any non-empty msgContent counts as found sensitive words, and only an empty one
                // lets the vote through. The button is enabled again first, so it works after
                // either result.
                if (msgModel.getMsgContent().length()>0){
                    ToastUtil.show(getApplicationContext(),"内容含有敏感词");
                }
                else {
                    submitAction();
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String str) {
                // On a failed request the button is enabled again and nothing is submitted, so the
                // user can tap submit to try again.
                submitTextView.setEnabled(true);
            }
        }, this);


    }
}
