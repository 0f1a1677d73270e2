package Lame;

import de.sciss.jump3r.Main;

import java.io.IOException;

/**
 * WAV to MP3 with jump3r, the pure-Java port of LAME.
 */
public class LameUtil
{
	public static void convertmp3(String wavPath, String mp3Path) throws IOException
	{
		new Main().run(new String[] { wavPath, mp3Path });
	}
}
