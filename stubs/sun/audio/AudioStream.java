// Stand-in for the JDK 8 class sun.audio.AudioStream, which Java 9 removed: decodes a sound file
// through javax.sound.sampled.
package sun.audio;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class AudioStream extends FilterInputStream {

	public AudioStream(InputStream in) throws IOException {
		super(decode(in));
	}

	// AudioSystem needs mark/reset to find the file type, which a class-path stream lacks.
	private static AudioInputStream decode(InputStream in) throws IOException {
		try {
			return AudioSystem.getAudioInputStream(new BufferedInputStream(in));
		} catch (UnsupportedAudioFileException e) {
			throw new IOException(e);
		}
	}

	AudioInputStream audio() {
		return (AudioInputStream) in;
	}

	public AudioData getData() throws IOException {
		return new AudioData(audio().getFormat(), audio().readAllBytes());
	}
}
