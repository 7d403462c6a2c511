/*
 * Holds a page of user entries read from JSON with Gson. The outer object carries paging counts
 * and the list; each entry carries a user's profile, statistics and flags as strings, plus a
 * nested AchieveSumMap of vote, medal and honor counts and a nested Qx of three string values.
 * Gson assigns fields by reflection, so the setters do not run during parsing. The getters
 * therefore do the null handling, turning a missing value into "", false or a fresh empty nested
 * object. Several fields accept alternate JSON keys, so one class can read responses that name the
 * list or a field differently.
 */
package com.zalnetra.finance.main.attention.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields without a SerializedName are matched through Gson's field naming policy, which by default
 * uses the field name itself. Renaming such a field changes the key it reads, and the value then
 * silently stays null or 0.
 */
public class AttentionUsersModel {

    /**
     * The three int counts stay 0 when the JSON omits them, because Gson leaves primitives at
     * their default and nothing here fills them in. No code in this class relates pageSize, total,
     * totalRecords and the size of list to one another.
     */
    private int pageSize;
    private int total;
    private int totalRecords;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * Gson reads any of the keys list, visitUserList or userList into this one field, so the same
     * class parses responses that name the user array differently. When writing JSON, Gson uses
     * only list.
     */
    @SerializedName(
            value="list",
            alternate={"visitUserList","userList"}
    )
    private List<AttentionUserList> list;

    /**
     * Unlike the String getters below, this returns the field unchanged. It is null when none of
     * the three keys was present and setList was never called, so check for null before iterating.
     */
    public List<AttentionUserList> getList() {
        return list;
    }

    public void setList(List<AttentionUserList> list) {
        this.list = list;
    }

    /**
     * One user entry. Each String getter in this class returns "" in place of null, so a missing
     * key, a JSON null and an empty string all read as "" and cannot be told apart through the
     * getters. Counts, rates and times are kept as text, so callers must parse them and handle ""
     * first, since parsers such as Integer.parseInt throw on an empty string.
     */
    public static class AttentionUserList {
        private String m_addtime;//内部  注册时间字段

        public String getM_addtime() {
            return m_addtime==null?"":m_addtime;
        }

        /**
         * This setter and setFavorcount_month store null as given, unlike most setters in this
         * class. The getter's check still hides that null from readers, but the field itself stays
         * null.
         */
        public void setM_addtime(String m_addtime) {
            this.m_addtime = m_addtime;
        }

        /*
                        * 近30天点赞数
                        * */
        private String favorcount_month;

        public String getFavorcount_month() {
            return favorcount_month==null?"":favorcount_month;
        }

        public void setFavorcount_month(String favorcount_month) {
            this.favorcount_month = favorcount_month;
        }

        private String stockapppoint;//  大竞赛分数
        private String stockforecasthonor;//大预测荣誉
        private String stockinvesthonor;//大投资荣誉

        public String getStockapppoint() {
            return stockapppoint == null?"":stockapppoint;
        }

        /**
         * From here on the setters replace null with "" before storing. The getters still check
         * for null because Gson assigns fields directly and can leave them null after parsing.
         */
        public void setStockapppoint(String stockapppoint) {
            this.stockapppoint = stockapppoint == null?"":stockapppoint;
        }

        public String getStockforecasthonor() {
            return stockforecasthonor == null?"":stockforecasthonor;
        }

        public void setStockforecasthonor(String stockforecasthonor) {
            this.stockforecasthonor = stockforecasthonor == null?"":stockforecasthonor;
        }

        public String getStockinvesthonor() {
            return stockinvesthonor == null?"":stockinvesthonor;
        }

        public void setStockinvesthonor(String stockinvesthonor) {
            this.stockinvesthonor = stockinvesthonor == null?"":stockinvesthonor;
        }

        /**
         * Gson matches this field by its own name isTick; the accessor names getTick and setTick
         * play no part in the JSON key.
         */
        private Boolean isTick;

        /**
         * A missing value comes back as false, so the result is non-null and can be unboxed in a
         * condition without a NullPointerException. A stored true or false passes through
         * unchanged.
         */
        public Boolean getTick() {
            return isTick == null?false:isTick;
        }

        /**
         * Stores null unchanged; the getter then reads it back as false.
         */
        public void setTick(Boolean tick) {
            isTick = tick;
        }

