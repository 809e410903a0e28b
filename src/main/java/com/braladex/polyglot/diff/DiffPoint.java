package com.braladex.polyglot.diff;

/**
 * A point in a two-dimensional "edit" graph. A point represents a position
 * in each of the two sequences involved. A list of points strung together
 * with links to prior points (it's single-linked) represents a path through
 * the graph.
 */
abstract class DiffPoint
{
    /**
     * The start sentinel has dstPos -1, which isOutOfBounds treats as before the graph.
     */
    public final int srcPos;

    public final int dstPos;

    public final DiffPoint prev;

    public DiffPoint(int srcPos, int dstPos, DiffPoint prev) {
        this.srcPos = srcPos;
        this.dstPos = dstPos;
        this.prev = prev;
    }

    /**
     * Determines whether the point represents a snake.
     */
    public abstract boolean isSnake();

    /**
     * A negative position marks the sentinel that comes before the first point.
     */
    public boolean isOutOfBounds()
    {
       return (srcPos < 0 || dstPos < 0);
    }

    /**
     * Walks back over non-snake points to the nearest snake (or the start
     * of the path). Returns null when an out of bounds point is reached.
     */
    public final DiffPoint firstSnake()
    {
        DiffPoint point = this;
        if (point.isOutOfBounds()) {
            // An out of bounds point ends the walk.
            return null;
        }

        // Recurses one link for each non-snake point in a row.
        if (!point.isSnake() && point.prev != null) {
            return point.prev.firstSnake();
        }

        return point;
    }
}
