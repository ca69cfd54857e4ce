/*
 * Lets a signed-in user write a question with text, one label from a server-loaded list and up to
 * three pictures, then publishes it either free as a community question or, in expert mode, as a
 * paid order. Picked pictures are compressed to "_1.jpg" copies, and their paths join the shared
 * path list behind a leading "" entry that stands for the add tile. On publish, unless every picture
 * has a server name, all are uploaded again one by one, and each success appends the returned name
 * to photos. Once photos has one name per real picture, upCommunity posts the question, or a
 * ChoosePayDialog leads to requestOrder and then Pay. Payment results arrive through the AppPay
 * listener or as EventBus events, which this activity receives between onCreate and onDestroy.
 */
package com.jalverio.patient.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.PayActivity;
import com.jalverio.patient.activity.diary.ShowPicActivity;
import com.jalverio.patient.activity.store.PayStatusActivity;
import com.jalverio.patient.adapter.InterlocutionLabelAdapter;
import com.jalverio.patient.adapter.ShowPicAdapter;
import com.jalverio.patient.dialog.ChoosePayDialog;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.listener.OnChooseListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.AppPay;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.jalverio.patient.widget.InterloutionPopupWindow;
import com.orhanobut.logger.Logger;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GoodsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.model.Photo;
import com.personal.baseutils.model.QuestionInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提问页
 */

public class InterlocutionAddActivity extends PayActivity implements View.OnClickListener {
	/**
	 * Every BindView field is assigned when ButterKnife.bind runs in onCreate, so these are null
	 * before that call.
	 */
	@BindView(R.id.title_tv)
	TextView titleTv;
	@BindView(R.id.icon_bg)
	ImageView iconBg;
	@BindView(R.id.answer_type)
	TextView answerType;
	@BindView(R.id.m_sub_type_gv)
	GridView m_sub_type_gv;
	@BindView(R.id.m_photo_gv)
	GridView mPhotoGv;
	@BindView(R.id.edt_questionContont)
	EditText mQuestionEt;
	@BindView(R.id.img_add)
	ImageView img_add;
	@BindView(R.id.tv_money)
	TextView tv_money;
	@BindView(R.id.back_iv)
	ImageView tv_dmiss;
	@BindView(R.id.right_tv)
	TextView tv_putQuestions;
	@BindView(R.id.community_ll)
	LinearLayout communityLL;
	@BindView(R.id.experts_ll)
	LinearLayout expertsLL;
	@BindView(R.id.m_community_ll)
	LinearLayout mCommunityLl;
	@BindView(R.id.m_expert_ll)
	LinearLayout mExpertLl;
	@BindView(R.id.m_community_tv)
	TextView mCommunityTv;
	@BindView(R.id.m_expert_tv)
	TextView mExpertTv;

	/**
	 * 区分社区提问和专家提问
	 **/
	private boolean isCommunity = true;

	/**
	 * Drives the label grid; it is attached to m_sub_type_gv only after requestLabel succeeds.
	 */
	InterlocutionLabelAdapter adapter;
	/**
	 * Replaced wholesale by requestLabel's response; grid positions index straight into this list
	 * when a label is tapped.
	 */
	List<GoodsInfo> labelItems = new ArrayList<>();

	/**
	 * Request codes matched in onActivityResult; the CAPTURE_IMAGE branch reads its file from
	 * photoSavePath plus photoSaveName.
	 */
	static int REQUEST_IMAGE = 10000;
	static int CAPTURE_IMAGE = 10086;

	/** 是否匿名 **/
	String anonymous = "0";
	/**
	 * Trimmed question text captured when publishing, then reused by upCommunity and requestOrder.
	 */
	String content;
	/**
	 * Id of the single tapped label; it stays null until a tap, and publishing is refused while it
	 * is empty.
	 */
	String labelIds;
	/**
	 * "6", "12" or "30" from the price popup; it is required only in expert mode and is sent as
	 * both askPrice and TotalAmount.
	 */
	String totalprice;
	String table_labelId;
	boolean isShowLabel;

