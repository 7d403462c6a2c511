/*
 * A filter screen that builds one selector view per group from lists held in ScreenValueSingleton
 * and collects each group's choice into selectTagNames. setUp reads the parallel lists types,
 * titles, values and defaultValues, which match by index. creatGroups turns each type code into a
 * selector whose callback writes back into selectTagNames. Reset, and some type "3" changes, empty
 * the container and rebuild every group. The up arrow, the confirm button and the manager button
 * all leave through the overridden finish, which hands selectTagNames to the singleton's screen
 * bar and clears the manager type.
 */
package com.zalnetra.finance.function.screen.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.manager.controller.ManagerCollectActivity;
import com.zalnetra.finance.function.manager.controller.ManagerStocksActivtiy;
import com.zalnetra.finance.function.manager.controller.ManagerUsersActivity;
import com.zalnetra.finance.function.screen.view.NormalTagsBgView;
import com.zalnetra.finance.function.screen.view.ObjectTagsBgView;
import com.zalnetra.finance.function.screen.view.OptionJoinTagsBgView;
import com.zalnetra.finance.function.screen.view.OptionTagsBgView;
import com.zalnetra.finance.function.screen.view.SegmentTagsBgView;
import com.zalnetra.finance.function.screen.view.StockUPersonTagsBgView;
import com.zalnetra.finance.function.screen.view.TwoTagsBgView;
import com.zalnetra.finance.function.screen.view.UPersonTagsBgView;
import com.zalnetra.finance.function.screen.view.UStockTagsBgView;
import com.zalnetra.finance.util.singleton.ChooseUsersValuesSingleton;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ScreenDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolBar;
    private LinearLayout contentLinearLayout;
    /**
     * Group type codes; entry i of types, titles, values and defaultValues all describe the same
     * group.
     */
    private List<String> types;
    private List<String> values;
    /**
     * Starting choice for each group. Reset replaces it with the singleton's origin values, and a
     * type "3" change can rebuild it from them.
     */
    private List<String> defaultValues;
    private List<String> titles;
    /**
     * Current choice of each group, filled by creatGroups in the order the groups are added and
     * overwritten by the selectors' callbacks; finish passes it to the screen bar.
     */
    private List<String> selectTagNames;
    private TextView resetTextView;
    private TextView sureTextView;
    private TextView managerTextView;
    /**
     * Set when a type "4" group is built. Once it is non-null, a type "3" change rebuilds every
     * group instead of only recording the choice.
     */
    private TwoTagsBgView myTwoTagsBgView;
    private String objectDefault;
    private LinearLayout searchBgLinearLayout;
    private TextView searchTipTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setUp, which looks up its views.
        setContentView(R.layout.activity_screendetail);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        setUp();

    }

    public void setUp() {
        toolBar = (Toolbar) findViewById(R.id.ScreenDetailActivity_toolbar);
        contentLinearLayout = (LinearLayout)findViewById(R.id.ScreenDetailActivity_contentLinearLayout);
        resetTextView = (TextView)findViewById(R.id.ScreenDetailActivity_restartTextView);
        sureTextView = (TextView)findViewById(R.id.ScreenDetailActivity_sureTextView);
        managerTextView = (TextView)findViewById(R.id.ScreenDetailActivity_manager);
        searchBgLinearLayout = (LinearLayout)findViewById(R.id.ScreenDetailActivity_searchBgLinearLayout);
        searchTipTextView = (TextView)findViewById(R.id.ScreenDetailActivity_searchTipTextView);
        resetTextView.setOnClickListener(this);
        sureTextView.setOnClickListener(this);
        managerTextView.setOnClickListener(this);
        // The manager button and the search bar start hidden and are shown below only when the
        // singleton asks for them.
        managerTextView.setVisibility(View.GONE);
        searchBgLinearLayout.setVisibility(View.GONE);
        selectTagNames = new ArrayList<>();
        // The toolbar must become the support action bar before getSupportActionBar can return it.
        // The up arrow enabled here is handled in onOptionsItemSelected.
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The lists are read once here and kept by reference until reset or a type "3" rebuild
        // replaces defaultValues.
        ScreenValueSingleton singleton = ScreenValueSingleton.getInstance();
        types = singleton.getTypes();
        titles = singleton.getTitles();
        values = singleton.getValues();
        defaultValues = singleton.getDefaultValues();
        // The manager button appears only for a non-null, non-empty manager type, so the manager
        // click can call equals on it directly.
        if(singleton.getManagerType()!=null&&!singleton.getManagerType().equals(""))
        {
            managerTextView.setVisibility(View.VISIBLE);
        }
        if(singleton.isShowSearch())
        {
            searchBgLinearLayout.setVisibility(View.VISIBLE);
            searchTipTextView.setText(singleton.getSearchTip());
        }
        // Groups are built only after the lists are loaded, since creatGroups reads them by index.
        creatGroups();
        searchBgLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search type is read from the singleton on each click and tested with
                // contains in this order, so the first match wins. For example, a type containing
                // both "动态" and "分析" opens SearchDynacmicActivity. If no branch matches, the click
                // does nothing.
                if(singleton.getSearchType().contains("动态"))
                {
                    Intent intent = new Intent(view.getContext(),SearchDynacmicActivity.class);
                    view.getContext().startActivity(intent);
                }
                else if(singleton.getSearchType().contains("分析"))
                {
                    Intent intent = new Intent(view.getContext(),SearchAnalyzeActivity.class);
                    view.getContext().startActivity(intent);
                }
                else if(singleton.getSearchType().contains("成就"))
                {
                    Intent intent = new Intent(view.getContext(),SearchAchievementActivity.class);
                    view.getContext().startActivity(intent);
                }
                else if(singleton.getSearchType().contains("人物"))
                {
                    Intent intent = new Intent(view.getContext(),SearchUserActivity.class);
                    view.getContext().startActivity(intent);
                }
                else if(singleton.getSearchType().contains("收藏"))
                {
                    Intent intent = new Intent(view.getContext(),SearchCollectActivity.class);
                    view.getContext().startActivity(intent);
                }
                else if(singleton.getSearchType().contains("参与"))
                {
                    Intent intent = new Intent(view.getContext(),ScreenJoinActivity.class);
                    view.getContext().startActivity(intent);
                }
            }
        });

    }

    /**
     * Appends one selector per group to contentLinearLayout and one starting entry to
     * selectTagNames, so callers must first empty both, as reset and the type "3" callback do.
     * Most callbacks write at the index their selector was given. That index matches the list
     * position only while every earlier group has added exactly one entry.
     */
    public void creatGroups() {
        for (int i = 0; i < types.size(); i++) {
            String type = types.get(i);
            String value = values.get(i);
            // The length check keeps an empty value from turning into one blank tag: "a,b" gives
            // [a, b], while "" gives no tags.
            String[] tagNames = {};
            if (value.length() > 0) {
                tagNames = value.split(",");
            }
            String defaultValue = defaultValues.get(i);
            // Codes not listed below add no view and no selectTagNames entry.
            if (type.equals("1")) {
                SegmentTagsBgView newTagsBgView = new SegmentTagsBgView(this, null);
                newTagsBgView.setTitle(titles.get(i));
                newTagsBgView.setSelectedValue(defaultValue);
                newTagsBgView.setTagNames(Arrays.asList(tagNames));
                newTagsBgView.setIndex(i);
                contentLinearLayout.addView(newTagsBgView);
                selectTagNames.add(defaultValue);
                newTagsBgView.setCallBack(new SegmentTagsBgView.SegmentTagsBgViewCallBack() {
                    @Override
                    public void action(String selectName, int index) {
                        selectTagNames.set(index, selectName);
                    }
                });
            } else if (type.equals("2")) {
                NormalTagsBgView newTagsBgView = new NormalTagsBgView(this, null);
                // Only the type "2" selector receives the singleton's system-tag flag.
                newTagsBgView.setSystemTag(ScreenValueSingleton.getInstance().isSystemTag());
                newTagsBgView.setTitle(titles.get(i));
                newTagsBgView.setSelectedValue(defaultValue);
                newTagsBgView.setTagNames(Arrays.asList(tagNames));
                newTagsBgView.setIndex(i);
                contentLinearLayout.addView(newTagsBgView);
                selectTagNames.add(defaultValue);
                newTagsBgView.setCallBack(new NormalTagsBgView.NormalTagsBgViewCallBack() {
                    @Override
                    public void action(String selectName, int index) {
                        selectTagNames.set(index, selectName);
                    }
                });

            } else if (type.equals("3")) {
                ObjectTagsBgView newObjectTagsBgView = new ObjectTagsBgView(this, null);
                newObjectTagsBgView.setSelectedValue(defaultValue);
                newObjectTagsBgView.setIndex(i);
                contentLinearLayout.addView(newObjectTagsBgView);
                selectTagNames.add(defaultValue);
                newObjectTagsBgView.setCallBack(new ObjectTagsBgView.ObjectTagsBgViewCallBack() {
                    @Override
                    public void action(String selectName, int index) {
                        // While a type "4" group exists, a change here rebuilds the whole screen.
                        // Defaults go back to the origin values with slot 0 replaced by the new
                        // choice, so every other group, including the type "4" one, starts again
                        // from its origin default. Choosing "x" gives defaults [x, origin[1],
                        // origin[2], ...].
                        if(myTwoTagsBgView!=null)
                        {
                            // Copying into a new list keeps the set(0, ...) below from writing
                            // into the list the singleton returned.
                            defaultValues = new ArrayList<>();
                            defaultValues.addAll(ScreenValueSingleton.getInstance().getOriginValue());
                            defaultValues.set(0,selectName);
                            // selectTagNames and the container are emptied before rebuilding,
                            // because creatGroups appends to both.
                            selectTagNames = new ArrayList<>();
                            contentLinearLayout.removeAllViews();

                            creatGroups();

                        }
                        else{
                            // With no type "4" group, the choice is only recorded at this group's
                            // index.
                            selectTagNames.set(index, selectName);
                        }
                    }
                });
                objectDefault = defaultValue;
            } else if (type.equals("4")) {
                String leftValue = "";
                String rightValue = "";
                String[] normalTagNames = {};
                String[] shadowTagNames = {};

                // The value holds two comma lists separated by "#". "a,b#c" gives normal tags [a,
                // b] and shadow tags [c]; "#c" gives no normal tags; a value without "#" gives no
                // shadow tags.
                String[] list = value.split("#");
                if (list.length > 0) {
                    leftValue = Arrays.asList(list).get(0);
                }
                if (list.length > 1) {
                    rightValue = Arrays.asList(list).get(1);
                }
                // trim keeps a part made only of spaces from becoming a single blank tag.
                if (leftValue.trim().length() > 0) {
                    normalTagNames = leftValue.split(",");
                }
                if (rightValue.trim().length() > 0) {
                    shadowTagNames = rightValue.split(",");
                }
                TwoTagsBgView twoTagsBgView = new TwoTagsBgView(this, null);
                twoTagsBgView.setSelectedValue(defaultValue);
                twoTagsBgView.setNormalTagNames(Arrays.asList(normalTagNames));
                twoTagsBgView.setShadowTagNames(Arrays.asList(shadowTagNames));
                twoTagsBgView.setIndex(i);
                contentLinearLayout.addView(twoTagsBgView);
                selectTagNames.add(defaultValue);
                twoTagsBgView.setCallBack(new TwoTagsBgView.TwoTagsBgViewCallBack() {
                    @Override
                    public void action(String selectName, int index) {
                        selectTagNames.set(index, selectName);
                    }
                });
                // Kept so that a later type "3" change knows it must rebuild.
                myTwoTagsBgView = twoTagsBgView;
            } else if (type.equals("5")) {
                UPersonTagsBgView twoTagsBgView = new UPersonTagsBgView(this, null);
                twoTagsBgView.setSelectedValue(defaultValue);
                twoTagsBgView.setIndex(i);
                contentLinearLayout.addView(twoTagsBgView);
                selectTagNames.add(defaultValue);
                twoTagsBgView.setCallBack(new UPersonTagsBgView.UpersonTagsBgViewCallBack() {
                    @Override
                    public void action(String selectName, int index) {
                        selectTagNames.set(index, selectName);
                    }
                });
            } else if (type.equals("6")) {
                UStockTagsBgView uStockTagsBgView = new UStockTagsBgView(this, null);
                // Type "6" ignores its own index and reads defaultValues slots 0 and 1, so it adds
                // two entries to selectTagNames. Its callback always overwrites positions 0 and 1.
                uStockTagsBgView.setStockTypeSelectedValue(defaultValues.get(0));
                uStockTagsBgView.setOtherTypeSelectedValue(defaultValues.get(1));
                contentLinearLayout.addView(uStockTagsBgView);
                selectTagNames.add(defaultValues.get(0));
                selectTagNames.add(defaultValues.get(1));
                uStockTagsBgView.setCallBack(new UStockTagsBgView.UStockTagsBgViewCallBack() {
                    @Override
                    public void action(String stockType, String otherType) {
                        selectTagNames.set(0, stockType);
                        selectTagNames.set(1, otherType);
                    }
                });
            } else if (type.equals("7")) {
                StockUPersonTagsBgView twoTagsBgView = new StockUPersonTagsBgView(this, null);
                twoTagsBgView.setSelectedValue(defaultValue);
                twoTagsBgView.setIndex(i);
                contentLinearLayout.addView(twoTagsBgView);
                selectTagNames.add(defaultValue);
                // The type "7" selector reports through the UPersonTagsBgView callback interface.
                twoTagsBgView.setCallBack(new UPersonTagsBgView.UpersonTagsBgViewCallBack() {
                    @Override
                    public void action(String selectName, int index) {
                        selectTagNames.set(index, selectName);
                    }
                });
            } else if (type.equals("8")) {
                OptionTagsBgView optionTagsBgView = new OptionTagsBgView(this, null);
                optionTagsBgView.setSelectedValue(defaultValue);
                optionTagsBgView.setIndex(i);
                contentLinearLayout.addView(optionTagsBgView);
                selectTagNames.add(defaultValue);
                optionTagsBgView.setCallBack(new OptionTagsBgView.OptionTagsBgViewCallBack() {
                    @Override
                    public void action(String selectName, int index) {
                        selectTagNames.set(index, selectName);
                    }
                });
            }
            else if (type.equals("9")) {
                OptionJoinTagsBgView optionTagsBgView = new OptionJoinTagsBgView(this, null);
                optionTagsBgView.setSelectedValue(defaultValue);
                optionTagsBgView.setIndex(i);
                contentLinearLayout.addView(optionTagsBgView);
                selectTagNames.add(defaultValue);
                optionTagsBgView.setCallBack(new OptionJoinTagsBgView.OptionJoinTagsBgViewCallBack() {
                    @Override
                    public void action(String selectName) {
                        // Type "9" always writes position 0, whatever index its group was given.
                        selectTagNames.set(0, selectName);
                    }
                });
            }
            else if(type.equals("10"))
            {
                // Type "10" reuses the option selector with its second and third rows hidden.
                OptionTagsBgView optionTagsBgView = new OptionTagsBgView(this, null);
                optionTagsBgView.setSelectedValue(defaultValue);
                optionTagsBgView.linearLayout2.setVisibility(View.GONE);
                optionTagsBgView.linearLayout3.setVisibility(View.GONE);
                optionTagsBgView.setIndex(i);
                contentLinearLayout.addView(optionTagsBgView);
                selectTagNames.add(defaultValue);
                optionTagsBgView.setCallBack(new OptionTagsBgView.OptionTagsBgViewCallBack() {
                    @Override
                    public void action(String selectName, int index) {
                        selectTagNames.set(index, selectName);
                    }
                });
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen through finish, which commits the current choices.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case (R.id.ScreenDetailActivity_restartTextView): {
                // Reset sets the defaults back to the origin values and rebuilds every group. Both
                // selectTagNames and the container are emptied first, because creatGroups appends
                // to both.
                defaultValues = ScreenValueSingleton.getInstance().getOriginValue();
                selectTagNames = new ArrayList<>();
                contentLinearLayout.removeAllViews();
                creatGroups();
                break;
            }
            case (R.id.ScreenDetailActivity_sureTextView): {
                // Confirm only closes the screen; the choices are committed in finish.
                this.finish();
                break;
            }
            case (R.id.ScreenDetailActivity_manager): {
                // This button is visible only with a non-empty manager type. Any value other than
                // the two named ones opens ManagerStocksActivtiy.
                if(ScreenValueSingleton.getInstance().getManagerType().equals("人际管理"))
                {
                    // The user-picking singleton gets an empty id list and an empty map before the
                    // user manager opens.
                    ChooseUsersValuesSingleton.getInstance().setUserIds(new ArrayList<String>());
                    ChooseUsersValuesSingleton.getInstance().setUserMap(new HashMap<>());
                    Intent intent = new Intent(this, ManagerUsersActivity.class);
                    startActivity(intent);
                    // Each branch closes this screen after starting the manager, which also
                    // commits the choices and clears the manager type.
                    finish();
                }
                else if(ScreenValueSingleton.getInstance().getManagerType().equals("收藏管理"))
                {
                    Intent intent = new Intent(this, ManagerCollectActivity.class);
                    startActivity(intent);
                    finish();
                }
                else{
                    Intent intent = new Intent(this, ManagerStocksActivtiy.class);
                    startActivity(intent);
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void finish() {
        // The manager type is cleared so the button stays hidden next time unless it is set again.
        // The current selectTagNames list is then handed to the screen bar, so every exit that
        // goes through finish applies the chosen filters.
        super.finish();
        ScreenValueSingleton.getInstance().setManagerType("");
        ScreenValueSingleton.getInstance().getScreenBar().setSelectTagNames(selectTagNames);
    }
}
