/*
 * Holds a user profile response that Gson decodes. The outer UserInfoModel carries a UserMap
 * profile, a follow flag, a message, a UserInfoDetail and a list of further UserMap entries. Gson
 * fills the private fields directly without calling the setters, so any field missing from the
 * JSON stays null. Most getters then turn a null String into "" and a null nested object or list
 * into a fresh empty instance, so screens can read values without null checks. UserMap's signature
 * and intro getters instead give a fixed placeholder sentence when the value is null or empty. The
 * types share no state and need no call order.
 */
package com.zalnetra.finance.main.my.model;

import com.google.gson.annotations.SerializedName;
import com.zalnetra.finance.main.attention.model.AttentionUsersModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfoModel {
    /**
     * getUserinfo has no fallback, unlike the other getters of this class. When the JSON lacked
     * this key it returns null, so callers must check it before reading profile fields.
     */
    private UserMap userinfo;
    /**
     * Kept as text. getIssupport returns "" when the key is absent, which matches neither flag
     * value, so a check such as equals("1") treats a missing flag as not followed.
     */
    private String issupport;//0未关注，1已关注
    private String msg;
    /**
     * Decoded from the userMap key into a UserInfoDetail, not into a UserMap. The two nested types
     * have different fields, so the JSON under this key must follow UserInfoDetail's shape.
     */
    private UserInfoDetail userMap;
    /**
     * Each element is a complete UserMap, decoded with the same null handling and key rules as
     * userinfo.
     */
    private List<UserMap> supportUserMapList;

    public UserMap getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserMap userinfo) {
        this.userinfo = userinfo;
    }

    public String getIssupport() {
        return issupport==null?"":issupport;
    }

    /**
     * Unlike setMsg, this stores null as given. getIssupport still reads that null back as "", so
     * callers see no difference.
     */
    public void setIssupport(String issupport) {
        this.issupport = issupport;
    }

    public String getMsg() {
        return msg==null?"":msg;
    }

    public void setMsg(String msg) {
        this.msg = msg==null?"":msg;
    }


    /**
     * When the field is null, a new empty UserInfoDetail is built on every call and is not stored.
     * Changes made to that returned object are therefore lost, and two calls give two different
     * instances. Use setUserMap to keep a value.
     */
    public UserInfoDetail getUserMap() {
        return userMap==null?new UserInfoDetail():userMap;
    }

    public void setUserMap(UserInfoDetail userMap) {
        this.userMap = userMap;
    }

    /**
     * When the field is null, a new empty list is returned and not stored. For example,
     * getSupportUserMapList().add(u) followed by another get still returns a list of size 0.
     */
    public List<UserMap> getSupportUserMapList() {
        return supportUserMapList==null?new ArrayList<UserInfoModel.UserMap>():supportUserMapList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getSupportUserMapList. Passing null brings back the empty-list fallback.
     */
    public void setSupportUserMapList(List<UserMap> supportUserMapList) {
        this.supportUserMapList = supportUserMapList;
    }

    /**
     * 个人中心信息
     * */
    public static class UserMap{
        /**
         * The snake_case fields such as nick_name and the camelCase fields such as nickName are
         * distinct fields, each bound to its own JSON key. A response using one spelling leaves
         * the other field null and its getter returning "", so callers must read the getter that
         * matches the key the server sends.
         */
        private String favoredcount;//被收藏数量
        private String nick_name;//昵称
        private String ourpass_level_id;//经验等级ID
        /**
         * Separate from the exp field further down. Each is filled only from its own key, and
         * neither getter falls back to the other.
         */
        private String exp_totle;
        private String signature;//个人签名
        private String favorcount;//收藏数量
        private String fans_count;//粉丝数量
        private String support_count;//支持数量
        private String oppose_count;//反对数量
        private String photo;//头像
        private String supportflag;//是否关注 1关注,0 未关注
        /**
         * Independent of userName below. getUser_name and getUserName can return different values
         * for the same object.
         */
        private String user_name; //昵称

        /**
         * The getter never returns null here. A missing value yields a new
         * AttentionUsersModel.AchieveSumMap on each call, and that instance is not stored.
         */
        private AttentionUsersModel.AchieveSumMap achieveSumMap;//成就数量
        /**
         * The field and its nested type share the name myStyle. In the declaration and in new
         * myStyle() Java resolves the name to the nested class, while in myStyle==null it means
         * the field. Renaming either one needs care.
         */
        private myStyle myStyle;   //个人风格

        public String getFavoredcount() {
            return favoredcount==null?"":favoredcount;
        }

        public void setFavoredcount(String favoredcount) {
            // Every setter in UserMap maps null to "", so after a setter call the field is never
            // null. Only fields that Gson filled, or never filled, can still be null, and the
            // getters cover that case.
            this.favoredcount = favoredcount==null?"":favoredcount;
        }

        public String getNick_name() {
            return nick_name==null?"":nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name==null?"":nick_name;
        }

        public String getOurpass_level_id() {
            return ourpass_level_id==null?"":ourpass_level_id;
        }

        public void setOurpass_level_id(String ourpass_level_id) {
            this.ourpass_level_id = ourpass_level_id==null?"":ourpass_level_id;
        }

        public String getExp_totle() {
            return exp_totle==null?"":exp_totle;
        }

        public void setExp_totle(String exp_totle) {
            this.exp_totle = exp_totle==null?"":exp_totle;
        }

        /**
         * Null and empty both give the fixed placeholder sentence. For example, setSignature(null)
         * stores "", and this getter then returns the placeholder rather than "". A string of only
         * spaces has a length above zero and is returned unchanged.
         */
        public String getSignature() {
            if(signature==null){
                return "这家伙很懒，什么都没有留下！";
            }else if(signature.length()==0){
                return "这家伙很懒，什么都没有留下！";
            }
            return signature;
        }

        public void setSignature(String signature) {
            // Storing "" for null sends the getter down its empty-length branch, so a cleared
            // signature still shows the placeholder.
            this.signature = signature==null?"":signature;
        }

        public String getFavorcount() {
            return favorcount==null?"":favorcount;
        }

        public void setFavorcount(String favorcount) {
            this.favorcount = favorcount==null?"":favorcount;
        }

        public String getFans_count() {
            // Counts such as this one are strings. An unset count reads as "", which
            // Integer.parseInt rejects with NumberFormatException, so code that parses counts must
            // handle the empty case first.
            return fans_count==null?"":fans_count;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count==null?"":fans_count;
        }

        public String getSupport_count() {
            // Reads support_count, not the supportCount field that getSupportCount reads. The two
            // are filled from different keys.
            return support_count==null?"":support_count;
        }

        public void setSupport_count(String support_count) {
            this.support_count = support_count==null?"":support_count;
        }

        public String getOppose_count() {
            // Reads oppose_count. The camelCase opposeCount behind getOpposeCount is a separate
            // field, so one may be "" while the other holds a number.
            return oppose_count==null?"":oppose_count;
        }

        public void setOppose_count(String oppose_count) {
            this.oppose_count = oppose_count==null?"":oppose_count;
        }

        public String getPhoto() {
            return photo==null?"":photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo==null?"":photo;
        }

        public String getUser_name() {
            return user_name==null?"":user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name==null?"":user_name;
        }

        /**
         * Reads the VBlogCount field declared below these accessors. Where that declaration sits
         * has no effect on Java or on Gson's field binding.
         */
        public String getVBlogCount() {
            return VBlogCount==null?"":VBlogCount;
        }

        public void setVBlogCount(String VBlogCount) {
            this.VBlogCount = VBlogCount==null?"":VBlogCount;
        }

        private String VBlogCount;

        public String getAddress() {
            return address==null?"":address;
        }

        public void setAddress(String address) {
            this.address = address==null?"":address;
        }

        public String getAddtime() {
            return addtime==null?"":addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime==null?"":addtime;
        }

        public String getAdminStage() {
            return adminStage==null?"":adminStage;
        }

        public void setAdminStage(String adminStage) {
            this.adminStage = adminStage==null?"":adminStage;
        }

        public String getAnswer() {
            return answer==null?"":answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer==null?"":answer;
        }

        public String getAttention() {
            return attention==null?"":attention;
        }

        public void setAttention(String attention) {
            this.attention = attention==null?"":attention;
        }

        /**
         * Day, month and year of birth are held as three separate strings, and no date is built
         * from them here. The year and month fields further down are also distinct from birthYear
         * and birthMonth.
         */
        public String getBirthDay() {
            return birthDay==null?"":birthDay;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay==null?"":birthDay;
        }

        public String getBirthMonth() {
            return birthMonth==null?"":birthMonth;
        }

        public void setBirthMonth(String birthMonth) {
            this.birthMonth = birthMonth==null?"":birthMonth;
        }

        public String getBirthPrivacy() {
            return birthPrivacy==null?"":birthPrivacy;
        }

        public void setBirthPrivacy(String birthPrivacy) {
            this.birthPrivacy = birthPrivacy==null?"":birthPrivacy;
        }

        public String getBirthYear() {
            return birthYear==null?"":birthYear;
        }

        public void setBirthYear(String birthYear) {
            this.birthYear = birthYear==null?"":birthYear;
        }

        public String getBlogCommentNew() {
            return blogCommentNew==null?"":blogCommentNew;
        }

        public void setBlogCommentNew(String blogCommentNew) {
            this.blogCommentNew = blogCommentNew==null?"":blogCommentNew;
        }

        public String getBlogtype() {
            return blogtype==null?"":blogtype;
        }

        public void setBlogtype(String blogtype) {
            this.blogtype = blogtype==null?"":blogtype;
        }

        public String getCareer() {
            return career==null?"":career;
        }

        public void setCareer(String career) {
            this.career = career==null?"":career;
        }

        public String getCellphone() {
            return cellphone==null?"":cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone==null?"":cellphone;
        }

        public String getCircletype() {
            return circletype==null?"":circletype;
        }

        public void setCircletype(String circletype) {
            this.circletype = circletype==null?"":circletype;
        }

        public String getCity() {
            return city==null?"":city;
        }

        public void setCity(String city) {
            this.city = city==null?"":city;
        }

        public String getCommentCount() {
            return commentCount==null?"":commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount==null?"":commentCount;
        }

        public String getCommentVote() {
            return commentVote==null?"":commentVote;
        }

        public void setCommentVote(String commentVote) {
            this.commentVote = commentVote==null?"":commentVote;
        }

        public String getEducational() {
            return educational==null?"":educational;
        }

        public void setEducational(String educational) {
            this.educational = educational==null?"":educational;
        }

        public String getEmail() {
            return email==null?"":email;
        }

        public void setEmail(String email) {
            this.email = email==null?"":email;
        }

        /**
         * Plain exp, distinct from exp_totle. No sum or derived level is computed from either
         * value in this class.
         */
        public String getExp() {
            return exp==null?"":exp;
        }

        public void setExp(String exp) {
            this.exp = exp==null?"":exp;
        }

        /**
         * Differs from getFavorcount only in letter case. The two read separate fields bound to
         * the keys favorCount and favorcount.
         */
        public String getFavorCount() {
            return favorCount==null?"":favorCount;
        }

        public void setFavorCount(String favorCount) {
            this.favorCount = favorCount==null?"":favorCount;
        }

        public String getFirstVblogContent() {
            return firstVblogContent==null?"":firstVblogContent;
        }

        public void setFirstVblogContent(String firstVblogContent) {
            this.firstVblogContent = firstVblogContent==null?"":firstVblogContent;
        }

        public String getFlag() {
            return flag==null?"":flag;
        }

        public void setFlag(String flag) {
            this.flag = flag==null?"":flag;
        }

        public String getForecastcount() {
            return forecastcount==null?"":forecastcount;
        }

        public void setForecastcount(String forecastcount) {
            this.forecastcount = forecastcount==null?"":forecastcount;
        }

        public String getFriendCount() {
            return friendCount==null?"":friendCount;
        }

        public void setFriendCount(String friendCount) {
            this.friendCount = friendCount==null?"":friendCount;
        }

        public String getHomepage() {
            return homepage==null?"":homepage;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage==null?"":homepage;
        }

        public String getHonorcount() {
            return honorcount==null?"":honorcount;
        }

        public void setHonorcount(String honorcount) {
            this.honorcount = honorcount==null?"":honorcount;
        }

        public String getIdentityCard() {
            return identityCard==null?"":identityCard;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard==null?"":identityCard;
        }

        /**
         * Follows the same placeholder rule as getSignature, so a null or empty intro gives the
         * fixed sentence. UserInfoDetail.getIntro does not do this and returns "" instead.
         */
        public String getIntro() {
            if(intro==null){
                return "这家伙很懒，什么都没有留下！";
            }else if(intro.length()==0){
                return "这家伙很懒，什么都没有留下！";
            }
            return intro;
        }

        /**
         * Clearing with null stores "", which getIntro then shows as the placeholder.
         */
        public void setIntro(String intro) {
            this.intro = intro==null?"":intro;
        }

        public String getInvestidea() {
            return investidea==null?"":investidea;
        }

        public void setInvestidea(String investidea) {
            this.investidea = investidea==null?"":investidea;
        }

        public String getIsLogin() {
            return isLogin==null?"":isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin==null?"":isLogin;
        }

        public String getIssueBlog() {
            return issueBlog==null?"":issueBlog;
        }

        public void setIssueBlog(String issueBlog) {
            this.issueBlog = issueBlog==null?"":issueBlog;
        }

        public String getIssueBookmark() {
            return issueBookmark==null?"":issueBookmark;
        }

        public void setIssueBookmark(String issueBookmark) {
            this.issueBookmark = issueBookmark==null?"":issueBookmark;
        }

        public String getIssueVBlog() {
            return issueVBlog==null?"":issueVBlog;
        }

        public void setIssueVBlog(String issueVBlog) {
            this.issueVBlog = issueVBlog==null?"":issueVBlog;
        }

        public String getIssueVote() {
            return issueVote==null?"":issueVote;
        }

        public void setIssueVote(String issueVote) {
            this.issueVote = issueVote==null?"":issueVote;
        }

        /**
         * A follow flag that is separate from supportflag. Each is filled from its own key, so
         * they can disagree when a response sends only one of them.
         */
        public String getIssupport() {
            return issupport==null?"":issupport;
        }

        public void setIssupport(String issupport) {
            this.issupport = issupport==null?"":issupport;
        }

        public String getJobName() {
            return jobName==null?"":jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName==null?"":jobName;
        }

        public String getJobType() {
            return jobType==null?"":jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType==null?"":jobType;
        }

        public String getLastLoginIp() {
            return lastLoginIp==null?"":lastLoginIp;
        }

        public void setLastLoginIp(String lastLoginIp) {
            this.lastLoginIp = lastLoginIp==null?"":lastLoginIp;
        }

        public String getLastLoginTime() {
            return lastLoginTime==null?"":lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime==null?"":lastLoginTime;
        }

        public String getLeavewordNew() {
            return leavewordNew==null?"":leavewordNew;
        }

        public void setLeavewordNew(String leavewordNew) {
            this.leavewordNew = leavewordNew==null?"":leavewordNew;
        }

        public String getLeavewordReplyNew() {
            return leavewordReplyNew==null?"":leavewordReplyNew;
        }

        public void setLeavewordReplyNew(String leavewordReplyNew) {
            this.leavewordReplyNew = leavewordReplyNew==null?"":leavewordReplyNew;
        }

        /**
         * One of three level IDs in UserMap, next to ourpass_level_id and ourpassLevelId. Each
         * reads only its own field.
         */
        public String getLevelId() {
            return levelId==null?"":levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId==null?"":levelId;
        }

        public String getLoginAppType() {
            return loginAppType==null?"":loginAppType;
        }

        public void setLoginAppType(String loginAppType) {
            this.loginAppType = loginAppType==null?"":loginAppType;
        }

        public String getLoginTimes() {
            return loginTimes==null?"":loginTimes;
        }

        public void setLoginTimes(String loginTimes) {
            this.loginTimes = loginTimes==null?"":loginTimes;
        }

        public String getMailNew() {
            return mailNew==null?"":mailNew;
        }

        public void setMailNew(String mailNew) {
            this.mailNew = mailNew==null?"":mailNew;
        }

        public String getMailverify() {
            return mailverify==null?"":mailverify;
        }

        public void setMailverify(String mailverify) {
            this.mailverify = mailverify==null?"":mailverify;
        }

        public String getMobile() {
            return mobile==null?"":mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile==null?"":mobile;
        }

        public String getMonth() {
            return month==null?"":month;
        }

        public void setMonth(String month) {
            this.month = month==null?"":month;
        }

        public String getMsgCount() {
            return msgCount==null?"":msgCount;
        }

        public void setMsgCount(String msgCount) {
            this.msgCount = msgCount==null?"":msgCount;
        }

        public String getMsn() {
            return msn==null?"":msn;
        }

        public void setMsn(String msn) {
            this.msn = msn==null?"":msn;
        }

        /**
         * Reads nickName, not nick_name. If the server sends nick_name, this returns "".
         */
        public String getNickName() {
            return nickName==null?"":nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName==null?"":nickName;
        }

        public String getOpposeCount() {
            return opposeCount==null?"":opposeCount;
        }

        public void setOpposeCount(String opposeCount) {
            this.opposeCount = opposeCount==null?"":opposeCount;
        }

        /**
         * CamelCase twin of getOurpass_level_id, backed by a different field and a different key.
         */
        public String getOurpassLevelId() {
            return ourpassLevelId==null?"":ourpassLevelId;
        }

        public void setOurpassLevelId(String ourpassLevelId) {
            this.ourpassLevelId = ourpassLevelId==null?"":ourpassLevelId;
        }

        public String getOurpassLevelMinExp() {
            return ourpassLevelMinExp==null?"":ourpassLevelMinExp;
        }

        public void setOurpassLevelMinExp(String ourpassLevelMinExp) {
            this.ourpassLevelMinExp = ourpassLevelMinExp==null?"":ourpassLevelMinExp;
        }

        public String getOurpassLevelTitle() {
            return ourpassLevelTitle==null?"":ourpassLevelTitle;
        }

        public void setOurpassLevelTitle(String ourpassLevelTitle) {
            this.ourpassLevelTitle = ourpassLevelTitle==null?"":ourpassLevelTitle;
        }

        public String getPassword() {
            return password==null?"":password;
        }

        public void setPassword(String password) {
            this.password = password==null?"":password;
        }

        public String getPassword_flag() {
            return password_flag==null?"":password_flag;
        }

        public void setPassword_flag(String password_flag) {
            this.password_flag = password_flag==null?"":password_flag;
        }

        public String getPhone() {
            return phone==null?"":phone;
        }

        public void setPhone(String phone) {
            this.phone = phone==null?"":phone;
        }

        public String getProtect() {
            return protect==null?"":protect;
        }

        public void setProtect(String protect) {
            this.protect = protect==null?"":protect;
        }

        public String getPoint() {
            return point==null?"":point;
        }

        public void setPoint(String point) {
            this.point = point==null?"":point;
        }

        public String getProvince() {
            return province==null?"":province;
        }

        public void setProvince(String province) {
            this.province = province==null?"":province;
        }

        public String getQq() {
            return qq==null?"":qq;
        }

        public void setQq(String qq) {
            this.qq = qq==null?"":qq;
        }

        public String getQq_logininfo() {
            return qq_logininfo==null?"":qq_logininfo;
        }

        public void setQq_logininfo(String qq_logininfo) {
            this.qq_logininfo = qq_logininfo==null?"":qq_logininfo;
        }

        public String getQuestion() {
            return question==null?"":question;
        }

        public void setQuestion(String question) {
            this.question = question==null?"":question;
        }

        public String getRank() {
            return rank==null?"":rank;
        }

        public void setRank(String rank) {
            this.rank = rank==null?"":rank;
        }

        public String getRealName() {
            return realName==null?"":realName;
        }

        public void setRealName(String realName) {
            this.realName = realName==null?"":realName;
        }

        public String getRecommendCount() {
            return recommendCount==null?"":recommendCount;
        }

        public void setRecommendCount(String recommendCount) {
            this.recommendCount = recommendCount==null?"":recommendCount;
        }

        public String getSchool() {
            return school==null?"":school;
        }

        public void setSchool(String school) {
            this.school = school==null?"":school;
        }

        public String getSex() {
            return sex==null?"":sex;
        }

        public void setSex(String sex) {
            this.sex = sex==null?"":sex;
        }

        public String getSn() {
            return sn==null?"":sn;
        }

        public void setSn(String sn) {
            this.sn = sn==null?"":sn;
        }

        /**
         * Reads supportCount. getSupport_count reads the snake_case field, so pick the getter that
         * matches the response key.
         */
        public String getSupportCount() {
            return supportCount==null?"":supportCount;
        }

        public void setSupportCount(String supportCount) {
            this.supportCount = supportCount==null?"":supportCount;
        }

        public String getSupportValue() {
            return supportValue==null?"":supportValue;
        }

        public void setSupportValue(String supportValue) {
            this.supportValue = supportValue==null?"":supportValue;
        }

        public String getThird_login_info() {
            return third_login_info==null?"":third_login_info;
        }

        public void setThird_login_info(String third_login_info) {
            this.third_login_info = third_login_info==null?"":third_login_info;
        }

        public String getUnReadNum() {
            return unReadNum==null?"":unReadNum;
        }

        public void setUnReadNum(String unReadNum) {
            this.unReadNum = unReadNum==null?"":unReadNum;
        }

        /**
         * Gson reads this field from either the userId key or the user_id key, and always writes
         * it back as userId. The other UserMap fields carry no such annotation, so each of them
         * matches one key only.
         */
        @SerializedName(value = "userId",alternate = {"user_id"})
        private String userId;

        public String getUserId() {
            return userId==null?"":userId;
        }

        public void setUserId(String userId) {
            this.userId = userId==null?"":userId;
        }

        /**
         * Reads userName, separate from user_name behind getUser_name.
         */
        public String getUserName() {
            return userName==null?"":userName;
        }

        public void setUserName(String userName) {
            this.userName = userName==null?"":userName;
        }

        public String getVblogReplyNew() {
            return vblogReplyNew==null?"":vblogReplyNew;
        }

        public void setVblogReplyNew(String vblogReplyNew) {
            this.vblogReplyNew = vblogReplyNew==null?"":vblogReplyNew;
        }

        public String getVblogtype() {
            return vblogtype==null?"":vblogtype;
        }

        public void setVblogtype(String vblogtype) {
            this.vblogtype = vblogtype==null?"":vblogtype;
        }

        public String getVisitCount() {
            return visitCount==null?"":visitCount;
        }

        public void setVisitCount(String visitCount) {
            this.visitCount = visitCount==null?"":visitCount;
        }

        public String getVisitTimes() {
            return visitTimes==null?"":visitTimes;
        }

        public void setVisitTimes(String visitTimes) {
            this.visitTimes = visitTimes==null?"":visitTimes;
        }

        public String getVoteAddCount() {
            return voteAddCount==null?"":voteAddCount;
        }

        public void setVoteAddCount(String voteAddCount) {
            this.voteAddCount = voteAddCount==null?"":voteAddCount;
        }

        public String getVoteCommentNew() {
            return voteCommentNew==null?"":voteCommentNew;
        }

        public void setVoteCommentNew(String voteCommentNew) {
            this.voteCommentNew = voteCommentNew==null?"":voteCommentNew;
        }

        public String getVoteJoinCount() {
            return voteJoinCount==null?"":voteJoinCount;
        }

        public void setVoteJoinCount(String voteJoinCount) {
            this.voteJoinCount = voteJoinCount==null?"":voteJoinCount;
        }

        public String getVoteSelectNew() {
            return voteSelectNew==null?"":voteSelectNew;
        }

        public void setVoteSelectNew(String voteSelectNew) {
            this.voteSelectNew = voteSelectNew==null?"":voteSelectNew;
        }

        public String getVotes() {
            return votes==null?"":votes;
        }

        public void setVotes(String votes) {
            this.votes = votes==null?"":votes;
        }

        public String getVotetype() {
            return votetype==null?"":votetype;
        }

        public void setVotetype(String votetype) {
            this.votetype = votetype==null?"":votetype;
        }

        public String getWeibo() {
            return weibo==null?"":weibo;
        }

        public void setWeibo(String weibo) {
            this.weibo = weibo==null?"":weibo;
        }

        public String getWeibo_logininfo() {
            return weibo_logininfo==null?"":weibo_logininfo;
        }

        public void setWeibo_logininfo(String weibo_logininfo) {
            this.weibo_logininfo = weibo_logininfo==null?"":weibo_logininfo;
        }

        public String getWeixin() {
            return weixin==null?"":weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin==null?"":weixin;
        }

        /**
         * Bound to the key spelled exactly as the field wexin_logininfo. It is separate from
         * weixin and weibo_logininfo.
         */
        public String getWexin_logininfo() {
            return wexin_logininfo==null?"":wexin_logininfo;
        }

        public void setWexin_logininfo(String wexin_logininfo) {
            this.wexin_logininfo = wexin_logininfo==null?"":wexin_logininfo;
        }

        public String getYear() {
            return year==null?"":year;
        }

        public void setYear(String year) {
            this.year = year==null?"":year;
        }

        public String getZip() {
            return zip==null?"":zip;
        }

        public void setZip(String zip) {
            this.zip = zip==null?"":zip;
        }

        /**
         * Plain declarations of the remaining profile fields. Each one is null until Gson or a
         * setter fills it, and the getters above map that null to "". A field added here needs a
         * getter with the same null guard to keep that rule.
         */
        private String address;
        private String addtime;
        private String adminStage;
        private String answer;
        private String attention;
        private String birthDay;
        private String birthMonth;
        private String birthPrivacy;
        private String birthYear;
        private String blogCommentNew;
        private String blogtype;
        private String career;
        private String cellphone;
        private String circletype;
        private String city;
        private String commentCount;
        private String commentVote;
        private String educational;
        private String email;
        private String exp;
        private String favorCount;
        private String firstVblogContent;
        private String flag;
        private String forecastcount;
        private String friendCount;
        private String homepage;
        private String honorcount;
        private String identityCard;
        private String intro;
        private String investidea;
        private String isLogin;
        private String issueBlog;
        private String issueBookmark;
        private String issueVBlog;
        private String issueVote;
        private String issupport;//0未关注，1已关注
        private String jobName;
        private String jobType;
        private String lastLoginIp;
        private String lastLoginTime;
        private String leavewordNew;
        private String leavewordReplyNew;
        private String levelId;
        private String loginAppType;
        private String loginTimes;
        private String mailNew;
        private String mailverify;
        private String mobile;
        private String month;
        private String msgCount;
        private String msn;
        private String nickName;
        private String opposeCount;//反对数量
        private String ourpassLevelId;
        private String ourpassLevelMinExp;
        private String ourpassLevelTitle;
        private String password;
        private String password_flag;
        private String phone;
        private String protect;
        private String point;
        private String province;
        private String qq;
        private String qq_logininfo;
        private String question;
        private String rank;
        private String realName;
        private String recommendCount;
        private String school;
        private String sex;
        private String sn;
        private String supportCount;//支持数量
        private String supportValue;
        private String third_login_info;
        private String unReadNum;
        private String userName;
        private String vblogReplyNew;
        private String vblogtype;
        private String visitCount;
        private String visitTimes;
        private String voteAddCount;
        private String voteCommentNew;
        private String voteJoinCount;
        private String voteSelectNew;
        private String votes;
        private String votetype;
        private String weibo;
        private String weibo_logininfo;
        private String weixin;
        private String wexin_logininfo;
        private String year;
        private String zip;

        /**
         * Reads supportflag, declared near the top of UserMap. It is independent of issupport and
         * returns "" when unset, which is neither of its documented values.
         */
        public String getSupportflag() {
            return supportflag==null?"":supportflag;
        }

        public void setSupportflag(String supportflag) {
            this.supportflag = supportflag==null?"":supportflag;
        }

        /**
         * Returns a new AchieveSumMap whenever the field is null. The new object is not stored, so
         * edits to it do not persist.
         */
        public AttentionUsersModel.AchieveSumMap getAchieveSumMap() {
            return achieveSumMap==null?new AttentionUsersModel.AchieveSumMap():achieveSumMap;
        }

        public void setAchieveSumMap(AttentionUsersModel.AchieveSumMap achieveSumMap) {
            this.achieveSumMap = achieveSumMap;
        }

        /**
         * Falls back to a new myStyle that is not stored. Its three getters then all return "".
         */
        public myStyle getMyStyle() {
            return myStyle==null?new myStyle():myStyle;
        }

        /**
         * Stores null as given. getMyStyle then goes back to building a fresh default on each
         * call.
         */
        public void setMyStyle(myStyle myStyle) {
            this.myStyle = myStyle;
        }

        /**
         * Holds three free-text style fields. Each getter and setter maps null to "", so an
         * instance made by getMyStyle's fallback reads "" for forcast, invest and technology.
         */
        public static class myStyle {
            private String forcast;
            private String invest;
            private String technology;

            public String getForcast() {
                return forcast==null?"":forcast;
            }

            public void setForcast(String forcast) {
                this.forcast = forcast==null?"":forcast;
            }

            public String getInvest() {
                return invest==null?"":invest;
            }

            public void setInvest(String invest) {
                this.invest = invest==null?"":invest;
            }

            public String getTechnology() {
                return technology==null?"":technology;
            }

            public void setTechnology(String technology) {
                this.technology = technology==null?"":technology;
            }
        }
    }

    //影子个人信息
    public static class UserInfoDetail {

        /**
         * UserInfoDetail has no SerializedName annotations, so every field binds to its own name
         * only. In particular its userId, unlike UserMap's, does not accept the user_id key.
         */
        public String getLevelId() {
            return levelId==null?"":levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId==null?"":levelId;
        }

        /**
         * Declared between its accessors. Java and Gson ignore field order, so this placement
         * changes nothing.
         */
        private String levelId;

        public String getMsg() {
            return msg==null?"":msg;
        }

        public void setMsg(String msg) {
            this.msg = msg==null?"":msg;
        }

        /**
         * Independent of the outer UserInfoModel.msg. A response can fill either one without the
         * other.
         */
        private String msg;

        public String getFlag() {
            return flag==null?"":flag;
        }

        public void setFlag(String flag) {
            this.flag = flag==null?"":flag;
        }

        private String flag;

        public String getAttentionCount() {
            return attentionCount==null?"":attentionCount;
        }

        public void setAttentionCount(String attentionCount) {
            this.attentionCount = attentionCount==null?"":attentionCount;
        }

        /**
         * A single birthday string, unlike UserMap's separate birthDay, birthMonth and birthYear.
         * No parsing or formatting is done here.
         */
        public String getBirthday() {
            return birthday==null?"":birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday==null?"":birthday;
        }

        public String getFansCount() {
            return fansCount==null?"":fansCount;
        }

        public void setFansCount(String fansCount) {
            this.fansCount = fansCount==null?"":fansCount;
        }

        /**
         * The same three style names as the nested myStyle class, but stored directly on this
         * object. They are not read from or copied into a myStyle instance.
         */
        public String getForcast() {
            return forcast==null?"":forcast;
        }

        public void setForcast(String forcast) {
            this.forcast = forcast==null?"":forcast;
        }

        public String getForecastHonorCount() {
            return forecastHonorCount==null?"":forecastHonorCount;
        }

        public void setForecastHonorCount(String forecastHonorCount) {
            this.forecastHonorCount = forecastHonorCount==null?"":forecastHonorCount;
        }

        /**
         * Returns "" for a null intro, with no placeholder sentence, unlike UserMap.getIntro.
         * Callers that want the placeholder must add it themselves.
         */
        public String getIntro() {
            return intro==null?"":intro;
        }

        public void setIntro(String intro) {
            this.intro = intro==null?"":intro;
        }

        public String getInvest() {
            return invest==null?"":invest;
        }

        public void setInvest(String invest) {
            this.invest = invest==null?"":invest;
        }

        public String getInvestHonorCount() {
            return investHonorCount==null?"":investHonorCount;
        }

        public void setInvestHonorCount(String investHonorCount) {
            this.investHonorCount = investHonorCount==null?"":investHonorCount;
        }

        /**
         * Reads isShadaow exactly as spelled, so the JSON key must use the same spelling to fill
         * it.
         */
        public String getIsShadaow() {
            return isShadaow==null?"":isShadaow;
        }

        public void setIsShadaow(String isShadaow) {
            this.isShadaow = isShadaow==null?"":isShadaow;
        }

        public String getLocation() {
            return location==null?"":location;
        }

        public void setLocation(String location) {
            this.location = location==null?"":location;
        }

        public String getNickName() {
            return nickName==null?"":nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName==null?"":nickName;
        }

        public String getOpposeCount() {
            return opposeCount==null?"":opposeCount;
        }

        public void setOpposeCount(String opposeCount) {
            this.opposeCount = opposeCount==null?"":opposeCount;
        }

        public String getPhoto() {
            return photo==null?"":photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo==null?"":photo;
        }

        /**
         * An unset sex reads as "", which matches neither documented value. A check such as
         * equals("1") treats it as not 1.
         */
        public String getSex() {
            return sex==null?"":sex;
        }

        public void setSex(String sex) {
            this.sex = sex==null?"":sex;
        }

        public String getStarLevelId() {
            return starLevelId==null?"":starLevelId;
        }

        public void setStarLevelId(String starLevelId) {
            this.starLevelId = starLevelId==null?"":starLevelId;
        }

        public String getSupportCount() {
            return supportCount==null?"":supportCount;
        }

        public void setSupportCount(String supportCount) {
            this.supportCount = supportCount==null?"":supportCount;
        }

        public String getTechnology() {
            return technology==null?"":technology;
        }

        public void setTechnology(String technology) {
            this.technology = technology==null?"":technology;
        }

        public String getUserName() {
            return userName==null?"":userName;
        }

        public void setUserName(String userName) {
            this.userName = userName==null?"":userName;
        }

        private String attentionCount;//关注数量
        private String birthday;//生日
        private String fansCount;//粉丝数量
        private String forcast;
        private String forecastHonorCount;
        private String intro;//影子简介
        private String invest;
        private String investHonorCount;
        private String isShadaow;//是否是影子
        private String location;//所在地
        private String nickName;//名字
        private String opposeCount;//反对数量
        private String photo;//头像地址
        private String sex;//性别 1男 0女
        private String starLevelId;//星级
        private String supportCount;//支持数量
        private String technology;
        private String userName;//影子名称

        /**
         * Same flag name as UserMap.supportflag, and likewise "" when the key is absent.
         */
        public String getSupportflag() {
            return supportflag==null?"":supportflag;
        }

        public void setSupportflag(String supportflag) {
            this.supportflag = supportflag==null?"":supportflag;
        }

        private String supportflag;//是否关注 1关注,0 未关注

        /**
         * Bound only to the userId key. Unlike UserMap, a response sending user_id leaves this
         * field "".
         */
        public String getUserId() {
            return userId==null?"":userId;
        }

        public void setUserId(String userId) {
            this.userId = userId==null?"":userId;
        }

        private String userId;//用户id

        /**
         * Separate from intro, so setting one does not change the other. Both getters return ""
         * when unset.
         */
        public String getIntroOrigin() {
            return introOrigin==null?"":introOrigin;
        }

        public void setIntroOrigin(String introOrigin) {
            this.introOrigin = introOrigin==null?"":introOrigin;
        }

        private String introOrigin;
    }
}
