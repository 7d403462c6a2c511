/*
 * Runs the account-completion screens against the backend's State: a picked head photo is
 * uploaded, nickname and signature are saved, every recommended stock is added and one recommended
 * user is followed before the main page opens. Each step waits on the State or on the next started
 * activity before the next screen is taken, so the order of steps matters. The second test shows
 * that a nickname already held by another user is refused and the screen stays where it is.
 */
package com.zalnetra.finance.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.zalnetra.finance.AppTestBase;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.login.controller.CompleteAccountActivity;
import com.zalnetra.finance.main.login.controller.RecommendStockActivity;
import com.zalnetra.finance.main.login.controller.RecommendUserActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.backend.State;

/** Complete the account (no code starts it: opened by its intent), then the recommended stocks and users. */
public class CompleteAccountTest extends AppTestBase {

    @Test
    public void completeTheAccountThenAddStocksAndFollowUsers() throws Exception {
        // Two other users exist, and only the first is followed later, so the follow list must
        // hold exactly its id.
        State.User other = state().newUser();
        other.nickName = "价值老周";
        state().newUser().nickName = "趋势阿杰";
        State.User user = login();

        CompleteAccountActivity complete = start(CompleteAccountActivity.class);
        tap(complete, R.id.completeAccountActivity_headPhotoImageView);
        // Tapping the photo starts the picker for a result, and the result below must answer this
        // captured intent.
        Intent picker = shadowOf(complete).getNextStartedActivityForResult().intent;
        File image = File.createTempFile("head", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(new LocalMedia(image.getPath())));
        // Answers the picker with RESULT_OK and the picked file in the list extra, which leads to
        // the upload that sets the user's photo path.
        shadowOf(complete).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("com.luck.picture.lib.RESULT", picked));
        until("the upload", () -> user.photo.startsWith("/upload/head/"));

        type(complete, R.id.completeAccountActivity_nickNameEditText, "新手小张");
        type(complete, R.id.completeAccountActivity_signatureEditText, "长期持有");
        // Both typed texts are four characters long, so the counter reads 4 against the limit of
        // 16.
        assertTrue(shows(complete, "4/16"));
        tap(complete, R.id.completeAccountActivity_nextTextView);
        // The next screen starts only after both the nickname and the signature updates have
        // answered.
        until("both updates", () -> shadowOf(complete).peekNextStartedActivity() != null);
        assertEquals("新手小张", user.nickName);
        assertEquals("长期持有", user.signature);

        RecommendStockActivity stocks = next(complete);
        assertTrue(shows(stocks, "示例银行"));
        tap(stocks, R.id.RecommendStockActivity_allTickLinearLayout);
        tap(stocks, R.id.RecommendStockActivity_nextTextView);
        until("the stocks added", () -> shadowOf(stocks).peekNextStartedActivity() != null);
        // The all-tick selects every recommended stock, and the list is compared in order, so the
        // order of the recommendations is part of the check.
        assertEquals(List.of("9436", "9437", "9438", "9439", "9440", "9441"), new ArrayList<>(state().watchList(user.userId)));

        RecommendUserActivity users = next(stocks);
        // The parent of the nickname text is tapped as the row that selects the user.
        tap((View) findText(users.getWindow().getDecorView(), "价值老周").getParent());
        tap(users, R.id.RecommendUserActivity_nextTextView);
        until("the follows", () -> shadowOf(users).peekNextStartedActivity() != null);
        assertEquals(List.of(other.userId), new ArrayList<>(state().follows(user.userId)));
        assertTrue(next(users) instanceof MainPageActivity);
    }

    @Test
    public void aTakenNicknameIsRefused() {
        state().newUser().nickName = "价值老周";
        login();
        CompleteAccountActivity complete = start(CompleteAccountActivity.class);
        type(complete, R.id.completeAccountActivity_nickNameEditText, "价值老周");
        tap(complete, R.id.completeAccountActivity_nextTextView);
        until("the reply", () -> "该用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(complete).peekNextStartedActivity());
    }
}
