/*
 * Builds Pronoun objects from a pull-parser XML stream, from the parser's current event to
 * END_DOCUMENT. A Pronoun element opens a pronoun keyed by its Name attribute, each child element
 * names a Case and carries primary-language and Spanish forms as attributes, and the closing tag
 * adds the pronoun to the list. Elements outside a Pronoun are ignored; any exception propagates
 * from load as thrown.
 */
package com.braladex.polyglot.parser;

import com.braladex.polyglot.grammar.Case;
import com.braladex.polyglot.grammar.Lang;
import com.braladex.polyglot.grammar.Pronoun;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class PronounLoader
{
    public static ArrayList load(XmlPullParser parser, Lang primaryLang)
    {
        try
        {
            ArrayList pronounList = new ArrayList();
            int eventType = parser.getEventType();

            Pronoun tekPronoun = null;
            String tagName;

            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                if(eventType == XmlPullParser.START_TAG)
                {
                    tagName = parser.getName();
                    if("Pronoun".equals(tagName))
                    {
                        // Pronoun elements cannot nest; a second start tag before the closing one
                        // throws a plain Exception.
                        if(tekPronoun!=null)
                            throw new Exception();
                        tekPronoun= new Pronoun();
                        tekPronoun.key = parser.getAttributeValue(null, "Name");
                    }
                    else if(tekPronoun!=null)
                    {
                        //имя тега задаёт падеж, атрибуты - формы на языках
                        Case nCase = Case.valueOf(tagName);
                        // Case.valueOf above throws IllegalArgumentException for a tag name that
                        // is not a Case constant, so every child of a Pronoun must name one.
                        if(nCase!=null)
                        {
                            tekPronoun.setName(primaryLang, nCase, parser.getAttributeValue(null, primaryLang.name()));
                            tekPronoun.setName(Lang.Spa, nCase, parser.getAttributeValue(null, Lang.Spa.name()));
                        }
                    }
                }
                else if(eventType == XmlPullParser.END_TAG)
                {
                    tagName = parser.getName();
                    if ("Pronoun".equals(tagName))
                    {
                        if(tekPronoun==null)
                            throw new Exception();
                        pronounList.add(tekPronoun);
                        tekPronoun = null;
                    }
                }
                eventType = parser.next( );
            }
            return pronounList;
        }catch(Throwable e){throw sneakyThrow(e);}
    }

    // rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call, and the erased cast checks nothing at run
        // time, so the original throwable escapes; the call never returns, so the caller's throw
        // only satisfies the compiler.
        throw (T) thrown;
    }
}
