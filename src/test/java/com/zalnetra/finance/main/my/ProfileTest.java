/*
 * Edits each profile field through the settings screen and checks both the stub's user record and
 * the detail text of the matching SettingCell. openProfile goes My tab, settings, profile, and
 * returns the profile's ActivityController so a test can send it back events. Text fields go
 * through their own activities, which finish once saved; sex, birthday and place use dialogs; the
 * photo goes through the picture selector, whose result is handed back to the profile by hand. A
 * second test checks that the pickers open on stored values, and a third that an unchanged or
 * taken nickname is refused.
 */
package com.zalnetra.finance.main.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelectorActivity;
import com.zalnetra.finance.MediaImages;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.ChooseSexDialog;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.my.controller.ChangeNickNameActivity;
import com.zalnetra.finance.main.my.controller.ChangeSignatureActivity;
import com.zalnetra.finance.main.my.controller.PersonInfomationActivity;
import com.zalnetra.finance.main.my.controller.SettingActivity;
import com.zalnetra.finance.main.my.view.SettingCell;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Editing the profile. */
public class ProfileTest extends MyAreaTestBase {

    /**
     * The profile is started by a tap in settings and picked up with follow, which returns a
     * controller rather than the bare activity.
     */
    private ActivityController<PersonInfomationActivity> openProfile() {
        SettingActivity settings = open(openMyTab(), R.id.my_setLinearLayout);
        tap(settings, R.id.setting_personInfomationCell);
        return follow(settings);
    }

    /**
     * The cell's detail text is the value the profile shows for that field.
     */
    private static String detail(Activity activity, int cell) {
        return ((SettingCell) activity.findViewById(cell)).getDetail();
    }

    @Test
    public void editEveryPartOfTheProfile() throws Exception {
        // Installs two pictures for the selector; the first grid item is the newest, which is why
        // pictures[1] is the expected upload.
        File[] pictures = MediaImages.install(2);
        ActivityController<PersonInfomationActivity> screen = openProfile();
        PersonInfomationActivity profile = screen.get();
        assertEquals(user.nickName, detail(profile, R.id.personInfomation_nickNameCell));

        tap(profile, R.id.personInfomation_nickNameCell);
        ChangeNickNameActivity nickName = next(profile);
        assertEquals(user.nickName, ((TextView) nickName.findViewById(R.id.ChangeNickNameActivity_EditText)).getText().toString());
        type(nickName, R.id.ChangeNickNameActivity_EditText, "价值投资者");
        tap(nickName, R.id.ChangeNickNameActivity_completeTextView);
        // The name is saved once the edit activity finishes, and shows both in the stub user and
        // in the login singleton.
        until("the new name", nickName::isFinishing);
        assertEquals("价值投资者", user.nickName);
        assertEquals("价值投资者", LoginUserInfoValueSingleton.getInstance().getNickName());

        tap(profile, R.id.personInfomation_signatureCell);
        ChangeSignatureActivity signature = next(profile);
        type(signature, R.id.ChangeSignatureActivity_EditText, "长期持有，少动。");
        tap(signature, R.id.ChangeSignatureActivity_completeTextView);
        until("the signature", signature::isFinishing);
        // The profile cells are checked after back(screen), by which time both new values show.
        back(screen);
        assertEquals("价值投资者", detail(profile, R.id.personInfomation_nickNameCell));
        assertEquals("长期持有，少动。", detail(profile, R.id.personInfomation_signatureCell));

        tap(profile, R.id.personInfomation_sexCell);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseSexDialog);
        // Choosing the man item stores sex 0 and shows 男.
        tapDialog(R.id.ChooseSexDialog_manItem);
        assertEquals("0", user.sex);
        assertEquals("男", detail(profile, R.id.personInfomation_sexCell));

        tap(profile, R.id.personInfomation_birthdayCell);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so updateDate(1990, 2, 5) is stored as month 3 and
        // shown as 1990-3-5.
        date.updateDate(1990, 2, 5);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1990/3/5", user.birthYear + "/" + user.birthMonth + "/" + user.birthDay);
        assertEquals("1990-3-5", detail(profile, R.id.personInfomation_birthdayCell));

        tap(profile, R.id.personInfomation_whereCell);
        // Accepting the place picker without moving it stores its first choice, 北京市-北京市.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)); // the picker's first choice
        assertEquals("北京市-北京市", user.province + "-" + user.city);
        assertEquals("北京市-北京市", detail(profile, R.id.personInfomation_whereCell));

        tap(profile, R.id.personInfomation_headPhotoCell);
        // The profile starts the picker for a result; that intent starts the selector, and the
        // selector's result is then passed back to the profile with receiveResult.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = start(PictureSelectorActivity.class, pick);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 0, 0); // the newest picture first
        tap(findText(picker.getWindow().getDecorView(), "确定"));
        shadowOf(profile).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload is done once the user's photo path is under /upload/head/; its bytes must
        // equal the picked file's.
        until("the upload", () -> user.photo.startsWith("/upload/head/"));
        assertArrayEquals(Files.readAllBytes(pictures[1].toPath()), state().upload(user.photo).data);
        until("the profile again", () -> user.photo.equals(LoginUserInfoValueSingleton.getInstance().getUserMap().getPhoto()));
    }

    @Test
    public void thePickersOpenOnTheStoredDateAndPlace() {
        MainPageActivity main = openMyTab();
        // The stored birthday and place are set on the stub user before the profile is opened, so
        // the profile loads them.
        user.birthYear = "1988";
        user.birthMonth = "12";
        user.birthDay = "31";
        user.province = "广东省";
        user.city = "深圳市";
        PersonInfomationActivity profile = open(open(main, R.id.my_setLinearLayout), R.id.setting_personInfomationCell);
        assertEquals("1988-12-31", detail(profile, R.id.personInfomation_birthdayCell));
        tap(profile, R.id.personInfomation_birthdayCell);
        DatePicker date = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // Stored month 12 opens the picker on month 11, because DatePicker months count from 0.
        assertEquals("1988/11/31", date.getYear() + "/" + date.getMonth() + "/" + date.getDayOfMonth());

        tap(profile, R.id.personInfomation_whereCell);
        AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker province = find(cities.getWindow().getDecorView(), NumberPicker.class);
        // The province picker opens on the stored province, and accepting keeps the stored city.
        assertEquals("广东省", province.getDisplayedValues()[province.getValue()]);
        tap(cities.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("广东省-深圳市", detail(profile, R.id.personInfomation_whereCell));
    }

    @Test
    public void anUnchangedOrTakenNicknameIsRefused() {
        // Another user already has the nickname 价值老周, so choosing it must be refused.
        state().newUser().nickName = "价值老周";
        PersonInfomationActivity profile = openProfile().get();
        ChangeNickNameActivity nickName = open(profile, R.id.personInfomation_nickNameCell);
        // Completing with the name unchanged is refused at once with 昵称重复, with no wait; the toast
        // is reset so the next check sees a fresh one.
        tap(nickName, R.id.ChangeNickNameActivity_completeTextView);
        assertEquals("昵称重复", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        type(nickName, R.id.ChangeNickNameActivity_EditText, "价值老周");
        tap(nickName, R.id.ChangeNickNameActivity_completeTextView);
        // The taken name is refused only after the backend replies; the edit screen stays open and
        // the user keeps the default name, 用户 followed by the user id.
        until("the reply", () -> "昵称重复".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nickName.isFinishing());
        assertEquals("用户" + user.userId, user.nickName);
    }
}
