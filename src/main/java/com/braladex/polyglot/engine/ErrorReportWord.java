/*
 * Carries a word and an optional Delta.TYPE across Android parcels, rebuilt through
 * ErrorReportWordCreator. writeToParcel and readFromParcel must keep the same order: the text
 * string, then an int that is the type's ordinal or -1.
 */
package com.braladex.polyglot.engine;

import android.os.Parcel;
import android.os.Parcelable;

import com.braladex.polyglot.diff.Delta;

class ErrorReportWord implements Parcelable
{
    public static final Parcelable.Creator CREATOR = new ErrorReportWordCreator();

    String text;
    Delta.TYPE changeType;

    ErrorReportWord()
    {
    }
    ErrorReportWord(String text)
    {
        this.text = text;
    }

    static ErrorReportWord readFromParcel(Parcel source)
    {
        ErrorReportWord res = new ErrorReportWord();
        res.text = source.readString();
        int nType = source.readInt();
        // The type is stored by ordinal, so reordering the Delta.TYPE constants changes what
        // stored parcels read back as.
        res.changeType = nType == -1 ? null : Delta.TYPE.values()[nType];
        return res;
    }

    @Override
    public int describeContents(){return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(text);
        // -1 stands for a null type, since no ordinal is negative.
        dest.writeInt(changeType == null ? -1 : changeType.ordinal());
    }
}
