/*
 * Robolectric tests for the helpers in this package: phone and name checks, saving and clearing
 * the login, input filters, MD5 and RSA, the subject bean conversion and the click throttle. The
 * login test depends on the order of its steps. saveUserInfo writes shared preferences that are
 * read back through Tools and SPUtil, and hasPermission checks the stored modules. loginOut then
 * clears the stored login, and the same checks are run again.
 */
package com.dralenex.teacher.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputFilter;
import android.util.Base64;
import android.widget.EditText;

import com.dralenex.teacher.module_loginAndRegister.bean.Course;
import com.dralenex.teacher.module_loginAndRegister.bean.SelectSubjectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks, the stored login and the helpers that the account, class and order screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest {

    /**
     * available_module [4,5,15] is what hasPermission is checked against below: 15 is in the list
     * and 13 is not.
     */
    private static final String LOGIN_REPLY = "{\"status\":200,\"message\":\"登录成功\",\"data\":{\"id\":\"1001\",\"name\":\"张老师\","
            + "\"telephone\":\"13800000000\",\"available_module\":[4,5,15]}}";

    @Test
    public void phoneAndNameChecks() {
        assertTrue(Tools.isMobile("13800000000"));
        assertFalse(Tools.isMobile("12345"));
        // This number has 11 digits but starts with 2, so isMobile must check the leading digits
        // as well as the length.
        assertFalse(Tools.isMobile("23800000000"));
        assertTrue(Tools.isName("张老师"));
        // Both a single character and a name with a digit are rejected, so isName checks the
        // length and the character set.
        assertFalse(Tools.isName("张"));
        assertFalse(Tools.isName("张3"));
    }

    /** What login stores is what the screens read back (Tools, SPUtil, the database helpers), and loginOut drops it. */
    @Test
    public void savedLoginIsReadBackAndModulesGateTheScreens() {
        // With the last argument false, the test expects the password "secret" not to be stored;
        // preUserPWD reads back empty below.
        Tools.saveUserInfo(LOGIN_REPLY, "secret", "2", false);
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertEquals("1001", Tools.getValueInSharedPreference(context, Constants.SP_NAME, Constants.USERID));
        assertEquals("张老师", SPUtil.getString(Constants.USERNAME, ""));
        assertEquals("2", SPUtil.getString(Constants.NEW_ROLE, ""));
        // USERROLE in "user_data" reads "0" while NEW_ROLE reads "2", so the role argument is
        // expected only under NEW_ROLE.
        assertEquals("0", Tools.getValueInSharedPreference(context, "user_data", Constants.USERROLE));
        assertEquals("13800000000", SPUtil.getString(Constants.preUserPhone, ""));
        assertEquals("", SPUtil.getString(Constants.preUserPWD, ""));

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Tools.hasPermission(screen, 15));
        // A missing module also shows an AlertDialog, which the next lines fetch and check for its
        // message.
        assertFalse(Tools.hasPermission(screen, 13));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("您的账号暂未开通此功能，请联系管理员开通", shadowOf(dialog).getMessage().toString());

        // After loginOut the user id is empty and module 15 is refused, but preUserPhone is kept.
        Tools.loginOut(false);
        assertEquals("", SPUtil.getString(Constants.USERID, ""));
        assertFalse(Tools.hasPermission(screen, 15));
        assertEquals("13800000000", SPUtil.getString(Constants.preUserPhone, ""));
    }

    @Test
    public void inputFiltersDropEmojiAndInvalidCharacters() {
        EditText name = new EditText(RuntimeEnvironment.getApplication());
        name.setFilters(new InputFilter[]{new EditTextFilters.EmojiFilter()});
        // The surrogate pair forms one code point, and the filter drops it whole, leaving the
        // surrounding text joined.
        name.setText("张老师\uD83D\uDE00ab");
        assertEquals("张老师ab", name.getText().toString());
        name.setFilters(new InputFilter[]{new EditTextFilters.EmptyAndInvalidCharFilter()});
        // The space and '!' are removed, while '·', Latin letters and digits are kept.
        name.setText("张 老师!·a1");
        assertEquals("张老师·a1", name.getText().toString());
    }

    /** The pay and order screens send the MD5 of a token, RSA-encrypted with the backend's 1024-bit key, in Base64. */
    @Test
    public void md5AndRsaGiveWhatThePaymentRequestsSend() throws Exception {
        // This checks a known digest as 32 lowercase hex characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMessageDigest("abc".getBytes()));
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyPyxsF7mc+RMi0axpmzuM0DHV5QeaqUoilPNjBCt9Oyph3ZWgZ/xdNNimRhGp6qjlL7vp69B3b2bt/ooTRjjNo8RbpADEJuGtDIywwI6PYD1XroomkfIMMBPho3oFdxPQqbDh0msi5IY6u6EOedfGHM7jkbt9FrZ6FsE0hU4NzwIDAQAB";
        // The 32-character hex digest is encrypted as its bytes; with a 1024-bit key the
        // ciphertext is always 128 bytes, whatever the input length.
        byte[] sealed = RSAUtils.encryptData(MD5.getMessageDigest("order-1".getBytes()).getBytes(), RSAUtils.loadPublicKey(key));
        assertEquals(128, sealed.length);
        // Encoding to Base64 and decoding again gives back all 128 bytes.
        assertEquals(128, Base64.decode(Base64.encodeToString(sealed, Base64.DEFAULT), Base64.DEFAULT).length);
    }

    /** The chosen version/subject/grade go from the cache to the screen's labels and back unchanged. */
    @Test
    public void subjectChoicesSurviveTheRoundTripThroughTheLabels() {
        ArrayList<SelectSubjectBean> cached = new ArrayList<>();
        // The ids 3, 5 and 7 are paired with the version, subject and grade names.
        cached.add(new SelectSubjectBean(new Course.DataBean("3", "人教版"), new Course.DataBean("5", "语文"),
                new Course.DataBean("7", "三年级")));
        // The bean is converted to the other form and back, so any field lost in either direction
        // shows up in the assertions.
        ArrayList<SelectSubjectBean> back = DataBridge.INSTANCE.VersionSubjectGradeBean2SelectSubjectBean(
                DataBridge.INSTANCE.SelectSubjectBean2VersionSubjectGradeBean(cached));
        assertEquals("人教版-语文-三年级", back.get(0).toString());
        // getIds2 is expected to join the ids with commas in version, subject, grade order.
        assertEquals("3,5,7", back.get(0).getIds2());
    }

    @Test
    public void aSecondClickWithinASecondIsFast() {
        // The first call records the click time; the second call comes immediately after it and is
        // counted as fast.
        NoFastClickUtils.isFastClick();
        assertTrue(NoFastClickUtils.isFastClick());
    }
}
