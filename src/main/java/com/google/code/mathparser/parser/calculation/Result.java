package com.google.code.mathparser.parser.calculation;

/**
 * The value an RPNCalculator computes.
 */
public interface Result {
	public Double doubleValue();

	public void setResult(Object result);
}
