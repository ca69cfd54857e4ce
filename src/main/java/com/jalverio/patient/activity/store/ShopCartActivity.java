/*
 * Shows the signed-in user's shopping cart, where the user ticks lines, changes a line's variant,
 * edits quantities, deletes lines, shares the cart, and sends the ticked lines to order
 * submission. Every server call goes through requestItems with a type code: "1" loads the list,
 * "3" deletes a line and "4" saves edits, and a successful "3" or "4" reloads with "1".
 * Per-position tick flags live in hashMap, which the adapter receives together with editMap and
 * completeMap. Each tick, variant change or select-all recomputes totalprice from items and
 * hashMap, then refreshes the price label and the commit button. Leaving edit mode sends the
 * hyphen-joined cart ids, sub ids and quantities of all lines in one request.
 */
package com.jalverio.patient.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.View;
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
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.adapter.ShopCartAdapter;
import com.jalverio.patient.dialog.ChooseParamsDialog;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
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

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements the share dialog's listener so that choosing in-app sharing comes back to
 * onShareInApp.
 */
public class ShopCartActivity extends BaseActivity implements ShareDialog.OnShareInAppListener {
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView rightIv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.m_all_choice_bottom_iv)
    ImageView mAllChoiceBottomIv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_all_choice_top_iv)
    ImageView mAllChoiceTopIv;
    @BindView(R.id.m_edit_tv)
    TextView mEditTv;
    @BindView(R.id.m_cart_lv)
    ListView mCartLv;
    @BindView(R.id.m_commit_tv)
    TextView mCommitTv;
    @BindView(R.id.m_empty_iv)
    ImageView mEmptyIv;
    /**
     * Cart lines from the last successful type "1" load; a line's index here is its key in
     * hashMap.
     */
    List<ProductInfo> items = new ArrayList<>();
    ShopCartAdapter shopCartAdapter;
    boolean isEdit = false;
    boolean isAll = false;
    /**
     * Tick state per list position; totals and the order sent on commit include only positions
     * mapped to true, and the adapter gets this same map in dealShopCar.
     */
    HashMap<Integer, Boolean> hashMap = new HashMap<>();
    /**
     * Per-row flags read by the edit toggle: a false value blocks leaving edit mode.
     */
    HashMap<Integer, Boolean> editMap = new HashMap<>();
    /**
     * Per-row flags read by the edit toggle: a false value blocks entering edit mode.
     */
    HashMap<Integer, Boolean> completeMap = new HashMap<>();
    /**
     * Request type last sent; row clicks open the variant dialog only while it is "1", so they are
     * ignored until a delete or an edit save reloads the list or fails.
     */
    String type = "1";
    /**
     * Hyphen-joined cart line ids in list order, for example "a-b-c", rebuilt on every non-empty
     * load and sent with type "4".
     */
    String shoppingCartId = "";
    /**
     * Hyphen-joined variant sub ids, one per line in list order, rebuilt on load and again
     * whenever the variant dialog returns a choice.
     */
    String productSubId = "";
    /**
     * Hyphen-joined quantities, one per line, rebuilt only when edit mode is left.
     */
    String quantity = "";
    /**
     * Sum of priceDiscount times quantity over ticked lines, for example 12.5 x 2 + 3 x 1 = 28,
     * shown formatted with "#.##".
     */
    float totalprice =0;
    List<ProductInfo> chooseItems;
    List<ProductInfo> tagList;
    String choiceStr;
    int tagNum = 0;
    /**
     * Stays -1 until a delete; afterwards it holds the deleted position, which changes how flags
     * are rebuilt on the next load, and that load sets it back to -1.
     */
    int deletePosition = -1;
    /**
     * Tick flag of the line being deleted, put back if the delete request fails.
     */
    Boolean deletedFlag;
    /**
     * Storage permissions checked before the share dialog opens.
     */
    private static final String[] requestPermissions = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Must follow setContentView so the views exist, and precede initView, which writes to
        // them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Commit stays disabled until a load or a tick marks a line, and the adapter is set up before
     * the first load so the response can hand it the items.
     */
    private void initView() {
        mTitleTv.setText("购物车");
        mCommitTv.setEnabled(false);
        dealShopCar();
        type = "1";
        requestItems(type, "", "", "");
    }

    /**
     * Hands the adapter the activity's three maps and listens for tick, quantity and row-click
     * events from it.
     */
    private void dealShopCar(){
        shopCartAdapter = new ShopCartAdapter(this);
        shopCartAdapter.setHashMap(hashMap);
        shopCartAdapter.setEditMap(editMap);
        shopCartAdapter.setCompleteMap(completeMap);
        shopCartAdapter.setStatus("normal");
        shopCartAdapter.setOnChangeStatusListenner(new ShopCartAdapter.OnChangeStatusListenner() {
            @Override
            public void changeStatus(boolean clickStatus) {
                if (clickStatus) {
                    mAllChoiceTopIv.setImageResource(R.mipmap.icon_choice_blue);
                    for (Map.Entry<Integer, Boolean> item : hashMap.entrySet()) {
                        if (!(item.getValue())) {
                            mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);
                            mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
                            isAll = false;
                            break;
                        } else {
                            isAll = true;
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
                } else {
                    mAllChoiceTopIv.setImageResource(R.mipmap.icon_choice_blue);
                    for (Map.Entry<Integer, Boolean> item : hashMap.entrySet()) {
                        if (!(item.getValue())) {
                            mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);
                            mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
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
                totalprice = 0;
                for (int i = 0; i < items.size(); i++) {
                    if (hashMap.get(i)) {
                        totalprice += Float.parseFloat(items.get(i).productattr.priceDiscount) * Integer.parseInt(items.get(i).quantity);
                    }
                }
                mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
                // Runs last, so the commit button ends enabled exactly when at least one line is
                // ticked, whatever the branches above set, edit mode included.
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
                    totalprice += price;
                } else {
                    totalprice -= price;
                }
                mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
            }

            @Override
            public void onClick(String status, int position) {
                // The adapter sends the status spelled "detele"; the line's flag is dropped, its
                // position kept for the reload, and a null sub id keeps productSubId out of the
                // request.
                if (status.equals("detele")) {
                    deletePosition = position;
                    deletedFlag = hashMap.remove(position);
                    type = "3";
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
     * Opens the variant dialog for one line; choiceStr joins the non-empty attribute titles with
     * commas, and tagNum becomes the index of the last non-empty title, so titles "Color", "",
     * "Size" give choiceStr "Color,Size" and tagNum 3.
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
        ChooseParamsDialog paramsDialog = new ChooseParamsDialog(ShopCartActivity.this);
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
            public void choiceResult(String content1, String content2, String content3, int reuslt, String number) {
                items.get(position).productattr = tagList.get(reuslt);
                productSubId = "";
                for (int n = 0; n < items.size(); n++) {
                    // While the string is still empty, the first value is taken without a leading
                    // hyphen.
                    if (Utils.isEmpty(productSubId)) {
                        if (n == position) {
                            productSubId = tagList.get(reuslt).productSubId;
                            items.get(n).productattr.productSubId = tagList.get(reuslt).productSubId;
                        } else {
                            productSubId = items.get(n).productattr.productSubId;
                        }
                    } else {
                        if (n == position) {
                            items.get(n).productattr.productSubId = tagList.get(reuslt).productSubId;
                            productSubId = productSubId + "-" + tagList.get(reuslt).productSubId;
                        } else {
                            productSubId = productSubId + "-" + items.get(n).productattr.productSubId;
                        }
                    }
                }
                // Recomputed because the new variant can carry a different priceDiscount.
                totalprice = 0;
                for (int k = 0; k < items.size(); k++) {
                    if (hashMap.get(k)) {
                        totalprice += Float.parseFloat(items.get(k).productattr.priceDiscount) * Integer.parseInt(items.get(k).quantity);
                    }
                }
                mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
                shopCartAdapter.notifyDataSetChanged();
            }

        });
        paramsDialog.show();
        // The animation and full-screen layout are applied after show().
        paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(ShopCartActivity.this, paramsDialog);
    }

    @OnClick({R.id.back_iv, R.id.m_right_iv, R.id.m_all_choice_bottom_iv, R.id.m_all_choice_top_iv, R.id.m_edit_tv, R.id.m_commit_tv, R.id.right_tv, R.id.share_patient})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_right_iv:
            case R.id.share_patient:
                requestMorePermissions();
                break;
            // Select-all toggle, the same as the top icon below: only lines whose attrStatus is
            // "1" get their flag changed, and lines with any other status keep theirs.
            case R.id.m_all_choice_bottom_iv:
                if (isAll) {
                    isAll = false;
                    // Deselecting sets the total to zero and disables commit without reading the
                    // remaining flags.
                    totalprice = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).productattr.attrStatus.equals("1")) {
                            hashMap.put(i, false);
                        }
                    }
                    mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);
                    mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
                    mCommitTv.setEnabled(false);
                    mCommitTv.setBackgroundResource(R.color.backgroud_home);
                } else {
                    isAll = true;
                    totalprice = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).productattr.attrStatus.equals("1")) {
                            hashMap.put(i, true);
                            totalprice += Float.parseFloat(items.get(i).productattr.priceDiscount) * Integer.parseInt(items.get(i).quantity);
                        }
                    }
                    mAllChoiceBottomIv.setImageResource(R.mipmap.icon_choice_blue);
                    mAllChoiceTopIv.setImageResource(R.mipmap.icon_choice_blue);
                    // In edit mode commit stays disabled even when everything is ticked.
                    if (isEdit) {
                        mCommitTv.setEnabled(false);
                        mCommitTv.setBackgroundResource(R.color.backgroud_home);
                    } else {
                        mCommitTv.setEnabled(true);
                        mCommitTv.setBackgroundResource(R.color.pink_txt_color);
                    }
                }
                mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
                shopCartAdapter.notifyDataSetChanged();
                break;
            case R.id.m_all_choice_top_iv:
                if (isAll) {
                    isAll = false;
                    totalprice = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).productattr.attrStatus.equals("1")) {
                            hashMap.put(i, false);
                        }
                    }
                    mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);
                    mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
                    mCommitTv.setEnabled(false);
                    mCommitTv.setBackgroundResource(R.color.backgroud_home);
                } else {
                    isAll = true;
                    totalprice = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).productattr.attrStatus.equals("1")) {
                            hashMap.put(i, true);
                            totalprice += Float.parseFloat(items.get(i).productattr.priceDiscount) * Integer.parseInt(items.get(i).quantity);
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
                mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
                shopCartAdapter.notifyDataSetChanged();
                break;
            // Edit toggle, which works only when the cart has lines; each scan stops at its first
            // false value and yields true, while a null value or all-true values yield false.
            case R.id.m_edit_tv:
            case R.id.right_tv:
                if (items.size() > 0) {
                    boolean isEditing = false;
                    boolean isCompleting = false;
                    for (Map.Entry<Integer, Boolean> item : editMap.entrySet()) {
                        if (item.getValue() == null) {
                            isEditing = false;
                            break;
                        } else if (!(item.getValue())) {
                            isEditing = true;
                            break;
                        } else {
                            isEditing = false;
                        }
                    }
                    for (Map.Entry<Integer, Boolean> item : completeMap.entrySet()) {
                        if (item.getValue() == null) {
                            isCompleting = false;
                            break;
                        } else if (!(item.getValue())) {
                            isCompleting = true;
                            break;
                        } else {
                            isCompleting = false;
                        }
                    }
                    // Entering edit mode is refused while completeMap holds a false value;
                    // otherwise the adapter switches to "edit" and commit is disabled.
                    if (!isEdit) {
                        if (isCompleting) {
                            ToastUtil.show(ShopCartActivity.this, "编辑未开始，请稍等!");
                        } else {
                            isEdit = true;

                            mEditTv.setText("完成");
                            shopCartAdapter.setStatus("edit");
                            shopCartAdapter.clearEdit();
                            shopCartAdapter.notifyDataSetChanged();
                            mCommitTv.setEnabled(false);
                            mCommitTv.setBackgroundResource(R.color.backgroud_home);
                        }

                    } else {
                        // Leaving edit mode is refused while editMap holds a false value.
                        if (isEditing) {
                            ToastUtil.show(ShopCartActivity.this, "编辑未完成，请稍等!");
                        } else {
                            isEdit = false;
                            mEditTv.setText("编辑");
                            shopCartAdapter.setStatus("complete");
                            shopCartAdapter.clearComplete();
                            shopCartAdapter.notifyDataSetChanged();
                            quantity = "";
                            // Quantities are joined in list order, for example 2, 1 and 5 give
                            // "2-1-5", matching the order of shoppingCartId and productSubId.
                            for (int i = 0; i < items.size(); i++) {
                                quantity = getGoodsInfo(quantity, items.get(i).quantity);
                            }
                            // Enables commit at the first ticked position; if hashMap is empty the
                            // button keeps its state.
                            for (Map.Entry<Integer, Boolean> item : hashMap.entrySet()) {
                                if (item.getValue()) {
                                    mCommitTv.setEnabled(true);
                                    mCommitTv.setBackgroundResource(R.color.pink_txt_color);
                                    break;
                                } else {
                                    mCommitTv.setEnabled(false);
                                    mCommitTv.setBackgroundResource(R.color.backgroud_home);
                                }
                            }
                            // Sends ids, sub ids and quantities for all lines in one request;
                            // success reloads the list.
                            type = "4";
                            requestItems(type, shoppingCartId, productSubId, quantity);
                        }
                    }
                }
                break;
            // Builds the order from ticked lines and opens SubmitOrderActivity with shoppingFlag
            // true.
            case R.id.m_commit_tv:
                Intent intent = new Intent();
                chooseItems = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (hashMap.get(i)) {
                        ProductInfo chooseItem = new ProductInfo();
                        // chooseItem now refers to the line's own productattr object, so the
                        // product fields and number set below are written onto that object in
                        // items as well.
                        chooseItem = items.get(i).productattr;
                        chooseItem.productName = items.get(i).productInfo.productName;
                        chooseItem.productId = items.get(i).productInfo.productId;
                        chooseItem.categoryId = items.get(i).productInfo.categoryId;
                        chooseItem.attr1Title = items.get(i).productInfo.attr1Title;
                        chooseItem.attr2Title = items.get(i).productInfo.attr2Title;
                        chooseItem.attr3Title = items.get(i).productInfo.attr3Title;
                        chooseItem.number = items.get(i).quantity;
                        chooseItems.add(chooseItem);
                    }
                }
                intent.setClass(ShopCartActivity.this, SubmitOrderActivity.class);
                intent.putExtra("shoppingFlag", true);
                // The list is passed as Serializable, so ProductInfo must stay serializable for
                // this extra.
                intent.putExtra("chooseItems", (Serializable) chooseItems);
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens the share dialog with the user's nickname and a cart link carrying userId as a query
     * parameter.
     */
    private void showShare() {
        ShareDialog shareDialog = new ShareDialog(ShopCartActivity.this);
        shareDialog.setTitle("产品");
        shareDialog.setPerson(true);
        shareDialog.setListener(this);
        shareDialog.setContent(AccountInfo.getInstance().loadAccount().nickName + "的购物车分享");
        shareDialog.setUrl(Api.SHARE_URL + "cart.html" + "?userId=" + AccountInfo.getInstance().loadAccount().userId);
        shareDialog.setThumb(Utils.UrlWithHttp(Api.shareLogo)); // 网络图片
        shareDialog.setFrom("shop");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        WindowManager windowManager = ShopCartActivity.this.getWindowManager();
        Display d = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Stretches the dialog to the display width, applied after show().
        p.width = d.getWidth();
        shareDialog.getWindow().setAttributes(p);
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;    //权限返回值

    // 请求权限方法
    private void requestMorePermissions() {
        // Shares at once if both permissions are held; both denial outcomes ask again, and the
        // answer arrives in onRequestPermissionsResult.
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                showShare();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(ShopCartActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                //仍然要求权限
                PermissionUtils.requestMorePermissions(ShopCartActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    //在返回中回调申请权限的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 2 is handled: a grant opens the share dialog, a denial shows a toast,
        // and a permanent denial offers the app settings screen.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                PermissionUtils.onRequestMorePermissionsResult(ShopCartActivity.this, requestPermissions,
                        new PermissionUtils.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                                showShare();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                ToastUtil.show(ShopCartActivity.this, "有需要的权限尚未允许!");
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                //提示用户去设置里打开权限
                                PermissionUtils.showToAppSettingDialog(ShopCartActivity.this);
                            }
                        });
                break;
        }
    }

    /**
     * Posts the cart form to Api.cartList; types is final so the callback can branch on the type
     * this call was made with, even if the field type changes meanwhile.
     */
    private void requestItems(final String types, String cartId, String subId, String number) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("type", types);
        params.addFormDataPart("shoppingCartId", cartId);
        // A null subId leaves productSubId out entirely, which only the delete call does; an empty
        // string is still sent.
        if (subId != null) params.addFormDataPart("productSubId", subId);
        params.addFormDataPart("quantity", number);
        params.addFormDataPart("belongTo", "1");
        HttpRequestUtil.httpRequest(2, Api.cartList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Delete and edit responses carry no list, so both reload with type "1".
                if (types.equals("3")) {
                    ToastUtil.show(ShopCartActivity.this, "删除购物车商品成功!");
                    requestItems("1", "", "", "");
                } else if (types.equals("4")) {
                    ToastUtil.show(ShopCartActivity.this, "编辑购物车商品成功!");
                    requestItems("1", "", "", "");
                } else {
                    type = "1";
                    // Only the first group's shoppingCartList is shown.
                    if (response.responseData.shoppingCartList != null && response.responseData.shoppingCartList.size() > 0) {
                        items.clear();
                        items = response.responseData.shoppingCartList.get(0).shoppingCartList;
                        shoppingCartId = "";
                        productSubId = "";
                        for (int i = 0; i < items.size(); i++) {
                            // A line with no flag yet is new to this screen; the others keep the
                            // user's tick.
                            boolean fresh = deletePosition == -1 && hashMap.get(i) == null;
                            // On a first load absent flags start false; after a delete, each flag
                            // at or past the deleted position takes the value of the next key,
                            // shifting them left by one.
                            if (deletePosition == -1) {
                                if (hashMap.get(i) == null) {
                                    hashMap.put(i, false);
                                }
                            } else {
                                if (deletePosition <= i) {
                                    hashMap.put(i, hashMap.get(i + 1));
                                }
                            }
                            // A new line whose timeCreate, converted and read as seconds, falls
                            // within the last 86400 seconds is ticked and enables commit; for
                            // example with now at 1,000,000 s the cutoff is 913,600.
                            if (fresh && Long.parseLong(Utils.convertTime(items.get(i).productInfo.timeCreate, "yyyy-MM-dd HH:mm:ss")) >= System.currentTimeMillis() / 1000 - 24 * 60 * 60) {
                                hashMap.put(i, true);
                                mCommitTv.setEnabled(true);
                                mCommitTv.setBackgroundResource(R.color.pink_txt_color);
                            } else if (hashMap.get(i) == null) hashMap.put(i, false);
                            // Rebuilds the joined id and sub id strings from the fresh list, so a
                            // later type "4" uses current values.
                            shoppingCartId = getGoodsInfo(shoppingCartId, items.get(i).id);
                            productSubId = getGoodsInfo(productSubId, items.get(i).productattr.productSubId);
                        }
                        for (Iterator<Integer> it = hashMap.keySet().iterator(); it.hasNext(); ) {
                            if (it.next() >= items.size()) it.remove();
                        }
                        // After a delete, the all-selected icons are set from the first false flag
                        // found.
                        if (deletePosition > -1) {
                            for (Map.Entry<Integer, Boolean> item : hashMap.entrySet()) {
                                if (item.getValue() == null) {
                                    mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);
                                } else {
                                    Log.e("#############", "getKey==" + item.getKey() + "");
                                    if (!(item.getValue())) {
                                        mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);
                                        break;
                                    } else {
                                        mAllChoiceTopIv.setImageResource(R.mipmap.icon_choice_blue);
                                        mAllChoiceBottomIv.setImageResource(R.mipmap.icon_choice_blue);
                                    }
                                }
                            }
                        }
                        // The shift above is for the load right after a delete only.
                        deletePosition = -1;
                        // Recomputed from the rebuilt flags, since the loaded lines and their
                        // prices may differ from before.
                        totalprice = 0;
                        for (int i = 0; i < items.size(); i++) {
                            if (hashMap.get(i)) {
                                totalprice += Float.parseFloat(items.get(i).productattr.priceDiscount) * Integer.parseInt(items.get(i).quantity);
                            }
                        }
                        mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
                        // Commit is enabled exactly when a line ends up ticked.
                        if (hashMap.containsValue(true)) {
                            mCommitTv.setEnabled(true);
                            mCommitTv.setBackgroundResource(R.color.pink_txt_color);
                        } else {
                            mCommitTv.setEnabled(false);
                            mCommitTv.setBackgroundResource(R.color.backgroud_home);
                        }
                        shopCartAdapter.setItems(items);
                        shopCartAdapter.notifyDataSetChanged();
                    } else {
                        // items was just cleared, so the empty image is shown and the list hidden.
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

            @Override
            public void onFailure(int code, String msg) {
                type = "1";
                if (types.equals("3")) hashMap.put(deletePosition, deletedFlag);
            }

            // Only a failed edit save is reported; resetting type to "1" lets row clicks open the
            // variant dialog again.
            @Override
            public void onDefeat(String code, String msg) {
                if (types.equals("3")) {
                    type = "1";
                    hashMap.put(deletePosition, deletedFlag);
                }
                if (types.equals("4")) {
                    type = "1";
                    ToastUtil.show(ShopCartActivity.this, "编辑购物车商品失败!");
                }
            }
        });
    }

    /**
     * Joins with a hyphen, taking the id alone when the accumulator is empty: "" and "a" give "a",
     * then "a" and "b" give "a-b".
     */
    private String getGoodsInfo(String strInfo, String id) {
        return Utils.isEmpty(strInfo) ? id : strInfo + "-" + id;
    }

    @Override
    public void onShareInApp() {
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "产品";
        shareInfo.startId = "";
        shareInfo.logo = Utils.UrlWithHttp(Api.shareLogo);
        shareInfo.brief = AccountInfo.getInstance().loadAccount().nickName + "的购物车分享";
        shareInfo.stype = "7";
        shareInfo.userName = AccountInfo.getInstance().loadAccount().nickName;
        String shareStr = new Gson().toJson(shareInfo);
        intent.putExtra("text", shareStr);
        startActivity(intent);
    }

    /**
     * Out-of-app sharing needs no follow-up here.
     */
    @Override
    public void onShareOutApp() {

    }

    /**
     * Cancelling out-of-app sharing needs no follow-up here.
     */
    @Override
    public void onCancelOutApp() {

    }
}
