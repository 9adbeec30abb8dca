/*
 * Fixed-capacity int stack backed by an array, where stackTop is both the item count and the next
 * free slot. Pushes beyond capacity are ignored, and popping an empty stack returns
 * Integer.MIN_VALUE.
 */
package com.example.calculation;

public class BoundedIntegerStack {
	private int[] stackArray;
	private int stackTop;
	private int maximumStackSize;

	public BoundedIntegerStack(int maximumStackSize) {
		this.maximumStackSize = maximumStackSize;

		stackArray = new int[maximumStackSize];
		stackTop = 0;
	}

	public void push(int item) {
		if (!isFull()) {
			stackArray[stackTop] = item;
			stackTop++;
			// The slot above the new top is only cleared while it exists, because after the last
			// push stackTop equals the array length.
			if (stackTop < maximumStackSize) {
				stackArray[stackTop] = Integer.MIN_VALUE;
			}
		}
	}

	public int pop() {
		if (isEmpty()) {
			return Integer.MIN_VALUE;
		} else {
			int poppedItem = stackArray[--stackTop];
			stackArray[stackTop] = Integer.MIN_VALUE;
			return poppedItem;
		}
	}

	public int size() {
		return stackTop;
	}

	public boolean isFull() {
		return stackTop == maximumStackSize;
	}

	public boolean isEmpty() {
		return stackTop == 0;
	}
}
