/*
 * Keeps a ring of the last 100 answers as bytes: 1 for a hit, 0 for a miss and 2 for an unused
 * slot. Slot 0 holds the next slot to write, so the whole state round-trips through getHistory and
 * setHistory. recordHit and recordMiss each write a slot, advance it and adjust the running
 * rating, and getScore turns the hit count into a value from 0 to 5.
 */
package com.braladex.polyglotfullrusp.guard;

public class RatingTracker {
	private byte[] history;
	private byte position;
	public double rating;
	public int correctCount, wrongCount, totalCount, bestStreak;
	
	public RatingTracker() {
		position = 1;
		history = new byte[101];
		history[0] = position;
		for (int i = 1; i <= 100; i++) 
			history[i] = 2;
	}
	
	public void setHistory(byte[] history) {
		try {
			if (history.length != 101) throw new Exception("Неверный размер буфера рейтинга " + history.length);
			this.history = history;
			this.position = this.history[0];
		}
		catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	public byte[] getHistory() {
		return this.history;
	}

	private void incPos() {
		position++;
		// position never exceeds 100, so it fits a byte; after slot 100 it wraps to 1, skipping
		// slot 0.
		if (position > 100) position = 1;
		history[0] = position;
	}
	
	private float getRightPart(int rightAsk) {
		int rightCount = 0;
		for (int i = 1; i <= 100; i++) {
			if (history[i] == 1) rightCount++;
		}
		// Integer division rounds the hit count down to a multiple of rightAsk before scaling. For
		// example, 37 hits with rightAsk 2 give 37/2*2 = 36, so the result is 0.36 and getScore
		// returns 1.8.
		return (rightCount / rightAsk * rightAsk) / 100f;
	}
	
	public float getScore() {
		return 5f * getRightPart(2);
	}

	public void recordHit() {
		history[position] = 1;
		incPos();
		// A hit adds the hit fraction including this answer, for example 0.1 with 10 hits; a miss
		// takes away a full point, with the rating floored at 0.
		rating += getRightPart(1);
	}

	public void recordMiss() {
		history[position] = 0;
		incPos();
		rating -= 1;
        if (rating < 0) rating = 0;
	}

	// Rethrows the original exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
