/*
 * Runs ExampleActivity under Robolectric and waits until it reports done.
 */
package com.eltator.example;

import com.eltator.StandInRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hosts the example Activity in Robolectric: mvn -q test -Dtest=ExampleMain */
@RunWith(RobolectricTestRunner.class)
public class ExampleMain {

    @Test
    public void run() {
        // setup drives the activity through create, start and resume, so onCreate has sent the
        // order request before this returns.
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        StandInRule.await(() -> activity.done);
    }
}
