/*
 * Builds one TextRepository per TestData element from a pull-parser XML stream. The TestData
 * element's attributes are stored as plain values, every element nested inside it becomes a
 * numbered entry, and an enclosing common element's attributes are added to each TestData inside
 * it. Nesting errors throw, and any exception propagates from load as thrown.
 */
package com.braladex.polyglot.parser;

import com.braladex.polyglot.engine.TextRepository;

import java.util.ArrayList;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;

public class TestDataLoader
{
    public static ArrayList load(XmlPullParser parser)
    {
        try
        {
            ArrayList testDataList = new ArrayList();
            int eventType = parser.getEventType();

            TextRepository tekTestData = null;
            Hashtable commonProps = null;
            String tagName;
            int nIndex = 0;

            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                if(eventType == XmlPullParser.START_TAG)
                {
                    tagName = parser.getName();
                    if("TestData".equals(tagName))
                    {
                        if(tekTestData!=null)
                            throw new Exception();
                        tekTestData= new TextRepository();
                        for(int i = 0; i<parser.getAttributeCount(); i++)
                        {
                            tekTestData.putValue(parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                        // commonProps is set only between a common start and end tag, so only
                        // TestData elements nested inside common get its attributes, added after
                        // the element's own.
                        if(commonProps != null) {
                            tekTestData.putAll(commonProps); //добавляем общие поля
                        }
                    }
                    else if("common".equals(tagName))
                    {
                        // This branch is checked before the indexed one, so a common tag inside a
                        // TestData replaces the shared attributes instead of becoming an entry.
                        commonProps = new Hashtable();
                        for(int i = 0; i<parser.getAttributeCount(); i++)
                        {
                            commonProps.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                    }
                    else if(tekTestData!=null)
                    {
                        //добавляем структуру
                        tekTestData.putIndexed(nIndex, "Name", tagName); //сохраняем имя тега
                        for(int i = 0; i<parser.getAttributeCount(); i++)
                        {
                            tekTestData.putIndexed(nIndex, parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                        // nIndex counts child start tags in document order at any depth and
                        // restarts at 0 for each TestData. Example: <TestData id="1"><Word
                        // text="a"/><Word text="b"/></TestData> stores id=1 plus entry 0 with
                        // Name=Word, text=a and entry 1 with Name=Word, text=b.
                        nIndex++;
                    }
                }
                else if(eventType == XmlPullParser.END_TAG)
                {
                    tagName = parser.getName();
                    if ("TestData".equals(tagName))
                    {
                        if(tekTestData==null)
                            throw new Exception();
                        testDataList.add(tekTestData);
                        tekTestData = null;
                        nIndex = 0;
                    }
                    else if ("common".equals(tagName))
                    {
                        commonProps = null;
                    }
                }
                eventType = parser.next( );
            }
            return testDataList;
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
