package com.google.code.mathparser.tokenStructure;

public interface TokenStack {
	/**
	 * Returns TRUE if ANY tokens exists in stack
	 */
	public boolean hasMoreElements();

	/**
	 * put new element to TOP of stack
	 */
	public void push(String token);

	/**
	 * Gets top value and remove it from stack
	 */
	public String pop();

	/**
	 * Gets top value without deleting
	 */
	public String getTop();

	public int size();
}
