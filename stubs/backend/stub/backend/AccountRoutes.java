package stub.backend;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Account paths of the backend stand-in: register by phone or e-mail with a code, log in by
 * password, by code or through a third party, the profile, passwords, binding a phone, e-mail
 * or third party, and cancelling the account. Codes go to the stand-in's log and its State.
 */
final class AccountRoutes implements Backend.Area {

    /** The key the app's login encodes "email" and "password" with (DES, uppercase hex). */
    private static final String DES_KEY = "YOUR_KEY";
    private static final List<String> THIRD_TYPES = List.of("webchat", "qq", "weibo");

    @Override
    public void register(Backend b) {
        b.route("/mobile/user/login.htm", this::login);
        b.route("/mobile/user/phoneLogin", this::phoneLogin);
        b.route("/mobile/user/thirdLogin.htm", this::thirdLogin);
        b.route("/mobile/user/getActiveCode.htm", this::phoneCode);
        b.route("/user/sendValidateEmailCode.htm", c -> registerCode(c, c.param("email"), "邮箱"));
        b.route("/mobile/user/checkLoginCode", this::checkCode);
        b.route("/mobile/user/PhoneRegister.htm", this::phoneRegister);
        b.route("/mobile/user/Register.htm", this::emailRegister);
        b.route("/mobile/user/retrieve.htm", c -> forgotCode(c, c.param("userinfo.email")));
        b.route("/mobile/user/iforgotTonext.htm", c -> forgotCheck(c, c.param("phone1")));
        b.route("/mobile/user/preReset", c -> forgotCheck(c, c.param("email")));
        b.route("/mobile/user/comNewPwd", c -> resetPassword(c, c.param("phone1"), c.param("pwd1")));
        b.route("/mobile/user/doResetPwd.htm", c -> resetPassword(c, c.param("email"), c.param("password")));
        b.route("/mobile/user/lookinfo.htm", this::lookInfo);
        b.route("/mobile/user/IsExistNickName.htm", this::nickNameExists);
        b.route("/mobile/user/updatePersonMsg.htm", this::updatePersonMsg);
        b.route("/mobile/user/updateIntro.htm", this::updateIntro);
        b.route("/user/upMobilePic.htm", this::uploadPhoto);
        b.route("/vblog/getMobilePhotoPath.htm", this::uploadPhoto);
        b.route("/mobile/user/upPassComfirm.htm", this::changePassword);
        b.route("/user/updatePwd.htm", this::setPassword);
        b.route("/mobile/user/sendBindInfoCode.htm", this::bindCode);
        b.route("/mobile/user/updateThirdInfo.htm", this::bindAccount);
        b.route("/mobile/user/thirdBind.htm", this::thirdBind);
        b.route("/mobile/user/unBindThirdInfo.htm", this::thirdUnbind);
        b.route("/mobile/user/LogoutUser.htm", this::cancelAccount);
    }

    // ---- log in ----

    /** "email" holds the e-mail or the phone, DES-encoded like the password. */
    private void login(Call c) {
        String account = des(c.param("email"));
        String password = des(c.param("password"));
        State.User user = account == null ? null : c.state().userByAccount(account);
        if (user == null) {
            c.msg("error", "账号不存在");
        } else if (user.password == null || !user.password.equals(password)) {
            c.msg("error", "账号或密码错误");
        } else {
            loggedIn(c, user);
        }
    }

    private void phoneLogin(Call c) {
        String phone = c.param("userinfo.phone");
        State.User user = c.state().userByAccount(phone);
        if (user == null) {
            c.msg("error", "该手机号尚未注册");
        } else if (!c.state().useCode(phone, c.param("code"))) {
            c.msg("error", "验证码错误");
        } else {
            loggedIn(c, user);
        }
    }

    /** A third party's id logs in its bound user, or a new user made from the name it sends. */
    private void thirdLogin(Call c) {
        String type = c.param("thirdType");
        String id = c.param("third_login_info");
        if (!THIRD_TYPES.contains(type) || id.isEmpty()) {
            c.msg("error", "登录异常");
            return;
        }
        State.User user = c.state().userByThird(type, id);
        if (user == null) {
            user = c.state().newUser();
            String nickname = c.param("nickname");
            if (!nickname.isEmpty() && c.state().userByNickName(nickname) == null) user.nickName = nickname;
            user.sex = c.param("sex");
            user.third.put(type, new String[]{id, nickname});
        }
        loggedIn(c, user);
    }

    private void loggedIn(Call c, State.User user) {
        c.login(user);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("message", "");
        reply.put("userId", user.userId);
        reply.put("nickName", user.nickName);
        reply.put("photo", user.photo);
        reply.put("signature", user.signature);
        c.json(reply);
    }

