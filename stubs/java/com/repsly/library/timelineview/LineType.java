// Stand-in for the timeline library, which no registry serves: which part of the line a row draws.
package com.repsly.library.timelineview;

public enum LineType {
    ONLYONE, BEGIN, NORMAL, END
}
