/*
 * Checks DateValidator.validate on day/month/year strings: one- or two-digit day and month, a
 * two-digit year only, day limits per month, and 29 February only in leap years.
 */
package com.example.calculation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateValidatorTest {
	private final DateValidator validator = new DateValidator();

	@Test
	public void acceptsShortDatesWithOrWithoutLeadingZeros() {
		assertTrue(validator.validate("5/9/23"));
		assertTrue(validator.validate("05/09/23"));
		assertTrue(validator.validate("31/12/23"));
	}

	@Test
	public void rejectsImpossibleDaysMonthsAndLongYears() {
		assertFalse(validator.validate("32/01/23"));
		assertFalse(validator.validate("10/13/23"));
		// April has 30 days, so day 31 fails.
		assertFalse(validator.validate("31/04/23"));
		assertFalse(validator.validate("05/09/2023"));
	}

	@Test
	public void februaryFollowsLeapYears() {
		assertTrue(validator.validate("29/02/24"));
		// 23 is not a leap year and 24 is.
		assertFalse(validator.validate("29/02/23"));
		assertFalse(validator.validate("30/02/24"));
	}
}
