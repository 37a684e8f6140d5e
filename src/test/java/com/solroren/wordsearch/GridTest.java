/*
 * Generates ten words on a 12 x 12 grid and checks three things: each word runs in whole one-cell
 * steps in one of the eight directions, its letters read along that line, and every cell holds a
 * letter A to Z.
 */
package com.solroren.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GridTest {

	@Test
	public void everyWordReadsAlongItsLineAndOtherCellsHoldLetters() {
		String[] words = { "ELEPHANT", "KANGAROO", "CROCODILE", "BUTTERFLY", "GIRAFFE", "MONKEY",
				"RABBIT", "TIGER", "HORSE", "MOUSE" };
		Grid grid = new Grid(16);
		// Resizing from 16 to 12 before adding words means generate must use the new size.
		grid.setSize(12);
		for (String word : words) {
			grid.addWord(word);
		}
		grid.generate();

		assertEquals(words.length, grid.getNumWords());
		for (int i = 0; i < grid.getNumWords(); i++) {
			Word word = grid.getWord(i);
			int last = word.length() - 1;
			// Span divided by length - 1 gives the step; ELEPHANT from (2, 9) to (9, 2) gives 7 /
			// 7 = 1 and -7 / 7 = -1.
			int dx = (word.getEnd().x - word.getStart().x) / last;
			int dy = (word.getEnd().y - word.getStart().y) / last;
			assertTrue(word.getWord(), Math.abs(dx) <= 1 && Math.abs(dy) <= 1 && (dx != 0 || dy != 0));
			assertEquals(dx * last, word.getEnd().x - word.getStart().x);
			assertEquals(dy * last, word.getEnd().y - word.getStart().y);
			for (int j = 0; j <= last; j++) {
				assertEquals(word.getChar(j), grid.getChar(word.getStart().x + dx * j, word.getStart().y + dy * j));
			}
		}
		for (int y = 0; y < 12; y++) {
			for (int x = 0; x < 12; x++) {
				assertTrue(grid.getChar(x, y) >= 'A' && grid.getChar(x, y) <= 'Z');
			}
		}
	}
}
