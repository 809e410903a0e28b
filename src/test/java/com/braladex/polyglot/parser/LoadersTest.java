/*
 * Runs the XML loaders on the app's compiled resources and on small inline documents.
 * TestDataLoader builds items that inherit attributes from common elements. PronounLoader and
 * VerbLoader build pronouns and verbs whose forms are found by tense and pronoun key; verbs need
 * the loaded pronoun list, so pronouns load first. DictionaryParser maps each word to its group.
 * Malformed input must surface as an exception.
 */
package com.braladex.polyglot.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.Resources;
import android.util.Xml;

import com.braladex.polyglot.engine.TextRepository;
import com.braladex.polyglot.grammar.Case;
import com.braladex.polyglot.grammar.Lang;
import com.braladex.polyglot.grammar.Pronoun;
import com.braladex.polyglot.grammar.Time;
import com.braladex.polyglot.grammar.Verb;
import com.braladex.polyglotfullrusp.R;
import com.braladex.polyglotfullrusp.guard.DictionaryParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {
    /**
     * Robolectric's application resources, used to open compiled XML files by id.
     */
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /**
     * Lets a loader read an inline XML string through the same pull parser type that a resource
     * parser provides.
     */
    private static XmlPullParser parser(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }

    @Test
    public void commonAttributesGoToTheItemsInsideIt() throws Exception {
        ArrayList items = TestDataLoader.load(resources.getXml(R.xml.lesson11_test_data));
        assertEquals(4, items.size());
        // Items in the resource take their tense from the common element before them, so the first
        // and fourth items differ.
        assertEquals("Present", ((TextRepository) items.get(0)).getValue("tense"));
        assertEquals("Past", ((TextRepository) items.get(3)).getValue("tense"));
        assertEquals("escribir", ((TextRepository) items.get(3)).getValue("verb"));

        // An item's own attribute wins over a common one: the common Past is overridden by the
        // item's Present.
        items = TestDataLoader.load(parser("<r><common tense='Past'/><TestData Spa='a' tense='Present'/></r>"));
        assertEquals("Present", ((TextRepository) items.get(0)).getValue("tense"));
        try {
            // A TestData element nested inside another is an error.
            TestDataLoader.load(parser("<r><TestData><TestData/></TestData></r>"));
            fail("nested TestData accepted");
        } catch (Exception expected) {
        }
    }

    @Test
    public void verbsGetTheirFormsByTenseAndPronoun() throws Exception {
        ArrayList pronouns = PronounLoader.load(resources.getXml(R.xml.pronoun), Lang.Rus);
        assertEquals(9, pronouns.size());
        Pronoun yo = (Pronoun) pronouns.get(0);
        assertEquals("yo", yo.key);
        // A pronoun has a name for each language and grammatical case.
        assertEquals("me", yo.getName(Lang.Spa, Case.Accusative));
        assertEquals("я", yo.getName(Lang.Rus, Case.Nominative));

        Verb verb = (Verb) VerbLoader.load(resources.getXml(R.xml.lesson11_verbs), pronouns, Lang.Rus).get(0);
        assertEquals("trabajar", verb.infinitive);
        assertEquals("работать", verb.meaning);
        // form holds the Spanish form, and altForm the Russian one, as the Past assertion shows.
        assertEquals("trabajo", verb.findForm(Time.Present, "yo").form);
        assertEquals("работал", verb.findForm(Time.Past, "yo").altForm);
        // él and ella share one form object.
        assertSame(verb.findForm(Time.Past, "él"), verb.findForm(Time.Past, "ella"));
        // A tense absent from the file gives null, not an exception.
        assertEquals(null, verb.findForm(Time.Future, "yo"));
        try {
            VerbLoader.load(parser("<v><Verb Spa='ir'><Present><Value Pronoun='ustedes' Spa='van'/></Present></Verb></v>"),
                    pronouns, Lang.Rus);
            fail("unknown pronoun accepted");
        } catch (Exception e) {
            // The error message quotes the unknown pronoun key in single quotes.
            assertTrue(e.getMessage().contains("'ustedes'"));
        }
    }

    @Test
    public void dictionaryMapsEachWordToItsGroup() throws Exception {
        Hashtable dictionary = DictionaryParser.parseDictionary(resources.getXml(R.xml.lesson01_dictionary));
        // Every word of a group maps to the same String[] instance. Keys are lower case while the
        // group keeps its original spelling, so "Madrid" is in the array but is not a key.
        String[] cities = (String[]) dictionary.get("madrid");
        assertSame(cities, dictionary.get("moscú"));
        assertTrue(java.util.Arrays.asList(cities).contains("Madrid"));
        assertEquals(null, dictionary.get("Madrid"));
    }
}