        /*
                        * 签约人
                        * */
        private String tag_title;

        public String getTag_title() {
            return tag_title == null ? "" : tag_title;
        }

        public void setTag_title(String tag_title) {
            this.tag_title = tag_title == null ? "" : tag_title;
        }

        private String stock_name;

        public String getStock_name() {
            return stock_name == null ? "" : stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name == null ? "" : stock_name;
        }

        private String correct_rate;//准确率

        /**
         * Returns the rate cut at its first dot and writes the cut value back into the field.
         * Example: a stored "85.67" returns "85" and leaves the field as "85", so later reads and
         * any JSON written from this object also show "85". Digits are dropped rather than
         * rounded, so "99.9" becomes "99".
         */
        public String getCorrect_rate() {
            if (correct_rate == null)
                return "";
            else if (correct_rate.contains(".")) {
                // indexOf finds the first dot, so "1.2.3" keeps only "1". A value that starts with
                // a dot, such as ".5", becomes "", which reads the same as a missing rate.
                int po = correct_rate.indexOf(".");
                correct_rate = correct_rate.substring(0, po);
            }
            return correct_rate;
        }

        /**
         * A dotted value is stored intact here and is shortened only on the next getCorrect_rate
         * call.
         */
        public void setCorrect_rate(String correct_rate) {
            this.correct_rate = correct_rate == null ? "" : correct_rate;
        }

        private String earningspre;//收益率

        public String getEarningspre() {
            return earningspre == null ? "" : earningspre;
        }

        public void setEarningspre(String earningspre) {
            this.earningspre = earningspre == null ? "" : earningspre;
        }

        private String point30;
        private String apppoint;


        public String getPoint30() {
            return point30 == null ? "" : point30;
        }

        public void setPoint30(String point30) {
            this.point30 = point30 == null ? "" : point30;
        }

        public String getApppoint() {
            return apppoint == null ? "" : apppoint;
        }

        public void setApppoint(String apppoint) {
            this.apppoint = apppoint == null ? "" : apppoint;
        }

        private String career;
        private String last_login_time;

        public String getCareer() {
            return career == null ? "" : career;
        }

        public void setCareer(String career) {
            this.career = career == null ? "" : career;
        }

        public String getLast_login_time() {
            return last_login_time == null ? "" : last_login_time;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time == null ? "" : last_login_time;
        }

        private String birth_month;


        //基本资料
        public String getBirth_month() {
            return birth_month == null ? "" : birth_month;
        }

        public void setBirth_month(String birth_month) {
            this.birth_month = birth_month == null ? "" : birth_month;
        }

        //签约证书
        private String honor;


        public String getHonor() {
            return honor == null ? "" : honor;
        }

        public void setHonor(String honor) {
            this.honor = honor == null ? "" : honor;
        }

        //关注时间   单位为秒
        private String attim;

        /**
         * The value stays a string even though the note above gives seconds. A caller turning it
         * into a time must parse it, handle "" for an absent value, and multiply by 1000 for APIs
         * that take milliseconds, such as java.util.Date(long).
         */
        public String getAttim() {
            return attim == null ? "" : attim;
        }

        public void setAttim(String attim) {
            this.attim = attim == null ? "" : attim;
        }

        //基本资料
        private String msn;//MSN

        public String getMsn() {
            return msn == null ? "" : msn;
        }

        public void setMsn(String msn) {
            this.msn = msn == null ? "" : msn;
        }

        //基本资料
        private String identity_card;

        public String getIdentity_card() {
            return identity_card == null ? "" : identity_card;
        }

        public void setIdentity_card(String identity_card) {
            this.identity_card = identity_card == null ? "" : identity_card;
        }

        //基本资料
        private String birth_year;

        public String getBirth_year() {
            return birth_year == null ? "" : birth_year;
        }

        public void setBirth_year(String birth_year) {
            this.birth_year = birth_year == null ? "" : birth_year;
        }

        /*
        *
        *  1已赞,2-表示未赞
        * */
        @SerializedName(
                value="supportflag",
                alternate={"isfavor"}
        )

        private String supportflag;//点赞扭转字段

        /**
         * Gson fills this field from either supportflag or isfavor, so both response shapes land
         * here; only supportflag is written back out. An absent value reads as "", so a check for
         * "1" fails for a missing flag just as it does for "2".
         */
        public String getSupportflag() {
            return supportflag == null ? "" : supportflag;
        }

