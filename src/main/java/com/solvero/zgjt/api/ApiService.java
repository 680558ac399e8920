/*
 * Declares, as a Retrofit interface, the backend calls the app makes for driving-school
 * enrollment, SMS login, question practice and exam ranking, school listings and reviews, wallet
 * payments and bank cards, and company, mall and article listings. Retrofit builds the
 * implementation at runtime. Each method becomes one POST whose relative path is joined to the
 * base URL given to Retrofit, and whose @Field arguments are form-encoded into the request body.
 * Callers get back an unexecuted Call, so nothing reaches the network until it is executed or
 * enqueued. Typed results are parsed into model classes by the installed converter, while
 * ResponseBody results leave parsing to the caller.
 */
package com.solvero.zgjt.api;

import com.solvero.zgjt.model.ApplyModel;
import com.solvero.zgjt.model.BaseModel;
import com.solvero.zgjt.model.BaseModels;
import com.solvero.zgjt.model.ClassModel;
import com.solvero.zgjt.model.DiscoverListTypeModel;
import com.solvero.zgjt.model.DrivingdetailsModel;
import com.solvero.zgjt.model.GetRedPacketModel;
import com.solvero.zgjt.model.GradeRankingModel;
import com.solvero.zgjt.model.HoursModel;
import com.solvero.zgjt.model.LoginModel;
import com.solvero.zgjt.model.MyIdsModel;
import com.solvero.zgjt.model.OrderPracticeIdsModel;
import com.solvero.zgjt.model.RankingModel;
import com.solvero.zgjt.model.RedPacketModel;
import com.solvero.zgjt.model.SchoolModel;
import com.solvero.zgjt.model.SimulationTestIdsModel;
import com.solvero.zgjt.model.TestQuestionsModel;
import com.solvero.zgjt.model.TouchBalanceModel;
import com.solvero.zgjt.model.VersionupdateModel;
import com.solvero.zgjt.model.ViolationQueryModel;
import com.squareup.okhttp.ResponseBody;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ApiService {

    /**
     * 新版本报名
     */
    @FormUrlEncoded
    @POST("schoolNew_enroll/submitEnrollOrderZgjtw.action")
    Call<ApplyModel> createOrder(@Field("student_id") int student_id, @Field("full_name") String full_name,
                                 @Field("phone") String phone, @Field("class_id") int class_id,
                                 @Field("pay_type") int pay_type, @Field("referee_ren") String referee_ren,
                                 @Field("identity_type") int identity_type, @Field("identity_value") String identity_value);

    /**
     * Posts three integers as the form fields from_type, student_id and exercise_id. Retrofit
     * turns each int into its decimal text and adds the fields in parameter order. For example,
     * from_type 1, student_id 42 and exercise_id 7 give the body
     * from_type=1&student_id=42&exercise_id=7. The reply is parsed into ApplyModel, the same
     * result type used by createOrder, setArticle and the login code request. myIds sends the same
     * from_type and student_id pair without an exercise_id.
     */
    @FormUrlEncoded
    @POST("studentExercise/myExerciseDeal.action")
    Call<ApplyModel> myExerciseDeal(@Field("from_type") int from_type, @Field("student_id") int student_id,
                                    @Field("exercise_id") int exercise_id);

    /**
     * First half of the SMS login. Only student_phone is posted, and newLoginSubmit later sends
     * that same student_phone together with an smsCode. The phone is a String, so leading zeros or
     * a plus sign reach the server unchanged. Each returned Call can run only once; to resend,
     * call this method again or clone() the spent Call.
     */
    @FormUrlEncoded
    @POST("student_login/newLoginSendYZM.action")
    Call<ApplyModel> newLoginSendYZM(@Field("student_phone") String student_phone);

    /**
     * Second half of the SMS login. The smsCode is checked by the server against the phone given
     * to newLoginSendYZM, so both calls must use the same student_phone string. The Java parameter
     * named type is sent under the key device_type. device_token is also the only field logouts
     * posts, so the token sent here is the one that must be passed again when the session is
     * closed. The reply is parsed into LoginModel.
     */
    @FormUrlEncoded
    @POST("student_login/newLoginSubmit.action")
    Call<LoginModel> newLoginSubmit(@Field("student_phone") String student_phone,
                                    @Field("smsCode") String smsCode, @Field("device_type") int type, @Field("device_token") String device_token);

    /**
     * Posts version_name and version_type as text, so a version such as 2.3.1 is sent exactly as
     * given instead of being turned into a number. No student identifier is included, so this call
     * can run before login. The reply is parsed into VersionupdateModel.
     */
    @FormUrlEncoded
    @POST("upgrade/getVersion.action")
    Call<VersionupdateModel> getVersionupdate(@Field("version_name") String version_name,
                                              @Field("version_type") String version_type);


    //成绩排行
    @FormUrlEncoded
    @POST("exerciseResult/getExerciseRanking.action")
    Call<GradeRankingModel> getExerciseRanking(@Field("student_id") int student_id,
                                               @Field("kmType") int kmType, @Field("commitTime") int commitTime,
                                               @Field("exerciseScore") int exerciseScore);

    //我的收藏和习题
    @FormUrlEncoded
    @POST("studentExercise/myIds.action")
    Call<MyIdsModel> myIds(@Field("from_type") int from_type, @Field("student_id") int student_id);

    //发现收藏和打开
    @FormUrlEncoded
    @POST("findList/setArticle.action")
    Call<ApplyModel> setArticle(@Field("student_id") int student_id,
                                @Field("article_id") int id, @Field("from_type") int from_type);

    //发现取消收藏
    @FormUrlEncoded
    @POST("findList/setArticle.action")
    Call<ApplyModel> setNoArticle(@Field("article_id") int id, @Field("from_type") int from_type);

    //顺序 专项 模拟考试获取id
    @FormUrlEncoded
    @POST("exercise/getExerciseIds.action")
    Call<OrderPracticeIdsModel> getOrderPracticeIdIds(@Field("km_type") int km_type, @Field("exam_type") int exam_type, @Field("student_id") int student_id);

    //顺序 专项 模拟考试获取id2
    @FormUrlEncoded
    @POST("exercise/getExerciseIds.action")
    Call<OrderPracticeIdsModel> getOrderPracticeIdIdsTow(@Field("km_type") int km_type, @Field("exam_type") int exam_type);

    //考试获取id
    @FormUrlEncoded
    @POST("exercise/getEIds.action")
    Call<SimulationTestIdsModel> getEIds(@Field("km_type") int km_type, @Field("student_id") int student_id, @Field("exam_type") int exam_type);

    //考试获取id2
    @FormUrlEncoded
    @POST("exercise/getEIds.action")
    Call<SimulationTestIdsModel> getEIdsTow(@Field("km_type") int km_type, @Field("exam_type") int exam_type);

    //模拟考试获取id
    @FormUrlEncoded
    @POST("exercise/getExerciseIds.action")
    Call<SimulationTestIdsModel> getSimulationTestIdIds(@Field("km_type") int km_type, @Field("exam_type") int exam_type);

    //根据id获取试题
    @FormUrlEncoded
    @POST("exercise/get_exercise_by_ids.action")
    Call<TestQuestionsModel> getExerciseByIds(@Field("ids") String ids, @Field("student_id") String student_id);

    //根据id获取试题(未登录)
    @FormUrlEncoded
    @POST(" exercise/get_exercise_by_ids.action")
    Call<TestQuestionsModel> getExerciseByIdsTow(@Field("ids") String ids);

    //驾校列表
    @FormUrlEncoded
    @POST("school/school_new_listing.action")
    Call<SchoolModel> school_new_listing(@Field("page") String page, @Field("rows") String rows, @Field("sort_type") String sort_type, @Field("areaid_2") int areaid2);

    //驾校搜索(定位)
    @FormUrlEncoded
    @POST("school/school_new_listing.action")
    Call<SchoolModel> school_new_listing_sou(@Field("page") String page, @Field("rows") String rows, @Field("sort_type") String sort_type,
                                             @Field("lat") String lat, @Field("lng") String lng, @Field("areaid_2") int areaid2,
                                             @Field("areaid_3") String areaid3, @Field("keyWord") String keyWord);

    //驾校列表(无城市)
    @FormUrlEncoded
    @POST("school/school_new_listing.action")
    Call<SchoolModel> school_new_listing_notid(@Field("page") String page, @Field("rows") String rows, @Field("sort_type") String sort_type);

    //驾校搜索(无城市)
    @FormUrlEncoded
    @POST("school/school_new_listing.action")
    Call<SchoolModel> school_new_listing_notid_sou(@Field("page") String page, @Field("rows") String rows, @Field("sort_type") String sort_type, @Field("keyWord") String keyWord);

    //驾校搜索
    @FormUrlEncoded
    @POST("school/school_new_listing.action")
    Call<SchoolModel> school_new_listing_sou(@Field("page") String page, @Field("rows") String rows, @Field("sort_type") String sort_type, @Field("areaid_2") int areaid2,
                                             @Field("areaid_3") String areaid3, @Field("keyWord") String keyWord);

    //获取班型
    @FormUrlEncoded
    @POST("school/get_class.action")
    Call<ClassModel> get_class(@Field("class_id") String class_id);

    //学校详情
    @FormUrlEncoded
    @POST("school/get_schoolNewDetail.action")
    Call<DrivingdetailsModel> get_schoolNewDeta(@Field("schoolId") int schoolId);

    //学校详情(登录)
    @FormUrlEncoded
    @POST("school/get_schoolNewDetail.action")
    Call<DrivingdetailsModel> get_schoolNewDetail(@Field("schoolId") int schoolId, @Field("student_id") int student_id);

    //学校收藏
    @FormUrlEncoded
    @POST("school/storeupSchool.action")
    Call<BaseModel> storeupSchool(@Field("schoolId") int schoolId, @Field("student_id") int student_id);

    //意见反馈
    @FormUrlEncoded
    @POST("student/createFeedback.action")
    Call<ApplyModel> createFeedback(@Field("member_id") int member_id, @Field("member_type") int member_type, @Field("description") String description);

    //评论点赞
    @FormUrlEncoded
    @POST("school/evaluateAgreeOrNot.action")
    Call<BaseModel> evaluateAgreeOrNot(@Field("id") int id, @Field("type") String type, @Field("student_id") int student_id);

    //留言
    @FormUrlEncoded
    @POST("schoolSpecial/studentCenter/liuyan.action")
    Call<HoursModel> liuyan(@Field("school_id") int school_id, @Field("student_id") int student_id, @Field("content") String content);

    //评论
    @FormUrlEncoded
    @POST("evaluate/evaluate.action")
    Call<ResponseBody> evaluate(@Field("student_id") int student_id, @Field("schoolId") int schoolId, @Field("cdss") int cdss, @Field("jljx") int jljx, @Field("lcty") int lcty, @Field("content") String content, @Field("tags") String tags, @Field("name") String name);

    //评论
    @FormUrlEncoded
    @POST("evaluate/evaluate.action")
    Call<ResponseBody> evaluate(@Field("schoolId") int schoolId, @Field("cdss") int cdss, @Field("jljx") int jljx, @Field("lcty") int lcty, @Field("content") String content, @Field("tags") String tags);

    //违章查询
    @FormUrlEncoded
    @POST("tracfficViolation/queryIndexPage.action")
    Call<ViolationQueryModel> queryIndexPage(@Field("studentPhone") String studentPhone, @Field("studentId") int studentId, @Field("name") String name);

    //违章查询1
    @FormUrlEncoded
    @POST("tracfficViolation/queryIndexPage.action")
    Call<ViolationQueryModel> queryIndexPageTow(@Field("studentPhone") String studentPhone);

    //发现列表
    @FormUrlEncoded
    @POST("findList/changeClassList.action")
    Call<DiscoverListTypeModel> changeClassList(@Field("class_id") int class_id, @Field("page") String page, @Field("rows") String rows, @Field("student_id") int student_id);

    //发现列表
    @FormUrlEncoded
    @POST("findList/changeClassList.action")
    Call<DiscoverListTypeModel> changeClassListnot(@Field("class_id") int class_id, @Field("page") String page, @Field("rows") String rows);

    //红包查询
    @FormUrlEncoded
    @POST("schoolSpecial/yueke/getRedpacketList.action")
    Call<RedPacketModel> getRedpacketList(@Field("student_id") int student_id);

    //领取红包
    @FormUrlEncoded
    @POST("schoolSpecial/yueke/receiveRedpacket.action")
    Call<GetRedPacketModel> receiveRedpacket(@Field("order_sn") String order_sn);

    //用余额支付
    @FormUrlEncoded
    @POST("schoolSpecial/yueke/payByWallet.action")
    Call<HoursModel> payByWallet(@Field("student_id") int student_id, @Field("order_sns") String order_sns, @Field("trade_type") int trade_type, @Field("trade_money") double trade_money);

    //余额支付订单
    @FormUrlEncoded
    @POST("schoolSpecial/jf/payOrderByWallet.action")
    Call<BaseModels> payOrderByWallet(@Field("studentId") int studentId, @Field("payPwd") String payPwd, @Field("order_sn") String order_sn);

    //余额支付订单test
    @FormUrlEncoded
    @POST("schoolSpecial/jf/payOrderByWallet.action")
    Call<ResponseBody> payOrderByWalletTest(@Field("order_sn") String order_sn);

    //银行卡列表
    @FormUrlEncoded
    @POST("schoolSpecial/bankList/getUserBankList.action")
    Call<ResponseBody> getUserBankList(@Field("studentId") int studentId);

    //查询提现时候的验证码
    @FormUrlEncoded
    @POST("schoolSpecial/bankList/getCode.action")
    Call<HoursModel> getCode(@Field("studentId") int studentId, @Field("phone") String phone);

    //校验提现验证码
    @FormUrlEncoded
    @POST("schoolSpecial/bankList/checkCode.action")
    Call<HoursModel> checkCode(@Field("studentId") int studentId, @Field("phone") String phone, @Field("code") String code);

    //添加银行卡
    @FormUrlEncoded
    @POST("schoolSpecial/bankList/addBankCard.action")
    Call<HoursModel> addBankCard(@Field("member_id") int study_id, @Field("card_num") String card_num, @Field("bank_id") int bank_id, @Field("bank") String bank, @Field("id_card") String id_card, @Field("account_name") String account_name);

    //删除银行卡
    @FormUrlEncoded
    @POST("schoolSpecial/bankList/delBankCard.action")
    Call<HoursModel> delBankCard(@Field("member_id") int study_id, @Field("id") int id);

    //查询支付密码
    @FormUrlEncoded
    @POST("schoolSpecial/bankList/queryPayPwdNew.action")
    Call<BaseModel> queryPayPwd(@Field("studentId") int studentId, @Field("payPwd") String payPwd);

    //设置交费密码
    @FormUrlEncoded
    @POST("schoolSpecial/bankList/insertPayPwdNew.action")
    Call<HoursModel> insertPayPwd(@Field("studentId") int studentId, @Field("payPwd") String payPwd);

    //修改交费密码
    @FormUrlEncoded
    @POST("schoolSpecial/bankList/updatePayPwdNew.action")
    Call<HoursModel> updatePayPwd(@Field("studentId") int studentId, @Field("payPwd") String payPwd);

    //提现
    @FormUrlEncoded
    @POST("schoolSpecial/bankList/getWithdrawals.action")
    Call<HoursModel> getWithdrawals(@Field("studentId") int study_id, @Field("money") float money, @Field("user_bank_id") String user_bank_id);

    //获取余额
    @FormUrlEncoded
    @POST("schoolSpecial/bankList/getAvailablePredeposit.action")
    Call<ResponseBody> getAvailablePredeposit(@Field("studentId") int studentId);

    //获取银行列表
    @FormUrlEncoded
    @POST("schoolSpecial/bankList/getBankList.action")
    Call<ResponseBody> getBankList(@Field("studentId") int studentId);

    //退出登陆
    @FormUrlEncoded
    @POST("schoolSpecial/school_login/closeLogin.action")
    Call<HoursModel> logouts(@Field("device_token") String device_token);

    //余额明细
    @FormUrlEncoded
    @POST("schoolSpecial/bankList/getBalanceDetailed.action")
    Call<TouchBalanceModel> getBalanceDetailed(@Field("studentId") int studentId, @Field("page") int page);

    //我的驾校预约
    @FormUrlEncoded
    @POST("schoolNew_enroll/myEnrollOrder.action")
    Call<ResponseBody> myEnrollOrder(@Field("student_id") int student_id);

    //退出驾校预约
    @FormUrlEncoded
    @POST("schoolNew_enroll/myEnrollOrderQuit.action")
    Call<ResponseBody> myEnrollOrderQuit(@Field("student_id") int student_id);

    //首页招考
    @FormUrlEncoded
    @POST("school/selectSchoolForMe.action")
    Call<ResponseBody> selectSchoolForMe(@Field("phone") String phone, @Field("name") String name, @Field("smsCode") String smsCode, @Field("schoolId") int schoolId, @Field("areaid_2") int areaid_2, @Field("address") String address);

    //首页招考验证码
    @FormUrlEncoded
    @POST("school/selectSchoolForMeSendYZM.action")
    Call<ResponseBody> selectSchoolForMeSendYZM(@Field("phone") String phone);

    //首页广告
    @FormUrlEncoded
    @POST("student/getAds.action")
    Call<ResponseBody> getAd(@Field("position_id") int position_id);

    //驾校预约广告
    @FormUrlEncoded
    @POST("schoolSpecial/advertisement/getAdvertisement.action")
    Call<ResponseBody> getBannerListTest(@Field("positionId") int positionId, @Field("studentId") Integer studentId, @Field("cityId") int cityId, @Field("lognState") int loginState, @Field("Rows") int rows);

    //获取资讯信息
    @FormUrlEncoded
    @POST("zgjtapp/index/getInfo.action")
    Call<ResponseBody> getInfoTest(@Field("page") Integer page, @Field("rows") Integer rows);

    //获取项目视频列表
    @FormUrlEncoded
    @POST("zgjtapp/index/getVideo.action")
    Call<ResponseBody> getVideo(@Field("page") int page, @Field("rows") int rows);

    //获取产品信息
    @FormUrlEncoded
    @POST("findCpz/getAll.action")
    Call<ResponseBody> getAll(@Field("type") int type, @Field("page") int page, @Field("rows") int rows);

    //获取商城分类
    @FormUrlEncoded
    @POST("zgjtapp/company/getMallTypeList.action")
    Call<ResponseBody> getMallTypeList(@Field("mall") String mall);

    //获取商城广告
    @FormUrlEncoded
    @POST("zgjtapp/company/getMallAdList.action")
    Call<ResponseBody> getMallAd(@Field("ad") String ad);

    //获取地区列表
    @FormUrlEncoded
    @POST("zgjtapp/company/getAreaList.action")
    Call<ResponseBody> getAreaList(@Field("city") String city);

    //获取公司类型/type
    @FormUrlEncoded
    @POST("zgjtapp/company/getCompanyTypeList.action")
    Call<ResponseBody> getCompanyTypeList(@Field("city") String city);

    //获取公司行业/category
    @FormUrlEncoded
    @POST("zgjtapp/company/getCompanyHyList.action")
    Call<ResponseBody> getCompanyHyList(@Field("city") String city);

    //获取公司经营模式
    @FormUrlEncoded
    @POST("zgjtapp/company/getCompanyModeList.action")
    Call<ResponseBody> getCompanyModeList(@Field("city") String city);

    //获取公司详情
    @FormUrlEncoded
    @POST("zgjtapp/company/getCompanyDetail.action")
    Call<ResponseBody> getCompanyDetail(@Field("username") String username);

    //获取公司推荐列表
    @FormUrlEncoded
    @POST("zgjtapp/company/getCompanyList.action")
    Call<ResponseBody> getCompanyRecommendList(@Field("page") int page, @Field("rows") int rows, @Field("level") int level);

    //获取公司列表
    @FormUrlEncoded
    @POST("zgjtapp/company/getCompanyList.action")
    Call<ResponseBody> getCompanyNew(@Field("page") int page, @Field("rows") int rows, @Field("key") String username, @Field("level") Integer level, @Field("areaid") Integer areaid, @Field("hy_catid") Integer hy_catid, @Field("mode") String mode, @Field("type") String type);


    //搜索公司
    @FormUrlEncoded
    @POST("zgjtapp/company/getCompanyList.action")
    Call<ResponseBody> searchCompanyList(@Field("page") int page, @Field("rows") int rows, @Field("key") String name);

    //获取商城列表
    @FormUrlEncoded
    @POST("zgjtapp/company/getMallList.action")
    Call<ResponseBody> getProducList(@Field("page") int page, @Field("rows") int rows, @Field("username") String username, @Field("level") Integer level, @Field("catid") Integer catid);

    //获取商城详情
    @FormUrlEncoded
    @POST("zgjtapp/company/getMallDetail.action")
    Call<ResponseBody> getProducDetail(@Field("itemid") int itemid);

    //获取资讯列表信息
    @FormUrlEncoded
    @POST("zgjtapp/company/getNewsList.action")
    Call<ResponseBody> getNewsList(@Field("page") int page, @Field("rows") int rows, @Field("username") String username, @Field("title") String title);

    //获取文章
    @FormUrlEncoded
    @POST("zgjtapp/index/getArticleByCategory.action")
    Call<ResponseBody> getArticle(@Field("categoryId") int categoryId, @Field("page") int page, @Field("rows") int rows);

    //获取推荐
    @FormUrlEncoded
    @POST("findCpz/getRecommend.action")
    Call<ResponseBody> getRecommend(@Field("type") int type);

    //获取广告
    @FormUrlEncoded
    @POST("zgjtapp/company/getAdList.action")
    Call<ResponseBody> getAdList(@Field("pid") int pid);

    //获取考试成绩排名
    @FormUrlEncoded
    @POST("exerciseResult/getExerciseRankingList.action")
    Call<RankingModel> getExerciseRankingList(@Field("kmType") int kmType, @Field("cityCode") int cityCode);

    //保存考试记录
    @FormUrlEncoded
    @POST("exerciseResult/saveExerciseResult.action")
    Call<BaseModel> saveExerciseResult(@Field("studentId") int studentId, @Field("kmType") int kmType, @Field("commitTime") int commitTime, @Field("exerciseScore") int exerciseScore, @Field("usedTime") String usedTime, @Field("correctCount") int correctCount, @Field("errorCount") int errorCount, @Field("channel") String channel);

    //搜索文章
    @FormUrlEncoded
    @POST("zgjtapp/index/getArticleByCategory.action")
    Call<ResponseBody> searchArticle(@Field("keyWord") String keyword, @Field("page") int page, @Field("rows") int rows);

    //驾校列表(定位)
    @FormUrlEncoded
    @POST("school/school_new_listing.action")
    Call<SchoolModel> school_new_listing(@Field("page") String page, @Field("rows") String rows, @Field("sort_type") String sort_type,
                                         @Field("lat") String lat, @Field("lng") String lng, @Field("areaid_2") int areaid2);
}
