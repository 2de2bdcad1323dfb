/*
 * Builds a DrivingComponent from a CommonComponent. The Builder takes that required dependency,
 * build checks it was supplied and creates the implementation, and inject writes the dependency's
 * repository into a RuntimeViewModel.
 */
package com.lanvaro.driving.di;

import com.lanvaro.driving.ui.model.RuntimeViewModel;
import com.lanvaro.driving.ui.model.RuntimeViewModel_MembersInjector;
import com.lanvaro.lib.di.CommonComponent;

import dagger.internal.Preconditions;

/**
 * Component built for one CommonComponent; every injected value is fetched from that component at
 * the moment of injection.
 */
public final class DaggerDrivingComponent {
  /**
   * No instances; builder is the only entry point.
   */
  private DaggerDrivingComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CommonComponent commonComponent;

    private Builder() {
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      // A null argument fails here with NullPointerException instead of surfacing later at build.
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public DrivingComponent build() {
      // Throws IllegalStateException if commonComponent was never called on this builder.
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      return new DrivingComponentImpl(commonComponent);
    }
  }

  private static final class DrivingComponentImpl implements DrivingComponent {
    private final CommonComponent commonComponent;

    private final DrivingComponentImpl drivingComponentImpl = this;

    private DrivingComponentImpl(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public void inject(RuntimeViewModel runtimeViewModel) {
      injectRuntimeViewModel(runtimeViewModel);
    }

    private RuntimeViewModel injectRuntimeViewModel(RuntimeViewModel instance) {
      // A null from mobileRepository fails here with NullPointerException instead of leaving the
      // view model's repository null.
      RuntimeViewModel_MembersInjector.injectRepository(instance, Preconditions.checkNotNullFromComponent(commonComponent.mobileRepository()));
      return instance;
    }
  }
}