        public void setSupportflag(String supportflag) {
            this.supportflag = supportflag == null ? "" : supportflag;
        }

        private String province;

        public String getProvince() {
            return province == null ? "" : province;
        }

        public void setProvince(String province) {
            this.province = province == null ? "" : province;
        }

        private String school;//专业.学校

        public String getSchool() {
            return school == null ? "" : school;
        }

        public void setSchool(String school) {
            this.school = school == null ? "" : school;
        }

        private String intro;

        public String getIntro() {
            return intro == null ? "" : intro;
        }

        public void setIntro(String intro) {
            this.intro = intro == null ? "" : intro;
        }

        private String exp;

        public String getExp() {
            return exp == null ? "" : exp;
        }

        public void setExp(String exp) {
            this.exp = exp == null ? "" : exp;
        }

        private String is_login;

        public String getIs_login() {
            return is_login == null ? "" : is_login;
        }

        public void setIs_login(String is_login) {
            this.is_login = is_login == null ? "" : is_login;
        }

        /*
        邮编
         */
        private String zip;

        public String getZip() {
            return zip == null ? "" : zip;
        }

        public void setZip(String zip) {
            this.zip = zip == null ? "" : zip;
        }

        //qq
        private String qq;

        public String getQq() {
            return qq == null ? "" : qq;
        }

        public void setQq(String qq) {
            this.qq = qq == null ? "" : qq;
        }

        private String oppose_count;

        public String getOppose_count() {
            return oppose_count == null ? "" : oppose_count;
        }

        public void setOppose_count(String oppose_count) {
            this.oppose_count = oppose_count == null ? "" : oppose_count;
        }

        private String visit_count;//访问量

        public String getVisit_count() {
            return visit_count == null ? "" : visit_count;
        }

        public void setVisit_count(String visit_count) {
            this.visit_count = visit_count == null ? "" : visit_count;
        }

        //基本资料
        private String educational;

        public String getEducational() {
            return educational == null ? "" : educational;
        }

        public void setEducational(String educational) {
            this.educational = educational == null ? "" : educational;
        }

        //获赞数
        @SerializedName(
                value="favorcount",
                alternate={"fans_count"}
        )

        private String favorcount;

        /**
         * Either favorcount or fans_count in the JSON fills this field, so differently named
         * counts from different responses share one getter. favorcount_month is a separate field
         * and is not derived from this one.
         */
        public String getFavorcount() {
            return favorcount == null ? "" : favorcount;
        }

        public void setFavorcount(String favorcount) {
            this.favorcount = favorcount == null ? "" : favorcount;
        }

        //基本资料
        private String town;

        public String getTown() {
            return town == null ? "" : town;
        }

        public void setTown(String town) {
            this.town = town == null ? "" : town;
        }

        //基本资料
        private String login_times;

        public String getLogin_times() {
            return login_times == null ? "" : login_times;
        }

        public void setLogin_times(String login_times) {
            this.login_times = login_times == null ? "" : login_times;
        }

        /**
         * Gson accepts the key userleveid as well as ourpass_level_id for this field. It is
         * independent of level_id and of ourpass_level_title, and nothing in this class keeps them
         * consistent.
         */
        @SerializedName(
                value="ourpass_level_id",
                alternate={"userleveid"}
        )
        private String ourpass_level_id;

        public String getOurpass_level_id() {
            return ourpass_level_id == null ? "" : ourpass_level_id;
        }

        public void setOurpass_level_id(String ourpass_level_id) {
            this.ourpass_level_id = ourpass_level_id == null ? "" : ourpass_level_id;
        }

        //基本资料
        private String user_id;

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id == null ? "" : user_id;
        }

