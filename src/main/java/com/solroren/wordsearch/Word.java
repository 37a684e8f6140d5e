/*
 * Holds one puzzle word with its start and end grid points and a found flag that starts false. The
 * text-only constructor places both ends at (0,0) until setStart and setEnd are called.
 */
package com.solroren.wordsearch;

public class Word {

	private String word;
	private Points start;
	private Points end;
	private boolean found;

	public Word(String text) {
		word = text;
		start = new Points();
		end = new Points();
		found = false;
	}

	/**
	 * Stores the given Points by reference, so later changes to those objects move the word.
	 */
	public Word(String text, Points startPoint, Points endPoint) {
		word = text;
		start = startPoint;
		end = endPoint;
		found = false;
	}

	public int length() {
		return word.length();
	}

	public String getWord() {
		return word;
	}

	public char getChar(int i) {
		return word.charAt(i);
	}

	public Points getStart() {
		return start;
	}

	public Points getEnd() {
		return end;
	}

	public void setStart(Points pos) {
		start = pos;
	}

	public void setEnd(Points pos) {
		end = pos;
	}

	public boolean isFound() {
		return found;
	}

	public void setFound(boolean value) {
		found = value;
	}

}
