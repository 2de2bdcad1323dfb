/*
 * Holds the shared TestData instance, which later reports overwrite in place.
 */
package com.lanvaro.v10.device.event;

import com.lanvaro.v10.device.TestData;

public class V10TestEvent {

    public TestData testData;

    public V10TestEvent(TestData testData) {
        this.testData = testData;
    }

}
