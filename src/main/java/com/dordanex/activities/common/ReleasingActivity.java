/*
 * Stops the subclass's media helper, if one is set, each time the activity pauses and before the
 * framework's own pause handling.
 */
package com.dordanex.activities.common;

import com.dordanex.util.MediaPlayerHelper;

abstract public class ReleasingActivity extends NetworkAwareActivity {

    protected MediaPlayerHelper resource;

    @Override
    protected void onPause() {
        // stop any playing sound
        if (null != resource) {
            resource.stop();
        }

        super.onPause();
    }
}
