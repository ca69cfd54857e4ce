/*
 * Holds the app's network constants as static fields: base addresses derived once from a single
 * server setting, and bare page and endpoint names that callers append to one of those bases.
 * Because the bases are static final, the property is read when the class is first loaded, and
 * setting jalverio.server after any code has touched Api changes nothing. The relative names carry
 * no base of their own, so the caller alone decides which service a name goes to. sessid is the
 * one mutable member and is shared across the process as plain static state.
 */
package com.personal.baseutils;

/**
 * Addresses and endpoint names of the backends. Every base address is built from one setting, the
 * Java system property jalverio.server (default http://127.0.0.1:8360), so the whole app talks to
 * the server on this machine. HttpRequestUtil joins a base address and an endpoint name by plain
 * concatenation, so each base address ends with a slash and no endpoint name starts with one.
 */
public class Api {

    /** The one server setting; no trailing slash. */
    public static final String baseServerURL = System.getProperty("jalverio.server", "http://127.0.0.1:8360");

    /** Business service (HttpRequestUtil from 2): success is code "1001" or "1". */
    public static final String BASE_HF_URL = baseServerURL + "/hf/";
    /** Record service (HttpRequestUtil from 1 and httpRecordRequest). */
    public static final String BASE_RECORD = baseServerURL + "/record/";
    /** File upload service (HttpRequestUtil from 3 and any other value). */
    public static final String UPLOAD_URL = baseServerURL + "/upload/";
    /** Knowledge service (httpGetRequest / httpPostRequest): success is code "0". */
    public static final String KNOWLEDGE_URL = baseServerURL + "/knowledge/";
    /** Web pages opened in the app's web views. */
    public static final String BASE_URL = baseServerURL + "/h5/";
    /** Pages handed out in share links. */
    public static final String SHARE_URL = baseServerURL + "/share/";
    /** Pictures: server picture paths are relative to this address. */
    public static final String PIC_URL = baseServerURL + "/";
    /** Invitation page shared as link and QR code. */
    public static final String APPLY_URL = SHARE_URL + "apply.html";
    /** Logistics page of the mall. */
    public static final String logisticsDetailquery = baseServerURL + "/mall/#/logisticsDetailquery";

    /** Every picture path that the server hands out contains this part. */
    public static final String mediaUrl = "media/";
    /** Picture paths (relative to PIC_URL) of the default share thumbnails. */
    public static final String shareLogo = mediaUrl + "share_logo.png";
    public static final String shareInterloution = mediaUrl + "share_interloution.png";

    /** Session token of the signed-in user; empty means signed out. */
    public static String sessid = "";
    /** This app's id at the backend. */
    public static final String appid = "3";

    /* pages under BASE_URL */
    public static final String exam_url = "exam.html";
    public static final String exam_details = "exam_details.html";
    public static final String recipe_url = "recipe.html";
    /**
     * Each page constant holds only a file name; any query string has to be appended by the caller
     * after the name.
     */
    public static final String recipe_details = "recipe_details.html";
    public static final String question_detail = "question_detail.html";
    public static final String question_search = "question_search.html";
    public static final String answer_detail = "answer_detail.html";
    public static final String ask_skills = "ask_skills.html";
    /**
     * Nothing in code binds these names to BASE_URL: joined to another base, order_details still
     * forms a valid URL, just a different one, so the base has to be chosen on purpose.
     */
    public static final String order_details = "order_details.html";
    /* page under SHARE_URL */
    public static final String paidUrl = "paid.html";
    /* page served by BASE_HF_URL after a WeChat payment */
    public static final String return_url = "return_url";

    /* upload service (UPLOAD_URL) */
    public static final String upload = "upload";

