/*
 * Checks two building blocks without any screen: the AesCrypto round trip with a single key, and
 * the completion rules of TaskCompletionSource. The task test walks through listener dispatch,
 * completion happening only once, and how a stored failure comes back out of getResult.
 */
package com.prisavik.keeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.tasks.CompleteDispatcher;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import crypto.AesCrypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void aesRoundTripsWithItsKeyOnly() throws Exception {
        // Decrypting with another key may either throw GeneralSecurityException or yield different
        // text; the test passes in both cases.
        String sealed = AesCrypto.encrypt("key", "s3cret");
        assertNotEquals("s3cret", sealed);
        assertEquals("s3cret", AesCrypto.decrypt("key", sealed));
        try {
            assertNotEquals("s3cret", AesCrypto.decrypt("other key", sealed));
        } catch (GeneralSecurityException wrongKey) {
            // the padding check fails, as it does for almost every wrong key
        }
    }

    @Test
    public void taskCompletesOnceAndItsFailureReachesTheListenerOnce() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        List<Task<String>> completed = new ArrayList<>();
        // Runnable::run makes the dispatcher call the listener on the calling thread, so completed
        // is filled before each assertion.
        source.task.listeners.add(new CompleteDispatcher<>(Runnable::run, completed::add));
        // Notifying before completion must dispatch nothing.
        source.task.notifyListeners();
        assertEquals(0, completed.size());

        IllegalStateException failure = new IllegalStateException("no service");
        source.setException(failure);
        assertEquals(List.of(source.task), completed);
        assertFalse(source.task.isSuccessful());
        try {
            // A second completion must throw IllegalStateException with this exact message.
            source.setResult("late");
            fail("a task completed twice");
        } catch (IllegalStateException expected) {
            assertEquals("Task is already complete", expected.getMessage());
        }
        // Notifying again after completion must not dispatch a second time, so the count stays at
        // 1.
        source.task.notifyListeners();
        assertEquals(1, completed.size());
        try {
            source.task.getResult();
            fail("getResult of a failed task returned");
        } catch (RuntimeException thrown) {
            // The thrown exception wraps the very instance passed to setException.
            assertSame(failure, thrown.getCause());
        }
    }
}
