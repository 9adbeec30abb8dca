/*
 * Holds one calculation result as a boxed Double; it is null until setResult stores a value, which
 * is cast to Double.
 */
package com.google.code.mathparser.parser.calculation.impl;

import com.google.code.mathparser.parser.calculation.Result;

public class ResultImpl implements Result {
	private Double result = null;

	public Double doubleValue() {
		return result;
	}

	public void setResult(Object result) {
		this.result = (Double) result;
	}
}
