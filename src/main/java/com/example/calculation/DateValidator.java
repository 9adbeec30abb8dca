/*
 * Checks a d/m/yy date string. The regex accepts days 1-31 and months 1-12, each with an optional
 * leading zero, followed by exactly two year digits, and then day limits are applied per month.
 */
package com.example.calculation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateValidator {


	private Pattern pattern;
	private Matcher matcher;

	private final String DATE_PATTERN = "(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/(\\d\\d)";

	public DateValidator() {
		pattern = Pattern.compile(DATE_PATTERN);
	}

	public boolean validate(String date) {

		matcher = pattern.matcher(date);

		if (matcher.matches()) {

			// Resets the matcher and searches again from the start. Because the whole string
			// already matched, find succeeds and groups 1-3 hold the day, month and year.
			matcher.reset();

			if (matcher.find()) {

				String day = matcher.group(1);
				String month = matcher.group(2);
				int year = Integer.parseInt(matcher.group(3));


				// For example, "31/4/21" and "31/09/21" return false. Days of 31 in any month not
				// listed here fall through to the later branches.
				if (day.equals("31")&& 
					(month.equals("4") || month.equals("6") || month.equals("9") ||  
					 month.equals("11") || month.equals("04") || month.equals("06") || 
					 month.equals("09"))){
					return false; // only 1,3,5,7,8,10,12 has 31 days
				}

				else if (month.equals("2") || month.equals("02")) {
					//leap year
					if(year % 4==0){
						if(day.equals("30") || day.equals("31")){
							return false; 
						}
						else{
							return true;
						}
					}
					else{
						if(day.equals("29")||day.equals("30") || day.equals("31")){
							return false; 
						}
						else{
							return true;
						}
					}
				}
				else{
					return true;
				}
			}
			else{
				return false;
			}
		}
		else {
			return false;
		}
	}
}