	InterloutionPopupWindow popupWindow;
	QuestionInfo askTopic;
	/**
	 * Filled with false for every label index when labels load.
	 */
	HashMap<Integer, Boolean> labelStatus = new HashMap<Integer, Boolean>();
	/**
	 * Picture grid contents: index 0 is always the "" add-tile entry added in onCreate and real
	 * images sit from index 1, so the picture count is size() - 1.
	 */
	List<String> path = new ArrayList<>();
	/**
	 * Raw picker result paths for the latest onActivityResult.
	 */
	List<String> uploadpath = new ArrayList<>();
	ShowPicAdapter showPicAdapter;
	/**
	 * 拍摄照片在手机中的存储位置
	 **/
	String photoSavePath;
	String photoSaveName;
	/**
	 * Compressed copies from the latest pick; these are the paths actually appended to path and
	 * later uploaded.
	 */
	List<String> savePath = new ArrayList<>();
	/**
	 * Server file names returned by requestUpload, in callback order; publishing proceeds once its
	 * size equals path.size() - 1.
	 */
	List<String> photos = new ArrayList<>();
	/** 图片集合 **/
	List<Photo> list = new ArrayList<>();
	/**
	 * Order returned by requestOrder; onRefreshEvent reads it for the WeChat result pages, so it
	 * must be set before those events arrive.
	 */
	private OrderInfo orderInfo;
	/**
	 * Price as a float, parsed from totalprice just before Pay.
	 */
	float tmoney;

	/**
	 * 上传后各图片的状态
	 **/
	List<Integer> status = new ArrayList<>();

	/**
	 * 图片选择数量的范围
	 **/
	int count = 9;

