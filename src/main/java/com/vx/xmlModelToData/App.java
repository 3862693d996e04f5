/*
 * Prints a fixed greeting to standard output when run; nothing else.
 */
package com.vx.xmlModelToData;

public class App
{
    public static void main( String[] args )
    {
        System.out.println( "Hello World!" );
    }
}
