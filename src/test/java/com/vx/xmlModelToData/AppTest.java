/*
 * Captures everything App.main prints by swapping System.out for an in-memory stream. The finally
 * block restores the original stream so a failing main can't leave later tests redirected.
 */
package com.vx.xmlModelToData;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AppTest
{
    @Test
    public void printsGreeting()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try
        {
            App.main(new String[0]);
        }
        finally
        {
            System.setOut(out);
        }
        assertEquals("Hello World!" + System.lineSeparator(), buffer.toString());
    }
}
