/*
 * Shared base for onboarding step fragments: it holds a completion listener that the host sets and
 * that subclasses call when their step ends.
 */
package com.dordanex.fragments.whitelabel.onboarding;

import com.dordanex.fragments.common.TrackedFragment;

public abstract class OnboardingStepFragment extends TrackedFragment{
    public interface OnCompleteListener {
        void onFinished();
    }

    protected OnCompleteListener onCompleteListener;

    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }

    abstract protected void onComplete();
}
