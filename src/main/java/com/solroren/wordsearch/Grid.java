package com.solroren.wordsearch;

import java.util.ArrayList;
import java.util.Random;

/**
 * A size x size letter grid that hides its words in straight lines: across, down or diagonal,
 * forwards or backwards. Cells are read as (x = column, y = row).
 */
class Grid {

	/**
	 * The (x, y) step of each of the eight directions a word may run in.
	 */
	private static final int[][] DIRECTIONS = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 },
			{ 1, 1 }, { -1, -1 }, { 1, -1 }, { -1, 1 } };

	private int size;
	private char[][] cells;
	private ArrayList<Word> words = new ArrayList<Word>();
	private String found;
	private Random random = new Random();

	Grid(int size) {
		setSize(size);
	}

	void setSize(int size) {
		this.size = size;
		cells = new char[size][size];
	}

	int getSize() {
		return size;
	}

	void addWord(String text) {
		words.add(new Word(text));
	}

	/**
	 * Lays out every word again until all of them fit, then fills the other cells with random
	 * letters A-Z.
	 */
	void generate() {
		while (!placeWords()) {
		}
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				if (cells[y][x] == 0) {
					cells[y][x] = (char) ('A' + random.nextInt(26));
				}
			}
		}
	}

	private boolean placeWords() {
		cells = new char[size][size];
		for (Word word : words) {
			if (!placeWord(word)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Tries random starts and directions; a word may cross another only where their letters agree.
	 */
	private boolean placeWord(Word word) {
		int last = word.length() - 1;
		for (int attempt = 0; attempt < 100; attempt++) {
			int[] step = DIRECTIONS[random.nextInt(DIRECTIONS.length)];
			Points start = new Points(random.nextInt(size), random.nextInt(size));
			Points end = new Points(start.x + step[0] * last, start.y + step[1] * last);
			if (end.x < 0 || end.x >= size || end.y < 0 || end.y >= size) {
				continue;
			}
			boolean fits = true;
			for (int i = 0; i <= last && fits; i++) {
				char c = cells[start.y + step[1] * i][start.x + step[0] * i];
				fits = c == 0 || c == word.getChar(i);
			}
			if (fits) {
				for (int i = 0; i <= last; i++) {
					cells[start.y + step[1] * i][start.x + step[0] * i] = word.getChar(i);
				}
				word.setStart(start);
				word.setEnd(end);
				return true;
			}
		}
		return false;
	}

	char getChar(int x, int y) {
		return cells[y][x];
	}

	int getNumWords() {
		return words.size();
	}

	Word getWord(int i) {
		return words.get(i);
	}

	/**
	 * Marks the word whose two ends are the selected cells, in either order, as found.
	 */
	void checkMatch(Points start, Points end) {
		for (Word word : words) {
			if ((word.getStart().equal(start) && word.getEnd().equal(end))
					|| (word.getStart().equal(end) && word.getEnd().equal(start))) {
				word.setFound(true);
				found = word.getWord();
				return;
			}
		}
	}

	String getFound() {
		return found;
	}

	void resetFound() {
		found = null;
	}
}
