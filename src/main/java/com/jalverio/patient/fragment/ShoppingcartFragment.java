/*
 * Shopping cart screen: the fragment inflates its layout, binds views, builds a ShopCartAdapter
 * that shares three position-keyed flag maps with it, and loads the cart with requestItems type
 * "1" when created and again on every resume. hashMap holds each row's selected flag by list
 * position and drives the total price, both select-all icons and whether the commit button is
 * enabled. The edit button toggles edit mode; finishing sends a type "4" request with dash-joined
 * cart IDs, variant IDs and quantities, while a delete from the adapter sends type "3", and each
 * success reloads the list. Commit copies the selected rows into an intent for
 * SubmitOrderActivity, and the share buttons check storage permissions before opening ShareDialog.
 */
package com.jalverio.patient.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.activity.store.SubmitOrderActivity;
import com.jalverio.patient.adapter.ShopCartAdapter;
import com.jalverio.patient.dialog.ChooseParamsDialog;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the share dialog's listener so that ShareDialog can call onShareInApp with this
 * fragment passed through setListener.
 */
public class ShoppingcartFragment extends Fragment implements ShareDialog.OnShareInAppListener {

    /**
     * Filled by ShoppingcartFragment$$ViewBinder, whose IDs and casts must match these
     * annotations; the IDs do not follow the field names.
     */
    @BindView(R.id.top_space)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView rightIv;

