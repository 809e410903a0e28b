/*
 * Parcelable.Creator behind ErrorReportWord.CREATOR that delegates reading to
 * ErrorReportWord.readFromParcel and allocates typed arrays.
 */
package com.braladex.polyglot.engine;

import android.os.Parcel;
import android.os.Parcelable;

class ErrorReportWordCreator implements Parcelable.Creator
{
    @Override
    public ErrorReportWord createFromParcel( Parcel source ){
        return ErrorReportWord.readFromParcel(source);
    }
    @Override
    public ErrorReportWord[] newArray( int size ) {
        return new ErrorReportWord[size];
    }
}
