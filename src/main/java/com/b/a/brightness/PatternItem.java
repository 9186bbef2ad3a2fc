/*
 * Holds a pattern file name and string resource ids, where -1 marks an unset id; the constructor
 * defaults help to msg_how_to_view.
 */
package com.b.a.brightness;

final class PatternItem {
    public String fileName = null;
    public int  titleRes = -1;
    public int  helpRes = -1;
    public int  captionRes = -1;
    
    public PatternItem (String _fileName, int _titleRes) {
        super();
        fileName = _fileName;
        titleRes = _titleRes;
        helpRes = R.string.msg_how_to_view;
        captionRes = -1;
    }
}
