/*
 * Shows the nickname and signature of the user in SpaceValueSingleton's user map, with an up arrow
 * that closes the screen. bindUI fills the views once, right after setContentView. Later changes
 * to the singleton therefore do not appear on a screen that is already open.
 */
package com.zalnetra.finance.function.fans;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.singleton.SpaceValueSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

public class SpaceUserDetailActivity extends AppCompatActivity {
    //child view
    private Toolbar toolBar;
    private TextView nickNameTextView;
    private TextView signatureTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_userdetail);
        StatusBarTextColorUtil.setStatusBarTextColor(SpaceUserDetailActivity.this,true);
        bindUI();
    }

    public void bindUI(){
        toolBar = findViewById(R.id.SpaceUserDetailActivtiy_toolbar);
        nickNameTextView = findViewById(R.id.SpaceUserDetailActivtiy_nickNameTextView);
        signatureTextView = findViewById(R.id.SpaceUserDetailActivtiy_signatureTextView);

        SpaceValueSingleton spaceValueSingleton = SpaceValueSingleton.getInstance();
        nickNameTextView.setText(spaceValueSingleton.getUserMap().getNickName());
        // Every occurrence of the "签名：" label is removed, not just a leading one. For example,
        // "签名：hello" is shown as "hello".
        String signatureString = spaceValueSingleton.getUserMap().getIntro().replace("签名：","");
        signatureTextView.setText(signatureString);
        toolBarAction();
    }
    //声明周期

    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar ab = getSupportActionBar();
        if(ab != null){
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }
    //组件绑定

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            // The toolbar's up arrow arrives as android.R.id.home; any other item goes to the
            // superclass.
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
    //toolbar(返回)
}
