package com.braladex.polyglot.diff;

/**
 * One difference between the user's words and the correct words: where it starts in each list
 * and how many words it covers there.
 */
public class Delta
{
    public enum TYPE {
        CHANGE, DELETE, INSERT
    }

    public TYPE type;
    public final int userStart;
    public final int userCount;
    public final int correctStart;
    public final int correctCount;

    public Delta(int userStart, int userCount, int correctStart, int correctCount) {
        this.userStart = userStart;
        this.userCount = userCount;
        this.correctStart = correctStart;
        this.correctCount = correctCount;
    }
}
