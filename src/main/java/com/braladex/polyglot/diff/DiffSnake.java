/*
 * Path point at the end of a run of matching items; it keeps prev as given.
 */
package com.braladex.polyglot.diff;

final class DiffSnake extends DiffPoint
{
    public DiffSnake(int srcPos, int dstPos, DiffPoint prev) {
        super(srcPos, dstPos, prev);
    }

    @Override
    public boolean isSnake() {
        return true;
    }

}
