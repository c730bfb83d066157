/*
 * Checks PreferenceManager's stored chip balance and its text helpers: the default balance, a
 * stored balance read back, abbreviated and separated number formats, and name shortening.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void chipsAreStoredAndFormatted() {
        assertEquals(10000, PreferenceManager.getChips());
        PreferenceManager.setChips(2500000L);
        assertEquals("2.5 M", PreferenceManager.formatChipsAbbreviated(PreferenceManager.getChips()));
        assertEquals("2.0 M", PreferenceManager.formatChipsAbbreviated(2000000L));
        // Just below a million the value is not abbreviated; it is shown in full with separators.
        assertEquals("999,999", PreferenceManager.formatChipsAbbreviated(999999L));
        // The literal text null yields 0, while other non-numeric text throws.
        assertEquals("0", PreferenceManager.formatWithSeparators("null"));
        assertThrows(NumberFormatException.class, () -> PreferenceManager.formatWithSeparators("abc"));
        assertEquals("first s.", PreferenceManager.firstNameWithInitial("first second third"));
    }
}
