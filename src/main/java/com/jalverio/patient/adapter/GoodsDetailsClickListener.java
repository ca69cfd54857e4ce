/*
 * Opens the goods detail screen for an order row's product when its view is clicked, passing the
 * product id held by the row's holder.
 */
package com.jalverio.patient.adapter;

import android.content.Intent;
import android.view.View;

import com.jalverio.patient.activity.store.GoodsDetailsActivity;

class GoodsDetailsClickListener implements View.OnClickListener{
    final MyOrderAdapter.ViewHolder viewHolder;
    final MyOrderAdapter adapter;

    /**
     * Keeps the holder rather than its product, so a click uses the product the holder is bound to
     * when the click happens.
     */
    GoodsDetailsClickListener(MyOrderAdapter.ViewHolder viewHolder, MyOrderAdapter adapter){
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), GoodsDetailsActivity.class);
        intent.putExtra("productId",viewHolder.productInfo.productId);
        v.getContext().startActivity(intent);
    }

}
