/*
 * Declares an ordered sequence of string tokens that can be appended to, read by index or as a
 * list, and turned back into expression text.
 */
package com.google.code.mathparser.tokenStructure;

import java.util.List;

public interface TokenQueue {

	public void addToken(String token);

	public List<String> getTokens();

	public String getLastToken();

	public String getTokenAt(int index);

	public int size();

	public String toExpressionString();

	public String toString();

	public boolean hasMoreTokens();
}
