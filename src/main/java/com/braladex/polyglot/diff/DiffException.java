/*
 * Checked exception that Diff.findPath throws when its search finds no edit path.
 */
package com.braladex.polyglot.diff;

class DiffException extends Exception
{
    public DiffException() {
        super();
    }
    public DiffException(String message) {
        super(message);
    }
}
