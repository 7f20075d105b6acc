/*
 * Click handler whose onClick does nothing; setting it leaves clicks on its view without effect.
 */
package com.talretix.perotshop.act.product;

import android.view.View;

class GoodsNoOpClickListener implements View.OnClickListener {
    final GoodsActivity activity;

    GoodsNoOpClickListener(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
