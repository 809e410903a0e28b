/*
 * Finds an edit script between two lists of word strings and returns it as Delta objects. findPath
 * searches edit-graph diagonals one edit step per round, sliding along each diagonal while
 * WordComparer.sameWord matches, and returns the end point of the first path to reach both list
 * ends. toDeltas then follows the prev links backwards, turning each gap between snakes into one
 * INSERT, DELETE or CHANGE delta.
 */
package com.braladex.polyglot.diff;

import java.util.LinkedList;
import java.util.List;

public class Diff
{

    /**
     * Each edit node links straight to the previous snake, so all edit steps between two snakes
     * merge into one delta, and deltas come out from the list ends toward the start. Example: [a,
     * b] against [a, c] gives Insert(2,2) -> Snake(1,1) -> Insert(0,0), hence one CHANGE built as
     * Delta(1, 1, 1, 1).
     */
    private static LinkedList toDeltas(DiffPoint path)
    {
        LinkedList deltaList = new LinkedList();

        DiffPoint point = path;

        // Trailing matches end the path on a snake, which is skipped so they yield no delta.
        if (point.isSnake()) {
            point = point.prev;
        }

        while(point != null && point.prev != null && point.prev.dstPos >= 0)
        {
            int srcPos = point.srcPos;
            int dstPos = point.dstPos;
            point = point.prev;
            int original_position = point.srcPos;
            int revised_position = point.dstPos;
            // anchor counts the source items in the gap and length counts the revised items.
            int anchor = srcPos - original_position;
            int length = dstPos - revised_position;

            //создаем набор
            Delta delta = new Delta(original_position, anchor, revised_position, length);

            //анализируем тип
            if (anchor == 0 && length != 0) {
                delta.type = Delta.TYPE.INSERT;
            }
            else if (anchor > 0 && length == 0) {
                delta.type = Delta.TYPE.DELETE;
            }
            else {
                delta.type = Delta.TYPE.CHANGE;
            }

            deltaList.add(delta);

            if (point.isSnake()) {
                point = point.prev;
            }
        }
        return deltaList;
    }

    /**
     * Computes the minimum diffs between original and revised.
     * @param original Original sequence
     * @param revised Revised sequence
     * @return minimum Delta's (deferences) between original and
     * revised sequence
     */
    public static List diff(List original, List revised)
    {
        LinkedList deltaList;
        try
        {
            deltaList = toDeltas(findPath(original, revised));
        }
        catch (DiffException e){  e.printStackTrace();
            // An empty list thus means either equal input or a failed search.
            deltaList = new LinkedList();
        }
        return deltaList;
    }

    // поиск кратчайшего пути правок по диагоналям графа
    private static DiffPoint findPath(List original, List revised) throws DiffException
    {
        int srcSize = original.size();
        int dstSize = revised.size();
        int maxSteps = srcSize + dstSize + 1;
        int size = maxSteps * 2 + 1;
        int middle = size / 2;
        DiffPoint[] diagonals = new DiffPoint[size];

        diagonals[middle + 1] = new DiffSnake(0, -1, null);
        for (int d = 0; d < maxSteps; d++)
        {
            for (int k = -d; k <= d; k += 2)
            {
                int kMiddle = middle + k;
                int kPlus = kMiddle + 1;
                int kMinus = kMiddle - 1;
                DiffPoint prev;
                int srcPos;
                // Extends from diagonal k-1 (one more source item) when it reached at least as far
                // in the source, else from k+1 (one more revised item); the edge diagonals -d and
                // d have only one neighbor.
                if (k != -d && (k == d || diagonals[kMinus].srcPos >= diagonals[kPlus].srcPos))
                {
                    srcPos = diagonals[kMinus].srcPos + 1;
                    prev = diagonals[kMinus];
                }
                else
                {
                    srcPos = diagonals[kPlus].srcPos;
                    prev = diagonals[kPlus];
                }
                diagonals[kMinus] = null;
                int dstPos = srcPos - k;
                DiffPoint node = new DiffInsertNode(srcPos, dstPos, prev);
                //идем по диагонали, пока слова совпадают
                while (srcPos < srcSize && dstPos < dstSize && WordComparer.sameWord((String)original.get(srcPos), (String)revised.get(dstPos)))
                {
                    dstPos++;
                    srcPos++;
                }
                diagonals[kMiddle] = srcPos > node.srcPos ? new DiffSnake(srcPos, dstPos, node) : node;
                if (srcPos >= srcSize && dstPos >= dstSize)
                    return diagonals[kMiddle];
            }
            diagonals[middle + d - 1] = null;
        }
        throw new DiffException("could not find a diff path");
    }
}
