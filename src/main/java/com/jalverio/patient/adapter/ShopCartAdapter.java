/*
 * Feeds a list widget with one shopping-cart row per ProductInfo. Each row shows the image, name,
 * prices, quantity and attribute text, plus a selection circle and an edit panel with quantity and
 * delete controls. Per-row state lives in three maps keyed by list position: hashMap marks checked
 * rows, and editMap and completeMap mark rows that have finished the slide animation into the
 * "edit" or "complete" layout. The host sets items, status and the listener before the list draws,
 * and clears or replaces the maps when it changes mode. Taps and quantity changes go back to the
 * host through OnChangeStatusListenner.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class ShopCartAdapter extends BaseAdapter {
    /**
     * Checked state per row position, where a missing key counts as unchecked. It is read when
     * drawing a row and flipped by the selection tap.
     */
    HashMap<Integer, Boolean> hashMap = new HashMap<>();
    /**
     * Positions whose slide into the edit panel has finished. Once a position is true, getView
     * shows the edit panel at once instead of replaying the animation.
     */
    HashMap<Integer, Boolean> editMap = new HashMap<>();
    /**
     * Positions whose slide back to the info panel has finished. It is the mirror of editMap for
     * the "complete" mode.
     */
    HashMap<Integer, Boolean> completeMap = new HashMap<>();
    List<ProductInfo> items;
    /**
     * Compared with "edit" and "complete" in getView, so it must be set before any row is drawn.
     * Any other value leaves both panels as the inflated or recycled row had them.
     */
    String status;
    Context context;
    int type;
    OnChangeStatusListenner onChangeStatusListenner;

    public void setOnChangeStatusListenner(OnChangeStatusListenner onChangeStatusListenner) {
        this.onChangeStatusListenner = onChangeStatusListenner;
    }

    /**
     * Emptying the map makes every row drawn afterwards in "edit" mode play the slide animation
     * again.
     */
    public void clearEdit() {
        editMap.clear();
    }

    /**
     * Emptying the map makes every row drawn afterwards in "complete" mode slide back again.
     */
    public void clearComplete() {
        completeMap.clear();
    }

    /**
     * changeStatus fires after a row's check toggles, with the new state. onClick carries the tag
     * "type" or "detele" with the row position. changeNumber carries "add" or "reduce" with the
     * item's discount price parsed as a float.
     */
    public interface OnChangeStatusListenner {
        void changeStatus(boolean flag);

        void onClick(String tag, int position);

        void changeNumber(String tag, float priceDiscount);
    }

    /**
     * Stores the caller's map object itself, so later selection taps write straight into the
     * host's map.
     */
    public void setHashMap(HashMap<Integer, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    public void setEditMap(HashMap<Integer, Boolean> editMap) {
        this.editMap = editMap;
    }

    public void setCompleteMap(HashMap<Integer, Boolean> completeMap) {
        this.completeMap = completeMap;
    }

    public ShopCartAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than particular products.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated once and its holder is cached in the tag, and recycled rows reuse
        // that holder. For this reason each visual property below is set on every branch, or
        // values left over from another position would show.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_shopcart, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(items.get(i).productattr.productLogo), viewHolder.mPicIv, "", "pic");
        viewHolder.mTitleTv.setText(items.get(i).productInfo.productName);
        viewHolder.mPriceTv.setText("¥" + items.get(i).productattr.priceDiscount);
        viewHolder.mOldPriceTv.setText("¥" + items.get(i).productattr.priceMarket);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing. The old price
        // is therefore drawn crossed out.
        viewHolder.mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The old price is hidden, keeping its space, when both strings parse to the same number.
        // For example, "9.90" and "9.9" both give 9.9, so it is hidden. If either string is empty,
        // it stays visible.
        if (!TextUtils.isEmpty(items.get(i).productattr.priceDiscount) && !TextUtils.isEmpty(items.get(i).productattr.priceMarket)
                && Double.parseDouble(items.get(i).productattr.priceDiscount) == Double.parseDouble(items.get(i).productattr.priceMarket)) {
            viewHolder.mOldPriceTv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mOldPriceTv.setVisibility(View.VISIBLE);
        }
        viewHolder.mNumberTv.setText("x" + items.get(i).quantity);
        // Attribute labels are joined as "title:value" pairs with commas. The prefix patterns
        // (1, 1+2, 1+2+3) have their own branches; any other mix joins only the non-empty titles.
        if (Utils.isEmpty(items.get(i).productInfo.attr1Title) && Utils.isEmpty(items.get(i).productInfo.attr2Title) && Utils.isEmpty(items.get(i).productInfo.attr3Title)) {
            viewHolder.mTypeTv.setText("");
            viewHolder.mChoiceTypeTv.setText("");
        } else if (!Utils.isEmpty(items.get(i).productInfo.attr1Title) && Utils.isEmpty(items.get(i).productInfo.attr2Title) && Utils.isEmpty(items.get(i).productInfo.attr3Title)) {
            viewHolder.mTypeTv.setText(items.get(i).productInfo.attr1Title + ":" + items.get(i).productattr.attr1);
            viewHolder.mChoiceTypeTv.setText(items.get(i).productInfo.attr1Title + ":" + items.get(i).productattr.attr1);
        } else if (!Utils.isEmpty(items.get(i).productInfo.attr1Title) && !Utils.isEmpty(items.get(i).productInfo.attr2Title) && Utils.isEmpty(items.get(i).productInfo.attr3Title)) {
            viewHolder.mTypeTv.setText(items.get(i).productInfo.attr1Title + ":" + items.get(i).productattr.attr1 + "," + items.get(i).productInfo.attr2Title + ":" + items.get(i).productattr.attr2);
            viewHolder.mChoiceTypeTv.setText(items.get(i).productInfo.attr1Title + ":" + items.get(i).productattr.attr1 + "," + items.get(i).productInfo.attr2Title + ":" + items.get(i).productattr.attr2);
        } else if (!Utils.isEmpty(items.get(i).productInfo.attr1Title) && !Utils.isEmpty(items.get(i).productInfo.attr2Title) && !Utils.isEmpty(items.get(i).productInfo.attr3Title)) {
            viewHolder.mTypeTv.setText(items.get(i).productInfo.attr1Title + ":" + items.get(i).productattr.attr1 + "," + items.get(i).productInfo.attr2Title + ":" + items.get(i).productattr.attr2 + "," + items.get(i).productInfo.attr3Title + ":" + items.get(i).productattr.attr3);
            viewHolder.mChoiceTypeTv.setText(items.get(i).productInfo.attr1Title + ":" + items.get(i).productattr.attr1 + "," + items.get(i).productInfo.attr2Title + ":" + items.get(i).productattr.attr2 + "," + items.get(i).productInfo.attr3Title + ":" + items.get(i).productattr.attr3);
        } else {
            // Every title is non-empty here only in mixes such as 1+3 or 2 alone, and at least one
            // title is set because the all-empty case came first. For example, an empty attr1Title
            // with "Color"/"Red" and "Size"/"L" builds ",Color:Red,Size:L", and substring(1) then
            // drops the leading comma.
            String attrs = (Utils.isEmpty(items.get(i).productInfo.attr1Title) ? "" : "," + items.get(i).productInfo.attr1Title + ":" + items.get(i).productattr.attr1)
                    + (Utils.isEmpty(items.get(i).productInfo.attr2Title) ? "" : "," + items.get(i).productInfo.attr2Title + ":" + items.get(i).productattr.attr2)
                    + (Utils.isEmpty(items.get(i).productInfo.attr3Title) ? "" : "," + items.get(i).productInfo.attr3Title + ":" + items.get(i).productattr.attr3);
            viewHolder.mTypeTv.setText(attrs.substring(1));
            viewHolder.mChoiceTypeTv.setText(attrs.substring(1));
        }
        // The edit panel's counter shows the raw quantity string, while mNumberTv above shows it
        // with an "x" prefix.
        viewHolder.mChangeNumberTv.setText(items.get(i).quantity);
        if (hashMap.get(i) != null && hashMap.get(i))
            viewHolder.mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
        else
            viewHolder.mChoiceIv.setImageResource(R.drawable.circle_gray_white);
        // status is called before the null check on the maps, so a null status cannot be handled
        // here.
        if (status.equals("edit")) {
            // When the row has already switched, it is set to its final state directly, so
            // scrolling it back into view does not replay the slide.
            if (editMap.get(i) != null && editMap.get(i)) {
                viewHolder.mEditLl.setVisibility(View.VISIBLE);
                viewHolder.mInfoLl.setVisibility(View.GONE);
            } else {
                // The info panel slides up while the edit panel is made visible at start and
                // slides in. The info panel is hidden and the position marked only at the end, so
                // a row redrawn mid-slide animates again.
                final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_translate_up);
                viewHolder.mInfoLl.startAnimation(animation);
                final ViewHolder finalViewHolder2 = viewHolder;
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        finalViewHolder2.mEditLl.setVisibility(View.VISIBLE);
                        final Animation toUpAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_translate_bottom_to_top);
                        finalViewHolder2.mEditLl.startAnimation(toUpAnimation);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        finalViewHolder2.mInfoLl.setVisibility(View.GONE);
                        editMap.put(i, true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        } else if (status.equals("complete")) {
            // When the row has already switched back, it is set to its final state directly, with
            // no animation.
            if (completeMap.get(i) != null && completeMap.get(i)) {
                viewHolder.mEditLl.setVisibility(View.GONE);
                viewHolder.mInfoLl.setVisibility(View.VISIBLE);
            } else {
                // The edit panel slides down while the info panel appears at start and slides in.
                // The edit panel is hidden and the position marked at the end.
                final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_translate_down);
                viewHolder.mEditLl.startAnimation(animation);
                final ViewHolder finalViewHolder = viewHolder;
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        finalViewHolder.mInfoLl.setVisibility(View.VISIBLE);
                        final Animation toDownAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_translate_top_to_bottom);
                        finalViewHolder.mInfoLl.startAnimation(toDownAnimation);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        finalViewHolder.mEditLl.setVisibility(View.GONE);
                        completeMap.put(i, true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
        // Only attrStatus "1" shows the row as active, with normal colours and working controls.
        // Any other value greys the row out and shows the invalid marker instead of the selection
        // circle.
        if (items.get(i).productattr.attrStatus.equals("1")) {
            viewHolder.mInvalidIv.setVisibility(View.GONE);
            viewHolder.mChoiceIv.setVisibility(View.VISIBLE);
            viewHolder.mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
            viewHolder.mTypeTv.setTextColor(ContextCompat.getColor(context, R.color.second_txt_color));
            viewHolder.mPriceTv.setTextColor(ContextCompat.getColor(context, R.color.pink_txt_color));
            viewHolder.mOldPriceTv.setTextColor(ContextCompat.getColor(context, R.color.second_txt_color));
            viewHolder.mNumberTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
            // Re-enabled because a recycled row may come from an inactive item that disabled these
            // views.
            viewHolder.mChoiceIv.setEnabled(true);
            final ViewHolder finalViewHolder1 = viewHolder;
            // The listener is replaced on each bind, so it always uses the position i of the
            // current item and not a recycled one.
            viewHolder.mChoiceIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeated taps are ignored, so one quick double tap cannot toggle the
                    // row twice.
                    if (!Utils.isFastDoubleClick()) {
                        if (hashMap.get(i) != null && hashMap.get(i)) {
                            hashMap.put(i, false);
                            finalViewHolder1.mChoiceIv.setImageResource(R.drawable.circle_gray_white);
                            onChangeStatusListenner.changeStatus(false);
                        } else {
                            hashMap.put(i, true);
                            finalViewHolder1.mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                            onChangeStatusListenner.changeStatus(true);
                        }
                    }
                }
            });
            viewHolder.mTypeLl.setEnabled(true);
            viewHolder.mTypeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Utils.isFastDoubleClick()) {
                        onChangeStatusListenner.onClick("type", i);
                    }
                }
            });
            final ViewHolder finalViewHolder3 = viewHolder;
            viewHolder.mReduceTv.setEnabled(true);
            viewHolder.mReduceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The quantity has a floor of 1: at 1 a toast is shown and nothing changes. At
                    // 3 it becomes 2, both the counter and the item's quantity string are updated,
                    // and only a checked row reports one unit price so the host can take it off
                    // its total.
                    int number = Integer.parseInt(items.get(i).quantity);
                    if (number == 1) {
                        ToastUtil.show(context, "商品数量最低为1!");
                    } else {
                        number--;
                        finalViewHolder3.mChangeNumberTv.setText("" + number);
                        items.get(i).quantity = number + "";
                        if (hashMap.get(i) != null && hashMap.get(i)) {
                            onChangeStatusListenner.changeNumber("reduce", Float.parseFloat(items.get(i).productattr.priceDiscount));
                        }
                    }
                }
            });
            final ViewHolder finalViewHolder4 = viewHolder;
            viewHolder.mAddTv.setEnabled(true);
            viewHolder.mAddTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // There is no upper limit. For example, "4" becomes "5", and a checked row
                    // reports one unit price so the host can add it to its total.
                    int number = Integer.parseInt(items.get(i).quantity);
                    number++;
                    finalViewHolder4.mChangeNumberTv.setText("" + number);
                    items.get(i).quantity = number + "";
                    if (hashMap.get(i) != null && hashMap.get(i)) {
                        onChangeStatusListenner.changeNumber("add", Float.parseFloat(items.get(i).productattr.priceDiscount));
                    }
                }
            });
        } else {
            // The old click listeners stay attached, but disabled views receive no clicks, so an
            // inactive row cannot be selected or changed.
            viewHolder.mInvalidIv.setVisibility(View.VISIBLE);
            viewHolder.mChoiceIv.setVisibility(View.INVISIBLE);
            viewHolder.mChoiceIv.setEnabled(false);
            viewHolder.mTypeLl.setEnabled(false);
            viewHolder.mReduceTv.setEnabled(false);
            viewHolder.mAddTv.setEnabled(false);
            viewHolder.mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            viewHolder.mTypeTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            viewHolder.mPriceTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            viewHolder.mOldPriceTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            viewHolder.mNumberTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
        }
        // Delete is wired for every row whatever its attrStatus, so inactive items can still be
        // removed.
        viewHolder.mDeteleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    onChangeStatusListenner.onClick("detele", i);
                }
            }
        });
        return view;
    }

    /**
     * Holds the row's views. The constructor fills them by id through ButterKnife.bind and the
     * matching ViewBinder.
     */
    static class ViewHolder {
        @BindView(R.id.m_choice_iv)
        ImageView mChoiceIv;
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_type_tv)
        TextView mTypeTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_old_price_tv)
        TextView mOldPriceTv;
        @BindView(R.id.m_number_tv)
        TextView mNumberTv;
        @BindView(R.id.m_info_ll)
        LinearLayout mInfoLl;
        @BindView(R.id.m_reduce_tv)
        TextView mReduceTv;
        @BindView(R.id.m_change_number_tv)
        TextView mChangeNumberTv;
        @BindView(R.id.m_add_tv)
        TextView mAddTv;
        @BindView(R.id.m_choice_type_tv)
        TextView mChoiceTypeTv;
        @BindView(R.id.m_detele_tv)
        TextView mDeteleTv;
        @BindView(R.id.m_edit_ll)
        LinearLayout mEditLl;
        @BindView(R.id.m_type_ll)
        LinearLayout mTypeLl;
        @BindView(R.id.m_invalid_iv)
        ImageView mInvalidIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
