/*
 * Inflates an edit-text layout into this LinearLayout and gives its EditText a
 * SpecialLengthFilter. The field is public, so owners read and set its text directly.
 */
package com.zalnetra.finance.function.publish.view.tag;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.SpecialLengthFilter;

public class PublishAddEditView extends LinearLayout {

    public EditText editText;

    public PublishAddEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_publish_addedittext, this);
        bindUI();
    }

    public void bindUI() {
        editText = findViewById(R.id.PublishAddEditView_editview);
        InputFilter[] filers = new InputFilter[1];
        // setFilters replaces the whole filter array, so this SpecialLengthFilter built with 16
        // becomes the only filter and any filters the layout declared are dropped.
        filers[0] = new SpecialLengthFilter(16, getContext());
        editText.setFilters(filers);
        editText.clearFocus();
    }


}
