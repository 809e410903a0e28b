/*
 * Builds Verb objects from a pull-parser XML stream, resolving each form's pronoun against a table
 * built from the given pronounList. A Verb element sets the Spanish infinitive and
 * primary-language meaning, a Future, Present, Past or Imperative element sets the tense for the
 * Value elements after it, and each Value adds one form pair for its pronoun. Verbs without a Spa
 * attribute are dropped, and any exception propagates from load as thrown.
 */
package com.braladex.polyglot.parser;

import com.braladex.polyglot.grammar.Lang;
import com.braladex.polyglot.grammar.Pronoun;
import com.braladex.polyglot.grammar.Time;
import com.braladex.polyglot.grammar.Verb;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;

public class VerbLoader
{

    /**
     * Tag and attribute names are the enum constant names, so renaming Lang.Spa or these Time
     * constants changes the XML the loader accepts.
     */
    private final static String spaName = Lang.Spa.name();
    private final static String futureName = Time.Future.name();
    private final static String presentName = Time.Present.name();
    private final static String pastName = Time.Past.name();
    private final static String imperativeName = Time.Imperative.name();

    /**
     * pronounList must hold Pronoun objects. They are keyed by Pronoun.key, so a later duplicate
     * replaces an earlier one. Hashtable rejects null keys, so a pronoun without a Name throws.
     */
    public static ArrayList load(XmlPullParser parser, ArrayList pronounList, Lang primaryLang)
    {
        try
        {
            Hashtable pronounTable = new Hashtable();
            for(Iterator it = pronounList.iterator(); it.hasNext(); )
            {
                Pronoun pron = (Pronoun)it.next();
                pronounTable.put(pron.key, pron);
            }

            ArrayList verbList = new ArrayList();
            String primaryLangName = primaryLang.name();
            int eventType = parser.getEventType();

            Verb tekVerb = null;
            String tagName;
            Time tekTime = null;

            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                if(eventType == XmlPullParser.START_TAG)
                {
                    tagName = parser.getName();
                    if("Verb".equals(tagName))
                    {
                        if(tekVerb!=null)
                            throw new Exception();
                        tekVerb= new Verb();
                        tekVerb.infinitive = parser.getAttributeValue(null, spaName);
                        tekVerb.meaning = parser.getAttributeValue(null, primaryLangName);
                        // The tense resets per verb, so a Value before any tense element in a Verb
                        // passes a null Time to putForm.
                        tekTime = null;
                    }
                    else if(futureName.equals(tagName) || presentName.equals(tagName) || pastName.equals(tagName) || imperativeName.equals(tagName))
                    {
                        tekTime = Time.valueOf(tagName);
                    }
                    else if("Value".equals(tagName))
                    {
                        // A Value needs a Pronoun attribute naming a loaded pronoun: Hashtable.get
                        // throws on a null key, and an unknown name throws with the name in the
                        // message.
                        Pronoun pr = (Pronoun)pronounTable.get(parser.getAttributeValue(null, "Pronoun"));
                        if(pr == null)
                            throw new Exception("Pronoun '" + parser.getAttributeValue(null, "Pronoun") + "' not found");
                        // Values must sit inside a Verb, since tekVerb is null elsewhere.
                        tekVerb.putForm(tekTime, pr, parser.getAttributeValue(null, spaName), parser.getAttributeValue(null, primaryLangName));
                    }
                }
                else if(eventType == XmlPullParser.END_TAG)
                {
                    tagName = parser.getName();
                    if ("Verb".equals(tagName))
                    {
                        if(tekVerb==null)
                            throw new Exception();
                        // A missing Spa attribute leaves infinitive null, and such a verb is
                        // skipped without error.
                        if(tekVerb.infinitive != null)
                            verbList.add(tekVerb);
                        tekVerb = null;
                    }
                }
                eventType = parser.next( );
            }
            return verbList;
        }catch(Throwable e){throw sneakyThrow(e);}
    }

    // rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException, so checked throwables escape undeclared and
        // unwrapped.
        throw (T) thrown;
    }
}
