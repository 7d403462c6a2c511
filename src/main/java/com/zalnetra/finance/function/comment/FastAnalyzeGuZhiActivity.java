/*
 * Shows a price entry screen for an operate view registered in FastAnalyzeGuzhiSingleton, with the
 * keyboard forced open on start. Submitting stores the typed price in the singleton, copies it
 * into that view's price field, triggers its guzhiVote and closes the screen. Tapping the
 * background closes without submitting. In both cases the keyboard is hidden before finishing.
 */
package com.zalnetra.finance.function.comment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.singleton.FastAnalyzeGuzhiSingleton;

public class FastAnalyzeGuZhiActivity extends AppCompatActivity {

    private TextView submitTextView ;
    private EditText priceEditText;
    private RelativeLayout guzhiRelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastloginguzhi);
        bindUI();
        setUp();
    }

    public void bindUI(){
        submitTextView = (TextView) findViewById(R.id.GuzhiDialog_sendTextView);
        priceEditText = (EditText) findViewById(R.id.GuzhiDialog_priceEditText);
        guzhiRelativeLayout = (RelativeLayout) findViewById(R.id.GuzhiDialog_bgRelativeLayout);
    }

    public void setUp(){
        priceEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED raises the keyboard even though the user has not tapped the field.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_NOT_ALWAYS);
        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FastAnalyzeGuzhiSingleton fastAnalyzeGuzhiSingleton = FastAnalyzeGuzhiSingleton.getInstance();
                // The text is passed on exactly as typed, an empty string included. The singleton
                // must already hold an operate view, because its priceEditText and guzhiVote are
                // used directly.
                String price = priceEditText.getText().toString();
                fastAnalyzeGuzhiSingleton.setPrice(price);
                fastAnalyzeGuzhiSingleton.getOperateView().priceEditText.setText(price);
                fastAnalyzeGuzhiSingleton.getOperateView().guzhiVote();
                hideInput();
                FastAnalyzeGuZhiActivity.this.finish();
            }
        });
        guzhiRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideInput();
                FastAnalyzeGuZhiActivity.this.finish();
            }
        });
    }

    protected void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view yet, and in that case the
        // hide call is skipped.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
