// Stand-in for the JDK 8 class sun.audio.AudioData, which Java 9 removed: a decoded clip in memory.
package sun.audio;

import javax.sound.sampled.AudioFormat;

public class AudioData {
	final AudioFormat format;
	final byte[] buffer;

	AudioData(AudioFormat format, byte[] buffer) {
		this.format = format;
		this.buffer = buffer;
	}
}
