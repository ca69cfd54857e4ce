/*
 * Presents a product variant picker made of up to three attribute rows built from tagList, a
 * quantity counter and a confirm button whose action depends on from. Callers must use the setters
 * before the dialog is shown, because onCreate calls initView, which reads tagList, choiceStr,
 * logo and tagNum at once. getTagInfo collects each row's distinct values and createTag turns them
 * into tappable TextViews. Each selection runs getTagContent, which finds the matching variant
 * and, through changeTitle, stores its position, ids and prices. Confirming then adds the item to
 * the cart over HTTP ("cart"), opens SubmitOrderActivity ("buy"), or passes the choices to
 * OnChoiceResultListenner.
 */
package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.store.SubmitOrderActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.widget.TagLayout;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseParamsDialog extends Dialog {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before then, so every
     * method that touches views runs from initView onward.
     */
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_old_price_tv)
    TextView mOldPriceTv;
    @BindView(R.id.m_result_tv)
    TextView mResultTv;
    @BindView(R.id.m_first_type_tv)
    TextView mFirstTypeTv;
    @BindView(R.id.m_first_tag_tl)
    TagLayout mFirstTagTl;
    @BindView(R.id.m_second_type_tv)
    TextView mSecondTypeTv;
    @BindView(R.id.m_second_tag_tl)
    TagLayout mSecondTagTl;
    @BindView(R.id.m_third_type_tv)
    TextView mThirdTypeTv;
    @BindView(R.id.m_third_tag_tl)
    TagLayout mThirdTagTl;
    @BindView(R.id.m_number_tv)
    TextView mNumberTv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.m_buy_ll)
    LinearLayout mBuyLl;
    Context context;
    /**
     * Attribute row titles split from choiceStr at commas. They are read only when tagNum is 2 or
     * 3.
     */
    String[] types;
    /**
     * Index, within the row last touched, of the chosen tag. It is set by a click or by a default
     * selection and read by ChangeTagStatus, and all rows share this one field.
     */
    int tag = -1;
    /**
     * Quoted copies of each row's choice for the summary text, such as "Red". Each is empty while
     * its row has no choice.
     */
    String tag1 = "";
    String tag2 = "";
    String tag3 = "";
    /**
     * Raw choice per row. getTagContent compares these with each variant's attr1..attr3, and
     * onViewClicked passes them to the listener.
     */
    String content1="";
    String content2="";
    String content3="";

    /**
     * Distinct attribute values per row, kept in the order they were first seen.
     */
    List<String> firstTag = new ArrayList<>();
    List<String> secondTag = new ArrayList<>();
    List<String> thirdTag = new ArrayList<>();
    List<ProductInfo> tagList;
    String categoryId;//分类id
    String goodsName;//商品名称
    OnChoiceResultListenner onChoiceResultListenner;
    boolean isHide = false;//是否隐藏购买栏
    boolean isFinish=false;//下单后是否关闭所在界面
    String from;//来源: cart 加入购物车, buy 立即购买, 其他 回调选择结果
    /**
     * Quantity. It starts at 1, and the reduce button never takes it below 1.
     */
    int num = 1;
    String logo;//商品logo
    String choiceStr;//选择属性
    /**
     * Number of attribute rows. showView, showTag and getTagContent act only when it is 1, 2 or 3.
     */
    int tagNum;//标签个数
    String attr1;//标签1 的title
    String attr2;
    String attr3;
    String couponId;
    String priceMarket;
    String productId;
    String productSubId;
    String priceDiscount;
    String couponValue;
    String couponAmount;
    /**
     * Index into tagList of the last variant matched by changeTitle. It stays 0 until a match
     * happens, and the "buy" path reads this element.
     */
    int position;
    /**
     * Seen-sets for getTagInfo: a key that is present means the value is already in the matching
     * list.
     */
    HashMap<String, Boolean> firstMap = new HashMap<>();
    HashMap<String, Boolean> secondMap = new HashMap<>();
    HashMap<String, Boolean> thirdMap = new HashMap<>();
    /**
     * Values to pre-select per row. When one is empty, createTag selects a value in that row only
     * if the row has a single option.
     */
    private String selectTag1;
    private String selectTag2;
    private String selectTag3;
    private String startId="";
    /**
     * Sent as sourceType to both the cart request and the order screen. It stays "2" unless
     * setSourceType changes it.
     */
    private String sourceType="2";
    private String shareUserId;

    public void setSelectTag1(String selectTag1) {
        this.selectTag1 = selectTag1;
    }

    public void setSelectTag2(String selectTag2) {
        this.selectTag2 = selectTag2;
    }

    public void setSelectTag3(String selectTag3) {
        this.selectTag3 = selectTag3;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    public void setTagList(List<ProductInfo> tagList) {
        this.tagList = tagList;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setOnChoiceResultListenner(OnChoiceResultListenner onChoiceResultListenner) {
        this.onChoiceResultListenner = onChoiceResultListenner;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTagNum(int tagNum) {
        this.tagNum = tagNum;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setChoiceStr(String choiceStr) {
        this.choiceStr = choiceStr;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public interface OnChoiceResultListenner {
        /***
         * 选择结果
         */
        void choiceResult(String content1, String content2, String content3, int position,String num);
    }

    public ChooseParamsDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_params);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Shows the first variant's prices before any choice is made, so tagList must hold at least
     * one element.
     */
    private void initView() {
        String str = "<font><small>¥</small></font>" + tagList.get(0).priceDiscount;
        mPriceTv.setTextSize(15);
        mPriceTv.setText(Html.fromHtml(str));
        mOldPriceTv.setText("¥"+tagList.get(0).priceMarket);

        // setFlags replaces all paint flags with strike-through plus anti-aliasing, which draws
        // the old price crossed out.
        mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(logo), mPicIv, "", "pic");
        // For example, "Color,Size" gives types ["Color","Size"]. This must run before showView,
        // which reads types when there are two or three rows.
        types = choiceStr.split(",");
        if (isHide) {
            mBuyLl.setVisibility(View.GONE);
        } else {
            mBuyLl.setVisibility(View.VISIBLE);
        }
        // The order matters: showView reads types, and showTag needs the lists that getTagInfo
        // fills. Creating tags can already select a value, which updates the result text and
        // prices.
        showView();
        getTagInfo();
        showTag();
    }

    /**
     * Builds one row of tags per attribute row; a tagNum outside 1..3 builds none.
     */
    private void showTag() {
        if (tagNum == 1) {
            createTag(mFirstTagTl, firstTag, 1);
        } else if (tagNum == 2) {
            createTag(mFirstTagTl, firstTag, 1);
            createTag(mSecondTagTl, secondTag, 2);
        } else if (tagNum == 3) {
            createTag(mFirstTagTl, firstTag, 1);
            createTag(mSecondTagTl, secondTag, 2);
            createTag(mThirdTagTl, thirdTag, 3);
        }
    }

    /**
     * For each row index below tagNum, scans every variant and adds its attribute value the first
     * time it appears. For example, attr1 values Red, Blue, Red give firstTag [Red, Blue]. Every
     * row from index 2 up reads attr3.
     */
    private void getTagInfo() {
        for (int i = 0; i < tagNum; i++) {
            for (int j = 0; j < tagList.size(); j++) {
                if (i == 0) {
                    // The first variant is added unconditionally because the seen-set is still
                    // empty; later variants are added only when their value is absent from it.
                    if (j == 0) {
                        firstTag.add(tagList.get(j).attr1);
                        firstMap.put(tagList.get(j).attr1, true);
                    } else {
                        if (firstMap.get(tagList.get(j).attr1) == null) {
                            firstTag.add(tagList.get(j).attr1);
                            firstMap.put(tagList.get(j).attr1, true);
                        }

                    }
                } else if (i == 1) {
                    if (j == 0) {
                        secondTag.add(tagList.get(j).attr2);
                        secondMap.put(tagList.get(j).attr2, true);
                    } else {
                        if (secondMap.get(tagList.get(j).attr2) == null) {
                            secondTag.add(tagList.get(j).attr2);
                            secondMap.put(tagList.get(j).attr2, true);
                        }

                    }
                } else {
                    if (j == 0) {
                        thirdTag.add(tagList.get(j).attr3);
                        thirdMap.put(tagList.get(j).attr3, true);
                    } else {
                        if (thirdMap.get(tagList.get(j).attr3) == null) {
                            thirdTag.add(tagList.get(j).attr3);
                            thirdMap.put(tagList.get(j).attr3, true);
                        }

                    }
                }
            }
        }
    }

    /**
     * Shows as many title rows, tag rows and separators as tagNum asks for, and tagNum 0 hides all
     * of them. With one row the whole choiceStr becomes the title. With two or three rows the
     * titles come from types, so choiceStr must hold at least that many comma-separated parts.
     */
    private void showView() {
        if (tagNum == 0) {
            mFirstTypeTv.setVisibility(View.GONE);
            mFirstTagTl.setVisibility(View.GONE);
            mSecondTypeTv.setVisibility(View.GONE);
            mSecondTagTl.setVisibility(View.GONE);
            mThirdTagTl.setVisibility(View.GONE);
            mThirdTypeTv.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else if (tagNum == 1) {
            mFirstTypeTv.setVisibility(View.VISIBLE);
            mFirstTagTl.setVisibility(View.VISIBLE);
            mSecondTypeTv.setVisibility(View.GONE);
            mSecondTagTl.setVisibility(View.GONE);
            mThirdTagTl.setVisibility(View.GONE);
            mThirdTypeTv.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            mFirstTypeTv.setText(choiceStr);
        } else if (tagNum == 2) {
            mFirstTypeTv.setVisibility(View.VISIBLE);
            mFirstTagTl.setVisibility(View.VISIBLE);
            mSecondTypeTv.setVisibility(View.VISIBLE);
            mSecondTagTl.setVisibility(View.VISIBLE);
            mThirdTagTl.setVisibility(View.GONE);
            mThirdTypeTv.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            mFirstTypeTv.setText(types[0]);
            mSecondTypeTv.setText(types[1]);
        } else if (tagNum == 3) {
            mFirstTypeTv.setVisibility(View.VISIBLE);
            mFirstTagTl.setVisibility(View.VISIBLE);
            mSecondTypeTv.setVisibility(View.VISIBLE);
            mSecondTagTl.setVisibility(View.VISIBLE);
            mThirdTagTl.setVisibility(View.VISIBLE);
            mThirdTypeTv.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            mFirstTypeTv.setText(types[0]);
            mSecondTypeTv.setText(types[1]);
            mThirdTypeTv.setText(types[2]);

        }
    }

    /**
     * Adds one TextView per value to mTagTl and sets the starting highlight: the row's preset
     * value if one was given, otherwise the only option when there is just one. A highlighted tag
     * is recorded through getTagContent right away, so the summary and the variant match already
     * reflect it.
     */
    private void createTag(final TagLayout mTagTl, final List<String> tagList, final int tagPosition) {
        String setectTag=null;
        switch (tagPosition) {
            case 1:
                setectTag=selectTag1;
                break;
            case 2:
                setectTag=selectTag2;
                break;
            case 3:
                setectTag=selectTag3;
                break;
            default:
                break;
        }
        for (int i = 0; i < tagList.size(); i++) {
            final TextView tv = new TextView(context);
            tv.setText(tagList.get(i));
                // With no preset, a row that has several options starts with none of them chosen.
                if (Utils.isEmpty(setectTag)) {
                    // 只有一个选项时默认选中
                    if(tagList.size()==1){
                        tag=i;
                        tv.setBackgroundResource(R.color.pink_txt_color);
                        tv.setTextColor(context.getResources().getColor(R.color.white));
                        getTagContent(tagPosition, tv.getText().toString(), "choose");
                    }else{
                        tv.setBackgroundResource(R.color.partline);
                        tv.setTextColor(context.getResources().getColor(R.color.title_color));
                    }

                } else {
                    // The preset is compared by string equality; if it matches no value, the row
                    // starts unselected.
                    if(setectTag.equals(tagList.get(i))){
                        tag=i;
                        tv.setBackgroundResource(R.color.pink_txt_color);
                        tv.setTextColor(context.getResources().getColor(R.color.white));
                        getTagContent(tagPosition, tv.getText().toString(), "choose");

                    }else{
                        tv.setBackgroundResource(R.color.partline);
                        tv.setTextColor(context.getResources().getColor(R.color.title_color));
                    }
                }
            // Height and padding are converted from dp, but the margins are raw pixels.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dip2px(context, 30));
            params.setMargins(20, 20, 0, 20);
            params.gravity = Gravity.CENTER;
            tv.setPadding(Utils.dip2px(context, 15), Utils.dip2px(context, 5), Utils.dip2px(context, 15), 0);
            tv.setLayoutParams(params);
            mTagTl.addView(tv);
            // The click handler reads this index back into the shared tag field, and
            // ChangeTagStatus compares it with child indexes. The layout must therefore contain
            // only these TextViews, in this order.
            tv.setTag(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tag = (int) view.getTag();
                    ChangeTagStatus(mTagTl, tagList.size(), tagPosition);
                }
            });
        }
    }

    /**
     * Repaints one row: the tapped tag toggles and all the others turn unselected. The chosen
     * state is read from the text colour, with white meaning chosen. A second tap on a chosen tag
     * therefore clears it and reports "dissmiss".
     */
    private void ChangeTagStatus(TagLayout mTagTl, int size, int tagPosition) {
        for (int i = 0; i < size; i++) {
            TextView tv = (TextView) mTagTl.getChildAt(i);
            if (tag == i) {
                // 再次点击已选中的标签时取消选中
                if (tv.getCurrentTextColor() == ContextCompat.getColor(context, R.color.white)) {
                    tv.setTextColor(context.getResources().getColor(R.color.title_color));
                    tv.setBackgroundResource(R.color.partline);
                    getTagContent(tagPosition, "", "dissmiss");
                } else {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tv.setBackgroundResource(R.color.pink_txt_color);
                    getTagContent(tagPosition, tv.getText().toString(), "choose");
                }
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.title_color));
                tv.setBackgroundResource(R.color.partline);
            }
        }
    }

    /**
     * Stores or clears one row's choice, rewrites the summary, then looks for the variant that
     * matches every non-empty choice. "choose" stores the content and any other status clears it.
     * For example, choosing "Red" and then "L" makes the summary label followed by "Red""L".
     */
    private void getTagContent(int tagPosition, String content, String status) {
        if (status.equals("choose")) {
            if (tagPosition == 1) {
                content1=content;
                tag1 = "\"" + content + "\"";
            }
            if (tagPosition == 2) {
                content2=content;
                tag2 = "\"" + content + "\"";
            }
            if (tagPosition == 3) {
                content3=content;
                tag3 = "\"" + content + "\"";
            }
        } else {
            if (tagPosition == 1) {
                content1="";
                tag1 = "";
            }
            if (tagPosition == 2) {
                content2="";
                tag2 = "";
            }
            if (tagPosition == 3) {
                content3="";
                tag3 = "";
            }
        }
        mResultTv.setText("已选:" + tag1 + tag2 + tag3);
        // None of these loops stops at the first hit, so when several variants match, the last one
        // wins. For example, choosing only Red in a two-row picker whose attr1 values are [Red,
        // Red, Blue] calls changeTitle(0) and then changeTitle(1), leaving position at 1. If no
        // variant matches, the previous position, ids and prices stay.
        if (tagNum == 1) {
            for (int i = 0; i < tagList.size(); i++) {
                if (content1.equals(tagList.get(i).attr1)) {
                    changeTitle(i);
                }
            }
        } else if (tagNum == 2) {
            for (int i = 0; i < tagList.size(); i++) {
                if(Utils.isEmpty(content1)&&!Utils.isEmpty(content2)){
                    if(content2.equals(tagList.get(i).attr2)){
                        changeTitle(i);
                    }
                }else if(!Utils.isEmpty(content1)&&Utils.isEmpty(content2)){
                    if(content1.equals(tagList.get(i).attr1) ){
                        changeTitle(i);
                    }
                }else{
                    if (content1.equals(tagList.get(i).attr1) && content2.equals(tagList.get(i).attr2)) {
                        changeTitle(i);
                    }
                }
            }
        } else if (tagNum == 3) {
            for (int i = 0; i < tagList.size(); i++) {

                // Each branch matches only on the rows that have a choice; the final else covers
                // all three chosen or none chosen.
                if (!Utils.isEmpty(content1) && Utils.isEmpty(content2) && Utils.isEmpty(content3)) {

                    if (content1.equals(tagList.get(i).attr1)) {

                        changeTitle(i);
                    }
                } else if (Utils.isEmpty(content1) && !Utils.isEmpty(content2) && Utils.isEmpty(content3)) {
                    if (content2.equals(tagList.get(i).attr2)) {

                        changeTitle(i);
                    }
                } else if (Utils.isEmpty(content1) && Utils.isEmpty(content2) && !Utils.isEmpty(content3)) {
                    if (content3.equals(tagList.get(i).attr3)) {

                        changeTitle(i);
                    }
                }else if (!Utils.isEmpty(content1) && !Utils.isEmpty(content2) && Utils.isEmpty(content3)) {
                    if (content1.equals(tagList.get(i).attr1) && content2.equals(tagList.get(i).attr2)) {
                        changeTitle(i);
                    }
                } else if (!Utils.isEmpty(content1) && Utils.isEmpty(content2) && !Utils.isEmpty(content3)) {
                    if (content1.equals(tagList.get(i).attr1) && content3.equals(tagList.get(i).attr3)) {
                        changeTitle(i);
                    }
                } else if (Utils.isEmpty(content1) && !Utils.isEmpty(content2) && !Utils.isEmpty(content3)) {
                    if (content2.equals(tagList.get(i).attr2) && content3.equals(tagList.get(i).attr3)) {
                        changeTitle(i);
                    }
                }else {

                    if (content1.equals(tagList.get(i).attr1) && content2.equals(tagList.get(i).attr2) && content3.equals(tagList.get(i).attr3)) {
                        changeTitle(i);
                    }
                }
            }
        }
    }

    /**
     * Makes variant i the current one: stores its index, ids and prices for the confirm and cart
     * paths, and refreshes the picture and price texts.
     */
    private void changeTitle(int i) {
        position=i;
        logo = tagList.get(i).productLogo;
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(logo), mPicIv, "", "pic");
        String str = "<font><small>¥</small></font>" + tagList.get(i).priceDiscount;
        mPriceTv.setText(Html.fromHtml(str));
        mOldPriceTv.setText("¥"+tagList.get(i).priceMarket);
        // The old price is hidden when both prices are present and numerically equal, as with
        // "9.90" and "9.9". INVISIBLE keeps its space in the layout.
        if(!TextUtils.isEmpty(tagList.get(i).priceDiscount)&&!TextUtils.isEmpty(tagList.get(i).priceMarket)&& Double.parseDouble(tagList.get(i).priceDiscount)==Double.parseDouble(tagList.get(i).priceMarket)){
            mOldPriceTv.setVisibility(View.INVISIBLE);
        }else{
            mOldPriceTv.setVisibility(View.VISIBLE);
        }
        productId = tagList.get(i).productId;
        productSubId = tagList.get(i).productSubId;
        priceMarket = tagList.get(i).priceMarket;
        priceDiscount = tagList.get(i).priceDiscount;
    }


    @OnClick({R.id.m_reduce_tv, R.id.m_add_tv, R.id.m_sure_tv, R.id.m_close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_reduce_tv:
                // Keeps the quantity at a minimum of 1; tapping reduce at 1 only shows a toast.
                if (num == 1) {
                    ToastUtil.show(context, "商品数量最低为1!");
                } else {
                    num--;
                    mNumberTv.setText(num + "");
                }

                break;
            case R.id.m_add_tv:
                // The add button has no upper limit.
                num++;
                mNumberTv.setText(num + "");
                break;
            case R.id.m_sure_tv:
                String content=content1+" "+content2+" "+content3;
                // Requires every visible row to be chosen. For tagNum 1 the joined string is never
                // empty because it contains spaces, so content1 is checked on its own.
                if(Utils.isEmpty(content)||(tagNum==1&&Utils.isEmpty(content1))||(tagNum==2&&(Utils.isEmpty(content1)||Utils.isEmpty(content2)))||(tagNum==3&&(Utils.isEmpty(content1)||Utils.isEmpty(content2)||Utils.isEmpty(content3)))){
                    ToastUtil.show(context,"请选择完整规格!");

                }else{
                    // from must be set before confirming, because equals is called on it. Any
                    // value other than "cart" or "buy" goes to the listener, which must then be
                    // set.
                    if (from.equals("cart")) {
                        requestAddCar();
                    } else if (from.equals("buy")) {
                        List<ProductInfo> chooseItems = new ArrayList<>();
                        ProductInfo product = new ProductInfo();
                        // product is the tagList element itself, so the fields set below are
                        // written into the list passed to setTagList.
                        product = tagList.get(position);
                        product.productName = goodsName;
                        product.categoryId = categoryId;
                        product.attr1Title = attr1;
                        product.attr2Title = attr2;
                        product.attr3Title = attr3;
                        product.number = num + "";
                        // productId comes from the last changeTitle call.
                        product.productId = productId;
                        chooseItems.add(product);
                        Intent intent = new Intent();
                        intent.setClass(context, SubmitOrderActivity.class);
                        intent.putExtra("chooseItems", (Serializable) chooseItems);
                        intent.putExtra("couponId", couponId);
                        intent.putExtra("counponValue", couponValue);
                        intent.putExtra("counponAmount", couponAmount);
                        intent.putExtra("sourceType",sourceType);
                        // shareUserId and startId are added only when non-empty, and the cart
                        // request follows the same rule.
                        if(!TextUtils.isEmpty(shareUserId)){
                            intent.putExtra("shareUserId",shareUserId);
                        }
                        if(!TextUtils.isEmpty(startId)){
                            intent.putExtra("startId",startId);
                        }
                        intent.putExtra("isFinish",isFinish);
                        context.startActivity(intent);
                        // When isFinish is set, the dialog's context must be an AppCompatActivity;
                        // it is finished after the order screen starts.
                        if (isFinish) {
                            ((AppCompatActivity) (context)).finish();
                        }
                        dismiss();
                    } else {
                        // Reached only after validation, so every visible row has a choice here.
                        // The quantity is passed as text.
                        onChoiceResultListenner.choiceResult(content1, content2, content3, position,num+"");
                        dismiss();
                    }
                }
                break;
            case R.id.m_close_iv:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the current variant and quantity to the cart. It depends on changeTitle having set
     * productId, productSubId and prices; if no match happened they are null. The dialog closes
     * only on success, and failures show a toast.
     */
    private void requestAddCar() {
        // The product fields come from the last changeTitle call, and quantity is the counter
        // value sent as text.
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("type", "2");
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("productLogo", Utils.UrlWithHttp(logo));
        params.addFormDataPart("productId", productId);
        params.addFormDataPart("quantity", num + "");
        params.addFormDataPart("productSubId", productSubId);
        params.addFormDataPart("priceDiscount", priceDiscount);
        params.addFormDataPart("priceMarket", priceMarket);
        if(!TextUtils.isEmpty(startId)){
            params.addFormDataPart("startId",startId);
        }
        params.addFormDataPart("sourceType",sourceType);
        if(!TextUtils.isEmpty(shareUserId)){
            params.addFormDataPart("shareUserId",shareUserId);
        }

        HttpRequestUtil.httpRequest(2, Api.addCart, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(context, "添加购物车成功!");
                // A tracking event is sent only when startId is set. The nickname is prefixed to
                // the action text when the account has one.
                if(!TextUtils.isEmpty(startId)){
                    if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                        startKitTrack(goodsName + " 加入购物车", 3);
                    } else {
                        startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " " + goodsName + " 加入购物车", 3);
                    }
                }
                // The dialog closes only here; on failure it stays open so the user can try again.
                dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // onFailure and onDefeat both show the server's message, or a default toast when
                // that message is empty.
                ToastUtil.show(context, TextUtils.isEmpty(msg) ? "添加购物车失败!" : msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(context, TextUtils.isEmpty(msg) ? "添加购物车失败!" : msg);
            }
        });
    }

    /**
     * Posts an action text and status for startId to the tracking endpoint. All three callbacks
     * are empty, so the outcome is never shown or acted on.
     */
    private void startKitTrack(String startAct,int startStatus){
        RequestParams params = new RequestParams();
        params.addFormDataPart("startId", startId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("startAct", startAct);
        params.addFormDataPart("startStatus", startStatus);
        HttpRequestUtil.httpRequest(2, Api.addStartKitTrack, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }


}
