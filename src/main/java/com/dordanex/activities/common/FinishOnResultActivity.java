/*
 * Closes this activity when a child started with request code 9969 returns any result code other
 * than 9000; any other result leaves it open.
 */
package com.dordanex.activities.common;

import android.content.Intent;
import android.os.Bundle;

public abstract class FinishOnResultActivity extends NetworkAwareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (
            (9969 == requestCode)
            && (9000 != resultCode)
        ) {
            finish();
        }
    }
}
