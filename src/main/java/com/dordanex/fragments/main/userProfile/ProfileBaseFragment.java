/*
 * Base class for profile tabs that keeps the User whose data they display, given through setUser.
 */
package com.dordanex.fragments.main.userProfile;

import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.model.User;

public abstract class ProfileBaseFragment extends TrackedFragment {

    protected User user;

    public void setUser(User user) {
        this.user = user;
    }

}
