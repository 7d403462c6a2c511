/*
 * Shows the nickname and intro of the shadow user stored in SpaceValueSingleton, with an up arrow
 * that closes the screen. bindUI runs after setContentView because it looks up the views and fills
 * them from the singleton straight away. The views are filled only once, so later changes to the
 * singleton do not reach a screen that is already open.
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

public class ShadowSpaceUserDetailActivity extends AppCompatActivity {
    //child view
    private Toolbar toolBar;
    private TextView nickNameTextView;
    private TextView signatureTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_userdetailshadow);
        StatusBarTextColorUtil.setStatusBarTextColor(ShadowSpaceUserDetailActivity.this,true);
        bindUI();
    }

    public void bindUI(){
        toolBar = findViewById(R.id.ShadowSpaceUserDetailActivtiy_toolbar);
        nickNameTextView = findViewById(R.id.ShadowSpaceUserDetailActivtiy_nickNameTextView);
        signatureTextView = findViewById(R.id.ShadowSpaceUserDetailActivtiy_signatureTextView);

        SpaceValueSingleton spaceValueSingleton = SpaceValueSingleton.getInstance();
        nickNameTextView.setText(spaceValueSingleton.getShaowUserMap().getNickName());
        // replace removes every occurrence of the "简介：" label, not only a leading one. For
        // example, an intro of "简介：abc" is shown as "abc".
        String signatureString = spaceValueSingleton.getShaowUserMap().getIntro().replace("简介：","");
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
            // The toolbar's up arrow arrives as android.R.id.home; any other item falls through to
            // the superclass.
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
    //toolbar(返回)
}
