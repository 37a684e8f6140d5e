/*
 * A mutable integer grid coordinate with field-by-field equality; not_equal is the exact negation
 * of equal.
 */
package com.solroren.wordsearch;

class Points {

	public int x;
	public int y;

	Points() {
		this.x = 0;
		this.y = 0;
	}

	Points(int x, int y) {
		this.x = x;
		this.y = y;
	}

	boolean equal(Points rhs) {
		return ((this.x == rhs.x) && (this.y == rhs.y));
	}

	boolean not_equal(Points rhs) {
		return ((this.x != rhs.x) || (this.y != rhs.y));
	}

}
