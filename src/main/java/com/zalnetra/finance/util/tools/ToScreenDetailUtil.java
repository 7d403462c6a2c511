/*
 * Opens ScreenDetailActivity, handing over the filter settings through ScreenValueSingleton
 * instead of Intent extras, which also lets it pass the live ScreenBar view object. The Intent is
 * built first, but all eight values are stored before startActivity, so the new activity reads a
 * complete set from this call.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;

import com.zalnetra.finance.function.screen.controller.ScreenDetailActivity;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;

import java.util.List;

public class ToScreenDetailUtil {

    /**
     * showSearch is a Boolean object, so a null passed here is stored as null and does not become
     * false.
     */
    public static void toScreenDetail(Boolean showSearch, String searchTip, List<String> types,
                                      List<String> titles, List<String> values,
                                      List<String> defaultValues, List<String> originValue,
                                      ScreenBar screenBar, Context context) {

        Intent intent = new Intent(context, ScreenDetailActivity.class);
        ScreenValueSingleton.getInstance().setShowSearch(showSearch);
        ScreenValueSingleton.getInstance().setSearchTip(searchTip);
        ScreenValueSingleton.getInstance().setTypes(types);
        ScreenValueSingleton.getInstance().setTitles(titles);
        ScreenValueSingleton.getInstance().setValues(values);
        ScreenValueSingleton.getInstance().setDefaultValues(defaultValues);
        ScreenValueSingleton.getInstance().setOriginValue(originValue);
        ScreenValueSingleton.getInstance().setScreenBar(screenBar);
        context.startActivity(intent);

    }


}
