package com.RaldaVex.sutihr.utils;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils
{
    // class for all commanly used utils methods

	/** A star or Likert rating as the rating bars take it; one not yet given (empty) shows no stars. */
	public static float rating(String value)
	{
		return value.isEmpty() ? 0 : Float.parseFloat(value);
	}

	public static void CopyStream(InputStream is, OutputStream os)
	{
        // Copies until read returns -1, in chunks of up to 2024 bytes. Neither stream is closed
        // here, and an exception ends the copy unreported.
        final int buffer_size=2024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
              //Read byte from input stream
            	
              int count=is.read(bytes, 0, buffer_size);
              if(count==-1)
                  break;
              //Write byte to output stream
              os.write(bytes, 0, count);
              
            }
        }
        catch(Exception ex){}
}
}
