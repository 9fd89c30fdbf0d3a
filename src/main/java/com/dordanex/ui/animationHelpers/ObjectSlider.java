/*
 * Animates a panel's layout height between a closed value and an open value with ObjectAnimator,
 * so one panel can be opened, closed, or reversed mid-animation through toggleAnimation. The two
 * direction flags are the shared state: the slide methods set them after starting an animator, the
 * listener callbacks clear them, and toggleAnimation and getAnimationState read them. When an
 * animation finishes, the indicator image is swapped to match the direction and registered
 * observers are notified.
 */
package com.dordanex.ui.animationHelpers;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.Keep;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.antfluence.fortfestival.R;

import java.util.Observable;
import java.util.Observer;

/**
 * <h2> Class ObjectSlider</h2>
 * <p/>
 * Animates the height of an openable panel, updates its indicator and notifies observers when an
 * animation ends
 */
public class ObjectSlider extends Observable implements Animator.AnimatorListener {

    private int duration = 1000;
    private ViewGroup vAnimableView;
    /**
     * Height the panel collapses to when sliding up and starts from in sliderDown(); endValue is
     * the height it expands to.
     */
    private int initialValue = 0;
    private int endValue = 0;
    private boolean bIsRuningDown = false;
    private boolean bIsRuningUp = false;
    private Animator oAnimator = null;
    private ImageView vIndicator;

    public ObjectSlider(ViewGroup oAnimableView, ImageView oIndicator, int iInitialValue, int iEndValue) {
        super();
        this.vAnimableView = oAnimableView;
        this.initialValue = iInitialValue;
        this.endValue = iEndValue;
        this.vIndicator=oIndicator;
    }


    public void setDuration(int iDuration) {
        this.duration = iDuration;
    }

    public void setInitialValue(int iInitialValue) {
        this.initialValue = iInitialValue;
    }

    public void setEndValue(int iEndValue) {
        this.endValue = iEndValue;
    }

    @Keep
    public void setHeight(int iHeight) {
        ViewGroup.LayoutParams p = vAnimableView.getLayoutParams();
        p.height = iHeight;
        vAnimableView.setLayoutParams(p);
    }


    public int getHeight() {
        ViewGroup.LayoutParams p = vAnimableView.getLayoutParams();
        return p.height;
    }


    /**
     * Expands from the given height to endValue; the direction flag set after start() is what
     * toggleAnimation later reads to decide to reverse.
     */
    public void sliderDown(int iInitValue) {
        oAnimator = ObjectAnimator.ofInt(this, "height", iInitValue,
                endValue);
        oAnimator.setDuration(duration);
        oAnimator.addListener(this);
        oAnimator.start();
        bIsRuningDown = true;

    }

    public void sliderDown() {
        sliderDown(this.initialValue);
    }

    public void sliderUp(int iInitValue) {
        oAnimator = ObjectAnimator.ofInt(this, "height", iInitValue,
                this.initialValue);
        oAnimator.setDuration(duration);
        oAnimator.addListener(this);
        oAnimator.start();
        bIsRuningUp = true;

    }

    public void sliderUp() {
        sliderUp(this.endValue);
    }


    /**
     * Example with initialValue 0 and endValue 300: at rest with a measured height of 300 it
     * slides up 300 to 0, otherwise down 0 to 300; while sliding down at height 120 it cancels and
     * slides up 120 to 0. The rest check uses the view's measured height, not the layout parameter
     * set by setHeight.
     */
    public void toggleAnimation() {
        if (!bIsRuningDown && !bIsRuningUp) {
            //If view its open, close it
            if (vAnimableView.getHeight() > this.initialValue) {
                sliderUp();
            } else {
                sliderDown();
            }
        } else {
            //Old animation can be canceled to dont overwrite animations
            int iCurrentHeigth = vAnimableView.getHeight();
            if (bIsRuningDown) {
                // cancel() calls onAnimationCancel and then onAnimationEnd on this listener,
                // clearing both flags before the reverse slide sets its own, so the indicator is
                // left unchanged but observers are still notified.
                oAnimator.cancel();
                sliderUp(iCurrentHeigth);
            } else {
                oAnimator.cancel();
                sliderDown(iCurrentHeigth);
            }

        }
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //Lets change the indicator when close or open panel.
        if(vIndicator!=null) {
            if (bIsRuningUp) {
                vIndicator.setImageResource(R.drawable.arrow_right);
            }

            if (bIsRuningDown) {
                vIndicator.setImageResource(R.drawable.arrow_down);
            }
        }
        bIsRuningDown = false;
        bIsRuningUp = false;
        // Observable only notifies when marked changed, so setChanged() must come first.
        setChanged();
        notifyObservers();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        bIsRuningDown = false;
        bIsRuningUp = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Cancels any running animation so the panel can be animated again
     */
    public void endAnimation() {
        if (oAnimator != null) {
            oAnimator.cancel();
        }

    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
    }

    @Override
    public void notifyObservers() {
        super.notifyObservers();
    }

    @Override
    public void notifyObservers(Object data) {
        super.notifyObservers(data);
    }

    public AnimationState getAnimationState() {
        return (bIsRuningDown || bIsRuningUp) ? AnimationState.RUNNING : AnimationState.STOP;

    }

    public enum AnimationState {
        STOP, RUNNING

    }
}
