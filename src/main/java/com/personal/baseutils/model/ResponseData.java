/*
 * Aggregates into one class every kind of payload a response body can carry: user and token data,
 * ads, categories, articles, courses, posts, messages, products, cart, orders, coupons, doctors,
 * events, chat groups, questions, recipes, payment and nutrition. Each field holds its own value
 * and is filled only when that part is supplied. All reference fields start null, and the int and
 * boolean fields start at 0 and false, so for those an absent value cannot be told apart from a
 * real 0 or false.
 */
package com.personal.baseutils.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Several fields differ only by letter case or a plural s, such as courseSeriesList and
 * courseSerieslist, or postsList and postList; they are separate fields, and reading one never
 * sees the other's value.
 */
public class ResponseData {

    /**
     * 用户对象
     */
    public UserInfos token;
    /**
     * 轮播图
     */
    public List<TypeInfo> adsMaterialsList;
    /**
     * 分类列表
     */
    public List<TypeInfo> categorylist;

    public AdsInfo adsInfo;
    /**
     * 广告图片地址
     */
    public String adImgUrl;
    /**
     * 广告链接地址
     */
    public String adUrl;

    public Photo homeScene;

    public boolean userTokenFlag;

    public UserInfos userSecondary;

	/**
     * 文章列表
     */
    public List<ArticlesInfo> articlesList;
	
	  /**
     * 课堂
     */
    public List<CourseInfo> corsesList;

    /**
     * 直播或者视频详情
     */
    public CourseInfo courses;

	public String isShow;
	
	public List<DiaryInfo> postsList;
	public List<DiaryInfo> postList;
    public DiaryInfo post;

	 /**
     * 系统消息
     */
    public List<MessageInfo> messageSystemList;
    /**
     * 消息分类列表
     */
    public List<MessageInfo> bigMassageCategoryList;

    /**
     * massageCt is an int, so a missing count and a count of zero both read as 0.
     */
    public int massageCt;

	
	public List<ArticlesInfo> categoryArticleList;
	

	 /**
     * 课堂
     */
    public List<CourseSeriesInfo> courseSeriesList;
    public List<CourseSeriesInfo> courseSerieslist;
	/**
     * knowledge课堂
     */
    public List<knowledgeCourseSeriesl> knowledgeCourseSerieslist;
	
	 /**
     *  课堂系列
     */
    public CourseSeriesInfo courseSeries;
	
	
    public List<ProductInfo> flagList;
    /**
     * 标签类别
     */
    public List<labelCategory> labelCategoryList;

    /**
     * productViewedList
     */
    public List<ProductInfo> productViewedList;
    /**
     * 商品描述列表
     */

    public List<ProductInfo> productDescList;

    /**
     * 购物车列表
     */
    public List<ProductInfo> shoppingCartList;
    public List<ProductInfo> storeList;
    /**
     * 收藏
     */
    public List<ProductInfo> myCollectionList;

    public List<ProductInfo> productattrList;

    public ProductInfo productInfo;

    /**
     * flag is a String here, whereas ProductInfo.flag is a boolean, so the two are tested
     * differently.
     */
    public String flag;
    /**
     * 文件名
     */
    public String filename;
    public String fileCutName;
    public String fileTypeName;
    public String fileCutTypeName;

    /**
     * appId is an int here but a String in UserInfos.
     */
    public int appId;
    /**
     * 应用版本信息
     */
    public AppVersionInfo appVersion;

    public List<ProductInfo> productInfoList;
    /**
     * 账号类型
     */
    public int accountType;
    /**
     * user信息
     */
     public MotherInfo userInfo;

    /**
     * 积分记录
     */
    public List<MyScoreInfo> userScoreLogList;
    /**
     * 用户类型列表
     */
    public List<ExistInfo> userTypeList;
    public int dayDedicate;

    /**
     * 配送地址列表
     */
    public List<AddrInfo> deliveryAddressList;
    public int second;

    /**
     * selectQuestionList
     */
    public List<ClassQuestionInfo> selectQuestionList;
    /**
     * waitSelectList
     */
    public List<ClassQuestionInfo> waitSelectList;

    public CourseMessageInfo courseMessage;
    /**
     * courseMessageSelectedList
     */
    public List<ClassQuestionInfo> courseMessageSelectedList;
    /***
     * courseMessageWaitSelectList
     */
    public List<ClassQuestionInfo> courseMessageWaitSelectList;
    /**
     * doctorMap
     */
    public List<HospitalInfo> doctorMap;

