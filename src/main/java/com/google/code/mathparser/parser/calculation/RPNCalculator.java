package com.google.code.mathparser.parser.calculation;

import com.google.code.mathparser.tokenStructure.TokenQueue;

public interface RPNCalculator {
	/**
	 * Sets a parsed expression for calculation
	 */
	public void setRPNExpression(TokenQueue list);

	/**
	 * Calculates formula
	 */
	public Result calculate();
}
