/*
 * Checks Lib's zero padding and name formatting by example.
 */
package br.com.obnolor.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LibTest {

	@Test
	public void addZerosPadsByACountBelowTheLimit() {
		// With a count of 2, 5 becomes "005"; with a count of 1, 15 and 10 stay as they are.
		assertEquals("005", Lib.addZeros(5, 2));
		assertEquals("15", Lib.addZeros(15, 1));
		assertEquals("10", Lib.addZeros(10, 1));
	}

	@Test
	public void formatNameCompletedCapitalisesEachWord() {
		assertEquals("Ana Paula ", Lib.formatNameCompleted("  ana  paula"));
		assertEquals("", Lib.formatNameCompleted(""));
	}
}
