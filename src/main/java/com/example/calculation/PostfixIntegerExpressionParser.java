/*
 * Evaluates a whitespace-separated postfix integer expression. Numbers are pushed onto a
 * BoundedIntegerStack sized to the token count. Each operator pops two values, applies itself
 * through compute and pushes the result. evaluate returns intermediateResult, which is the last
 * operator's result, so on a fresh parser an expression with no operator gives 0.
 */
package com.example.calculation;

import java.util.StringTokenizer;

public class PostfixIntegerExpressionParser {
	private String string;
	private BoundedIntegerStack stack;
	private int intermediateResult;

	public PostfixIntegerExpressionParser(String string) {
		this.string = string;
		this.intermediateResult = 0;
	}

	private void compute(int operandOne, int operandTwo, char operator) {
		switch (operator) {
		case '+':
			intermediateResult = operandOne + operandTwo;
			break;
		case '-':
			intermediateResult = operandOne - operandTwo;
			break;
		case '*':
			intermediateResult = operandOne * operandTwo;
			break;
		case '/':
			// Integer division truncates toward zero, and a zero divisor throws
			// ArithmeticException.
			intermediateResult = operandOne / operandTwo;
			break;
		}
	}

	public void parse() {
		StringTokenizer postfixStringTokenizer = new StringTokenizer(string);
		int elements = postfixStringTokenizer.countTokens();

		stack = new BoundedIntegerStack(elements);

		while (postfixStringTokenizer.hasMoreTokens()) {
			String token = postfixStringTokenizer.nextToken();
			// Only the first character decides between operator and number, so a token such as
			// "-5" is treated as the - operator.
			char firstToken = token.charAt(0);

			int operandOne;
			int operandTwo;

			// Example "3 4 + 2 *": 3 and 4 are pushed; + pops 4 then 3 and pushes 7; 2 is pushed;
			// * gives 14, which evaluate returns.
			if (isOperator(firstToken)) {
				// The values are popped in reverse so that operandOne is the left operand, which
				// matters for - and /.
				operandTwo = stack.pop();
				operandOne = stack.pop();

				compute(operandOne, operandTwo, firstToken);

				stack.push(intermediateResult);
			} else {
				// A token that is not an integer throws NumberFormatException.
				int value = new Integer(token);
				stack.push(value);
			}
		}
	}

	public int evaluate() {
		parse();

		return intermediateResult;
	}

	private boolean isOperator(char character) {
		switch (character) {
		case '+':
			return true;
		case '-':
			return true;
		case '*':
			return true;
		case '/':
			return true;
		default:
			return false;
		}
	}
}
