/*
 * Shows an invitation dialog for one stock and offers up to three recommended stocks as buttons
 * that open stock detail screens. onCreate inflates the layout and binds the views and click
 * handlers. setDialogStock then fills the text, the header image and which buttons are visible,
 * using the model. It must be called after the dialog is shown, and before any button other than
 * close is tapped, because those handlers read the stored model. The close icon and the
 * recommendation buttons close the dialog, while the share button opens the main stock's detail
 * and leaves the dialog open.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.homepage.model.HomeDialogModel;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

public class HomeInviteDialog extends Dialog {
    private ImageView closeImageView;
    private ImageView topImageView;
    private TextView numTextView;
    private TextView stockTextView;
    private TextView tipTextView;
    private TextView leftTextView;
    private TextView centerTextView;
    private TextView rightTextView;
    private TextView shareTextView;

    private HomeDialogModel.DialogStock dialogStock;

    /**
     * Context passed to the constructor, used only to decode the header image resources.
     */
    private Context myContext;


    public HomeInviteDialog(Context context) {
        super(context);
        this.myContext=context;
    }

    public HomeInviteDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.myContext=context;
    }

    protected HomeInviteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.myContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_homeinvite);
        bindUI();
    }



    public void bindUI(){
        closeImageView=findViewById(R.id.HomeInviteDialog_closeImageView);
        topImageView=findViewById(R.id.HomeInviteDialog_topImageView);
        numTextView=findViewById(R.id.HomeInviteDialog_numTextView);
        stockTextView=findViewById(R.id.HomeInviteDialog_stockNameTextView);
        tipTextView =findViewById(R.id.HomeInviteDialog_tipTextView);
        leftTextView=findViewById(R.id.HomeInviteDialog_leftTextView);
        centerTextView=findViewById(R.id.HomeInviteDialog_centerTextView);
        rightTextView=findViewById(R.id.HomeInviteDialog_rightTextView);
        shareTextView=findViewById(R.id.HomeInviteDialog_shareTextView);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen of the dialog's own stock without cancelling, so the
                // dialog is still showing when the user comes back.
                ToStockDetailUtil.toStockDetailUtil(dialogStock.getStock_object_id(),getContext());
            }
        });
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Button slots map by position to the recommend list: left is index 0, center is 1
               // and right is 2. setDialogStock hides any slot that has no list entry, so for
               // lists of up to three only slots with an entry can be tapped.
               ToStockDetailUtil.toStockDetailUtil(dialogStock.getRecommendList().get(0).getStock_object_id(),getContext());
               cancel();
            }
        });
        centerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToStockDetailUtil.toStockDetailUtil(dialogStock.getRecommendList().get(1).getStock_object_id(),getContext());
               cancel();
            }
        });
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToStockDetailUtil.toStockDetailUtil(dialogStock.getRecommendList().get(2).getStock_object_id(),getContext());
                cancel();
            }
        });
    }

    public void setDialogStock(HomeDialogModel.DialogStock dialogStock){
        this.dialogStock=dialogStock;
        // Jump flag "1" picks the buy-or-sell prompt and the cz_text header image. Any other value
        // picks the rise-or-fall prompt and qs_text. The flag must not be null, since equals is
        // called on it.
        if (dialogStock.getJump_flag().equals("1")){
            tipTextView.setText("买入？卖出？");
            Bitmap bitmap=BitmapFactory.decodeResource(myContext.getResources(),R.mipmap.cz_text,null);
            topImageView.setImageBitmap(bitmap);
        }else {
            tipTextView.setText("上涨？下跌？");
            Bitmap bitmap=BitmapFactory.decodeResource(myContext.getResources(),R.mipmap.qs_text,null);
            topImageView.setImageBitmap(bitmap);
        }

        // The list size decides which buttons stay visible: 0 hides all three, 1 keeps left, 2
        // keeps left and center, and 3 shows all. For example, a list of two stocks labels left
        // and center with their names and hides right.
        if(dialogStock.getRecommendList().size()==0){
            leftTextView.setVisibility(View.GONE);
            centerTextView.setVisibility(View.GONE);
            rightTextView.setVisibility(View.GONE);
        }else if (dialogStock.getRecommendList().size()==1){
            centerTextView.setVisibility(View.GONE);
            rightTextView.setVisibility(View.GONE);
            String left_name=dialogStock.getRecommendList().get(0).getStock_name();
            leftTextView.setText(left_name);
        }else if(dialogStock.getRecommendList().size()==2){
            rightTextView.setVisibility(View.GONE);
            String left_name=dialogStock.getRecommendList().get(0).getStock_name();
            String center_name=dialogStock.getRecommendList().get(1).getStock_name();
            leftTextView.setText(left_name);
            centerTextView.setText(center_name);
        }else if (dialogStock.getRecommendList().size()==3){
            String left_name=dialogStock.getRecommendList().get(0).getStock_name();
            String center_name=dialogStock.getRecommendList().get(1).getStock_name();
            String right_name=dialogStock.getRecommendList().get(2).getStock_name();
            leftTextView.setText(left_name);
            centerTextView.setText(center_name);
            rightTextView.setText(right_name);
        }

        // Num chooses the headline. An empty string gives a fixed invitation line, "1" names the
        // single inviter by nickname, and any other value is put in front as a user count, so "5"
        // gives a line saying 5 users invite you to analyse the stock.
        if(dialogStock.getNum().equals("")){
            numTextView.setText("U财经邀请你参与股票分析");
        }else if (dialogStock.getNum().equals("1")){
            String nick_name=dialogStock.getNick_name();
            numTextView.setText(nick_name+"邀请你参与股票分析");
        }else {
            String dialog_num=dialogStock.getNum();
            numTextView.setText(dialog_num+"名用户邀请你参与股票分析");
        }

        // The main stock's name is set whatever branches ran above.
        stockTextView.setText(dialogStock.getStock_name());
    }


}
