/*
 * Implements the token stack on an ArrayList whose last element is the top, so push, pop and
 * getTop all work at the list's end.
 */
package com.google.code.mathparser.tokenStructure;

import java.util.ArrayList;
import java.util.List;

public class TokenStackImpl implements TokenStack {

	private List<String> tokens = new ArrayList<String>();

	public void push(String token) {
		tokens.add(token);
	}

	public String pop() {
		// On an empty stack, size() - 1 is -1 and get throws IndexOutOfBoundsException, so check
		// hasMoreElements before popping.
		String token = tokens.get(tokens.size() - 1);
		tokens.remove(tokens.size() - 1);
		return token;
	}

	public String getTop() {
		return tokens.get(tokens.size() - 1);
	}

	public boolean hasMoreElements() {
		return tokens.size() > 0;
	}

	public int size() {
		return tokens.size();
	}
}
