/*
 * Wraps the shared V10TestData that Wheel_V10 posts after each test report.
 */
package com.lanvaro.driving.device.v10;

public class V10TestEvent {

    public V10TestData testData;

    public V10TestEvent(V10TestData testData) {
        this.testData = testData;
    }
}
