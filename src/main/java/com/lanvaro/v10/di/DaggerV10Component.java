/*
 * Builds the V10 component on top of a CommonComponent and fills the fields of the V10 and V99
 * activities and of VersionViewModel from it. A caller must call builder(), pass a non-null
 * CommonComponent, then call build(). Each inject call then fetches the repository, extras or Gson
 * from that CommonComponent at the moment of injection and writes them through the matching
 * _MembersInjector static setter.
 */
package com.lanvaro.v10.di;

import com.lanvaro.lib.di.CommonComponent;
import com.lanvaro.v10.model.VersionViewModel;
import com.lanvaro.v10.model.VersionViewModel_MembersInjector;
import com.lanvaro.v10.ui.activity.V10GameActivity;
import com.lanvaro.v10.ui.activity.V10GameActivity_MembersInjector;
import com.lanvaro.v10.ui.activity.V10ProfileActivity;
import com.lanvaro.v10.ui.activity.V10ProfileActivity_MembersInjector;
import com.lanvaro.v10.ui.activity.V10SettingActivity;
import com.lanvaro.v10.ui.activity.V99GameActivity;
import com.lanvaro.v10.ui.activity.V99GameActivity_MembersInjector;
import com.lanvaro.v10.ui.activity.V99ProfileActivity;
import com.lanvaro.v10.ui.activity.V99ProfileActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerV10Component {
  private DaggerV10Component() {
  }

  /**
   * Returns a new Builder on each call, so separate builds share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CommonComponent commonComponent;

    private Builder() {
    }

    /**
     * Throws a NullPointerException on null here rather than at build time; a second call replaces
     * the first value.
     */
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when commonComponent() was never called, so build() cannot
     * return a component without its only dependency.
     */
    public V10Component build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      return new V10ComponentImpl(commonComponent);
    }
  }

  private static final class V10ComponentImpl implements V10Component {
    /**
     * Source of every injected value, set once in the constructor.
     */
    private final CommonComponent commonComponent;

    private final V10ComponentImpl v10ComponentImpl = this;

    private V10ComponentImpl(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    /**
     * V10SettingActivity receives no fields here: the call returns without touching the activity.
     */
    @Override
    public void inject(V10SettingActivity activity) {
    }

    @Override
    public void inject(V10GameActivity activity) {
      injectV10GameActivity(activity);
    }

    @Override
    public void inject(V99GameActivity activity) {
      injectV99GameActivity(activity);
    }

    @Override
    public void inject(V10ProfileActivity activity) {
      injectV10ProfileActivity(activity);
    }

    @Override
    public void inject(V99ProfileActivity activity) {
      injectV99ProfileActivity(activity);
    }

    @Override
    public void inject(VersionViewModel versionViewModel) {
      injectVersionViewModel(versionViewModel);
    }

    /**
     * Asks commonComponent for the repository on every call; if that method returns null,
     * checkNotNullFromComponent throws a NullPointerException instead of storing null.
     */
    private V10GameActivity injectV10GameActivity(V10GameActivity instance) {
      V10GameActivity_MembersInjector.injectMobileRepository(instance, Preconditions.checkNotNullFromComponent(commonComponent.mobileRepository()));
      return instance;
    }

    private V99GameActivity injectV99GameActivity(V99GameActivity instance) {
      V99GameActivity_MembersInjector.injectMobileRepository(instance, Preconditions.checkNotNullFromComponent(commonComponent.mobileRepository()));
      return instance;
    }

    /**
     * Sets repository, extras and Gson in that order; a null from any of them stops injection at
     * that step, leaving earlier fields set and later ones unset.
     */
    private V10ProfileActivity injectV10ProfileActivity(V10ProfileActivity instance) {
      V10ProfileActivity_MembersInjector.injectRepository(instance, Preconditions.checkNotNullFromComponent(commonComponent.mobileRepository()));
      V10ProfileActivity_MembersInjector.injectExtras(instance, Preconditions.checkNotNullFromComponent(commonComponent.extras()));
      V10ProfileActivity_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(commonComponent.gson()));
      return instance;
    }

    private V99ProfileActivity injectV99ProfileActivity(V99ProfileActivity instance) {
      V99ProfileActivity_MembersInjector.injectRepository(instance, Preconditions.checkNotNullFromComponent(commonComponent.mobileRepository()));
      V99ProfileActivity_MembersInjector.injectExtras(instance, Preconditions.checkNotNullFromComponent(commonComponent.extras()));
      V99ProfileActivity_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(commonComponent.gson()));
      return instance;
    }

    private VersionViewModel injectVersionViewModel(VersionViewModel instance) {
      VersionViewModel_MembersInjector.injectMobileRepository(instance, Preconditions.checkNotNullFromComponent(commonComponent.mobileRepository()));
      return instance;
    }
  }
}