    public String orderName;
    public String orderStr;
    public CouponInfo coupon;
    public List<CouponInfo> couponList;
    public String totalCount;
    /**
     * 用户领取
     */
    public List<CouponInfo> receiveCouponList;

    public List<HospitalInfo> doctorList;

    public HospitalInfo doctor;
    public OrderInfo order;

    /**
     * orderDelivery
     */
    public OrderInfo orderDelivery;

    public List<HospitalInfo> hospitalList;

    public List<GoodsInfo> productCxlist;

    public List<GoodsInfo> productRxlist;

    public List<GoodsInfo> labelInfoList;
    
    public String total;
    public String totalScore;
    public String registerCount;
    /**
     * list holds DoctorInfo entries despite its generic name.
     */
    public List<DoctorInfo> list;

    public List<ProductInfo> productList;
    public List<EventsInfo> eventsList;

    public EventsInfo events;
    public String examsDateMassage;
    /**
     * 报名列表
     */
    public ArrayList<EventEnrollInfo> eventEnrollList;
    /**
     * 订单号
     */
    public String compoundOrderId;
    /**
     * 配送费
     */
    public String deliveryFee;
    /**
     * 主治医生信息
     */
    public HospitalInfo mainDoctorInfo;
    /**
     * 群成员列表
     */
    public List<IMUserInfo> groupUserList;

    /**
     * 用户孕期信息
     */
    public UserInfos userPregnant;

    public List<SearchInfo> hotSearchList;
    //微信支付
    public WeixinPayInfo data;

    /**
     * This field has exactly the same name as its type. Inside this class, a bare Result in an
     * expression resolves to the field, not the type, so Result.code reads this instance's value.
     * Its data is the inner Result.WeixinPayInfo, a different type from the top-level
     * WeixinPayInfo held in the data field above.
     */
    public Result Result;
    public KeyConfigInfo keyConfig;

    /**
     * Declared as ArrayList rather than List, like eventEnrollList and the picture lists, so only
     * an ArrayList can be assigned here.
     */
    public ArrayList<CourseLiveFilesInfo> tenCentCourseLiveFilesList;

    public TenCentAccount tenCentAccount;

    public List<IMUserInfo> tenCentUserList;

    public IMUserInfo tenCentImUserInfo;

    public List<IMUserInfo> userList;

   public List<NewsInfo> newsList;

    /**
     * Plain keywords, unlike hotSearchList, whose entries are SearchInfo objects.
     */
    public List<String> hotSearchWordList;
    public List<IMGroupInfo> groupList;
    public List<IMGroupInfo> groupMessageList;

    public GroupManageInfo groupMessage;

    public IMGroupInfo groupInfo;

    public String enrollFlag;
    
    public List<TypeInfo> productJxList;

    /**
     * relationFlag reads false when it is not supplied.
     */
    public boolean relationFlag;
    
    public String totalFee;
    
    public List<TypeInfo> productMmdaList;

    public AskTopicAddInfo askTopic;

    public AskTopicAddInfo askTopicAdd;

    public List<AskTopicAddInfo> askTopicAddList;

    public List<QuestionInfo> askTopicList;

    public AskTopicReplyExpert askTopicReplyExpert;
    
    public List<AskTopicSubReply> askTopicSubReplyList;
    
    public List<RecipeInfo> weekRecipeList;
    
    public List<RecipeKnowledge> recipeList;

    public List<RecipeAddInfo> recipeAddList;
    /**
     * recommendCourseSeriesList
     */
    public ArrayList<CourseSeriesInfo> recommendCourseSeriesList;


    /**
    * userExam
     */
    public UserExamInfo userExam;

    /**
     * courseUserInfo
     */
    public CourseUserInfo courseUserInfo;

    public CommunityAnswerInfo askTopicReply;

    public ArrayList<PictureInfo> beforePictureList;
    public ArrayList<PictureInfo> afterPictureList;
    
    public StartkitInfo startkitShare;
    
     /**
     * pregnantData
     */
    public PregnantInfo pregnantData;
    
    public SMSInfo rmo;

    /**
     * A single NutritionInfo, while foodintakeList holds many objects of the same type.
     */
    public NutritionInfo foodintake7DayScore;

    public List<NutritionInfo> foodintakeList;


}
