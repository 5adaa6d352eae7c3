/*
 * Object list backed by an array that starts at 16 slots and doubles when full, for example from
 * 16 to 32.
 */
package com.dalretec.gbd.utils;

/** A growing, ordered list of objects. */
public class Array {
	public int size;
	private Object[] items = new Object[16];

	public void add(Object value) {
		if (size == items.length) {
			items = java.util.Arrays.copyOf(items, size * 2);
		}
		items[size++] = value;
	}

	public Object get(int index) {
		return items[index];
	}

	public Object removeIndex(int index) {
		Object value = items[index];
		// With size 5 and index 1: size drops to 4, three items move from slots 2 to 4 into slots
		// 1 to 3, and slot 4 is then cleared.
		System.arraycopy(items, index + 1, items, index, --size - index);
		items[size] = null;
		return value;
	}
}
