/*
 * Runs onboarding as a sequence of step fragments in a view pager: a location permission step when
 * permission is not yet granted, then profile and interests steps. Each step reports completion
 * through onFinished, which moves to the next page or, after the last step, sends the user's
 * profile to the server. On success the profile is tracked in analytics and saved locally, and the
 * festival screen replaces onboarding. addSteps must run before setupViewPager, since the adapter
 * receives the filled step list.
 */
package com.dordanex.activities.whitelabel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.fragments.whitelabel.onboarding.InterestsFragment;
import com.dordanex.fragments.whitelabel.onboarding.LocationPermissionFragment;
import com.dordanex.fragments.whitelabel.onboarding.OnboardingStepFragment;
import com.dordanex.fragments.whitelabel.onboarding.ProfileFragment;
import com.dordanex.analytics.MixpanelTracker;
import com.dordanex.analytics.session.SessionTracker;
import com.dordanex.model.User;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.UserProfileRequest;
import com.dordanex.ui.adapters.OnboardingPagerAdapter;
import com.dordanex.view.CustomViewPager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import retrofit.client.Response;

public class OnboardingWhiteLabelActivity extends NetworkAwareActivity implements OnboardingStepFragment.OnCompleteListener {

  @InjectView(R.id.view_pager) protected CustomViewPager vViewPager;
  @InjectView(R.id.view_pager_indicator) protected CircleIndicator vIndicator;

  protected OnboardingPagerAdapter pagerAdapter;
  protected ArrayList<OnboardingStepFragment> steps = new ArrayList<>();


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_onboarding);
    ButterKnife.inject(this);

    addSteps();
    setupViewPager();
  }


  /**
   * Each step gets this activity as its completion listener, so every step's finish goes through
   * onFinished; the list ends up with two or three steps.
   */
  protected void addSteps() {
    if (!DordanexApplication.getEventManager().hasLocationPermission()) {
      LocationPermissionFragment locationStep = new LocationPermissionFragment();
      locationStep.setOnCompleteListener(this);
      steps.add(locationStep);
    }

    ProfileFragment profileStep = new ProfileFragment();
    profileStep.setOnCompleteListener(OnboardingWhiteLabelActivity.this);
    steps.add(profileStep);

    InterestsFragment interestsStep = new InterestsFragment();
    interestsStep.setOnCompleteListener(OnboardingWhiteLabelActivity.this);
    steps.add(interestsStep);
  }


  protected void setupViewPager() {
    pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager(), OnboardingWhiteLabelActivity.this, steps);
    // With at most three steps, an offscreen limit of 3 keeps every step page alive while the user
    // moves between them.
    vViewPager.setOffscreenPageLimit(3);
    vViewPager.setAdapter(pagerAdapter);
    // In this class, page changes happen only in onFinished.
    vViewPager.setSwipeEnabled(false);
    vIndicator.setViewPager(vViewPager);
  }

  protected void completeOnboarding() {
    // The current user is sent with the stored access token, and the same object feeds analytics
    // and the local save on success.
    final User user = DordanexApplication.getCurrentUser();
    DordanexApplication.getAppComponent().getPrivateService().updateUserProfile(
            new UserProfileRequest(DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), user),
    new ApiCallback() {

      @Override
      public void success(Object data, Response response) {
        DordanexApplication.getMixpanelTracker().updateUserProfile(user.getUserId(), user.getEmail(),
                user.getName(), user.getSurname(), user.getBirthDate(), user.getGender(),
                user.getMusicGenres(), user.getStringUserType());
        DordanexApplication.getAnalyticsTracker().trackEvent("set-preferences", "initial");
        DordanexApplication.getMixpanelTracker().trackEventWithProperties("Set its initial preferences",
                new MixpanelTracker.PropertyBuilder().add("musics", user.getMusicGenres()).
                        add("age", user.getAge()).add("gender", user.getGender()));
        DordanexApplication.getSessionTracker()
                .logEvent(SessionTracker.currentTimeSeconds(),
                        "set_user_preferences", new SessionTracker.UserInfo().put("musics", user.getMusicGenres()).put("age", user.getAge()).put("gender", user.getGender()));
        // Saving and tracking happen before navigation; CLEAR_TOP together with finish leaves the
        // festival screen without this activity behind it.
        DordanexApplication.saveUserData(getApplicationContext(), user);
        Intent intent = new Intent(OnboardingWhiteLabelActivity.this, FestivalWhiteLabelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
      }

      // On error a message is shown, and the user stays on the last step.
      @Override
      public void handleError(ErrorResponse errorResponse) {
        Toast.makeText(OnboardingWhiteLabelActivity.this, R.string.profile_save_error, Toast.LENGTH_LONG).show();
      }
    });
  }


  @Override
  public void onFinished() {
    // With three steps, finishing page 1 gives 3 > 2 and moves to page 2; finishing page 2 gives 3
    // > 3, which is false, so onboarding completes.
    int currentPage = vViewPager.getCurrentItem();
    if (steps.size() > (currentPage + 1)) {
      vViewPager.setCurrentItem(currentPage + 1);
    }
    else {
      completeOnboarding();
    }
  }
}