    static String des(String hex) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8), "DES"));
            return new String(cipher.doFinal(HexFormat.of().parseHex(hex)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- codes and registering ----

    /** userId -1: register (or a phone for an e-mail account); -2: log in by code; none: forgot password. */
    private void phoneCode(Call c) {
        String phone = c.param("phone");
        switch (c.param("userId")) {
            case "-1":
                registerCode(c, phone, "手机号");
                break;
            case "-2":
                if (c.state().userByAccount(phone) == null) {
                    codeReply(c, "该手机号尚未注册", "该手机号尚未注册");
                } else {
                    c.state().issueCode(phone);
                    codeReply(c, "success", "验证码已发送");
                }
                break;
            default:
                forgotCode(c, phone);
        }
    }

    private void registerCode(Call c, String account, String what) {
        if (account.isEmpty()) {
            codeReply(c, "请输入" + what, "请输入" + what);
        } else if (c.state().userByAccount(account) != null) {
            codeReply(c, "该" + what + "已经被注册了", "该" + what + "已经被注册了");
        } else {
            c.state().issueCode(account);
            codeReply(c, "success", "验证码已发送");
        }
    }

    /** The GetVerificationCodeResultModel reply: msg and content. */
    private static void codeReply(Call c, String msg, String content) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", msg);
        reply.put("content", content);
        c.json(reply);
    }

    /** flag "0" when the code sent to the phone or e-mail matches; the code stays for the next step. */
    private void checkCode(Call c) {
        String account = c.has("userinfo.phone") ? c.param("userinfo.phone") : c.param("userinfo.email");
        boolean ok = c.state().codeMatches(account, c.param("code"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", ok ? "success" : "error");
        reply.put("message", ok ? "" : "验证码错误");
        reply.put("msgContent", "");
        reply.put("flag", ok ? "0" : "1");
        c.json(reply);
    }

    /** Success is msg "0" here (the app's rule), and the new user is logged in. */
    private void phoneRegister(Call c) {
        String phone = c.param("userinfo.phone");
        String password = c.param("userinfo.password");
        if (phone.isEmpty() || password.isEmpty() || c.state().userByAccount(phone) != null) {
            c.msg("error", "注册失败");
        } else if (!c.state().useCode(phone, c.param("code"))) {
            c.msg("error", "验证码错误");
        } else {
            State.User user = c.state().newUser();
            user.mobile = phone;
            user.password = password;
            c.login(user);
            c.msg("0", "");
        }
    }

    /** The phone was checked by its own code before (checkLoginCode); "code" is the e-mail's. */
    private void emailRegister(Call c) {
        String email = c.param("userinfo.email");
        String phone = c.param("userinfo.phone");
        String password = c.param("userinfo.password");
        if (email.isEmpty() || password.isEmpty() || c.state().userByAccount(email) != null
                || (!phone.isEmpty() && c.state().userByAccount(phone) != null)) {
            c.msg("error", "注册失败");
        } else if (!c.state().useCode(email, c.param("code"))) {
            c.msg("error", "验证码错误");
        } else {
            State.User user = c.state().newUser();
            user.email = email;
            user.mobile = phone;
            user.password = password;
            c.login(user);
            c.msg("success", "");
        }
    }

    // ---- forgot password ----

    private void forgotCode(Call c, String account) {
        if (c.state().userByAccount(account) == null) {
            codeReply(c, "inexistence", "账号不存在");
        } else {
            c.state().issueCode(account);
            codeReply(c, "success", "验证码已发送");
        }
    }

    private void forgotCheck(Call c, String account) {
        if (c.state().userByAccount(account) == null) {
            codeReply(c, "inexistence", "账号不存在");
        } else if (c.state().codeMatches(account, c.param("code"))) {
            codeReply(c, "success", "");
        } else {
            codeReply(c, "invalid", "验证码错误");
        }
    }

    private void resetPassword(Call c, String account, String password) {
        State.User user = c.state().userByAccount(account);
        if (user == null || password.isEmpty()) {
            c.msg("error", "设置失败");
        } else if (!c.state().useCode(account, c.param("code"))) {
            c.msg("error", "验证码错误");
        } else {
            user.password = password;
            c.msg("success", "");
        }
    }

    // ---- profile ----

    /** The user of "userId", else the session's (right after registering the app sends none). */
    private void lookInfo(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        State.User user = c.state().user(c.param("userId"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("userinfo", (user == null ? me : user).userMap());
        c.json(reply);
    }

    /** The app tests the body for the text "false", meaning the name is taken. */
    private void nickNameExists(Call c) {
        State.User other = c.state().userByNickName(c.param("nickName"));
        boolean taken = other != null && other != c.user();
        c.json(Map.of("msg", taken ? "false" : "true"));
    }

    /** goUrl says which part changes: nickName, sex, birthday or contact (province, city). */
    private void updatePersonMsg(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        switch (c.param("goUrl")) {
            case "nickName":
                String name = c.param("userinfo.nickName").trim();
                State.User other = c.state().userByNickName(name);
                if (!name.matches("[\\p{IsHan}A-Za-z0-9_-]+")) {
                    c.msg("invalidNickName", "昵称仅支持中英文、数字、_、-");
                    return;
                } else if (other != null && other != user) {
                    c.msg("exitNickName", "昵称重复");
                    return;
                }
                user.nickName = name;
                break;
            case "sex":
                user.sex = c.param("userinfo.sex");
                break;
            case "birthday":
                user.birthYear = c.param("userinfo.year");
                user.birthMonth = c.param("userinfo.month");
                user.birthDay = c.param("userinfo.day");
                break;
            case "contact":
                user.province = c.param("userinfo.province");
                user.city = c.param("userinfo.city");
                break;
            default:
                c.msg("error", "无法修改");
                return;
        }
        c.msg("success", "");
    }

    private void updateIntro(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        user.signature = c.param("userinfo.signature");
        c.msg("success", "");
    }

    /** The head image (part "file") is kept under savePath and becomes the user's photo. */
    private void uploadPhoto(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        State.Upload file = c.file("file");
        if (file == null || file.data.length == 0) {
            c.msg("error", "请选择图片");
            return;
        }
        user.photo = c.state().storeUpload(c.param("savePath"), file);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("message", "");
        reply.put("msgContent", "");
        reply.put("path", user.photo);
        reply.put("data", Map.of("src", user.photo));
        c.json(reply);
    }

    // ---- passwords ----

    private void changePassword(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        String password = c.param("userinfo.password");
        if (user.password == null || !user.password.equals(c.param("oldPassword"))) {
            c.msg("原密码错误", "原密码错误");
        } else if (password.isEmpty()) {
            c.msg("请输入新密码", "请输入新密码");
        } else {
            user.password = password;
            c.msg("success", "");
        }
    }

    /** The first password of an account made through a third party. */
    private void setPassword(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        String password = c.param("userinfo.password");
        if (password.isEmpty()) {
            c.msg("请输入密码", "请输入密码");
        } else {
            user.password = password;
            c.msg("success", "");
        }
    }

    // ---- binding a phone, an e-mail or a third party ----

    /**
     * "email" is the phone or e-mail; jumpFlag mobile|email binds one, *_change checks the one
     * bound now, *_change_next binds the new one.
     */
    private void bindCode(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        String account = c.param("email");
        String flag = c.param("jumpFlag");
        if (account.isEmpty() || !flag.matches("(mobile|email)(_change|_change_next)?")) {
            c.msg("error", "请输入正确的账号");
            return;
        }
        if (flag.endsWith("_change")) {
            String bound = flag.startsWith("mobile") ? user.mobile : user.email;
            if (!account.equals(bound)) {
                c.msg("error", "与绑定的账号不一致");
                return;
            }
        } else if (c.state().userByAccount(account) != null) {
            c.msg("isExistence", "该账号已被绑定");
            return;
        }
        c.state().issueCode(account);
        c.msg("success", "");
    }

    private void bindAccount(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        String account = c.param("email");
        String flag = c.param("jumpFlag");
        State.User other = c.state().userByAccount(account);
        if (!c.state().codeMatches(account, c.param("code"))) {
            c.msg("验证码错误", "验证码错误");
            return;
        }
        if (!flag.endsWith("_change")) {
            if (other != null && other != user) {
                c.msg("isExistence", "该账号已被绑定");
                return;
            }
            if (flag.startsWith("mobile")) {
                user.mobile = account;
            } else {
                user.email = account;
            }
        }
        c.state().useCode(account, c.param("code"));
        c.msg("success", "");
    }

    private void thirdBind(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        String type = c.param("thirdType");
        String id = c.param("third_login_info");
        if (!THIRD_TYPES.contains(type) || id.isEmpty()) {
            c.msg("error", "绑定异常");
            return;
        }
        State.User other = c.state().userByThird(type, id);
        if (other != null && other != user) {
            c.msg("error", "该账号已绑定其他用户");
            return;
        }
        user.third.put(type, new String[]{id, c.param("thirdName")});
        c.msg("success", "");
    }

    /** jumpFlag un_qq | un_weibo | un_webChat. */
    private void thirdUnbind(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        String type = c.param("jumpFlag").replaceFirst("^un_", "").toLowerCase();
        if (!THIRD_TYPES.contains(type) || user.third.remove(type) == null) {
            c.msg("error", "解除绑定异常");
            return;
        }
        c.msg("success", "");
    }

    /** Cancels the account: the user and its sessions are gone. */
    private void cancelAccount(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        c.state().removeUser(user);
        c.msg("success", "");
    }
}