        //基本资料
        private String phone;

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone == null ? "" : phone;
        }

        //基本资料
        private String nick_name;

        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name == null ? "" : nick_name;
        }

        private String vblog_sum_count;//声音数量

        public String getVblog_sum_count() {
            return vblog_sum_count == null ? "" : vblog_sum_count;
        }

        public void setVblog_sum_count(String vblog_sum_count) {
            this.vblog_sum_count = vblog_sum_count == null ? "" : vblog_sum_count;
        }

        private String ourpass_level_title;

        public String getOurpass_level_title() {
            return ourpass_level_title == null ? "" : ourpass_level_title;
        }

        public void setOurpass_level_title(String ourpass_level_title) {
            this.ourpass_level_title = ourpass_level_title == null ? "" : ourpass_level_title;
        }

        //标签
        private String flag;

        public String getFlag() {
            return flag == null ? "" : flag;
        }

        public void setFlag(String flag) {
            this.flag = flag == null ? "" : flag;
        }

        //签名
        private String signature;

        public String getSignature() {
            return signature == null ? "" : signature;
        }

        public void setSignature(String signature) {
            this.signature = signature == null ? "" : signature;
        }

        //城市
        private String city;

        public String getCity() {
            return city == null ? "" : city;
        }

        public void setCity(String city) {
            this.city = city == null ? "" : city;
        }

        //用户名  大家登录时所使用的用户名
        private String user_name;

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name == null ? "" : user_name;
        }

        //等级     */例：10-> 等级10*/
        private String level_id;

        /**
         * This field is separate from AchieveSumMap.level_id: one comes from the user object, the
         * other from inside its achieveSumMap object. Nothing here keeps the two in sync.
         */
        public String getLevel_id() {
            return level_id == null ? "" : level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id == null ? "" : level_id;
        }

        //真是姓名
        private String real_name;

        public String getReal_name() {
            return real_name == null ? "" : real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name == null ? "" : real_name;
        }

        //积分
        private String point;

        public String getPoint() {
            return point == null ? "" : point;
        }

        public void setPoint(String point) {
            this.point = point == null ? "" : point;
        }

        //博文数量
        private String blog_sum_count;

        public String getBlog_sum_count() {
            return blog_sum_count == null ? "" : blog_sum_count;
        }

        public void setBlog_sum_count(String blog_sum_count) {
            this.blog_sum_count = blog_sum_count == null ? "" : blog_sum_count;
        }

        //最后登录IP
        private String last_login_ip;

        public String getLast_login_ip() {
            return last_login_ip == null ? "" : last_login_ip;
        }

        public void setLast_login_ip(String last_login_ip) {
            this.last_login_ip = last_login_ip == null ? "" : last_login_ip;
        }

        //点赞数,被点赞数,参数supportflag
        private String support_count;

        public String getSupport_count() {
            return support_count == null ? "" : support_count;
        }

        public void setSupport_count(String support_count) {
            this.support_count = support_count == null ? "" : support_count;
        }

        //email
        private String email;

        public String getEmail() {
            return email == null ? "" : email;
        }

        public void setEmail(String email) {
            this.email = email == null ? "" : email;
        }

        //地址
        private String address;

        public String getAddress() {
            return address == null ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address == null ? "" : address;
        }

        //问题     */   1-》 我的大学名称       8-》 我母亲的名字*/
        private String question;

        public String getQuestion() {
            return question == null ? "" : question;
        }

        public void setQuestion(String question) {
            this.question = question == null ? "" : question;
        }

        //性别     */ 0-> 女     其他-> 男*/
        private String sex;

        /**
         * Under the rule in the note above, only "0" selects the first case. A missing value reads
         * as "", which is not "0", so code following that rule puts an absent value in the other
         * case.
         */
        public String getSex() {
            return sex == null ? "" : sex;
        }

        public void setSex(String sex) {
            this.sex = sex == null ? "" : sex;
        }

        //基本资料
        private String mobile;

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile == null ? "" : mobile;
        }

        //头像地址
        private String photo;

        public String getPhoto() {
            return photo == null ? "" : photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo == null ? "" : photo;
        }


        //生日
        private String birth_day;

        public String getBirth_day() {
            return birth_day == null ? "" : birth_day;
        }

        public void setBirth_day(String birth_day) {
            this.birth_day = birth_day == null ? "" : birth_day;
        }

        private String vote_sum_count;//投票数量

        public String getVote_sum_count() {
            return vote_sum_count == null ? "" : vote_sum_count;
        }

        public void setVote_sum_count(String vote_sum_count) {
            this.vote_sum_count = vote_sum_count == null ? "" : vote_sum_count;
        }

        //基本资料
        private String sno;//学号

        public String getSno() {
            return sno == null ? "" : sno;
        }

        public void setSno(String sno) {
            this.sno = sno == null ? "" : sno;
        }

        //注册时间      yyyy-MM-dd HH:mm:ss
        private String addtime;

        /**
         * Holds the text as received; nothing here parses it or checks it against the pattern in
         * the note. It is also a different field from m_addtime, and the two are not kept in sync.
         */
        public String getAddtime() {
            return addtime == null ? "" : addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime == null ? "" : addtime;
        }

        //基本资料
        private String homepage;//主页

        public String getHomepage() {
            return homepage == null ? "" : homepage;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage == null ? "" : homepage;
        }


        /**
         * technology, forcast and invest here belong to the user entry itself. They are distinct
         * from the like-named fields of the nested Qx object returned by getQx, and setting one
         * does not change the other.
         */
        private String technology;//技术

        public String getTechnology() {
            return technology == null ? "" : technology;
        }

        public void setTechnology(String technology) {
            this.technology = technology == null ? "" : technology;
        }

        private String forcast;//预测

        public String getForcast() {
            return forcast == null ? "" : forcast;
        }

        public void setForcast(String forcast) {
            this.forcast = forcast == null ? "" : forcast;
        }

        private String invest;//投资

        public String getInvest() {
            return invest == null ? "" : invest;
        }

        public void setInvest(String invest) {
            this.invest = invest == null ? "" : invest;
        }

        /**
         * forecasthonor and investhonor are separate from stockforecasthonor and stockinvesthonor
         * declared earlier; each is filled from its own JSON key.
         */
        private String forecasthonor;//预测

        public String getForecasthonor() {
            return forecasthonor == null ? "" : forecasthonor;
        }

        public void setForecasthonor(String forecasthonor) {
            this.forecasthonor = forecasthonor == null ? "" : forecasthonor;
        }

        private String investhonor;//投资

        public String getInvesthonor() {
            return investhonor == null ? "" : investhonor;
        }

        public void setInvesthonor(String investhonor) {
            this.investhonor = investhonor == null ? "" : investhonor;
        }

        //签名
        private String content;

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content == null ? "" : content;
        }

        /**
         * These nested objects are parsed from the achieveSumMap and qx keys. They stay null after
         * parsing when the key is absent, a case the getters below cover.
         */
        private AchieveSumMap achieveSumMap;
        private Qx qx;


        /**
         * When no AchieveSumMap is set, creates an empty one and stores it, so callers get a
         * non-null object and repeated calls return the same instance. Values set on that instance
         * stay on this entry. Because the getter assigns the field, merely reading it makes the
         * entry carry an empty achieveSumMap object in any JSON written afterwards.
         */
        public AchieveSumMap getAchieveSumMap() {
            achieveSumMap = achieveSumMap == null ? new AchieveSumMap() : achieveSumMap;
            return achieveSumMap;
        }

        /**
         * Accepts null; the next getAchieveSumMap call then replaces it with a new empty instance.
         */
        public void setAchieveSumMap(AchieveSumMap achieveSumMap) {
            this.achieveSumMap = achieveSumMap;
        }

        /**
         * Uses the same lazy creation as getAchieveSumMap: a missing Qx becomes an empty one whose
         * getters each return "".
         */
        public Qx getQx() {
            qx = qx == null ? new Qx() : qx;
            return qx;
        }

        public void setQx(Qx qx) {
            this.qx = qx;
        }
    }

    /**
     * Counts of votes, medals and honors for a user, all kept as strings. Each getter returns ""
     * for a missing count, so summing them needs parsing plus a guard for "". The class computes
     * no totals itself.
     */
    public static class AchieveSumMap {
        private String invest_vote_num;//投票权数
        private String forecast_vote_num;//预测票数

        public String getInvest_vote_num() {
            return invest_vote_num == null ? "" : invest_vote_num;
        }

        public void setInvest_vote_num(String invest_vote_num) {
            this.invest_vote_num = invest_vote_num == null ? "" : invest_vote_num;
        }

        public String getForecast_vote_num() {
            return forecast_vote_num == null ? "" : forecast_vote_num;
        }

        public void setForecast_vote_num(String forecast_vote_num) {
            this.forecast_vote_num = forecast_vote_num == null ? "" : forecast_vote_num;
        }

        private String invest_gold_num;//金牌数
        private String forecast_gold_num;//预测的金牌数


        public String getInvest_gold_num() {
            return invest_gold_num == null ? "" : invest_gold_num;
        }

        public void setInvest_gold_num(String invest_gold_num) {
            this.invest_gold_num = invest_gold_num == null ? "" : invest_gold_num;
        }

        public String getForecast_gold_num() {
            return forecast_gold_num == null ? "" : forecast_gold_num;
        }

        public void setForecast_gold_num(String forecast_gold_num) {
            this.forecast_gold_num = forecast_gold_num == null ? "" : forecast_gold_num;
        }

        /**
         * This value is independent of the user entry's own level_id.
         */
        private String level_id;//等级

        public String getLevel_id() {
            return level_id == null ? "" : level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id == null ? "" : level_id;
        }

        private String invest_yellow_num;//优秀数(银牌数)

        public String getInvest_yellow_num() {
            return invest_yellow_num == null ? "" : invest_yellow_num;
        }

        public void setInvest_yellow_num(String invest_yellow_num) {
            this.invest_yellow_num = invest_yellow_num == null ? "" : invest_yellow_num;
        }

        private String forecast_honor_num;//优胜数(荣誉)

        public String getForecast_honor_num() {
            return forecast_honor_num == null ? "" : forecast_honor_num;
        }

        public void setForecast_honor_num(String forecast_honor_num) {
            this.forecast_honor_num = forecast_honor_num == null ? "" : forecast_honor_num;
        }

        private String invest_blue_num;//良好数(蓝牌数)

        public String getInvest_blue_num() {
            return invest_blue_num == null ? "" : invest_blue_num;
        }

        public void setInvest_blue_num(String invest_blue_num) {
            this.invest_blue_num = invest_blue_num == null ? "" : invest_blue_num;
        }

        private String invest_red_num;//及格数(红牌数)

        public String getInvest_red_num() {
            return invest_red_num == null ? "" : invest_red_num;
        }

        public void setInvest_red_num(String invest_red_num) {
            this.invest_red_num = invest_red_num == null ? "" : invest_red_num;
        }

        private String forecast_yellow_num;//预测的优秀数(银牌数)

        public String getForecast_yellow_num() {
            return forecast_yellow_num == null ? "" : forecast_yellow_num;
        }

        public void setForecast_yellow_num(String forecast_yellow_num) {
            this.forecast_yellow_num = forecast_yellow_num == null ? "" : forecast_yellow_num;
        }

        private String invest_honor_num;//投资的优胜数(荣誉)

        public String getInvest_honor_num() {
            return invest_honor_num == null ? "" : invest_honor_num;
        }

        public void setInvest_honor_num(String invest_honor_num) {
            this.invest_honor_num = invest_honor_num == null ? "" : invest_honor_num;
        }

        /**
         * exp_total is separate from the entry's exp field; nothing here derives one from the
         * other.
         */
        private String exp_total;//经验总数

        public String getExp_total() {
            return exp_total == null ? "" : exp_total;
        }

        public void setExp_total(String exp_total) {
            this.exp_total = exp_total == null ? "" : exp_total;
        }

        private String forecast_red_num;//预测的及格数(红牌数)

        public String getForecast_red_num() {
            return forecast_red_num == null ? "" : forecast_red_num;
        }

        public void setForecast_red_num(String forecast_red_num) {
            this.forecast_red_num = forecast_red_num == null ? "" : forecast_red_num;
        }

        private String forecast_blue_num;//预测的良好数(蓝牌数)

        public String getForecast_blue_num() {
            return forecast_blue_num == null ? "" : forecast_blue_num;
        }

        public void setForecast_blue_num(String forecast_blue_num) {
            this.forecast_blue_num = forecast_blue_num == null ? "" : forecast_blue_num;
        }
    }


    /**
     * Holds three string values parsed from the qx object. When the JSON had none, getQx on a user
     * entry hands out an empty instance, so these getters then return "".
     */
    public static class Qx {
        private String forcast;//预测 权限
        private String invest;//投资 权限
        private String technology;//技术 权限

        public String getForcast() {
            return forcast == null ? "" : forcast;
        }

        public void setForcast(String forcast) {
            this.forcast = forcast == null ? "" : forcast;
        }

        public String getInvest() {
            return invest == null ? "" : invest;
        }

        public void setInvest(String invest) {
            this.invest = invest == null ? "" : invest;
        }

        public String getTechnology() {
            return technology == null ? "" : technology;
        }

        public void setTechnology(String technology) {
            this.technology = technology == null ? "" : technology;
        }
    }

}
