/*
 * Runs under Robolectric to get an application Context. It stores an ArrayList of strings through
 * SpUtils and expects an equal list back. It then stores a plain Object and expects an empty
 * string from the put and null from the get.
 */
package com.belsatec.master.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored user and messages rest on SpUtils keeping a Serializable object and nothing else. */
@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void keepsSerializableObjectsAndSkipsOthers() {
        SpUtils sp = SpUtils.getmSpUtils(RuntimeEnvironment.getApplication());
        // ArrayList is Serializable, and assertEquals compares lists element by element, so the
        // list read back may be a different instance.
        ArrayList<String> saved = new ArrayList<>(Arrays.asList("a", "b"));
        sp.putObjectByInput("list", saved);
        assertEquals(saved, sp.getObjectByInput("list"));

        // Object does not implement Serializable.
        assertEquals("", sp.putObjectByInput("plain", new Object()));
        assertNull(sp.getObjectByInput("plain"));
    }
}
