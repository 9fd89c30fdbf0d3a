/*
 * Shows the purchase error layout with a close button that finishes this screen, returning to the
 * activity that launched it.
 */
package com.dordanex.activities.ticketing;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.common.NetworkAwareActivity;

public class PurchaseErrorActivity extends NetworkAwareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_purchase_error);
        // Injection must follow setContentView so the button can be found in the inflated layout.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.button_close)
    protected void close(){
        finish();
    }
}
