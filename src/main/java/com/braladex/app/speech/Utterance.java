/*
 * Queue entry for Speaker: the text to speak and the Runnable posted after it.
 */
package com.braladex.app.speech;

class Utterance {
    String text;
    Runnable callback;
    final Speaker owner;

    Utterance(Speaker owner) {
        this.owner = owner;
    }
}
