/*
 * Scope of DrivingComponent: anything bound with this scope is created once per component
 * instance.
 */
package com.lanvaro.driving.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface DrivingScope {
}