	/**
	 * Both permissions must be granted before the image picker opens.
	 */
	private static final String[] requestPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * Matched in onRequestPermissionsResult to take the second permission attempt.
	 */
	private final int REQUEST_CODE_PERMISSIONS = 2;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interlocution_add);
		ButterKnife.bind(this);
		BarTextColorUtils.StatusBarLightMode(this, true);
		// Registration lets payment events reach onRefreshEvent; onDestroy removes it.
		EventBus.getDefault().register(this);
		titleTv.setText("社区提问");
		tv_putQuestions.setText("发布");
		tv_putQuestions.setVisibility(View.VISIBLE);
		// The add-tile entry must exist before choosePic hands path to the adapter, because the
		// click handlers treat position 0 as that tile.
		path.add("");
		initView();
	}

	/**
	 * Wires the price popup, label grid, picture grid and buttons, creates the photo directory and
	 * starts the label request.
	 */
	private void initView() {
		tv_money.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow = new InterloutionPopupWindow(InterlocutionAddActivity.this);
				popupWindow.showPopupWindow(tv_money);
				popupWindow.setOnAddressListener(new InterloutionPopupWindow.OnAddressListener() {
					@Override
					public void onClick(int item) {
						popupWindow.dismiss();
						// Popup items 1, 2 and 3 map to 6, 12 and 30; any other item closes the
						// popup without changing the price.
						if (item == 1) {
							tv_money.setText("¥6");
							totalprice = "6";
						} else if (item == 2) {
							tv_money.setText("¥12");
							totalprice = "12";
						} else if (item == 3) {
							tv_money.setText("¥30");
							totalprice = "30";
						}
					}
				});
			}
		});
		adapter = new InterlocutionLabelAdapter(this);
		// Marks position 0 through the adapter, but labelIds is not set here, so publishing still
		// needs a tap on a label.
		adapter.setCheck(true, 0, 1);

		// Creates the "naibao" folder on external storage; photoSavePath points to the same folder
		// with a trailing slash for captured photos.
		File outputImagePath = new File(Environment.getExternalStorageDirectory(), "naibao");
		if (!outputImagePath.exists())
			outputImagePath.mkdirs();

		photoSavePath = Environment.getExternalStorageDirectory() + "/naibao/";
		inputChange();
		choosePic();
		requestLabel();

		m_sub_type_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.setCheck(true, position, 1);
				adapter.notifyDataSetChanged();
				// Only the last tapped label is kept, as a single id rather than a list.
				labelIds = labelItems.get(position).labelId;
			}
		});
		communityLL.setVisibility(View.VISIBLE);

		tv_dmiss.setOnClickListener(this);
		tv_putQuestions.setOnClickListener(this);
		mExpertLl.setOnClickListener(this);
		mCommunityLl.setOnClickListener(this);
	}

	private void inputChange() {
		mQuestionEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Logger.e("count==" + count);
				// Only shows a toast once the text exceeds 200 characters; the text itself is not
				// shortened.
				if (mQuestionEt.getText().toString().length() > 200) {
					ToastUtil.show(InterlocutionAddActivity.this, "最多只能输入200字!");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void choosePic() {

		showPicAdapter = new ShowPicAdapter(this);
		showPicAdapter.setList(path);
		showPicAdapter.setType(6);
		mPhotoGv.setAdapter(showPicAdapter);
		mPhotoGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// With nine entries any position can be removed; otherwise position 0, the add
				// tile, ignores long presses.
				if (path.size() == 9) {
					removePic(position);
				} else {
					if (position > 0)
						removePic(position);
				}
				return true;
			}
		});

		mPhotoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the add tile with two pictures gives path.size() 3, so count = 4 - 3 = 1
				// more picture; at size 4, meaning three pictures, the limit toast shows instead.
				if (position == 0) {
					if (path.size() < 4) {
						count = 4 - path.size();
						ActionSheetDialogNoTitle();
					} else {
						ToastUtil.show(InterlocutionAddActivity.this, "最多上传3张图片");
					}
				} else {
					// Grid position p maps to viewer index p - 1 because showPic builds its list
					// from path index 1.
					showPic(position - 1);
				}

			}
		});
	}

	/**
	 * On confirm path loses the entry at the grid position and the adapter refreshes; photos is
	 * emptied, as its names can't be told apart by picture, so publish uploads the rest again.
	 * savePath and status are left unchanged.
	 */
	private void removePic(final int position) {
		final ConfirmDialog confirmDialog = new ConfirmDialog(InterlocutionAddActivity.this);
		confirmDialog.setMessage("是否要移除该照片?");
		confirmDialog.setPositiveButton("是", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				path.remove(position);
				photos.clear();
				showPicAdapter.setList(path);
				showPicAdapter.notifyDataSetChanged();
			}
		});
		confirmDialog.setNegativeButton("否", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		confirmDialog.show();
	}

	/**
	 * Copies every real picture, skipping the "" tile, into Photo objects and opens the viewer at
	 * the given index through the "imags" and "index" extras.
	 */
	private void showPic(int position) {
		list.clear();
		for (int d = 1; d < path.size(); d++) {
			Photo photo = new Photo();
			photo.mediaUrl_2 = path.get(d);
			list.add(photo);
		}
		Intent intent = new Intent();
		intent.setClass(InterlocutionAddActivity.this, ShowPicActivity.class);
		intent.putExtra("imags", (Serializable) list);
		intent.putExtra("index", position);
		startActivity(intent);
	}

	/**
	 * Opening the picker always goes through the permission check first.
	 */
	private void ActionSheetDialogNoTitle() {
		requestMorePermissions();
	}

	/**
	 * With both permissions granted the multi-select picker opens at once, limited to count;
	 * otherwise the system is asked, and the answer arrives in onRequestPermissionsResult.
	 */
	private void requestMorePermissions() {
		PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
			@Override
			public void onHasPermission() {
				MultiImageSelector.create()
						.multi()
						.count(count)
						.start(InterlocutionAddActivity.this, REQUEST_IMAGE);
			}

			@Override
			public void onUserHasAlreadyTurnedDown(String... permission) {
				PermissionUtils.requestMorePermissions(InterlocutionAddActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
			}

			@Override
			public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
				PermissionUtils.requestMorePermissions(InterlocutionAddActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
			}
		});
	}

	/**
	 * Second attempt: a grant opens the picker with the same count, a denial shows a toast, and
	 * "don't ask again" offers the app settings dialog.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case REQUEST_CODE_PERMISSIONS:
				PermissionUtils.onRequestMorePermissionsResult(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
					@Override
					public void onHasPermission() {
						MultiImageSelector.create()
								.multi()
								.count(count)
								.start(InterlocutionAddActivity.this, REQUEST_IMAGE);
					}

					@Override
					public void onUserHasAlreadyTurnedDown(String... permission) {
						ToastUtil.show(InterlocutionAddActivity.this, "有需要的权限尚未允许!");
					}

					@Override
					public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
						PermissionUtils.showToAppSettingDialog(InterlocutionAddActivity.this);
					}
				});
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results change nothing, because all handling sits inside the
		// RESULT_OK check.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			uploadpath.clear();
			if (requestCode == REQUEST_IMAGE) {
				if (uploadpath.size() == 0) {
					// uploadpath was just cleared, so this branch always runs: the pick replaces
					// uploadpath and savePath restarts empty, leaving only this pick's copies to
					// append below.
					uploadpath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
					savePath.clear();
				} else {
					uploadpath.addAll(data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT));
				}
				for (int x = 0; x < data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT).size(); x++) {
					String path = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT).get(x);
					// Drops the last four characters and adds "_1.jpg", so "/x/a.jpg" becomes
					// "/x/a_1.jpg"; compressImage writes the copy to that path.
					String newpath = path.substring(0, path.length() - 4) + "_1.jpg";
					savePath.add(newpath);
					CommonUtils.compressImage(path, newpath);
				}
			} else if (requestCode == CAPTURE_IMAGE) {
				// The captured file is read from the naibao folder using photoSaveName, and its
				// compressed copy is added to savePath without clearing it.
				String path = photoSavePath + photoSaveName;
				String newpath = path.substring(0, path.length() - 4) + "_1.jpg";
				savePath.add(newpath);
				CommonUtils.compressImage(path, newpath);
				uploadpath.add(path);
			}

			// Each copy gets status 2 and is appended after the existing pictures; the adapter
			// receives path and status together.
			for (int x = 0; x < savePath.size(); x++) {
				status.add(2);
				path.add(savePath.get(x));
			}

			showPicAdapter.setList(path);
			showPicAdapter.setPicList(status);
			showPicAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_iv:
				finish();
				break;
			// Mode switch: isCommunity decides between a free post and a paid order, and the two
			// panels and tab colours follow it.
			case R.id.m_community_ll:
				//社区提问
				titleTv.setText("社区提问");
				isCommunity = true;
				communityLL.setVisibility(View.VISIBLE);
				expertsLL.setVisibility(View.GONE);
				mExpertTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
				mCommunityTv.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
				break;
			case R.id.m_expert_ll:
				titleTv.setText("专家提问");
				communityLL.setVisibility(View.GONE);
				expertsLL.setVisibility(View.VISIBLE);
				mCommunityTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
				mExpertTv.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
				isCommunity = false;
				break;
			case R.id.right_tv:
				// Checks run in order: non-empty text, at least five characters after trimming, a
				// chosen label, then a price only in expert mode.
				content = mQuestionEt.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					ToastUtil.show(this, "描述内容为空!");
					return;
				}
				if (content.length() < 5) {
					ToastUtil.show(this, "描述内容不少于5个字!");
					return;
				}
				if (TextUtils.isEmpty(labelIds)) {
					ToastUtil.show(this, "请选择标签!");
					return;
				}
				if (Utils.isEmpty(totalprice) && !isCommunity) {
					ToastUtil.show(this, "请选择悬赏金额!");
					return;
				}
				// The progress indicator is shown before the session check, and the login path
				// does not dismiss it.
				CommonUtils.loadProgress(this);
				if (Utils.isEmpty(Api.sessid)) {
					CommonUtils.goLogin(this);
					return;
				}
				// True when every real picture already has a server name, including the case with
				// no pictures, where 0 == 1 - 1.
				if (photos.size() == path.size() - 1) {
					if (isCommunity) {
						upCommunity();
					} else {
						// Progress is closed before the payment dialog; the chosen pay type goes
						// to requestOrder.
						CommonUtils.dismiss(this);
						ChoosePayDialog choosePayDialog = new ChoosePayDialog(this);
						choosePayDialog.setStatus("pay");
						choosePayDialog.setPayMoney(totalprice);
						choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
							@Override
							public void chooseTime(String payType) {
								requestOrder(payType);
							}

							@Override
							public void chooseAddress(boolean isCity, String provice, String city) {

							}
						});
						choosePayDialog.show();
					}
				} else {
					// Every picture is marked with status 1 before uploading; each real picture at
					// index x >= 1 is then uploaded again from an empty photos, and every callback
					// checks whether all have finished.
					photos.clear();
					for (int x = 0; x < status.size(); x++) {
						status.set(x, 1);
					}
					showPicAdapter.setPicList(status);
					showPicAdapter.notifyDataSetChanged();
					for (int x = 0; x < path.size(); x++) {
						if (x > 0) {
							requestUpload(path.get(x), x);
						}
					}
				}
				break;
		}
	}

	private void upCommunity() {
		// Joins server names with commas, so ["a","b"] becomes "a,b", and no pictures gives "".
		String url = "";
		for (int x = 0; x < photos.size(); x++) {
			if (TextUtils.isEmpty(url)) {
				url = photos.get(x);
			} else {
				url += "," + photos.get(x);
			}
		}
		RequestParams params = new RequestParams();
		params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
		params.addFormDataPart("topic", content);
		// The anonymous form value is always "0"; the anonymous field is not read here.
		params.addFormDataPart("anonymous", "0");
		params.addFormDataPart("labelIds", labelIds);
		params.addFormDataPart("mediajson", url);
		HttpRequestUtil.httpRequest(2, Api.AnswerAdd,
				params, new LoginRequestCallback() {
					@Override
					public void onSuccess(LoginResponse response) {
						CommonUtils.dismiss(InterlocutionAddActivity.this);
						ToastUtil.show(InterlocutionAddActivity.this, "问题已提交");
						// A RefreshEvent("answer") is posted before finishing; this activity's own
						// handler has no branch for that type.
						EventBus.getDefault().post(new RefreshEvent("answer"));
						finish();
					}

					@Override
					public void onDefeat(String code, String msg) {
						CommonUtils.dismiss(InterlocutionAddActivity.this);
						CommonUtils.onFailure(InterlocutionAddActivity.this, code, msg);
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						CommonUtils.dismiss(InterlocutionAddActivity.this);
						ToastUtil.show(InterlocutionAddActivity.this, "网络连接失败,请稍后重试!");
					}
				});
	}

	/**
	 * 请求支付
	 *
	 * @param order_id  订单号
	 * @param orderName 订单名称
	 * @param tmoney    价格
	 * @param type      支付方式
	 */
	private void Pay(final String order_id, final String orderName, final float tmoney, final int type) {

		// PayActivity.pay reports back here; PayStatusActivity opens on both outcomes, and only
		// success shows a toast, sets Global.isBack and finishes this screen.
		pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
			@Override
			public void onFinish(boolean isPaySuccess) {
				Intent intent = new Intent(InterlocutionAddActivity.this, PayStatusActivity.class);
				if (isPaySuccess) {
					ToastUtil.show(InterlocutionAddActivity.this, "支付成功!");
					intent.putExtra("status", "success");
					Global.isBack = true;
					finish();
				} else {
					intent.putExtra("status", "failed");
				}
				// The payType extra is "alipay" for every call, whatever type was passed in.
				intent.putExtra("payType", "alipay");
				intent.putExtra("totalprice", tmoney + "");
				intent.putExtra("orderId", order_id);
				intent.putExtra("orderVoName", orderName);
				intent.putExtra("orderType", "40");
				startActivity(intent);
			}
		});
	}

	/**
	 * 处理支付结果等刷新事件
	 */
	@Subscribe
	public void onRefreshEvent(RefreshEvent event) {
		// The WeChat branches read orderInfo, so they run only once requestOrder has succeeded;
		// "userinfo" and "paySuccess" only close the screen.
		if (event.getType().equals("wxpaysuccess") && orderInfo != null) {
			ToastUtil.show(this, "支付成功!");
			Global.isBack = true;
			finish();
			// startActivity is still called after finish(), so the status page opens while this
			// screen closes.
			Intent intent = new Intent(InterlocutionAddActivity.this, PayStatusActivity.class);
			intent.putExtra("status", "success");
			intent.putExtra("payType", "wechat");
			intent.putExtra("totalprice", orderInfo.orderVoAmount);
			intent.putExtra("orderId", orderInfo.orderVoId);
			intent.putExtra("orderVoName", orderInfo.orderVoName);
			intent.putExtra("orderType", "40");
			startActivity(intent);
		} else if (event.getType().equals("wxpayfail") && orderInfo != null) {
			Intent intent = new Intent(InterlocutionAddActivity.this, PayStatusActivity.class);
			intent.putExtra("status", "failed");
			intent.putExtra("payType", "wechat");
			intent.putExtra("totalprice", orderInfo.orderVoAmount);
			intent.putExtra("orderId", orderInfo.orderVoId);
			intent.putExtra("orderVoName", orderInfo.orderVoName);
			intent.putExtra("orderType", "40");
			startActivity(intent);
		} else if (event.getType().equals("userinfo")) {
			finish();
		} else if (event.getType().equals("paySuccess")) {
			finish();
		}
	}

	private void requestOrder(final String payType) {
		// Builds the same comma-joined media string as upCommunity.
		String url = "";
		for (int x = 0; x < photos.size(); x++) {
			if (TextUtils.isEmpty(url)) {
				url = photos.get(x);
			} else {
				url += "," + photos.get(x);
			}
		}

		RequestParams params = new RequestParams();
		params.addFormDataPart("UserId", AccountInfo.getInstance().loadAccount().userId);
		params.addFormDataPart("ItemsCount", "1");
		params.addFormDataPart("askPrice", totalprice);
		params.addFormDataPart("TotalAmount", totalprice);
		params.addFormDataPart("Mobile", AccountInfo.getInstance().loadAccount().mobile);
		params.addFormDataPart("payType", payType);
		params.addFormDataPart("topic", content);
		params.addFormDataPart("labelIds", labelIds);
		params.addFormDataPart("mediajson", url);
		params.addFormDataPart("payMode", "0");

		HttpRequestUtil.httpRequest(2, Api.getAskOrderId, params, new LoginRequestCallback() {
			@Override
			public void onSuccess(LoginResponse response) {
				// Pay types "1" and "2" start payment as type 1 or 2; any other value creates the
				// order without starting a payment.
				orderInfo = response.responseData.order;
				if (payType.equals("1")) {
					tmoney = Utils.toFloat(totalprice);
					Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 1);
				} else if (payType.equals("2")) {
					tmoney = Utils.toFloat(totalprice);
					Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 2);
				}
				// Posted on every successful order, before the payment has finished.
				EventBus.getDefault().post(new RefreshEvent("answer"));
			}

			@Override
			public void onDefeat(String code, String msg) {
				CommonUtils.onFailure(InterlocutionAddActivity.this, code, msg);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				ToastUtil.show(InterlocutionAddActivity.this, "网络连接失败,请稍后重试!");
			}
		});
	}

	/**
	 * 获取标签
	 */
	private void requestLabel() {
		// Requests labels for a fixed categoryId; on success it replaces labelItems, resets
		// labelStatus and only then attaches the adapter, so the grid stays empty until the reply
		// arrives.
		RequestParams params = new RequestParams();
		params.addFormDataPart("categoryId", "39");
		HttpRequestUtil.httpRequest(2, Api.label, params,
				new LoginRequestCallback() {
					@Override
					public void onSuccess(LoginResponse response) {
						labelItems = response.responseData.labelInfoList;
						for (int x = 0; x < labelItems.size(); x++) {
							labelStatus.put(x, false);
						}
						m_sub_type_gv.setAdapter(adapter);
						adapter.setItems(labelItems);
					}

					@Override
					public void onDefeat(String code, String msg) {
						CommonUtils.onFailure(InterlocutionAddActivity.this, code, msg);
					}

					@Override
					public void onFailure(int errorCode, String msg) {
					}
				});
	}

	/**
	 * Uploads the file at paths; i is its index in path, which maps to savePath index i - 1.
	 */
	private void requestUpload(String paths, final int i) {
		RequestParams params = new RequestParams();
		params.addFormDataPart("id", "1");
		params.addFormDataPart("usertype", "5");
		params.addFormDataPart("file", new File(paths));

		HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
			@Override
			public void onSuccess(LoginResponse response) {
				// Names are appended in callback order, which can differ from picture order when
				// uploads overlap.
				photos.add(response.responseData.fileCutTypeName);
				// Deletes the compressed copy once it is uploaded; for example i = 2 deletes
				// savePath.get(1), while i = 1 fails the i - 1 > 0 test and keeps savePath.get(0).
				if (i - 1 > 0 && i - 1 < savePath.size()) {
					if (savePath.get(i - 1) != null) {
						CommonUtils.deleteFile(savePath.get(i - 1));
					}
				}
				// The upload that completes the set starts the same publish step as onClick.
				if (photos.size() == path.size() - 1) {
					if (isCommunity) {
						upCommunity();

					} else {
						ChoosePayDialog choosePayDialog = new ChoosePayDialog(InterlocutionAddActivity.this);
						choosePayDialog.setStatus("pay");
						choosePayDialog.setPayMoney(totalprice);
						choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
							@Override
							public void chooseTime(String payType) {
								// In this path the progress indicator stays up during the pay
								// dialog and closes only once a pay type is chosen.
								CommonUtils.dismiss(InterlocutionAddActivity.this);
								requestOrder(payType);
							}

							@Override
							public void chooseAddress(boolean isCity, String provice, String city) {

							}
						});
						choosePayDialog.show();
					}
				}
			}

			@Override
			public void onDefeat(String code, String msg) {
				CommonUtils.dismiss(InterlocutionAddActivity.this);
				CommonUtils.onFailure(InterlocutionAddActivity.this, code, msg);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				CommonUtils.dismiss(InterlocutionAddActivity.this);
				ToastUtil.show(InterlocutionAddActivity.this, "图片上传失败，请重试!");
			}
		});
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed runs before the upload check and the toast.
		super.onBackPressed();
		if (photos.size() < path.size()) {
			ToastUtil.show(this, "图片正在上传，请稍等!");
		} else {
			finish();
		}
	}

	/**
	 * 点击后退按钮取消编辑
	 */
	private void goBack() {
		// Closes at once when the text is empty and path holds only the add tile; otherwise a
		// confirm dialog asks first.
		content = mQuestionEt.getText().toString().trim();

		if (TextUtils.isEmpty(content) && path.size() <= 1) {
			finish();
		} else {
			final ConfirmDialog dialog = new ConfirmDialog(InterlocutionAddActivity.this);
			dialog.setMessage("退出此次编辑吗?");
			dialog.setNegativeButton("取消", null);
			dialog.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			dialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to goBack; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so that no events reach a destroyed activity.
		EventBus.getDefault().unregister(this);
	}
}
