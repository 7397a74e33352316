/*
 * Builds a log message from a stack frame, prefixed with its method name and line, and a tag taken
 * from the frame's class name.
 */
package com.renvivel.utility;

class StackTraceInfo
{
    public String message;
    public String tag;

    public StackTraceInfo( StackTraceElement traceInfo, Object... params )
    {
        // build message prefixed with method name and line number
        StringBuilder sb = new StringBuilder();
        sb.append( "[" ).append( traceInfo.getMethodName() ).append( "]" );
        sb.append( "[" ).append( traceInfo.getLineNumber() ).append( "] " );
        for ( Object param : params )
        {
            // Parameters are appended with no separator, and a null one prints as "null".
            sb.append( param == null ? "null" : param.toString() );
        }
        message = sb.toString();
        // Only the text before the first '$' is kept, so nested classes share their outer class's
        // tag.
        tag = ArrayJoiner.join( traceInfo.getClassName().split( "\\." ) ).split( "\\$" )[ 0 ];
    }
}