    @BindView(R.id.m_arrow_iv)
    ImageView mAllChoiceBottomIv;
    @BindView(R.id.m_question_et)
    TextView mPriceTv;
    @BindView(R.id.m_article_tv)
    ImageView mAllChoiceTopIv;
    @BindView(R.id.m_expert_tv)
    TextView mEditTv;
    @BindView(R.id.m_choice_iv)
    ListView mCartLv;
    @BindView(R.id.m_content_ll)
    TextView mCommitTv;
    @BindView(R.id.m_first_tag_tl)
    ImageView mEmptyIv;

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_camera_iv)
    LinearLayout mBackgroudLl;

    /**
     * Replaced wholesale by each list response, so every position key in the three maps refers to
     * whichever list this field holds at that moment.
     */
    List<ProductInfo> items = new ArrayList<>();
    /**
     * Variant list of the row whose parameter dialog is open; choiceResult indexes into it.
     */
    List<ProductInfo> tagList;
    ShopCartAdapter shopCartAdapter;
    /**
     * True from pressing edit until a successful finish press; while set, most paths keep the
     * commit button disabled.
     */
    boolean isEdit = false;
    /**
     * Select-all state flipped by either select-all icon and recomputed by changeStatus from
     * hashMap.
     */
    boolean isAll = false;
    /**
     * Selected flag per row position, shared by reference with the adapter so that taps on rows
     * change it directly; after a list load its keys run from 0 to items.size() - 1.
     */
    HashMap<Integer, Boolean> hashMap = new HashMap<>();
    /**
     * Filled by the adapter; a false value marks a row whose edit has not finished, and it blocks
     * leaving edit mode.
     */
    HashMap<Integer, Boolean> editMap = new HashMap<>();
    /**
     * Filled by the adapter; a false value marks a row whose completion has not finished, and it
     * blocks entering edit mode.
     */
    HashMap<Integer, Boolean> completeMap = new HashMap<>();
    List<ProductInfo> chooseItems;
    /**
     * Kind of the last request: "1" list, "3" delete, "4" edit. Row clicks open the parameter
     * dialog only while it is "1".
     */
    String type = "1";
    /**
     * shoppingCartId, productSubId and quantity hold values joined by dashes in row order, e.g.
     * IDs 12 and 15 give "12-15", so position n in each string refers to the same row.
     */
    String shoppingCartId = "";
    String productSubId = "";
    String quantity = "";
    /**
     * Sum of quantity times priceDiscount over the selected rows; recomputed in full in several
     * places and adjusted step by step by changeNumber.
     */
    float totalprice = 0;
    int tagNum = 0;
    String choiceStr;
    /**
     * -1 means the next list load is a plain load; any other value makes the load shift selection
     * flags from that row onward.
     */
    int deletePosition = -1;//删除记录的item位置
    /**
     * Selection flag of the row being deleted, put back if the delete request fails.
     */
    Boolean deletedFlag;


    /**
     * One array is used both to check the permissions and to request them, so the result callback
     * inspects the same set.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Matched in onRequestPermissionsResult to tell this request's result apart from others.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket, null);

        // Must run before initView, which reads the bound fields.
        ButterKnife.bind(this, view);

        initView(view);

        return view;
    }

    private void initView(View view) {

        // These two views are looked up directly rather than through bound fields.
        view.findViewById(R.id.submit_area).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.m_camera_iv).setBackgroundResource(R.drawable.bg_seekbar);

        mBackIv.setVisibility(View.INVISIBLE);
        mTitleTv.setTextColor(Color.WHITE);
        mTitleTv.setText("购物车");

        //default
        mCommitTv.setEnabled(false);


        // The adapter must exist before the first request, because its response handler passes the
        // list to shopCartAdapter.
        dealShopCar();
        type = "1";
        requestItems(type, "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so changes made on other screens appear; with initView, the
        // first display sends two list requests.
        requestItems("1", "", "", "");
    }

    /**
     * Creates the adapter, hands it the three shared maps and registers the callbacks through
     * which row actions reach this fragment.
     */
    private void dealShopCar() {

        shopCartAdapter = new ShopCartAdapter(getActivity());
        shopCartAdapter.setHashMap(hashMap);
        shopCartAdapter.setEditMap(editMap);
        shopCartAdapter.setCompleteMap(completeMap);
        shopCartAdapter.setStatus("normal");

        shopCartAdapter.setOnChangeStatusListenner(new ShopCartAdapter.OnChangeStatusListenner() {
            @Override
            public void changeStatus(boolean clickStatus) {

                // Both branches scan hashMap in the same way: the first false flag turns both
                // icons gray and clears isAll, while all-true leaves them blue; an empty map
                // leaves only the top icon set blue.
                if (clickStatus) {
                    mAllChoiceTopIv.setImageResource(R.mipmap.icon_choice_blue);
                    //判断子条目是否全部选择
                    Iterator iterator = hashMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (!((boolean) entry.getValue())) {
                            mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray);
                            mAllChoiceTopIv.setImageResource(R.drawable.circle_gray);
                            isAll = false;
                            break;
                        } else {
                            isAll = true;
                            mAllChoiceBottomIv.setImageResource(R.mipmap.icon_choice_blue);
                            mAllChoiceTopIv.setImageResource(R.mipmap.icon_choice_blue);
                        }
                    }

                    // In edit mode the commit button is greyed out, since quantities may still
                    // change.
                    if (isEdit) {
                        mCommitTv.setEnabled(false);
                        mCommitTv.setBackgroundResource(R.color.backgroud_home);
                    } else {
                        mCommitTv.setEnabled(true);
                        mCommitTv.setBackgroundResource(R.color.pink_txt_color);
                    }
                } else {
                    //反选
                    mAllChoiceTopIv.setImageResource(R.mipmap.icon_choice_blue);
                    //判断子条目是否全部选择
                    Iterator iterator = hashMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (!((boolean) entry.getValue())) {
                            mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray);
                            mAllChoiceTopIv.setImageResource(R.drawable.circle_gray);
                            isAll = false;
                            break;
                        } else {
                            mAllChoiceBottomIv.setImageResource(R.mipmap.icon_choice_blue);
                            mAllChoiceTopIv.setImageResource(R.mipmap.icon_choice_blue);
                        }
                    }

                    if (isEdit) {
                        mCommitTv.setEnabled(false);
                        mCommitTv.setBackgroundResource(R.color.backgroud_home);
                    } else {
                        mCommitTv.setEnabled(true);
                        mCommitTv.setBackgroundResource(R.color.pink_txt_color);
                    }
                }

                // Full recount over every row, e.g. selected rows of 2 at 9.5 and 1 at 3 give
                // 2*9.5 + 1*3 = 22.
                totalprice = 0;
                for (int i = 0; i < items.size(); i++) {
                    if (hashMap.get(i)) {
                        totalprice = totalprice + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.priceDiscount);
                    }
                }

                mPriceTv.setText("¥ "+Utils.setFormat("#.##", totalprice + ""));

                // Runs last, so its result wins over the isEdit branches above: any selected row
                // leaves commit enabled.
                if (hashMap != null && hashMap.containsValue(true)) {
                    mCommitTv.setEnabled(true);
                    mCommitTv.setBackgroundResource(R.color.pink_txt_color);
                } else {
                    mCommitTv.setEnabled(false);
                    mCommitTv.setBackgroundResource(R.color.backgroud_home);
                }


            }

            @Override
            public void changeNumber(String status, float price) {

                if (status.equals("add")) {
                    totalprice = totalprice + price;
                } else {
                    totalprice = totalprice - price;
                }

                mPriceTv.setText("¥ "+Utils.setFormat("#.##", totalprice + ""));
            }

            @Override
            public void onClick(String status, int position) {
                // The status string has to match what the adapter sends, spelling included.
                if (status.equals("detele")) {
                    // The position and the removed flag are kept so that a failed delete can put
                    // the flag back under the same key.
                    deletePosition = position;
                    deletedFlag = hashMap.remove(position);
                    // Setting type to "3" stops row clicks from opening the parameter dialog until
                    // the request ends.
                    type = "3";
                    // Passing null for subId makes requestItems omit productSubId from the form.
                    requestItems(type, items.get(position).id, null, "");
                } else {
                    Log.e("###############", "type==" + type);
                    if (type.equals("1")) {
                        seletorParams(position);
                    }
                }

            }
        });

        mCartLv.setAdapter(shopCartAdapter);
    }

    /**
     * Builds a comma-joined list of the row's attribute titles, configures the dialog with the
     * row's current variant and its variant list, and on a choice swaps in the new variant and
     * recounts the total.
     */
    private void seletorParams(int position) {
        tagList = items.get(position).productattrList;
        StringBuilder chooseStr = new StringBuilder();
        if (!Utils.isEmpty(items.get(position).productInfo.attr1Title)) {
            chooseStr.append(items.get(position).productInfo.attr1Title);
            tagNum = 1;
        }
        if (!Utils.isEmpty(items.get(position).productInfo.attr2Title)) {
            chooseStr.append("," + items.get(position).productInfo.attr2Title);
            tagNum = 2;
        }
        if (!Utils.isEmpty(items.get(position).productInfo.attr3Title)) {
            chooseStr.append("," + items.get(position).productInfo.attr3Title);
            tagNum = 3;
        }

        choiceStr = chooseStr.toString();

        ChooseParamsDialog paramsDialog = new ChooseParamsDialog(getActivity());
        paramsDialog.setGoodsName(items.get(position).productInfo.productName);
        paramsDialog.setAttr1(items.get(position).productInfo.attr1Title);
        paramsDialog.setAttr2(items.get(position).productInfo.attr2Title);
        paramsDialog.setAttr3(items.get(position).productInfo.attr3Title);
        paramsDialog.setSelectTag1(items.get(position).productattr.attr1);
        paramsDialog.setSelectTag2(items.get(position).productattr.attr2);
        paramsDialog.setSelectTag3(items.get(position).productattr.attr3);
        paramsDialog.setTagList(tagList);
        paramsDialog.setHide(true);
        paramsDialog.setTagNum(tagNum);
        paramsDialog.setChoiceStr(choiceStr);
        paramsDialog.setFrom("params");
        paramsDialog.setLogo(items.get(position).productInfo.productLogo);

        paramsDialog.setOnChoiceResultListenner(new ChooseParamsDialog.OnChoiceResultListenner() {
            @Override
            public void choiceResult(String content1, String content2, String content3, int price, String number) {
                // The chosen variant object replaces the row's current one, so the adapter and
                // later totals see its price.
                items.get(position).productattr = tagList.get(price);

                productSubId = "";

                // Rebuilds productSubId over all rows with the new variant's ID at this position;
                // e.g. variant IDs 4, 7, 9 with 8 chosen at position 1 give "4", then "4-8", then
                // "4-8-9". The string is sent with the next edit request.
                for (int m = 0; m < items.size(); m++) {
                    if (Utils.isEmpty(productSubId)) {
                        if (m == position) {
                            productSubId = tagList.get(price).productSubId;
                            items.get(m).productattr.productSubId = tagList.get(price).productSubId;
                        } else {
                            productSubId = items.get(m).productattr.productSubId;
                        }
                    } else {
                        if (m == position) {
                            items.get(m).productattr.productSubId = tagList.get(price).productSubId;
                            productSubId = productSubId + "-" + tagList.get(price).productSubId;
                        } else {
                            productSubId = productSubId + "-" + items.get(m).productattr.productSubId;
                        }
                    }
                }

                // Recounted in full because the new variant may have a different priceDiscount.
                totalprice = 0;
                for (int n = 0; n < items.size(); n++) {
                    if (hashMap.get(n)) {
                        totalprice = totalprice + Integer.parseInt(items.get(n).quantity) * Float.parseFloat(items.get(n).productattr.priceDiscount);
                    }
                }

                mPriceTv.setText("¥ "+Utils.setFormat("#.##", totalprice + ""));
                // Redraws the rows so the changed row shows its new variant.
                shopCartAdapter.notifyDataSetChanged();

            }
        });

        paramsDialog.show();
        // Set after show, once the dialog's window is in use.
        paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(getActivity(), paramsDialog);
    }

    /**
     * The binder attaches every ID listed here to this method, so the switch below must handle
     * each one that needs an action.
     */
    @OnClick({R.id.m_arrow_iv, R.id.m_article_tv, R.id.showCustom, R.id.m_search_iv, R.id.m_expert_tv, R.id.save_non_transition_alpha, R.id.m_content_ll, R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both share entries go through the permission check before the share dialog opens.
            case R.id.m_search_iv:
            case R.id.showCustom:
                requestMorePermissions();
                break;
            case R.id.m_arrow_iv:
                //点击全选图片
                if (isAll) {
                    isAll = false;
                    totalprice = 0;
                    for (int i = 0; i < items.size(); i++) {
                        //当列表商品已经下架的时候不能再次选择
                        if(items.get(i).productattr.attrStatus.equals("1"))
                        hashMap.put(i, false);
                    }
                    mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray);
                    mAllChoiceTopIv.setImageResource(R.drawable.circle_gray);
                    mCommitTv.setEnabled(false);
                    mCommitTv.setBackgroundResource(R.color.backgroud_home);
                } else {
                    isAll = true;
                    totalprice = 0;
                    // Selects and totals only rows with attrStatus "1"; e.g. three rows where one
                    // has another status give a total from the two others.
                    for (int i = 0; i < items.size(); i++) {
                        if(items.get(i).productattr.attrStatus.equals("1"))
                        {
                            hashMap.put(i, true);
                            totalprice = totalprice + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.priceDiscount);
                        }
                    }

                    mAllChoiceBottomIv.setImageResource(R.mipmap.icon_choice_blue);
                    mAllChoiceTopIv.setImageResource(R.mipmap.icon_choice_blue);

                    if (isEdit) {
                        mCommitTv.setEnabled(false);
                        mCommitTv.setBackgroundResource(R.color.backgroud_home);
                    } else {
                        mCommitTv.setEnabled(true);
                        mCommitTv.setBackgroundResource(R.color.pink_txt_color);
                    }
                }

                mPriceTv.setText("¥ "+Utils.setFormat("#.##", totalprice + ""));
                shopCartAdapter.notifyDataSetChanged();
                break;
            // Same handling as the bottom select-all icon, so both icons stay in step.
            case R.id.m_article_tv:
                //点击全选图片
                if (isAll) {
                    isAll = false;
                    totalprice = 0;
                    for (int i = 0; i < items.size(); i++) {
                        //当列表商品已经下架的时候不能再次选择
                        if(items.get(i).productattr.attrStatus.equals("1"))
                            hashMap.put(i, false);
                    }
                    mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray);
                    mAllChoiceTopIv.setImageResource(R.drawable.circle_gray);
                    mCommitTv.setEnabled(false);
                    mCommitTv.setBackgroundResource(R.color.backgroud_home);
                } else {
                    isAll = true;
                    totalprice = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if(items.get(i).productattr.attrStatus.equals("1"))
                        {
                            hashMap.put(i, true);
                            totalprice = totalprice + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.priceDiscount);
                        }
                    }

                    mAllChoiceBottomIv.setImageResource(R.mipmap.icon_choice_blue);
                    mAllChoiceTopIv.setImageResource(R.mipmap.icon_choice_blue);

                    if (isEdit) {
                        mCommitTv.setEnabled(false);
                        mCommitTv.setBackgroundResource(R.color.backgroud_home);
                    } else {
                        mCommitTv.setEnabled(true);
                        mCommitTv.setBackgroundResource(R.color.pink_txt_color);
                    }
                }

                mPriceTv.setText("¥ "+Utils.setFormat("#.##", totalprice + ""));
                shopCartAdapter.notifyDataSetChanged();
                break;
            // Both IDs toggle edit mode; with an empty cart nothing happens.
            case R.id.save_non_transition_alpha:
            case R.id.m_expert_tv:
                //点击编辑或者删除
                if (items.size() > 0) {

                    boolean isEditing = false;
                    boolean isCompleting = false;
                    //有一个未完成编辑或者未删除判断
                    Iterator iterator = editMap.entrySet().iterator();
                    // isEditing ends true only when a false value is met before any null; a null
                    // value stops the scan with false.
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (entry.getValue() == null) {
                            isEditing = false;
                            break;
                        } else if (!((boolean) entry.getValue())) {
                            isEditing = true;
                            break;
                        } else {
                            isEditing = false;
                        }
                    }

                    // isCompleting follows the same rule over completeMap.
                    Iterator iterator1 = completeMap.entrySet().iterator();
                    while (iterator1.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator1.next();
                        if (entry.getValue() == null) {
                            isCompleting = false;
                            break;
                        } else if (!((boolean) entry.getValue())) {
                            isCompleting = true;
                            break;
                        } else {
                            isCompleting = false;
                        }
                    }


                    // Entering edit mode is refused while any row is still completing; otherwise
                    // the adapter switches to "edit" and commit is disabled.
                    if (!isEdit) {
                        if (isCompleting) {
                            ToastUtil.show(getActivity(), "编辑未开始，请稍等!");
                            break;
                        }
                        isEdit = true;
                        mEditTv.setText("完成");
                        shopCartAdapter.setStatus("edit");
                        shopCartAdapter.clearEdit();
                        shopCartAdapter.notifyDataSetChanged();
                        mCommitTv.setEnabled(false);
                        mCommitTv.setBackgroundResource(R.color.backgroud_home);
                    } else {
                        // Leaving edit mode is refused while any row is still editing; otherwise
                        // the adapter switches to "complete" and the edits are sent.
                        if (isEditing) {
                            ToastUtil.show(getActivity(), "编辑未完成，请稍等!");
                            break;
                        }
                        isEdit = false;
                        mEditTv.setText("编辑");
                        shopCartAdapter.setStatus("complete");
                        shopCartAdapter.clearComplete();
                        shopCartAdapter.notifyDataSetChanged();
                        //如果是完成，要重置按钮的状态
                        //获取所有的数量，数量拼接
                        quantity = "";
                        // Quantities are joined in row order, e.g. 2, 1, 3 give "2-1-3", in step
                        // with shoppingCartId and productSubId.
                        for (int i = 0; i < items.size(); i++) {
                            quantity = getGoodsInfo(quantity, items.get(i).quantity);
                        }

                        Iterator iterator2 = hashMap.entrySet().iterator();
                        // Stops at the first selected row, which leaves commit enabled; with no
                        // selection the last flag seen leaves it disabled.
                        while (iterator2.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator2.next();
                            if ((boolean) entry.getValue()) {
                                mCommitTv.setEnabled(true);
                                mCommitTv.setBackgroundResource(R.color.pink_txt_color);
                                break;
                            } else {
                                mCommitTv.setEnabled(false);
                                mCommitTv.setBackgroundResource(R.color.backgroud_home);
                            }
                        }

                        //发送网络请求，更新购物车
                        type = "4";
                        requestItems(type, shoppingCartId, productSubId, quantity);
                    }
                }
                break;
            case R.id.m_content_ll:
                //确认下单
                Intent intent = new Intent();
                chooseItems = new ArrayList<>();

                for (int i = 0; i < items.size(); i++) {
                    if (hashMap.get(i)) {

                        // The new instance is replaced at once by the row's own variant object, so
                        // the writes below also change the objects held in items.
                        ProductInfo pro = new ProductInfo();

                        pro = items.get(i).productattr;
                        pro.productName = items.get(i).productInfo.productName;
                        pro.productId = items.get(i).productInfo.productId;
                        pro.categoryId = items.get(i).productInfo.categoryId;
                        pro.attr1Title = items.get(i).productInfo.attr1Title;
                        pro.attr2Title = items.get(i).productInfo.attr2Title;
                        pro.attr3Title = items.get(i).productInfo.attr3Title;
                        pro.number = items.get(i).quantity;

                        chooseItems.add(pro);
                    }

                }

                intent.setClass(getActivity(), SubmitOrderActivity.class);
                intent.putExtra("shoppingFlag", true);
                // The cast selects the Serializable overload of putExtra, so the list and its
                // elements must be serializable.
                intent.putExtra("chooseItems", (Serializable) chooseItems);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     */
    private void showShare() {
        // The title, content and link come from the stored account; the link carries the user's ID
        // as a query parameter.
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setTitle("产品");
        shareDialog.setPerson(true);
        shareDialog.setListener(this);
        shareDialog.setContent(AccountInfo.getInstance().loadAccount().nickName + "的购物车分享");
        shareDialog.setUrl(Api.SHARE_URL + "cart.html?userId=" + AccountInfo.getInstance().loadAccount().userId);
        shareDialog.setThumb(Utils.UrlWithHttp(Api.shareLogo));
        shareDialog.setFrom("shop");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        // Widens the dialog window to the full display width.
        lp.width = display.getWidth(); //设置宽度
        shareDialog.getWindow().setAttributes(lp);
    }

    /**
     * With permission granted the share dialog opens at once; either kind of earlier denial leads
     * to a fresh request whose result arrives in onRequestPermissionsResult.
     */
    private void requestMorePermissions() {
        // 检查权限
        PermissionUtils.checkMorePermissions(getActivity(), requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                showShare();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                // Uses the fragment's requestPermissions, so the result is delivered to this
                // fragment rather than only to the activity.
                requestPermissions(requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                requestPermissions(requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                PermissionUtils.onRequestMorePermissionsResult(getActivity(), requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        showShare();

                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtil.show(getActivity(), "有需要的权限尚未允许!");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(getActivity());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 请求购物车列表
     *
     * @param types    1-列表，3-删除，4-编辑
     * @param cartId   购物车ID(1-2-3…)
     * @param subId    产品属性ID(1-2-3…)
     * @param number   购买数量(1-2-3…)
     */
    private void requestItems(final String types, String cartId, String subId, String number) {

        // Every request sends the same form fields; type selects list, delete or edit, and
        // belongTo is always "1".
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("type", types);
        params.addFormDataPart("shoppingCartId", cartId);
        // Only null leaves productSubId out; an empty string is still sent.
        if (subId != null) {
            params.addFormDataPart("productSubId", subId);
        }
        params.addFormDataPart("quantity", number);
        params.addFormDataPart("belongTo", "1");

        HttpRequestUtil.httpRequest(2, Api.cartList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A successful delete or edit starts a list reload with type "1", and that
                // reload's success branch sets the field type back to "1".
                if(types.equals("3")){
                    ToastUtil.show(getActivity(),"删除购物车商品成功!");
                    requestItems("1","","","");
                }else if(types.equals("4")){
                    ToastUtil.show(getActivity(),"编辑购物车商品成功!");

                    requestItems("1","","","");

                }else {
                    type = "1";
                    // A null or empty outer list falls through to the empty-cart branch below.
                    if (response.responseData.shoppingCartList != null && response.responseData.shoppingCartList.size() > 0) {
                        items.clear();
                        // Only the first entry of the outer list is used as the cart rows.
                        items = response.responseData.shoppingCartList.get(0).shoppingCartList;
                        mEmptyIv.setVisibility(View.GONE);
                        mCartLv.setVisibility(View.VISIBLE);
                        shoppingCartId = "";
                        productSubId = "";
                        for (int i = 0; i < items.size(); i++) {
                            //用作defaultselect
                            //判断是删除还是进入界面请求
                            if (deletePosition == -1) {
                                // On a plain load, existing flags are kept and new positions
                                // default to unselected.
                                if(hashMap.get(i) == null) hashMap.put(i, false);
                            } else if (deletePosition <= i) {
                                hashMap.put(i, hashMap.get(i + 1));
                            }

                            //默认选择一天内的商品
                            long dateTime = Long.parseLong(Utils.convertTime(items.get(i).productInfo.timeCreate, "yyyy-MM-dd HH:mm:ss"));
                            long currentTime = (System.currentTimeMillis())/1000;
                            if(dateTime >= (currentTime - 24*60*60)){
                                hashMap.put(i, true);
                                // Any row selected by the time rule enables commit; this branch
                                // never disables it.
                                mCommitTv.setEnabled(true);
                                mCommitTv.setBackgroundResource(R.color.pink_txt_color);
                            }else {
                                hashMap.put(i, false);
                            }

                            // Both strings are built in row order so the edit request can pair IDs
                            // by position.
                            shoppingCartId = getGoodsInfo(shoppingCartId, items.get(i).id);
                            productSubId = getGoodsInfo(productSubId, items.get(i).productattr.productSubId);
                        }

                        //如果全部选中，图标改变
                        if (deletePosition > -1) {
                            // After the shift, the key equal to the new row count still holds the
                            // last old flag and is dropped here.
                            hashMap.remove(items.size());
                            Iterator iterator = hashMap.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                if (entry.getValue() == null) {
                                    mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray);
                                } else {
                                    Log.e("#############", "getKey==" + entry.getKey()+"");
                                    if (!((boolean) entry.getValue())) {
                                        mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray);
                                        break;
                                    } else {
                                        mAllChoiceTopIv.setImageResource(R.mipmap.icon_choice_blue);
                                        mAllChoiceBottomIv.setImageResource(R.mipmap.icon_choice_blue);
                                    }
                                }
                            }
                        }

                        // Recounted after the flags above have been set, so the shown total
                        // matches the new selection.
                        totalprice = 0;
                        for (int i = 0; i < items.size(); i++) {
                            if (hashMap.get(i)) {
                                totalprice = totalprice + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.priceDiscount);
                            }
                        }

                        mPriceTv.setText("¥ "+Utils.setFormat("#.##", totalprice + ""));

                        // The adapter receives the new list object, since items now refers to a
                        // different list than before.
                        shopCartAdapter.setItems(items);
                        shopCartAdapter.notifyDataSetChanged();
                    }else{
                        // After clear the size check always finds zero, so the empty image shows
                        // and every selection and total is reset.
                        items.clear();
                        if (items.size() == 0) {
                            mEmptyIv.setVisibility(View.VISIBLE);
                            mCartLv.setVisibility(View.GONE);
                        } else {
                            mEmptyIv.setVisibility(View.GONE);
                            mCartLv.setVisibility(View.VISIBLE);
                        }
                        hashMap.clear();
                        totalprice = 0;
                        mCommitTv.setEnabled(false);
                        mCommitTv.setBackgroundResource(R.color.backgroud_home);
                        mPriceTv.setText("¥ 0");
                        shopCartAdapter.setItems(items);
                        shopCartAdapter.notifyDataSetChanged();
                    }
                }
            }

            // A failed delete restores the removed flag and resets type. Otherwise only onDefeat for
            // an edit resets type so that row clicks work again.
            @Override
            public void onFailure(int errorCode, String msg) {
                if (types.equals("3")) {
                    hashMap.put(deletePosition, deletedFlag);
                    type = "1";
                    ToastUtil.show(getActivity(),"删除购物车商品失败!");
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                // For a delete this restores the flag as onFailure does, but shows no message.
                if (types.equals("3")) {
                    type = "1";
                    hashMap.put(deletePosition, deletedFlag);
                }
                if(types.equals("4")){
                    type = "1";
                    ToastUtil.show(getActivity(),"编辑购物车商品失败!");

                }
            }
        });
    }

    /**
     * Joins with a dash, starting with the bare ID when strInfo is empty; e.g. "" with "5" gives
     * "5", then "5" with "7" gives "5-7".
     */
    private String getGoodsInfo(String strInfo, String id) {
        if (Utils.isEmpty(strInfo)) {
            strInfo = id;
        } else {
            strInfo = strInfo + "-" + id;
        }
        return strInfo;
    }

    @Override
    public void onShareInApp() {
        Intent intent = new Intent(getActivity(), SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "产品";
        shareInfo.startId = "";
        shareInfo.logo = Utils.UrlWithHttp(Api.shareLogo);
        shareInfo.brief = AccountInfo.getInstance().loadAccount().nickName + "的购物车分享";
        shareInfo.stype = "7";
        shareInfo.userName = AccountInfo.getInstance().loadAccount().nickName;
        Gson gson = new Gson();
        String text = gson.toJson(shareInfo);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
