package com.example.calculation;

import java.util.regex.Pattern;

public class TimeValidation {

	/**
	 * 24-hour H:mm; leading zeros are optional in both parts, so "9:5" and "09:05" match and
	 * "24:00" or "9:60" do not.
	 */
	private final Pattern pattern = Pattern.compile("([01]?[0-9]|2[0-3]):[0-5]?[0-9]");

	public boolean validate(String time) {
		return pattern.matcher(time).matches();
	}
}
