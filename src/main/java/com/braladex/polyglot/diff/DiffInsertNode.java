/*
 * Edit-step path point whose prev skips back past other edit steps to the nearest snake, or null.
 */
package com.braladex.polyglot.diff;

final class DiffInsertNode extends DiffPoint
{
    public DiffInsertNode(int srcPos, int dstPos, DiffPoint prev) {
        super(srcPos, dstPos, prev == null ? null : prev.firstSnake());
    }

    @Override
    public boolean isSnake() {
        return false;
    }
}