    /* business service endpoints (BASE_HF_URL) */
    public static final String AnswerAdd = "AnswerAdd";
    /**
     * In this block every value is identical to its field name, and the names are ordered by
     * String.compareTo of their values. Capitals sort before lower case, and an underscore sorts
     * after capitals but before lower case, which is why the capitalised names head the list.
     * Placing a new name by that rule keeps the list easy to scan.
     */
    public static final String ReplyLike = "ReplyLike";
    public static final String Search_history = "Search_history";
    public static final String Search_hot = "Search_hot";
    public static final String acceptAnswer = "acceptAnswer";
    public static final String addAppCheckLog = "addAppCheckLog";
    public static final String addCart = "addCart";
    public static final String addFriend = "addFriend";
    public static final String addGroup = "addGroup";
    public static final String addLike = "addLike";
    /**
     * addLike and addLike1 are two separate request paths; the trailing digit is part of the value
     * and is sent as written.
     */
    public static final String addLike1 = "addLike1";
    public static final String addStartKitTrack = "addStartKitTrack";
    /**
     * addrDelete follows addStartKitTrack because S (83) sorts before r (114) in UTF-16 order.
     */
    public static final String addrDelete = "addrDelete";
    public static final String addrManage = "addrManage";
    public static final String addrSave = "addrSave";
    public static final String addrUpData = "addrUpData";
    public static final String alipay = "alipay";
    public static final String answer = "answer";
    public static final String answerDetail = "answerDetail";
    public static final String answerLike = "answerLike";
    public static final String appVersion = "appVersion";
    public static final String applyAcount = "applyAcount";
    /**
     * apply_sms follows applyAcount because A (65) sorts before the underscore (95).
     */
    public static final String apply_sms = "apply_sms";
    public static final String articleList = "articleList";
    public static final String ask_question = "ask_question";
    public static final String browseDelete = "browseDelete";
    public static final String browseRecords = "browseRecords";
    public static final String cancle_good = "cancle_good";
    public static final String cartList = "cartList";
    public static final String changeInfo = "changeInfo";
    public static final String changeToSelectQuestion = "changeToSelectQuestion";
    public static final String changeToWaitQuestion = "changeToWaitQuestion";
    public static final String checkCourseStatus = "checkCourseStatus";
    public static final String checkInfo = "checkInfo";
    public static final String checkUser = "checkUser";
    /**
     * check_sms follows checkUser for the same reason: U (85) sorts before the underscore (95).
     */
    public static final String check_sms = "check_sms";
    public static final String commentDiary = "commentDiary";
    public static final String commitOrder = "commitOrder";
    public static final String communityDetail = "communityDetail";
    public static final String couponDetail = "couponDetail";
    public static final String couponGoodsList = "couponGoodsList";
    public static final String couponList = "couponList";
    public static final String couponOverdueList = "couponOverdueList";
    public static final String couponUseList = "couponUseList";
    public static final String couponUsed = "couponUsed";
    public static final String createGroup = "createGroup";
    public static final String dealPoints = "dealPoints";
    public static final String deleteDiary = "deleteDiary";
    public static final String deleteFriend = "deleteFriend";
    public static final String deleteSeries = "deleteSeries";
    /**
     * delete_comment follows deleteSeries because the underscore (95) sorts after S (83), and
     * deliveryFee comes next because i sorts after e.
     */
    public static final String delete_comment = "delete_comment";
    public static final String deliveryFee = "deliveryFee";
    public static final String detailDiary = "detailDiary";
    public static final String diary_nearby = "diary_nearby";
    public static final String doctorDetail = "doctorDetail";
    public static final String enroll = "enroll";
    public static final String exitGroup = "exitGroup";
    public static final String fast_question = "fast_question";
    public static final String feedback = "feedback";
    public static final String getAds = "getAds";
    public static final String getAskOrderId = "getAskOrderId";
    public static final String getAskTopicDetial = "getAskTopicDetial";
    public static final String getAskTopicList = "getAskTopicList";
    public static final String getCategoryCoursesList = "getCategoryCoursesList";
    public static final String getChildLabel = "getChildLabel";
    public static final String getConfigBySkey = "getConfigBySkey";
    public static final String getCoupon = "getCoupon";
    public static final String getCourseLiveMemberList = "getCourseLiveMemberList";
    public static final String getCourseMessageList = "getCourseMessageList";
    public static final String getCourseOrderId = "getCourseOrderId";
    public static final String getCourseSeries = "getCourseSeries";
    /**
     * getCourseSeries comes before getCourseSeriesList because a string that is a prefix of
     * another sorts first; getCourses follows both because S sorts before s.
     */
    public static final String getCourseSeriesList = "getCourseSeriesList";
    public static final String getCourses = "getCourses";
    public static final String getDoctorList = "getDoctorList";
    public static final String getEnrollList = "getEnrollList";
    public static final String getEventsDetail = "getEventsDetail";
    public static final String getGroupBySGroup = "getGroupBySGroup";
    public static final String getGroupInfo = "getGroupInfo";
    public static final String getGroupList = "getGroupList";
    public static final String getGroupUserList = "getGroupUserList";
    public static final String getHomeCourseList = "getHomeCourseList";
    public static final String getLabelCategory = "getLabelCategory";
    public static final String getLiveRecord = "getLiveRecord";
    public static final String getMmAnswerList = "getMmAnswerList";
    public static final String getMyEvents = "getMyEvents";
    public static final String getMyFriend = "getMyFriend";
    public static final String getMyGroupList = "getMyGroupList";
    public static final String getMyScore = "getMyScore";
    public static final String getPortrait = "getPortrait";
    public static final String getRecipeByLabelId = "getRecipeByLabelId";
    public static final String getRegisterCount = "getRegisterCount";
    public static final String getReplyDetail = "getReplyDetail";
    public static final String getReplyOrderId = "getReplyOrderId";
    public static final String getShopList = "getShopList";
    public static final String getStartPageAdvert = "getStartPageAdvert";
    public static final String getTypeGroup = "getTypeGroup";
    public static final String getUserList = "getUserList";
    public static final String getUserSig = "getUserSig";
    public static final String getViewAskTopicList = "getViewAskTopicList";
    /**
     * get_message_ct follows getViewAskTopicList because V (86) sorts before the underscore (95).
     */
    public static final String get_message_ct = "get_message_ct";
    public static final String goToSubReply = "goToSubReply";
    public static final String goodDiary = "goodDiary";
    public static final String help_answer = "help_answer";
    /**
     * hf_login sorts before hf_login_sms by the prefix rule; the two are separate request paths.
     */
    public static final String hf_login = "hf_login";
    public static final String hf_login_sms = "hf_login_sms";
    public static final String hf_sms = "hf_sms";
    public static final String hf_wx_sms = "hf_wx_sms";
    public static final String inJoinStartkit = "inJoinStartkit";
    public static final String initLiveSDK = "initLiveSDK";
    public static final String joinEvents = "joinEvents";
    public static final String joinGroup = "joinGroup";
    public static final String label = "label";
    public static final String message = "message";
    public static final String messageClear = "messageClear";
    public static final String messageDetail = "messageDetail";
    public static final String messageRead = "messageRead";
    public static final String moreSeries = "moreSeries";
    public static final String myDiary = "myDiary";
    public static final String nutritionItems = "nutritionItems";
    public static final String onOffLive = "onOffLive";
    public static final String openQuestion = "openQuestion";
    /**
     * orderCancle comes before orderCollect because a sorts before o at the first differing
     * letter.
     */
    public static final String orderCancle = "orderCancle";
    public static final String orderCollect = "orderCollect";
    public static final String orderConfirm = "orderConfirm";
    public static final String orderCoupon = "orderCoupon";
    public static final String orderDelete = "orderDelete";
    public static final String orderDetail = "orderDetail";
    public static final String orderExpress = "orderExpress";
    public static final String orderList = "orderList";
    /**
     * orderDelete and orderSingleDelete are different values and so different request paths.
     */
    public static final String orderSingleDelete = "orderSingleDelete";
    public static final String productList = "productList";
    public static final String pushMessageAccountList = "pushMessageAccountList";
    public static final String questionHome = "questionHome";
    public static final String recipeItems = "recipeItems";
    public static final String saveDiary = "saveDiary";
    public static final String saveDoctor = "saveDoctor";
    public static final String saveUserinfos = "saveUserinfos";
    public static final String selectQuestionList = "selectQuestionList";
    public static final String sendMessage = "sendMessage";
    public static final String startkitDetail = "startkitDetail";
    public static final String storeBanner = "storeBanner";
    public static final String storeCancleCollect = "storeCancleCollect";
    public static final String storeCollect = "storeCollect";
    public static final String storeDetail = "storeDetail";
    /**
     * store_info follows storeDetail because D sorts before the underscore; store_subtype and
     * store_type then follow in s-before-t order.
     */
    public static final String store_info = "store_info";
    public static final String store_subtype = "store_subtype";
    public static final String store_type = "store_type";
    public static final String subReply = "subReply";
    public static final String updateGroup = "updateGroup";
    public static final String updatePassWord = "updatePassWord";
    public static final String userDoctor = "userDoctor";
    public static final String userDoctorList = "userDoctorList";
    public static final String userScore = "userScore";
    /**
     * userinfos follows userScore because S (83) sorts before i (105).
     */
    public static final String userinfos = "userinfos";
    public static final String validateProduct = "validateProduct";
    public static final String waitSelectList = "waitSelectList";
    /**
     * wechatPay, wx_pay and alipay are three separate values, and which one a caller uses decides
     * the request path.
     */
    public static final String wechatPay = "wechatPay";
    public static final String wx_pay = "wx_pay";
}
