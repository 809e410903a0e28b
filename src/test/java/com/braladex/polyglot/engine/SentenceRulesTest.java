/*
 * Checks the text rules the lessons rest on. SentenceSplitter turns a sentence into words, keeping
 * bracketed groups as single items and dropping punctuation. KeywordExpander splits on whitespace,
 * keeps {…} keywords whole and turns typographic apostrophes into plain ones. Sentence joins words
 * into a capitalized sentence whose punctuation depends on its form. Unbalanced brackets or stray
 * apostrophes must make the splitter or the expander throw.
 */
package com.braladex.polyglot.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.braladex.polyglot.grammar.Sentence;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class SentenceRulesTest {
    /**
     * Only an Exception from split counts as success. fail throws an AssertionError, which is not
     * an Exception, so it escapes the catch and fails the test.
     */
    private static void assertThrows(Splitter splitter, String text) {
        try {
            splitter.split(text);
            fail("no error for " + text);
        } catch (Exception expected) {
        }
    }

    /**
     * Both split and expand match this shape, so either can be passed as a method reference.
     */
    private interface Splitter {
        ArrayList split(String text) throws Exception;
    }

    @Test
    public void splitterKeepsBracketedGroupsAndDropsDelimiters() throws Exception {
        SentenceSplitter splitter = new SentenceSplitter();
        // Square and curly brackets are removed but keep their contents as one item, and "¿", ","
        // and "?" are dropped.
        assertEquals(Arrays.asList("Tú", "hablas", "buenos días", "x"), splitter.split("¿Tú hablas, [buenos días] {x}?"));
        assertEquals(Arrays.asList(), splitter.split(""));
        assertThrows(splitter::split, "yo [hablo");
        assertThrows(splitter::split, "yo {hablo");
        assertThrows(splitter::split, "yo] hablo");
    }

    @Test
    public void expanderKeepsKeywordsAndNormalizesApostrophes() throws Exception {
        KeywordExpander expander = new KeywordExpander();
        // Unlike the splitter, the expander keeps "{x}" with its braces, splits at the tab and
        // drops "¡" and "!".
        assertEquals(Arrays.asList("Tú", "{x}", "hablas"), expander.expand("¡Tú {x}\thablas!"));
        assertEquals(Arrays.asList("don't", "go"), expander.expand("don’t go"));
        // More than one apostrophe in a word is rejected.
        assertThrows(expander::expand, "a'b'c");
        assertThrows(expander::expand, "yo {hablo");
        assertThrows(expander::expand, "yo} hablo");
    }

    @Test
    public void sentenceCapitalizesAndPunctuatesByForm() {
        ArrayList words = new ArrayList(Arrays.asList("tú", "hablas", "español"));
        assertEquals("¿Tú hablas español?", new Sentence().addWords(words).build(Sentence.Form.Question));
        assertEquals("Tú hablas español.", new Sentence().addWords(words).build(Sentence.Form.Positive));
        // A null word is skipped, and "," and "." attach to the word before them. The explicit
        // final "." is not doubled in the positive form.
        assertEquals("Sí, yo hablo.", new Sentence().addWord("sí").addWord(",").addWord("yo").addWord(null)
                .addWord("hablo").addWord(".").build(Sentence.Form.Positive));
        // An empty sentence builds to "", with no "¿" or "?" added.
        assertEquals("", new Sentence().build(Sentence.Form.Question));
    }
}
