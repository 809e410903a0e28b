/*
 * Decides whether two words or two sentences count as equal. sameWord accepts a case-insensitive
 * match or a synonym match in either direction through a static table that starts empty;
 * sameSentence expands both sentences with KeywordExpander and needs equal word counts and a
 * sameWord match at each position.
 */
package com.braladex.polyglot.diff;

import com.braladex.polyglot.engine.KeywordExpander;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

public class WordComparer
{

    private static Hashtable synonyms = createSynonyms();
    private static Hashtable createSynonyms() {
        return new Hashtable();
    }

    public static boolean sameSentence(String s1, String s2) throws Exception
    {
        ArrayList list1 = new KeywordExpander().expand(s1);
        ArrayList list2 = new KeywordExpander().expand(s2);

        if(list2.size() != list1.size())
            return false;

        String w1, w2;
        for(int i = 0; i<list1.size(); i++)
        {
            // A fixed locale keeps lowercasing the same on every device, and synonym keys are then
            // looked up in lowercase.
            w1 = ((String)list1.get(i)).toLowerCase(Locale.ENGLISH);
            w2 = ((String)list2.get(i)).toLowerCase(Locale.ENGLISH);
            if(!sameWord(w1, w2))
                return false;
        }
        return true;
    }

    public static boolean sameWord(String w1, String w2)
    {
        if(w1.equalsIgnoreCase(w2))
            return true;

        String syn = (String)synonyms.get(w1);
        if(syn != null && syn.equalsIgnoreCase(w2))
            return true;

        syn = (String)synonyms.get(w2);
        if(syn != null && syn.equalsIgnoreCase(w1))
            return true;

        return false;
    }
}
