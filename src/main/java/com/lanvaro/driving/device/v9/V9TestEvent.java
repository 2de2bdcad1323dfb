/*
 * Carries one decoded TestData from a testing-data notification to EventBus subscribers.
 */
package com.lanvaro.driving.device.v9;

public class V9TestEvent {
    public TestData testData;
    public V9TestEvent(TestData testData) {
        this.testData = testData;
    }
}
